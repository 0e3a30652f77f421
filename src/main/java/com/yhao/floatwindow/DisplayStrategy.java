/*
 * Base for ways of showing a floating view; unless a subclass overrides them, the position calls
 * do nothing and the coordinates read 0.
 */
package com.yhao.floatwindow;

import android.view.View;

/**
 * 控件显示的策略，父类
 */
abstract class DisplayStrategy {
    abstract void setSize(int width, int height);

    abstract void setView(View view);

    abstract void setGravity(int gravity, int x, int y);

    abstract void show();

    void setPosition(int x, int y){}

    void setX(int x){}

    int getX(){return 0;}

    int getY(){return 0;}
}
