package com.calldorado.log;

/**
 * Holds a tag string to be used when logging.
 */
public class LogTag {

    /**
     * Fixed once constructed.
     */
    public final String tag;

    public LogTag(String tag){
        this.tag = tag;
    }
}
