/*
 * Tells whoever opened the pager which photo id and index were removed.
 */
package com.dream.toffee.me.personal;

public interface OnPhotoRemoveListener
{
    void onPhotoRemoved(long id, int position);
}
