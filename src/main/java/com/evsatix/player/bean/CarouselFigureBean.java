/*
 * One carousel entry: the JSON constructor fills only link, leaving type 0 and nativeAd null; the
 * tests expect ad entries to carry CAROUSEL_FIGURE_TYPE_BANNER and a native ad, set through the
 * setters.
 */
package com.evsatix.player.bean;

import com.facebook.ads.NativeAd;

import org.json.JSONObject;

public class CarouselFigureBean {

    public static final int CAROUSEL_FIGURE_TYPE_BANNER = 1;

    private int type;
    private String link;
    private NativeAd nativeAd;

    public CarouselFigureBean() {
    }

    public CarouselFigureBean(JSONObject json) {
        link = json.optString("link");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
