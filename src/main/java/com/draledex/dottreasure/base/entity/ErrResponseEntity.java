package com.draledex.dottreasure.base.entity;

/**
 * A reply whose result_code is not "100"; result_json_not_resolve carries extra data of some codes.
 */
public class ErrResponseEntity extends BaseResponseEntity {
    public String result_json_not_resolve;

    public String getCode() {
        return result_code;
    }

    public String getMessage() {
        return message;
    }
}
