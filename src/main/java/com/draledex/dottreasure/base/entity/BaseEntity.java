package com.draledex.dottreasure.base.entity;

/**
 * A generic response envelope: result code, message and number strings plus a typed payload.
 */
public class BaseEntity<T> {
    public String result_code;
    public String message;
    public String response_num;
    public T result_json;
}
