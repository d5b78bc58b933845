/*
 * Reads the splash target's link_type and link once from JSON; absent keys give 0 and an empty
 * string.
 */
package com.evsatix.player.bean;

import org.json.JSONObject;

public class SplashScreenBean {

    private final int linkType;
    private final String link;

    public SplashScreenBean(JSONObject json) {
        linkType = json.optInt("link_type");
        link = json.optString("link");
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLink() {
        return link;
    }
}
