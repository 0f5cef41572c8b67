/*
 * Shows a full-screen closing screen that starts two independent network chains as soon as it is
 * created. One chain fetches an id string and then uses it to load a three-column grid of entries.
 * The other fetches ad unit ids and then builds a banner and an interstitial from them. Retrofit
 * delivers these callbacks on the main thread on Android, so they update views directly. After a
 * fixed four-second delay the progress bar gives way to the start and rate buttons: start closes
 * the whole task and shows a StartApp ad, and rate opens the store page for this package.
 */
package com.AlnoTor.crashracingteam.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlnoTor.crashracingteam.R;
import com.AlnoTor.crashracingteam.adapters.MoreAppAdapter;
import com.AlnoTor.crashracingteam.models.ApiClient;
import com.AlnoTor.crashracingteam.models.Config;
import com.AlnoTor.crashracingteam.models.Devdata;
import com.AlnoTor.crashracingteam.models.JSONReq;
import com.AlnoTor.crashracingteam.models.Madsdata;
import com.AlnoTor.crashracingteam.models.Mdevurl;
import com.AlnoTor.crashracingteam.models.RestApi;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClosedActivity extends AppCompatActivity {
    ImageButton start,rate;
    ProgressBar progressBar1;
    private CircleProgressBar mPrgLoading;
    private ArrayList<Devdata> data;
    /**
     * Set only by initCek's response and read by initRv, which passes it as the request parameter,
     * so initRv must not run before that response arrives.
     */
    private String devid;
    private RecyclerView rvMore;
    private MoreAppAdapter moreAppAdapter;
    /**
     * Ad unit ids taken from initAd's response; setAdBanner and setInters read them, so both are
     * called only after these fields are assigned.
     */
    private String inters;
    private String banner;
    ImageView imgbutton;
    InterstitialAd interstitialAd;
    TextView textView, textgodev;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_closed);


        textView = findViewById(R.id.textView);
        textgodev = findViewById(R.id.textView2);
        start = findViewById(R.id.start);
        rate = findViewById(R.id.rate);
        progressBar1 = findViewById(R.id.progressBar1);
        rvMore = findViewById(R.id.rvMore);
        mPrgLoading = findViewById(R.id.prgLoading);
        rvMore.setHasFixedSize(true);
        // Three columns per row; setHasFixedSize above tells the grid that its own size does not
        // change with the adapter contents.
        rvMore.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
        mPrgLoading.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue,R.color.red);
        mPrgLoading.setVisibility(View.VISIBLE);

        // Runs on the main looper after 4000 ms whether or not any network call has finished,
        // swapping progressBar1 for the two buttons.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar1.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);
                rate.setVisibility(View.VISIBLE);

            }
        }, 4000);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, and the ad is then shown with the base context rather than the finishing
                // activity.
                ActivityCompat.finishAffinity(ClosedActivity.this);
                StartAppAd.showAd(getBaseContext());

            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appName = getPackageName();
                try {
                    // The market: scheme is handled by an installed store app; if none can take
                    // it, the ActivityNotFoundException branch opens the same details page by web
                    // URL with the same package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }

            }
        });
        // The two chains are enqueued independently, so the banner and the grid can arrive in
        // either order.
        initCek();
        initAd();

    }

    private void initCek(){
        RestApi service = ApiClient.getClient().create(RestApi.class);
        Call<Mdevurl> call = service.getJSONDevurl();
        call.enqueue(new Callback<Mdevurl>() {
            @Override
            public void onResponse(Call<Mdevurl> call, Response<Mdevurl> response) {
                // A null body, for example on an error status, leaves devid unset and skips the
                // grid; onFailure does nothing either, so the loading circle stays up in both
                // cases.
                if (response.body() != null) {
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
        // Builds a new client on each call that logs full request and response bodies, rather than
        // reusing ApiClient.getClient().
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
                // The circle is hidden on any response, even when the body is empty and no adapter
                // gets set.
                mPrgLoading.setVisibility(View.GONE);
                JSONReq jsonReq = response.body();
                if (jsonReq != null && jsonReq.getDevdata() != null) {
                    // getDevdata returns an array, which is copied into a new ArrayList so the
                    // adapter receives a resizable list.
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

    private void initAd() {
        RestApi service = ApiClient.getClient().create(RestApi.class);
        Call<Madsdata> call = service.getJSONAdsdata();
        call.enqueue(new Callback<Madsdata>() {
            @Override
            public void onResponse(Call<Madsdata> call, Response<Madsdata> response) {
                if (response.body() != null) {
                    // The banner is set up before the interstitial, and both read the fields
                    // assigned here.
                    banner = response.body().getAdsdata().getBanner();
                    inters = response.body().getAdsdata().getInters();
                    setAdBanner();
                    setInters();
                }
            }

            @Override
            public void onFailure(Call<Madsdata> call, Throwable t) {

            }
        });
    }

    private void setInters() {
        interstitialAd = new InterstitialAd(ClosedActivity.this);
        interstitialAd.setAdUnitId(inters);
        AdRequest adRequestInters = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInters);
        // The listener is attached right after loadAd, and onAdLoaded shows the interstitial as
        // soon as it is ready, with no user action.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    private void setAdBanner() {
        // adBannerView must be a RelativeLayout in the layout, or the cast below throws
        // ClassCastException.
        View adContainer = findViewById(R.id.adBannerView);
        final AdView adView = new AdView(this);
        // MEDIUM_RECTANGLE is the 300x250 dp banner size.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(banner);
        ((RelativeLayout)adContainer).addView(adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        adView.loadAd(adRequestBanner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Reveals the banner and both text views and hides the loading circle, which
                // initRv's response may already have hidden.
                adView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textgodev.setVisibility(View.VISIBLE);
                mPrgLoading.setVisibility(View.GONE);

            }
            @Override
            public void onAdFailedToLoad(int error) {
                // On failure only the banner and textView are hidden, and textgodev keeps whatever
                // visibility it had.
                adView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }
}
