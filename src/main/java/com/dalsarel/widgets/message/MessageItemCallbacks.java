package com.dalsarel.widgets.message;

import android.support.annotation.NonNull;

import com.galdador.xhx.serviceapi.im.bean.Message;

public interface MessageItemCallbacks<M extends Message> {
    /**
     * Called when a message item is tapped; msgSrc is non-null.
     */
    interface ItemClickListener<M extends Message> {

        /**
         * Notification that an item clicked.
         *
         * @param msgSrc   Data for the clicked menu item.
         * @param position Position of the item clicked.
         */
        void onItemClick(@NonNull M msgSrc, int position);
    }
}
