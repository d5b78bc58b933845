/*
 * Process-wide eager singleton holding one HotVideoFetchBean, null until set and replaced by each
 * set, so data fetched on the welcome screen can be read after MainActivity opens.
 */
package com.evsatix.player.bean;

public class CacheHotVideoFetchManger {

    private static final CacheHotVideoFetchManger INSTANCE = new CacheHotVideoFetchManger();
    private HotVideoFetchBean hotVideoFetchBean;

    public static CacheHotVideoFetchManger getInstance() {
        return INSTANCE;
    }

    public HotVideoFetchBean getHotVideoFetchBean() {
        return hotVideoFetchBean;
    }

    public void setHotVideoFetchBean(HotVideoFetchBean hotVideoFetchBean) {
        this.hotVideoFetchBean = hotVideoFetchBean;
    }
}
