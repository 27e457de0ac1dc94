package com.draledex.dottreasure.base.beans;

/**
 * Temporary secret id, key and session token, carried inside UploadMode.
 */
public class Credentials  {
    public String tmpSecretId;
    public String tmpSecretKey;
    public String sessionToken;
}
