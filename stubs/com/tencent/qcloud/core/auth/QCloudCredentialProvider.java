// Stand-in for Tencent Cloud's QCloudCredentialProvider (com.tencent.qcloud.core.auth): gives the
// credentials a COS request is signed with; the stand-in only asks whether they are usable.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    /** Whether the credentials can sign a request at the given time (seconds since the epoch). */
    boolean isValid(long nowSeconds);
}
