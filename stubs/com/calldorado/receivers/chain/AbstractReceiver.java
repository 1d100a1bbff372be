package com.calldorado.receivers.chain;

/** Stand-in for the caller SDK's receiver chain base: whether a caller search is running. */
public class AbstractReceiver {
    public static volatile boolean searchActive;
}
