package com.calldorado.search;

import android.content.Context;

import com.calldorado.search.contact.ContactApi;
import com.calldorado.search.data_models.Item;
import com.calldorado.search.data_models.Phone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the caller SDK's caller-search result (not the SDK's code): items with names and
 * phones, made from a device contact or, with no lookup server, as an unknown caller. Listeners
 * hear of each stored result.
 */
public class Search {
    public static final List<SearchListener> listeners = new CopyOnWriteArrayList<>();
    public final List items = new ArrayList<Item>();
    public boolean fromContacts;
    public int responseCode;

    public interface SearchListener {
        void onSearchResult(Search search);
    }

    public static Search newEmptySearch() {
        return new Search();
    }

    public static Search unknownCaller(String number) {
        Search s = new Search();
        Item item = new Item(null);
        item.phones.add(new Phone(number));
        s.items.add(item);
        return s;
    }

    public static Search fromContact(Context context, String number, String rawNumber, boolean outgoing) {
        Search s = new Search();
        s.fromContacts = true;
        Item item = new Item(ContactApi.getApi().getContactByPhone(context, number));
        item.phones.add(new Phone(number));
        s.items.add(item);
        return s;
    }

    /** Tells every listener about the search now stored in the client config. */
    public static void broadcastResult(Context context) {
        Search stored = com.calldorado.CalldoradoApplication.getInstance(context).configs.clientConfig().getSearch();
        for (SearchListener l : listeners) l.onSearchResult(stored);
    }

    public static boolean hasItems(Search s) {
        return s != null && !s.items.isEmpty();
    }

    /** Null when there is no search; "" when the caller has no name. */
    public static String getDisplayName(Search s) {
        if (!hasItems(s)) return null;
        String name = ((Item) s.items.get(0)).name;
        return name == null ? "" : name;
    }

    public static String getDisplayNumber(Search s) {
        if (!hasItems(s) || ((Item) s.items.get(0)).phones.isEmpty()) return null;
        return ((Phone) ((Item) s.items.get(0)).phones.get(0)).number;
    }

    /** A caller with no name found is unknown. */
    public boolean isUnknownCaller() {
        return getDisplayName(this) == null || getDisplayName(this).isEmpty();
    }

    public String getName(Context context) {
        return getDisplayName(this);
    }

    @Override
    public String toString() {
        return "Search{name=" + getDisplayName(this) + ", number=" + getDisplayNumber(this) + ", fromContacts=" + fromContacts + "}";
    }
}
