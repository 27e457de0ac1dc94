/*
 * Unchecked exception that carries the server's error entity from a failed response, so callers
 * can read the error code and message from the caught exception.
 */
package com.draledex.dottreasure.mannger.http;

import com.draledex.dottreasure.base.entity.ErrResponseEntity;

public class ResultException extends RuntimeException {
    /**
     * Must be non-null whenever getMessage or getCode is called, since both read from it directly.
     */
    ErrResponseEntity errResponse;

    public ErrResponseEntity getErrResponse() {
        return errResponse;
    }

    public void setErrResponse(ErrResponseEntity errResponse) {
        this.errResponse = errResponse;
    }

    public ResultException(ErrResponseEntity errResponse) {
        this.errResponse = errResponse;
    }

    @Override
    public String getMessage() {
        // Uses the server's message instead of the standard exception message, so logs and
        // handlers show the server text.
        return errResponse.getMessage();
    }

    public String getCode() {
        return errResponse.getCode();
    }
}
