/*
 * Receives presenter results on the main thread; onSplashCheckResult gets null when the check
 * failed, and absent arrays arrive as empty lists.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.HotVideoBean;
import com.evsatix.player.bean.SplashScreenCheckBean;

import java.util.List;

public interface WelcomeView {
    void onSplashCheckResult(SplashScreenCheckBean splashScreenCheckBean);

    void onHotVideosLoaded(List<HotVideoBean> hotVideoBeans);

    void onCarouselLoaded(List<CarouselFigureBean> carouselFigures);
}
