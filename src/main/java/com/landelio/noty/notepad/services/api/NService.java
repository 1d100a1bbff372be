package com.landelio.noty.notepad.services.api;

public class NService extends NServiceTop {

    /**
     * Shared holder that stays null until something assigns it, so readers must check before use.
     */
    public static NService service = null;
}
