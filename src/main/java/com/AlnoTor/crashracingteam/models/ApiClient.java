/*
 * Builds one shared Retrofit instance on first request and returns it afterwards, so every service
 * made from it uses the same base URL, Gson conversion and logging HTTP client.
 */
package com.AlnoTor.crashracingteam.models;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    static public Retrofit getClient() {

        // Later calls skip construction and reuse the instance kept in the static field.
        if (retrofit == null) {
            HttpLoggingInterceptor hi =
                    new HttpLoggingInterceptor();
            // BODY level logs headers and full request and response bodies.
            hi.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okb = new OkHttpClient.Builder();
            okb.addInterceptor(hi);

            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okb.build())
                    .build();
        }
        return retrofit;
    }
}
