package com.dalvenix.core.ui.mvp;

/**
 * What an MVP host's createPresenter() gives: a presenter (MvpPresenter implements it).
 */
public interface BasePresenter {
}
