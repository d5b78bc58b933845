/*
 * Runs the welcome screen: it starts loading hot videos, a splash-screen check and two batches of
 * native ads, then decides when and where to leave. Leaving is gated by three flags: dataLoaded
 * from the splash check callback, timeoutReached from a delayed runnable, and adsLoaded when
 * welcome ads arrive or their countdown ends. When welcome ads arrive, the timeout is cancelled
 * and a pager shows them, each with a three-second countdown driven by message 1012. enterApp then
 * opens MainActivity or SplashScreenActivity. Presenter callbacks and carousel ads fill one
 * HotVideoFetchBean, handed to CacheHotVideoFetchManger before MainActivity opens.
 */
package com.evsatix.player.player.views.impl.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.animeipro.R;
import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.inmobi.ads.InMobiNative;
import com.monke.immerselayout.ImmerseFrameLayout;
import com.evsatix.common.util.PreferenceUtil;
import com.evsatix.common.util.TimeUtil;
import com.evsatix.player.MainActivity;
import com.evsatix.player.config.AppConfigManager;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.CacheHotVideoFetchManger;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.HotVideoBean;
import com.evsatix.player.bean.HotVideoFetchBean;
import com.evsatix.player.bean.SplashScreenBean;
import com.evsatix.player.bean.SplashScreenCheckBean;
import com.evsatix.player.common.WeakActivityHandler;
import com.evsatix.player.player.presenter.WelcomePresenter;
import com.evsatix.player.player.presenter.impl.WelcomePresenterImpl;
import com.evsatix.player.player.models.impl.SplashCheckModel;
import com.evsatix.player.player.views.WelcomeView;
import com.evsatix.player.player.views.adapter.NativeAdPagerAdapter;
import com.evsatix.player.utils.PermissionUtil;
import com.evsatix.player.widget.ScrollViewPager;
import com.evsatix.player.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {

    /**
     * Number of carousel ads requested from NativeAdsManager; fewer may actually arrive.
     */
    private static final int CAROUSEL_AD_COUNT = 4;
    public static final String EXTRA_FETCH_LOAD_DATA = "extra_fetch_load_data";
    /**
     * Starting value of each ad page's countdown, in seconds.
     */
    private static final int COUNTDOWN_SECONDS = 3;

    @BindView(R.id.ifl_content)
    ImmerseFrameLayout iflContent;
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.iv_logo)
    ImageView defaultLogo;
    @BindView(R.id.rl_wel_normal_layout)
    FrameLayout welNormalLayout;
    @BindView(R.id.rl_fb_layout)
    FrameLayout fbLayout;
    @BindView(R.id.ad_time)
    TextView adTime;
    @Inject
    WelcomePresenterImpl welcomePresenter;
    private AppConfigManager appConfigManager;
    @BindView(R.id.banner)
    ScrollViewPager rollPagerView;
    private NativeAd nativeAd;
    private MediaView mediaView;
    private SplashScreenBean splashScreenBean;
    private InMobiNative inMobiNative;
    /**
     * Starts at 2000, but loadSplashData sets it to 5000 before posting the timeout, so the posted
     * delay is 5000 ms.
     */
    private int splashDelay = 2000;
    private Boolean timeoutReached = false;
    private Boolean dataLoaded = false;
    /**
     * Set both when welcome ads load and when the last ad page finishes; the splash callback
     * accepts it in place of the timeout.
     */
    private boolean adsLoaded = false;
    /**
     * Carries timeoutRunnable; the runnable is removed when welcome ads load and in onDestroy.
     */
    private WeakActivityHandler mainHandler = new WeakActivityHandler(this);
    /**
     * Collects hot videos, carousel figures and carousel ads as each arrives; only what has
     * arrived before leaving is handed to MainActivity.
     */
    private HotVideoFetchBean hotVideoFetchBean = new HotVideoFetchBean();
    private List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Set only by onSplashCheckResult; enterApp reads it once the first-start branch is ruled out.
     */
    private boolean hasSplashScreen = false;

    /**
     * If the splash check has not reported yet, nothing happens here; the later callback sees
     * timeoutReached and enters instead.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutReached = true;
            // timeoutReached was just set, so this reduces to checking dataLoaded.
            if(dataLoaded && timeoutReached) {
                enterApp();
            }
        }
    };
    // Counts down each ad page; after the last page the app is entered.
    private WeakActivityHandler countdownHandler = new WeakActivityHandler(this) {
        // Pages whose countdown reached zero; compared with the number of loaded ads to detect the
        // last page.
        private int finishedPageCount = 0;

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1012:
                    // arg1 holds the seconds left after this tick: showCountdown(3) shows "3/s"
                    // and sends 2, then 2 sends 1, then 1 sends 0, and the zero marks the page as
                    // done.
                    if (msg.arg1 > 0) {
                        showCountdown(msg.arg1);
                    } else {
                        finishedPageCount++;
                        // With 2 ads, the first zero advances the pager to page 1 and restarts at
                        // 3; the second zero equals size 2 and enters the app without checking
                        // dataLoaded.
                        if (finishedPageCount == nativeAds.size()) {
                            adsLoaded = true;
                            enterApp();
                        } else {
                            rollPagerView.setCurrentItem(rollPagerView.getCurrentItem() + 1);
                            showCountdown(COUNTDOWN_SECONDS);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void inject() {
        activityComponent.inject(this);
        // The base presenter field is taken from the injected instance, so it must follow inject()
        // or it would be null.
        presenter = welcomePresenter;
    }

    @Override
    protected Boolean shouldRedirectToMain() {
        // When the activity is brought to the front of an existing task, it closes itself and
        // reports true.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            closeActivity();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        initAppsFlyer();
        appConfigManager = AppConfigManager.getInstance(this);
        // Starts four independent asynchronous requests whose results arrive through callbacks in
        // any order.
        loadAds();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Routes taps on the countdown text to onClick, which skips the remaining ads.
        adTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ad_time:
                enterApp();
                break;
            default:
                break;
        }
    }

    /**
     * Both branches hand the collected hot-video data to CacheHotVideoFetchManger and open
     * MainActivity, unless a later start has a splash screen to show. If the package lookup fails,
     * the app still moves on through goToMainActivity().
     */
    private void enterApp() {
        // enterApp is reached from the timeout, the splash callback, the countdown and a tap; once
        // finish() has run, later calls stop here.
        if (isFinishing()) {
            return;
        }
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = packageInfo.versionCode;
            // The default 0 makes a fresh install count as a new version.
            int oldVersionCode = PreferenceUtil.getInt(this, "config", "first_start_code", 0);
            // First start of this version: remember it before opening the main screen
            if (currentVersionCode > oldVersionCode) {
                // A first start saves the version and opens MainActivity directly, so a splash
                // screen is not shown on that start.
                PreferenceUtil.put(this, "config", "first_start_code", currentVersionCode);
                CacheHotVideoFetchManger.getInstance().setHotVideoFetchBean(hotVideoFetchBean);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (hasSplashScreen) {
                openSplashScreen(splashScreenBean);
            } else {
                goToMainActivity();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Without package info the version check is skipped and the splash screen is never
            // shown.
            goToMainActivity();
        }
    }

    public void openSplashScreen(SplashScreenBean splashScreenBean) {

        // Records when the splash screen was shown under "splash_show_time".
        PreferenceUtil.put(this, "config", "splash_show_time", TimeUtil.getCurrentTime());
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("type", splashScreenBean.getLinkType());
        intent.putExtra("link", splashScreenBean.getLink());
        startActivity(intent);
        finish();
    }

    public void goToMainActivity() {
        // Same hand-off as the first-start branch, but without storing the version code.
        CacheHotVideoFetchManger.getInstance().setHotVideoFetchBean(hotVideoFetchBean);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public Boolean isSplashMode() {
        return false;
    }

    @Override
    protected void loadSplashData() {
        super.loadSplashData();
        // The callback's result value is ignored; any reply marks the data as loaded.
        new SplashCheckModel().check(new SplashCheckModel.SplashCheckCallback() {
            @Override
            public void onResult(Boolean result) {
                dataLoaded = true;
                // Enters now if the timeout has passed or the ads finished; otherwise the timeout
                // runnable enters later, or the countdown does.
                if(dataLoaded && (timeoutReached || adsLoaded)) {
                    enterApp();
                }
            }
        });
        // Gives the requests up to 5 seconds; if welcome ads load first, this timeout is cancelled
        // and the exit waits for the countdown or a tap.
        splashDelay = 5000;
        mainHandler.postDelayed(timeoutRunnable, splashDelay);
    }

    private void loadAds() {
        // Requests the first page of hot videos; the result arrives in onHotVideosLoaded.
        welcomePresenter.loadHotVideos(1);
        // The answer arrives in onSplashCheckResult.
        welcomePresenter.checkSplashScreen();
        loadWelcomeAds();
        loadCarouselAds();
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().setGCMProjectNumber(this, getString(R.string.google_gcm_send));
        // The IMEI is sent only with READ_PHONE_STATE granted; both branches send the Android ID
        // and start tracking.
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            String deviceId = ((TelephonyManager) getSystemService(
                    Context.TELEPHONY_SERVICE
            )).getDeviceId();
            AppsFlyerLib.getInstance().setImeiData(deviceId);
            String android_id= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            AppsFlyerLib.getInstance().setAndroidIdData(android_id);
            AppsFlyerLib.getInstance().startTracking(getApplication(), getString(R.string.apps_flyer_dev_key));
        } else {
            String android_id= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            AppsFlyerLib.getInstance().setAndroidIdData(android_id);
            AppsFlyerLib.getInstance().startTracking(getApplication(), getString(R.string.apps_flyer_dev_key));
        }
    }

    @Override
    public void onSplashCheckResult(SplashScreenCheckBean splashScreenCheckBean) {
        // A null result or any isShow other than 1 leaves hasSplashScreen false.
        if(splashScreenCheckBean != null && splashScreenCheckBean.getIsShow() == 1) {
            splashScreenBean = splashScreenCheckBean.getSplashScreenBean();
            hasSplashScreen = true;
        }
    }

    @Override
    public void onHotVideosLoaded(List<HotVideoBean> hotVideoBeans) {
        hotVideoFetchBean.setHotVideoBeans(hotVideoBeans);
    }

    @Override
    public void onCarouselLoaded(List<CarouselFigureBean> carouselFigures) {
        hotVideoFetchBean.setCarouselFigures(carouselFigures);
    }

    public void loadWelcomeAds() {
        // Asks for up to 2 welcome ads; getUniqueNativeAdCount below reports how many actually
        // arrived.
        final NativeAdsManager adsManager = new NativeAdsManager(
                getApplicationContext(),
                getResources().getString(R.string.fb_native_welcome),
                2
        );
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                adsLoaded = true;
                // Cancels the timeout so leaving now depends on the ad countdown or a tap.
                mainHandler.removeCallbacks(timeoutRunnable);
                for (int i = 0; i < adsManager.getUniqueNativeAdCount(); i++) {
                    NativeAd ad = adsManager.nextNativeAd();
                    nativeAds.add(ad);
                }
                // Swaps the default logo layout for the ad layout.
                welNormalLayout.setVisibility(View.GONE);
                fbLayout.setVisibility(View.VISIBLE);
                setupAdPager();
            }

            @Override
            public void onAdError(AdError adError) {
                // Failures are only logged; the screen then leaves through the timeout path.
                Log.i("aaaa", adError.getErrorMessage());
            }
        });
        adsManager.loadAds();
    }

    private void loadCarouselAds() {
        final NativeAdsManager adsManager = new NativeAdsManager(
                getApplicationContext(),
                getResources().getString(R.string.fb_native_hotvideo_arousel),
                CAROUSEL_AD_COUNT
        );
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Each carousel ad is wrapped as a banner-type CarouselFigureBean so it can sit
                // among the other carousel figures.
                List<CarouselFigureBean> carouselAds = new ArrayList<>();
                for (int i = 0; i < adsManager.getUniqueNativeAdCount(); i++) {
                    NativeAd ad = adsManager.nextNativeAd();
                    CarouselFigureBean bean = new CarouselFigureBean();
                    bean.setType(CarouselFigureBean.CAROUSEL_FIGURE_TYPE_BANNER);
                    bean.setNativeAd(ad);
                    carouselAds.add(bean);
                }
                hotVideoFetchBean.setFaceBookAds(carouselAds);
            }

            @Override
            public void onAdError(AdError adError) {
                Log.i("aaaa", adError.getErrorMessage());
            }
        });
        adsManager.loadAds();
    }

    private void setupAdPager() {
        // The adapter receives the nativeAds list itself, whose size the countdown handler also
        // uses.
        NativeAdPagerAdapter pagerAdapter = new NativeAdPagerAdapter(getApplicationContext(), nativeAds);
        pagerAdapter.setImageLoader(new NativeAdImageLoader());
        rollPagerView.setAdapter(pagerAdapter);
        // Starts the countdown for the first page; the handler moves on to later pages.
        showCountdown(COUNTDOWN_SECONDS);
    }

    /**
     * A null ad leaves the view untouched.
     */
    private void bindNativeAd(NativeAd nativeAd, View rootView) {
        if (nativeAd != null) {
            ImageView nativeAdIcon = rootView.findViewById(R.id.native_ad_icon);
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            MediaView nativeAdMedia = rootView.findViewById(R.id.native_ad_media);
            nativeAdMedia.setNativeAd(nativeAd);

            LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
            // Bound views may be reused, so the AdChoicesView is added only when the container is
            // still empty.
            if(adChoicesContainer.getChildCount() == 0) {
                AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
            }

            TextView nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
            nativeAdTitle.setText(nativeAd.getAdTitle());

            Button nativeAdCallToAction = rootView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // Registers the whole root view, so a tap anywhere on it counts as an ad interaction.
            nativeAd.registerViewForInteraction(rootView);
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    public void showCountdown(int countdownSeconds) {
        // The timer text becomes visible with the first countdown.
        if (adTime.getVisibility() != View.VISIBLE) {
            adTime.setVisibility(View.VISIBLE);
        }
        // Shown as, for example, "3/s".
        adTime.setText(countdownSeconds+"/s");
        // What 1012 matches the case in countdownHandler.
        Message msg = countdownHandler.obtainMessage(1012);
        msg.arg1 = countdownSeconds - 1;
        // Each tick fires one second later, so a page lasts about COUNTDOWN_SECONDS seconds.
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending countdown message, so no page change or enterApp runs
        // after destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(timeoutRunnable);
        if(!nativeAds.isEmpty()) {
            for(NativeAd nativeAd : nativeAds) {
                // Each ad's view is unregistered before the ad is destroyed; the list is cleared
                // afterwards.
                nativeAd.unregisterView();
                nativeAd.destroy();
            }
            nativeAds.clear();
        }
    }

    /**
     * Lets the pager treat NativeAd objects as its images: both data and path are cast to
     * NativeAd.
     */
    public class NativeAdImageLoader implements  ImageLoaderInterface {

        @Override
        public View createImageView(Context context, Object data) {
            return createNativeAdView(context, (NativeAd) data);
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            displayNativeAd(context, (NativeAd) path, imageView);
        }

        public void displayNativeAd(Context context, NativeAd nativeAd, View imageView) {
            bindNativeAd(nativeAd, imageView);
        }

        public View createNativeAdView(Context context, NativeAd nativeAd) {
            // Inflates a fresh, unattached ad layout with the application context; displayImage
            // fills it later through bindNativeAd.
            return LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_native_ad, null);
        }
    }
}
