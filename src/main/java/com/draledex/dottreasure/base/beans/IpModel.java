package com.draledex.dottreasure.base.beans;

import java.io.Serializable;

/**
 * A serializable holder for a single ip string.
 */
public class IpModel implements Serializable
{
    public String ip;
}
