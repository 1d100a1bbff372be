/*
 * Holds the Retrofit instance that NService.getInstance builds and assigns.
 */
package com.landelio.noty.notepad.services.api;

import retrofit2.Retrofit;

public class NServiceTop {
    public Retrofit retrofit;
}
