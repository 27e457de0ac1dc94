package com.draledex.dottreasure.base.beans;

/**
 * A holder for a single token string, not marked serializable.
 */
public class SToken {
    public String s_user_token;
}
