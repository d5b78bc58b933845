/*
 * Bundles what the welcome flow gathers: hot videos, carousel figures and carousel ads, each a
 * list set on its own. Every field starts null, so a getter returns null until its setter runs;
 * setters store the caller's list itself.
 */
package com.evsatix.player.bean;

import java.util.List;

public class HotVideoFetchBean {

    private List<HotVideoBean> hotVideoBeans;
    private List<CarouselFigureBean> carouselFigures;
    private List<CarouselFigureBean> faceBookAds;

    public List<HotVideoBean> getHotVideoBeans() {
        return hotVideoBeans;
    }

    public void setHotVideoBeans(List<HotVideoBean> hotVideoBeans) {
        this.hotVideoBeans = hotVideoBeans;
    }

    public List<CarouselFigureBean> getCarouselFigures() {
        return carouselFigures;
    }

    public void setCarouselFigures(List<CarouselFigureBean> carouselFigures) {
        this.carouselFigures = carouselFigures;
    }

    public List<CarouselFigureBean> getFaceBookAds() {
        return faceBookAds;
    }

    public void setFaceBookAds(List<CarouselFigureBean> faceBookAds) {
        this.faceBookAds = faceBookAds;
    }
}
