/*
 * Launch screen that initializes the Mobile Ads SDK, downloads a list of interstitial ad unit ids
 * and tries them in order until one loads. When an ad loads, the main activity is started, the
 * splash is finished and the ad is shown. If every id fails, the main activity starts without an
 * ad. Both network callbacks hand off to loadInter(0) on the UI thread.
 */
package cyvera.gunmodfmcpe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {
        public static final String SPLASH_URL_SPEC = "http://adconfig.example/splashdva.txt";
        public static final String[] AD_SPLASH_INTER_ID_DEFAULT = new String[]{"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"};
        public static String[] AD_SPLASH_INTER_ID = AD_SPLASH_INTER_ID_DEFAULT;

        /**
         * This is a connect timeout only; reading the body is not bounded by it.
         */
        public static final int LOADING_TIME_SECONDS = 5;

        private InterstitialAd mInterstitialSplash;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);

            // Initialized before loadInter creates any interstitial.
            MobileAds.initialize(SplashActivity.this, getString(R.string.admob_app_id));

            //fetch the ad unit id list; the main activity starts once an interstitial loads or all ids fail
            Request requesttxt = new Request.Builder()
                    .url(SPLASH_URL_SPEC)
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(LOADING_TIME_SECONDS, TimeUnit.SECONDS)
                    .build();

            client.newCall(requesttxt).enqueue(new Callback(){
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e){
                    // Unlike MainEkran, a failed fetch still starts loading with the default list,
                    // so the splash can move on.
                    AD_SPLASH_INTER_ID = AD_SPLASH_INTER_ID_DEFAULT;
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            loadInter(0);
    }
    });
    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String[] ids = response.body().string().split("\r\n");
                        // A non-success status falls back to the default list. Either way, loading
                        // starts at index 0 on the UI thread, because OkHttp calls back on a
                        // background thread.
                        AD_SPLASH_INTER_ID = response.isSuccessful() ? ids : AD_SPLASH_INTER_ID_DEFAULT;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadInter(0);
    }
    });
    }
});
    }

private void startMainActivity() {
        startActivity(new Intent(this, MainEkran.class));
        // Finishing removes the splash from the back stack, so pressing Back on the main screen
        // does not return here.
        finish();
        }

private void loadInter(final int id){
        mInterstitialSplash = new InterstitialAd(this);
        mInterstitialSplash.setAdUnitId(AD_SPLASH_INTER_ID[id]);
        mInterstitialSplash.setAdListener(new AdListener(){
    @Override
            public void onAdLoaded() {
                boolean isLoaded = mInterstitialSplash.isLoaded();
                startMainActivity();
                if (isLoaded) {
                mInterstitialSplash.show();
                } else {
                loadInter(id + 1);
                        }
                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode){
                        // Walks the list by index. With two ids, a failure at 0 tries 1, and a
                        // failure at 1 opens the main activity.
                        if (id < AD_SPLASH_INTER_ID.length - 1){
                        loadInter(id + 1);
                        } else {
                        startMainActivity();
                        }
                        }
    });
                        mInterstitialSplash.loadAd(MainEkran.createRequest(getBaseContext()));
                }
                }
