/*
 * Shows a three-column grid of entries loaded by two chained requests. initCek fetches an id
 * string through the shared ApiClient. Only when that response has a body does initRv use the id
 * to fetch the entry list from the dev/ variant of Config.BASE_URL. Retrofit delivers callbacks on
 * the main thread, so both handlers update views directly. Unlike ClosedActivity, this screen
 * keeps its title bar and shows no ads.
 */
package com.AlnoTor.crashracingteam.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.AlnoTor.crashracingteam.R;
import com.AlnoTor.crashracingteam.adapters.MoreAppAdapter;
import com.AlnoTor.crashracingteam.models.ApiClient;
import com.AlnoTor.crashracingteam.models.Config;
import com.AlnoTor.crashracingteam.models.Devdata;
import com.AlnoTor.crashracingteam.models.JSONReq;
import com.AlnoTor.crashracingteam.models.Mdevurl;
import com.AlnoTor.crashracingteam.models.RestApi;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MoreAppActivity extends AppCompatActivity {
    private CircleProgressBar mPrgLoading;
    private String devid;
    private ArrayList<Devdata> data;
    private RecyclerView rvMore;
    private MoreAppAdapter moreAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        rvMore = findViewById(R.id.rvMore);
        mPrgLoading = findViewById(R.id.prgLoading);
        rvMore.setHasFixedSize(true);
        rvMore.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
        mPrgLoading.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue,R.color.red);
        // The loading circle stays visible until the second request answers; a failure in either
        // request leaves it showing, because both onFailure handlers are empty.
        mPrgLoading.setVisibility(View.VISIBLE);
        initCek();
    }

    private void initCek(){
        RestApi service = ApiClient.getClient().create(RestApi.class);
        Call<Mdevurl> call = service.getJSONDevurl();
        call.enqueue(new Callback<Mdevurl>() {
            @Override
            public void onResponse(Call<Mdevurl> call, Response<Mdevurl> response) {
                if (response.body() != null) {
                    // devid is assigned before initRv is called because initRv sends it as the
                    // request parameter.
                    devid = response.body().getDevurl();
                    initRv();
                }
            }

            @Override
            public void onFailure(Call<Mdevurl> call, Throwable t) {

            }
        });
    }


    private void initRv(){
        // Each call builds its own OkHttp client that logs full bodies, and replace() below
        // changes every occurrence of app/ in the base URL, not only the last one.
        HttpLoggingInterceptor his = new HttpLoggingInterceptor();
        his.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okbs = new OkHttpClient.Builder();
        okbs.addInterceptor(his);
        // switch the base path from app/ to dev/
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL.replace("app/", "dev/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okbs.build())
                .build();
        RestApi services = retrofit.create(RestApi.class);
        Call<JSONReq> calls = services.getJSONDevdata(devid);
        calls.enqueue(new Callback<JSONReq>() {
            @Override
            public void onResponse(Call<JSONReq> call, Response<JSONReq> response) {
                // Hidden on any response, including an empty body, so the result is an empty grid
                // when getDevdata returns null.
                mPrgLoading.setVisibility(View.GONE);
                JSONReq jsonReq = response.body();
                if (jsonReq != null && jsonReq.getDevdata() != null) {
                    // Copies the returned array into an ArrayList before handing it to
                    // MoreAppAdapter together with the application context.
                    data = new ArrayList<>(Arrays.asList(jsonReq.getDevdata()));
                    moreAppAdapter = new MoreAppAdapter(data,getApplicationContext());
                    rvMore.setAdapter(moreAppAdapter);
                }
            }

            @Override
            public void onFailure(Call<JSONReq> call, Throwable t) {

            }
        });
    }
}
