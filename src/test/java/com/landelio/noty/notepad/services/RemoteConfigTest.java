package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.landelio.noty.notepad.models.ConfInit;
import com.landelio.noty.notepad.services.api.APIService;
import com.landelio.noty.notepad.services.api.NService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.Locale;

import localserver.LocalServers;
import retrofit2.Response;

/** NService reaches the config replacement named by the setting, with the language header. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void configCallAnswersByCountryWithLanguageHeader() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        LocalServers.start(ctx, Files.createTempDirectory("drive").toFile());
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            check();
        } finally {
            Locale.setDefault(before);
        }
    }

    private void check() throws Exception {
        APIService api = NService.getInstance().retrofit.create(APIService.class);

        Response<ConfInit> us = api.configure("us").execute();
        assertTrue(us.isSuccessful());
        assertTrue(us.body().mustRate);
        assertEquals("fr", us.raw().request().header("Accept-Language"));
        assertFalse(api.configure("SI").execute().body().mustRate);
        assertEquals(NService.getInstance(), NService.service);
    }
}
