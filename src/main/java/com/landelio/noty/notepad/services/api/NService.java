package com.landelio.noty.notepad.services.api;

import android.app.Application;
import android.content.Context;

import com.landelio.noty.notepad.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NService extends NServiceTop {

    /**
     * Shared holder that stays null until something assigns it, so readers must check before use.
     */
    public static NService service = null;

    /**
     * The shared service, built on first use: Retrofit at the base URL of the setting
     * R.string.config_api_url, with Gson and the Accept-Language header of LanguageInterceptor.
     */
    public static synchronized NService getInstance() {
        if (service == null) {
            Context context = currentApplication();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LanguageInterceptor()).build();
            NService s = new NService();
            s.retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.config_api_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = s;
        }
        return service;
    }

    /** The running application (callers pass no Context). */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
