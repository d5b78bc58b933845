/*
 * Drives WelcomeActivity under Robolectric against a local HTTP server serving API paths from
 * files under stubs/api, with ad fill set per test through ads.fill, which the NativeAdsManager
 * stub reads. Delayed main-looper work runs only when a test calls advance, so timing checks are
 * exact to the millisecond.
 */
package com.evsatix.player.player.views.impl.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.animeipro.R;
import com.evsatix.common.util.PreferenceUtil;
import com.evsatix.player.MainActivity;
import com.evsatix.player.bean.CacheHotVideoFetchManger;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.HotVideoFetchBean;
import com.facebook.ads.NativeAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static final String MAIN = MainActivity.class.getName();
    private HttpServer server;
    private ActivityController<WelcomeActivity> controller;

    @Before
    public void serveApi() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", exchange -> {
            // Each request path maps to a file: /hot_videos/1 is answered with
            // stubs/api/hot_videos/1, resolved against the working directory, always with status
            // 200.
            byte[] body = Files.readAllBytes(Paths.get("stubs/api" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopApi() {
        server.stop(0);
        // Clearing ads.fill returns the ad stub to its default of 0, so one test's ads don't leak
        // into the next.
        System.clearProperty("ads.fill");
    }

    private WelcomeActivity launch(int flags) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(flags);
        controller = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        return controller.get();
    }

    // Waits in real time for the API answers while the looper's clock stands still.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s of real time; each idle runs only main-looper
        // tasks already due, such as the callbacks ApiRequest posts, so delayed timers stay
        // pending.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static WelcomeActivity awaitAnswers(WelcomeActivity activity) throws InterruptedException {
        // Read once before waiting, so the wait assumes the activity fills this same object rather
        // than replacing it.
        HotVideoFetchBean data = getField(activity, "hotVideoFetchBean");
        await(() -> getField(activity, "dataLoaded").equals(true) && data.getCarouselFigures() != null
                && getField(activity, "hasSplashScreen").equals(true));
        return activity;
    }

    private static void advance(long millis) {
        // Moves the paused clock forward, running each task that falls due, such as timeouts or
        // the ad stub's answer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String nextStarted(WelcomeActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each start is seen by one call
        // only; later calls give null until another start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static boolean tracked(String message) {
        // Matches by prefix, so tracked("") is true when any AppsFlyer line was logged at all.
        return ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(item -> item.msg.startsWith(message));
    }

    private WelcomeActivity launchWithAds(String fill) throws InterruptedException {
        System.setProperty("ads.fill", fill);
        WelcomeActivity activity = awaitAnswers(launch(0));
        // The ad stub answers one second after loadAds, so this second lets the pending ad
        // requests answer.
        advance(1000);
        return activity;
    }

    @Test
    public void startUpWithoutAdsOpensMainActivityWithFetchedDataAfterTimeout() throws Exception {
        WelcomeActivity activity = awaitAnswers(launch(0));
        assertTrue(tracked("startTracking dev-key"));
        assertFalse(tracked("setImeiData"));
        assertTrue(tracked("setAndroidIdData"));
        // The timeout falls after 4900 ms and by 5100 ms of looper time after the answers: until
        // then the normal layout shows and nothing has started.
        advance(4900);
        assertEquals(View.VISIBLE, activity.welNormalLayout.getVisibility());
        assertNull(nextStarted(activity));
        advance(200);
        assertEquals(MAIN, nextStarted(activity));
        HotVideoFetchBean data = CacheHotVideoFetchManger.getInstance().getHotVideoFetchBean();
        assertEquals("Moonlit Harbor", data.getHotVideoBeans().get(0).getTitle());
        assertEquals("video/202", data.getCarouselFigures().get(1).getLink());
        // first_start_code reads 0 by default and is 1 after this first launch; laterStarts
        // presets 1 to act as a later start.
        assertEquals(1, PreferenceUtil.getInt(activity, "config", "first_start_code", 0));
    }

    @Test
    public void broughtToFrontFinishesWithoutRunningTheFlow() {
        WelcomeActivity activity = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(activity.isFinishing());
        // Even past the usual 5 s timeout nothing is tracked and nothing starts.
        advance(6000);
        assertFalse(tracked(""));
        assertNull(nextStarted(activity));
    }

    @Test
    public void trackingSendsTheImeiWithPhoneStatePermission() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch(0);
        assertTrue(tracked("setImeiData imei-1"));
        assertTrue(tracked("setAndroidIdData"));
        assertTrue(tracked("startTracking dev-key"));
    }

    @Test
    public void laterStartsOpenTheSplashScreenTheCheckAsksFor() throws Exception {
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "config", "first_start_code", 1);
        WelcomeActivity activity = awaitAnswers(launch(0));
        advance(5100);
        assertTrue(activity.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("splash_show_time", 0) > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("video/301", next.getStringExtra("link"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutServerTheAppStillOpensAfterTheTimeout() throws Exception {
        server.stop(0);
        WelcomeActivity activity = launch(0);
        // Waits only for dataLoaded, since the other conditions of awaitAnswers depend on answers
        // from the server.
        await(() -> getField(activity, "dataLoaded").equals(true));
        advance(5100);
        assertEquals(MAIN, nextStarted(activity));
    }

    @Test
    public void welcomeAdsShowAsPagesWithCountdownThenOpenMainActivity() throws Exception {
        WelcomeActivity activity = launchWithAds("2");
        assertEquals(View.GONE, activity.welNormalLayout.getVisibility());
        assertEquals(2, activity.rollPagerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            View page = activity.rollPagerView.getChildAt(i);
            // Page texts come from the NativeAd stub, which titles ad n of a placement, so this
            // also checks page order and the welcome-placement id.
            assertEquals("Ad " + (i + 1) + " of welcome-placement",
                    ((TextView) page.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Open ad " + (i + 1) + " of welcome-placement",
                    ((TextView) page.findViewById(R.id.native_ad_call_to_action)).getText().toString());
            assertEquals(1, ((ViewGroup) page.findViewById(R.id.ad_choices_container)).getChildCount());
        }
        // Each page counts down 3 s, changing the label once a second: 3/s at 0 ms, 2/s at 1000,
        // 1/s at 2000.
        for (String shown : new String[] {"3/s", "2/s", "1/s"}) {
            assertEquals(shown, activity.adTime.getText().toString());
            advance(1000);
        }
        assertEquals(1, activity.rollPagerView.getCurrentItem());
        assertEquals("3/s", activity.adTime.getText().toString());
        // The last page ends between 5900 and 6100 ms after launchWithAds returned, past 6900 ms
        // from the answers, so the 5 s no-ads timeout does not apply once ads show.
        advance(2900);
        assertNull(nextStarted(activity));
        advance(200);
        assertEquals(MAIN, nextStarted(activity));
    }

    @Test
    public void skippingOpensMainActivityWithTheCarouselAds() throws Exception {
        WelcomeActivity activity = launchWithAds("4");
        activity.adTime.performClick();
        assertEquals(MAIN, nextStarted(activity));
        List<CarouselFigureBean> ads = CacheHotVideoFetchManger.getInstance().getHotVideoFetchBean().getFaceBookAds();
        assertEquals(4, ads.size());
        for (CarouselFigureBean ad : ads) {
            assertEquals(CarouselFigureBean.CAROUSEL_FIGURE_TYPE_BANNER, ad.getType());
            assertTrue(ad.getNativeAd().getAdTitle().endsWith("carousel-placement"));
        }
        // Nothing more starts over the next 9000 ms, so skipping stops both the countdown and the
        // timeout.
        advance(9000);
        assertNull(nextStarted(activity));
    }

    @Test
    public void destroyingReleasesViewsAndAds() throws Exception {
        WelcomeActivity activity = launchWithAds("2");
        List<NativeAd> ads = new ArrayList<>(getField(activity, "nativeAds"));
        View page = activity.rollPagerView.getChildAt(0);
        // The NativeAd stub makes a registered view clickable, so this shows the page was
        // registered for interaction.
        assertTrue(page.isClickable());
        controller.pause().stop().destroy();
        // adTime being null shows the view binding was released; a page no longer clickable shows
        // the stub's unregisterView ran.
        assertNull(activity.adTime);
        assertFalse(page.isClickable());
        for (NativeAd ad : ads) {
            assertTrue(ad.isDestroyed());
        }
        // Runs every timer still pending after destroy; one that throws on released views would
        // fail the test here.
        advance(10000);
    }

    @Test
    public void destroyingCancelsTheTimeout() throws Exception {
        WelcomeActivity activity = awaitAnswers(launch(0));
        controller.destroy();
        advance(6000);
        assertNull(nextStarted(activity));
    }
}
