/*
 * Welcome screen presenter: loads one page of hot videos and checks for a splash screen.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.presenter.BasePresenter;
import com.evsatix.player.player.views.WelcomeView;

public interface WelcomePresenter extends BasePresenter<WelcomeView> {
    void loadHotVideos(int page);

    void checkSplashScreen();
}
