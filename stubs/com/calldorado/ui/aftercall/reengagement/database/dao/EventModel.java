package com.calldorado.ui.aftercall.reengagement.database.dao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stand-in for the caller SDK's re-engagement event: one call worth coming back to. */
public class EventModel {
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final CallType callType;
    public final EventType eventType;
    public final String time, name, number;

    public enum CallType {UNKNOWN}

    public enum EventType {PHONECALL}

    public EventModel(CallType callType, boolean missed, boolean contact, boolean business, EventType eventType, String time, String name, String number) {
        this.callType = callType;
        this.eventType = eventType;
        this.time = time;
        this.name = name;
        this.number = number;
    }

    @Override
    public String toString() {
        return eventType + "|" + callType + "|" + time + "|" + name + "|" + number;
    }
}
