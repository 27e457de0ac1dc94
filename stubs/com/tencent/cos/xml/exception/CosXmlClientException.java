// Stand-in for Tencent COS's CosXmlClientException (com.tencent.cos.xml.exception): a request
// that failed on this side (bad input, unusable credentials, local file unreadable).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
