/*
 * The show and hide contract that FloatWindow.get() returns, implemented by FloatWindow's Impl.
 */
package com.yhao.floatwindow;

public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();
}
