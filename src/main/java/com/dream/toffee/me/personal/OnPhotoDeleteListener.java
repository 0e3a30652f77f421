/*
 * Lets the presenter report a finished deletion by its pager index.
 */
package com.dream.toffee.me.personal;

public interface OnPhotoDeleteListener
{
    void onPhotoDeleted(int position);
}
