/*
 * Lets a presenter receive the view that it reports results to.
 */
package com.evsatix.player.base.presenter;

public interface BasePresenter<V> {
    void attachView(V view);
}
