package com.calldorado.search.data_models;

/** Stand-in for the caller SDK's phone entry of a search item. */
public class Phone {
    public String number;

    public Phone(String number) {
        this.number = number;
    }
}
