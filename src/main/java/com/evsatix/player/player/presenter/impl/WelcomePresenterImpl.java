/*
 * Requests welcome data through ApiRequest and passes the results to the attached WelcomeView on
 * the main thread. attachView has to run before any answer arrives, since each callback calls the
 * view. One hot-videos answer yields two view calls, videos then carousel; the splash check hands
 * over the whole answer as a SplashScreenCheckBean.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.HotVideoBean;
import com.evsatix.player.bean.SplashScreenCheckBean;
import com.evsatix.player.player.models.impl.ApiRequest;
import com.evsatix.player.player.presenter.WelcomePresenter;
import com.evsatix.player.player.views.WelcomeView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WelcomePresenterImpl implements WelcomePresenter {

    private WelcomeView view;

    @Inject
    public WelcomePresenterImpl() {
    }

    @Override
    public void attachView(WelcomeView view) {
        this.view = view;
    }

    @Override
    public void loadHotVideos(int page) {
        // The page number becomes the last path segment; page 1 requests hot_videos/1.
        ApiRequest.get("hot_videos/" + page, new ApiRequest.Callback() {
            @Override
            public void onResult(JSONObject json) {
                // A failed request reports nothing, so the view gets neither list; the splash
                // check instead reports null.
                if (json == null) {
                    return;
                }
                List<HotVideoBean> hotVideoBeans = new ArrayList<>();
                JSONArray videos = json.optJSONArray("hot_videos");
                // A missing array leaves its list empty, not null; e.g. hot_videos with 3 items
                // and no carousel gives 3 beans and an empty carousel list.
                for (int i = 0; videos != null && i < videos.length(); i++) {
                    hotVideoBeans.add(new HotVideoBean(videos.optJSONObject(i)));
                }
                List<CarouselFigureBean> carouselFigures = new ArrayList<>();
                JSONArray carousel = json.optJSONArray("carousel");
                for (int i = 0; carousel != null && i < carousel.length(); i++) {
                    carouselFigures.add(new CarouselFigureBean(carousel.optJSONObject(i)));
                }
                view.onHotVideosLoaded(hotVideoBeans);
                view.onCarouselLoaded(carouselFigures);
            }
        });
    }

    @Override
    public void checkSplashScreen() {
        ApiRequest.get("splash_check", new ApiRequest.Callback() {
            @Override
            public void onResult(JSONObject json) {
                view.onSplashCheckResult(json == null ? null : new SplashScreenCheckBean(json));
            }
        });
    }
}
