// Stand-in for Tencent COS's CosXmlServiceException (com.tencent.cos.xml.exception): a request
// that the storage side failed (here: the served folder could not be written).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final String httpMessage;

    public CosXmlServiceException(String httpMessage, String message) {
        super(message);
        this.httpMessage = httpMessage;
    }

    public String getHttpMessage() {
        return httpMessage;
    }
}
