/*
 * Lets a chair view bind a user chair presenter, all at once or at one index, or clear its chairs.
 */
package com.dream.toffee.room.home.pattern;

import com.dream.toffee.room.home.chair.userchair.UserChairPresenter;

public interface ChairViewCallback {
    void bindUserChair(UserChairPresenter userChairPresenter);

    void clearChair();

    void bindUserChairAt(UserChairPresenter userChairPresenter, int index);
}
