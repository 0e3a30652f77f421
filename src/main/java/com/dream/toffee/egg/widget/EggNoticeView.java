/*
 * Lets a presenter push the notice switch state into its view.
 */
package com.dream.toffee.egg.widget;

interface EggNoticeView {
    void setNoticeChecked(boolean check);
}
