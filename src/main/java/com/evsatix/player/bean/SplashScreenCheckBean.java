/*
 * Parses a splash check answer: is_show, 0 when absent, and the splash_screen object when present.
 * Without that object getSplashScreenBean returns null, so callers must check before using it.
 */
package com.evsatix.player.bean;

import org.json.JSONObject;

public class SplashScreenCheckBean {

    private final int isShow;
    private SplashScreenBean splashScreenBean;

    public SplashScreenCheckBean(JSONObject json) {
        isShow = json.optInt("is_show");
        JSONObject splashScreen = json.optJSONObject("splash_screen");
        if (splashScreen != null) {
            splashScreenBean = new SplashScreenBean(splashScreen);
        }
    }

    public int getIsShow() {
        return isShow;
    }

    public SplashScreenBean getSplashScreenBean() {
        return splashScreenBean;
    }
}
