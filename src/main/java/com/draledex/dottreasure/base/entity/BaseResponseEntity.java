package com.draledex.dottreasure.base.entity;

/**
 * The reply envelope without its payload, read first to check result_code.
 */
public class BaseResponseEntity {
    public String result_code;
    public String message;
}
