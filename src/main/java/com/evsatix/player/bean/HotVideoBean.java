/*
 * Keeps only a hot video's title from its JSON; a missing title reads as empty.
 */
package com.evsatix.player.bean;

import org.json.JSONObject;

public class HotVideoBean {

    private final String title;

    public HotVideoBean(JSONObject json) {
        title = json.optString("title");
    }

    public String getTitle() {
        return title;
    }
}
