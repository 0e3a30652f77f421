package com.dream.toffee.room.common;

import com.dalvenix.core.ui.mvp.MVPBaseFragment;

/**
 * Base class of room fragments.
 */
public abstract class RoomBaseFragment<UIInterface, Presenter extends RoomPresenter<UIInterface>> extends MVPBaseFragment<UIInterface, Presenter> {

}
