/*
 * An MvpPresenter bound to a plain Object view type that adds no behavior.
 */
package com.dream.toffee;

import com.dalvenix.core.ui.mvp.MvpPresenter;

public class ToffeeMvpPresenter extends MvpPresenter<Object> {

}
