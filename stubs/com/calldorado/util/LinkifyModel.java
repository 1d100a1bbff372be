package com.calldorado.util;

/** Stand-in for the caller SDK's link target of a ###marked### text. */
public class LinkifyModel {
    public final String url;

    public LinkifyModel(String url, Object extra) {
        this.url = url;
    }
}
