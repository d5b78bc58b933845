// Stand-in for the Audience Network SDK: serves up to -Dads.fill ads (default 0: "No fill") one second after loadAds().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final String placementId;
    private final int count;
    private final List<NativeAd> nativeAds = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fill is ads.fill capped by count, not a network answer as in the real SDK; e.g.
                // ads.fill 4 with count 2 serves 2.
                int fill = Math.min(Integer.getInteger("ads.fill", 0), count);
                if (fill <= 0) {
                    listener.onAdError(new AdError("No fill"));
                    return;
                }
                for (int i = 1; i <= fill; i++) {
                    nativeAds.add(new NativeAd(placementId, i));
                }
                listener.onAdsLoaded();
            }
        }, 1000);
    }

    public int getUniqueNativeAdCount() {
        return nativeAds.size();
    }

    public NativeAd nextNativeAd() {
        return nativeAds.get(next++);
    }
}
