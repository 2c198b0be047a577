/*
 * Robolectric tests walk through the app by clicking views, reading the intent each click started,
 * and launching that intent to reach the next screen. The ad, consent and analytics SDKs are
 * stubs, so the outcomes checked (log lines, loaded ads, stored choices) come from those stubs.
 * Stub callbacks are posted to the main looper, so tests must call idle() before asserting. main()
 * resets MainEkran's static interstitial ids before each launch, so one test's changes do not leak
 * into the next.
 */
package cyvera.gunmodfmcpe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks queued so far, which is where the stubbed consent update and ad
     * load deliver their answers.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the intent targets the expected class before building the activity, so wrong
     * navigation fails here. setup() takes the activity through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Returns the intent the click started, or null if it started none, and removes that intent
     * from the shadow's record.
     */
    private static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainEkran main() {
        // ADMOB_INTER_ID is static and one test replaces it, so each launch restores the default.
        MainEkran.ADMOB_INTER_ID = MainEkran.ADMOB_INTER_ID_DEFAULT;
        return Robolectric.buildActivity(MainEkran.class).setup().get();
    }

    @Test
    public void appStartActivatesAnalyticsAndTracksResumedActivity() {
        main();
        // The analytics stub logs activation first, then one line per resumed activity, named by
        // its simple class name.
        assertEquals("[activated, resumed MainEkran]",
                ShadowLog.getLogsForTag("YandexMetrica").stream().map(log -> log.msg).toList().toString());
    }

    @Test
    public void splashFallsBackToDefaultIdThenOpensMain() throws InterruptedException {
        SplashActivity splash = start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Polls for up to 200 rounds of 50 ms (about 10 s), idling the looper each round, until
        // the splash finishes.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // assertSame checks identity, so the splash must have switched to the default array object
        // itself, not an equal copy.
        assertSame(SplashActivity.AD_SPLASH_INTER_ID_DEFAULT, SplashActivity.AD_SPLASH_INTER_ID);
        start(MainEkran.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loadInterMovesPastFailedIdAndShowsWhenAsked() {
        // The second id has the form the interstitial stub accepts (ca-app-pub-, 16 digits, a
        // slash, 10 digits). The test needs the first id to fail so that loading moves on to the
        // second.
        MainEkran.ADMOB_INTER_ID = new String[]{MainEkran.ADMOB_INTER_ID_DEFAULT[0], "ca-app-pub-1234567890123456/1234567890"};
        MainEkran.sInterstitialAd = null;
        MainEkran.loadInter(app, 0, false);
        idle();
        assertTrue(MainEkran.sInterstitialAd.isLoaded());
        // Asking to show makes the stub's show() clear its loaded flag, so isLoaded turns false.
        MainEkran.loadInter(app, 0, true);
        assertFalse(MainEkran.sInterstitialAd.isLoaded());
    }

    private boolean chooseConsent(int button) {
        main();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
        // The default is the opposite of the value each button should store, so a choice that was
        // never saved fails the assertion.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(MainEkran.PREF_CONSENT_PERS, button == AlertDialog.BUTTON_NEGATIVE);
    }

    @Test
    public void consentChoiceIsStoredAndSetsNpa() {
        // The negative button means non-personalized ads, which must store false and put npa=1
        // into the AdMob extras.
        assertFalse(chooseConsent(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("1", MainEkran.createRequest(app).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // The consent stub keeps its status in preferences that outlive the first launch, so it is
        // reset to give the second launch no stored choice.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.UNKNOWN);
        assertTrue(chooseConsent(AlertDialog.BUTTON_POSITIVE));
        // For personalized ads, the request carries no AdMob extras bundle at all.
        assertNull(MainEkran.createRequest(app).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void aboutModOpensAndBackCloses() {
        ThisisActivity about = start(ThisisActivity.class, tap(main(), R.id.button_mods));
        tap(about, R.id.button_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void howToOpensWithCrossBannerOnTop() {
        MainEkran main = main();
        // tap() gives the latest started intent, which is the banner. The how-to screen was
        // started before it, so it comes out of the record next.
        assertEquals(CrossBanner.class.getName(), tap(main, R.id.button_how_to).getComponent().getClassName());
        start(HowToinstallmod.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void crossBannerOpensStorePageAndCloses() {
        CrossBanner banner = start(CrossBanner.class, tap(main(), R.id.button_how_to));
        assertEquals("market://details?id=com.mojang.minecraftpe", tap(banner, R.id.banner).getDataString());
        tap(banner, R.id.button_close);
        assertTrue(banner.isFinishing());
    }

    @Test
    public void installerCopiesPackAndHandsItToTheGame() throws Exception {
        Activitytheinstall installer = start(Activitytheinstall.class, tap(main(), R.id.button_install));
        Intent view = tap(installer, R.id.button_install);
        File copy = new File(app.getFilesDir(), Activitytheinstall.MOD_PACK);
        // The pack's text is the asset bundled for tests, copied byte for byte.
        assertEquals("Placeholder for the gun mod pack.\n", new String(Files.readAllBytes(copy.toPath())));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://cyvera.gunmodfmcpe.fileprovider/packs/gunmod.mcpack", view.getDataString());
        assertEquals("com.mojang.minecraftpe", view.getPackage());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With this check on, starting an intent that resolves to no activity throws
        // ActivityNotFoundException, which simulates the game not being installed.
        shadowOf(app).checkActivities(true);
        tap(installer, R.id.button_install);
        assertEquals(app.getString(R.string.game_needed), ShadowToast.getTextOfLatestToast());
    }
}
