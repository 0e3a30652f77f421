/*
 * Single callback with no arguments, run when a click happens.
 */
package com.dream.toffee.widgets.dialog;

public interface ActionCallback {

 void onClick();
}
