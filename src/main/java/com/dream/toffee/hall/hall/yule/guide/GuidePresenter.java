/*
 * Presenter with no members of its own, created by the guide dialog.
 */
package com.dream.toffee.hall.hall.yule.guide;

import com.dalvenix.core.ui.mvp.MvpPresenter;

public class GuidePresenter extends MvpPresenter<Object> {
}
