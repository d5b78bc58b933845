/*
 * Fixes the onCreate order every screen follows: optional early exit, translucent status bar,
 * layout, view binding, Dagger component, injection, presenter attach, then the data, state,
 * listener and splash-data hooks. A subclass must supply initLayout and inject, and inject has to
 * assign presenter, because attachView is called on it right after. onDestroy releases the view
 * binding; the remaining hooks do nothing unless overridden.
 */
package com.evsatix.player.base.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsatix.player.base.ActivityComponent;
import com.evsatix.player.base.DaggerActivityComponent;
import com.evsatix.player.base.presenter.BasePresenter;

public abstract class BaseActivity<P extends BasePresenter> extends Activity implements View.OnClickListener {

    protected ActivityComponent activityComponent;
    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips every later step and leaves unbinder and presenter null, which is
        // why onDestroy checks unbinder.
        if (shouldRedirectToMain()) {
            return;
        }
        if (isTransparentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initLayout();
        // Bind after initLayout so the views it looks up already exist.
        unbinder = ButterKnife.bind(this);
        activityComponent = DaggerActivityComponent.create();
        inject();
        presenter.attachView(this);
        initData();
        initialize(savedInstanceState);
        bindListeners();
        if (!isSplashMode()) {
            loadSplashData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract void inject();

    protected abstract void initLayout();

    protected Boolean shouldRedirectToMain() {
        return false;
    }

    protected void closeActivity() {
        finish();
    }

    public Boolean isSplashMode() {
        return false;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    protected void initData() {
    }

    protected void initialize(Bundle savedInstanceState) {
    }

    protected void bindListeners() {
    }

    protected void loadSplashData() {
    }
}
