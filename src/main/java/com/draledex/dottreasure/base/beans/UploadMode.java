package com.draledex.dottreasure.base.beans;

import java.io.Serializable;

/**
 * Serializable, together with its Credentials.
 */
public class UploadMode implements Serializable
{
    /**
     * A serializable upload response with a request id, timing fields and a nested Credentials
     * object.
     */
    public String requestId;
    public String expiration;
    public long expiredTime;
    public long startTime;
    //返回的临时密钥
    public Credentials credentials;
}
