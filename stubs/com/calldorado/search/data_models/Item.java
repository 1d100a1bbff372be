package com.calldorado.search.data_models;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the caller SDK's search item: a name and its phones. */
public class Item {
    public String name;
    public final List phones = new ArrayList<Phone>();

    public Item(String name) {
        this.name = name;
    }
}
