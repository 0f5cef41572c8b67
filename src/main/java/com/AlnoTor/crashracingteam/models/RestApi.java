/*
 * Declares three GET requests, resolved against the client's base URL, whose responses Gson parses
 * into the given models.
 */
package com.AlnoTor.crashracingteam.models;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestApi {

    @GET(Config.ADS_URL)
    Call<Madsdata> getJSONAdsdata(

    );

    @GET(Config.DEV_URL)
    Call<Mdevurl> getJSONDevurl(

    );

    @GET("index.php")
    Call<JSONReq> getJSONDevdata(
            @Query("id") String devid

    );

}
