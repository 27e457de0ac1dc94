package com.draledex.dottreasure.base.entity;

/**
 * A response envelope with the same three strings as BaseEntity but no payload.
 */
public class BaseEntitys {
    public String result_code;
    public String message;
    public String response_num;
}
