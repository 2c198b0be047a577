/*
 * Main menu activity that keeps one interstitial ad shared across the app and serves banner ads,
 * whose requests become non-personalized when the Consent SDK reports that status. On creation it
 * may download a list of interstitial ad unit ids, one per line, and then preloads an interstitial
 * without showing it. Two of the menu buttons open a screen and ask for that interstitial to be
 * shown. loadInter walks the id list from index 0 and moves to the next id when one fails. The
 * activity also requests a consent status update and, inside the EEA or when the location is
 * unknown, builds and loads a consent form whose result is stored in the default shared
 * preferences.
 */
package cyvera.gunmodfmcpe;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainEkran extends AppCompatActivity {
    public static final String INTER_URL_SPEC = "http://adconfig.example/interdva.txt";
    public static final String[] ADMOB_INTER_ID_DEFAULT = new String[]{"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"};
    /**
     * Mutable and shared by every loadInter call. onCreate replaces it with the downloaded list,
     * so its length decides whether a fetch is still needed.
     */
    public static String[] ADMOB_INTER_ID = ADMOB_INTER_ID_DEFAULT;

    private static final String EU_CONSENT_URL = "https://www.google.com/about/company/user-consent-policy.html";
    public static final String PREF_CONSENT_PERS = "pref consent pers";
    /**
     * Single interstitial shared across activities. loadInter replaces it unless it is already
     * loaded and is meant to be shown.
     */
    public static InterstitialAd sInterstitialAd = null;
    public static final int INTER_TIME_SECONDS = 10;//connect timeout for fetching the ad unit id list

    private ConsentForm mConsentForm = null;//stays null outside the EEA or when personalized consent is already stored

    //return person or non person ad request based on previous consent status
    public static AdRequest createRequest(Context context) {
        // The npa=1 extra is attached only for NON_PERSONALIZED. PERSONALIZED, UNKNOWN and any
        // other status give a plain request, and the preference written by setConsentPersonized is
        // not read here.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        ConsentStatus consentStatus = ConsentInformation.getInstance(context).getConsentStatus();
        final AdRequest request;
        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            request = new AdRequest.Builder()
                    .build();
        }
        return request;
    }

    /**
     * id indexes ADMOB_INTER_ID and must be in range; callers start at 0. A loaded ad is shown
     * directly when showAd is true. Otherwise a new ad replaces the shared one, even a loaded one
     * when showAd is false. Each failure tries the next id while one remains: with three ids,
     * failures go 0, 1, 2 and then stop, because 2 < 2 is false.
     */
    public static void loadInter(final Context context, final int id, final boolean showAd){
        if (sInterstitialAd != null && sInterstitialAd.isLoaded() && showAd){
            sInterstitialAd.show();
        } else {
            sInterstitialAd = new InterstitialAd(context);
            sInterstitialAd.setAdUnitId(ADMOB_INTER_ID[id]);
            sInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    // The second check is not an else branch, so both checks run. A load that
                    // reports not loaded moves to the next id under the same bounds check as a
                    // failure.
                    boolean isLoaded = sInterstitialAd.isLoaded();
                    if (isLoaded && showAd){
                        sInterstitialAd.show();
                    }  if(!isLoaded && id < ADMOB_INTER_ID.length - 1){
                        loadInter(context, id + 1, showAd);
                    }
                }
                @Override
                public void onAdFailedToLoad(int errorCode){
                    if (id < ADMOB_INTER_ID.length - 1){
                        loadInter(context, id + 1, showAd);
                    }
                }
            });
            sInterstitialAd.loadAd(createRequest(context));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A one-entry list means the default, or a one-line download, is still in place, so the
        // list is fetched again. Once two or more ids are stored, later creations load at once.
        if (ADMOB_INTER_ID.length <= 1){
            Request requesttxt = new Request.Builder()
                    .url(INTER_URL_SPEC)
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(INTER_TIME_SECONDS, TimeUnit.SECONDS)
                    .build();
            client.newCall(requesttxt).enqueue(new Callback(){
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e){
                    // Nothing is loaded here on a network failure; the first button click then
                    // starts a load with showAd true.
                    ADMOB_INTER_ID = ADMOB_INTER_ID_DEFAULT;
                }
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException{
                    // Lines are split on CRLF only, so a body of a\r\nb gives two ids, a and b,
                    // while a body using plain LF stays one entry. A non-success status keeps the
                    // default list, but a load is still started.
                    String[] ids = response.body().string().split("\r\n");
                    ADMOB_INTER_ID = response.isSuccessful() ? ids : ADMOB_INTER_ID_DEFAULT;
                    // OkHttp calls back on a background thread, so the ad load is moved to the UI
                    // thread.
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            loadInter(getBaseContext(), 0, false);
                        }
                    });
                }
            });
        } else {
            loadInter(this, 0, false);
        }

        Button aboutModsButton = findViewById(R.id.button_mods);
        aboutModsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThisisActivity.start(MainEkran.this);
                // If the preloaded ad is ready it appears at once; otherwise a fresh load starts
                // and shows the ad when it finishes.
                loadInter(getBaseContext(), 0, true);
            }
        });

        Button howToInstallModsButton = findViewById(R.id.button_how_to);
        howToInstallModsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two buttons, this one does not request an interstitial.
                HowToinstallmod.start(MainEkran.this);
            CrossBanner.start(MainEkran.this);
            }
        });

        Button installerButton = findViewById(R.id.button_install);
        installerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activitytheinstall.start(MainEkran.this);
                loadInter(getBaseContext(), 0, true);
            }
        });

        AdView adView = findViewById(R.id.adView);
        // The banner is optional, so a layout without adView simply skips it.
        if(adView != null){
            adView.loadAd(createRequest(this));
        }

            //request consent status update and show the consent form if needed
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Consent already given is only logged. For UNKNOWN the form is built and loaded,
                // and showing it waits for onConsentFormLoaded.
                if(consentInformation.isRequestLocationInEeaOrUnknown()){//request consent for EU region
                    switch (consentStatus){
                        case PERSONALIZED:
                        case NON_PERSONALIZED:
                            Log.e("MainEkran", consentStatus.toString());//consent already given, only logged
                            break;
                        case UNKNOWN:
                        default:
                            initConsentForm(EU_CONSENT_URL);
                            // initConsentForm leaves mConsentForm unset when personalized consent
                            // is already stored, hence the null check.
                            if(mConsentForm != null){
                                mConsentForm.load();
                            }break;
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.e("MainEkran", errorDescription);
            }
        });
        }

    private void initConsentForm(String consentUrl){
        if(!isConsentPersonized()){//build the form only when personalized consent isn't stored in preferences
            // If the URL fails to parse, the error is logged and the builder receives null.
            URL privacyUrl = null;
            try {
                privacyUrl = new URL(consentUrl);
            } catch (MalformedURLException e) {
                Log.e("MainEkran", e.getLocalizedMessage());
            }
            mConsentForm = new ConsentForm.Builder(MainEkran.this, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {//show form once loaded
                            if(mConsentForm != null)
                                mConsentForm.show();
                        }

                        @Override
                        public void onConsentFormOpened() {
                        }

                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Any result other than PERSONALIZED stores false, so the form is
                            // built again the next time the status comes back UNKNOWN.
                            if(consentStatus == ConsentStatus.PERSONALIZED){//store the user's choice in preferences
                                    setConsentPersonized(true);
                            }else {
                                setConsentPersonized(false);
                            }
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                            Toast.makeText(MainEkran.this, errorDescription, Toast.LENGTH_LONG).show();
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
        }
    }

    /**
     * apply writes the value asynchronously; isConsentPersonized reads it back through the same
     * default preferences.
     */
    public void setConsentPersonized(boolean consentPers) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_CONSENT_PERS, consentPers).apply();
    }

    public boolean isConsentPersonized() {
        // Returns false when nothing has been stored yet, so the form can be built on the first
        // run.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_CONSENT_PERS, false);
    }
}
