// Stand-in for Tencent COS's CosXmlRequest (com.tencent.cos.xml.model): the bucket and path of a
// request.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
