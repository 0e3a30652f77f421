/*
 * Contract for dialogs that supply a layout id and bind its views.
 */
package com.dream.toffee.widgets.dialog;

public interface DialogContent {

 int getLayoutId();

 void bindContent(ViewHolder holder);
}
