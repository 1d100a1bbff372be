/*
 * Declares the Retrofit call that fetches ConfInit from /tr/v1/init, passing iso as a query
 * parameter.
 */
package com.landelio.noty.notepad.services.api;

import com.landelio.noty.notepad.models.ConfInit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public  interface APIService {
    @GET("/tr/v1/init")
    Call<ConfInit> configure(@Query("iso") String iso);


}
