package com.draledex.dottreasure.base.beans;

import java.io.Serializable;

/**
 * A serializable holder for three string fields, carried inside UploadMode.
 */
public class Credentials implements Serializable {
    public String tmpSecretId;
    public String tmpSecretKey;
    public String sessionToken;
}
