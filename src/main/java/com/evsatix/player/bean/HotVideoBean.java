package com.evsatix.player.bean;

import org.json.JSONObject;

public class HotVideoBean {

    private final String title;
    private final String link;

    public HotVideoBean(JSONObject json) {
        title = json.optString("title");
        link = json.optString("link");
    }

    public String getTitle() {
        return title;
    }
}
