package com.draledex.dottreasure.base.beans;

import java.io.Serializable;

/**
 * A serializable holder for a single type string.
 */
public class GameMode implements Serializable
{
    public String type;
}
