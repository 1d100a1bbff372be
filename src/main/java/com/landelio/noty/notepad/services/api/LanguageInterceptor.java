/*
 * An OkHttp interceptor that copies each outgoing request and adds an Accept-Language header
 * before passing it down the chain.
 */
package com.landelio.noty.notepad.services.api;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LanguageInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Only the language code of the default locale is sent, e.g. "en" for en_US, and it is
        // read on every request, so a locale change applies to the next one.
        builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
        return chain.proceed(builder.build());
    }
}
