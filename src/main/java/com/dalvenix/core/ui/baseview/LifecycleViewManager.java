/*
 * Holds the registered LifecycleViews and relays each activity callback to every one of them in
 * registration order. It is itself a LifecycleView, so its owner drives it with the same calls it
 * forwards. onCreate, onCreateView and onDestroyView are not relayed, and init and attach do
 * nothing. Registration ignores a view already in the list, and it first tells a RegistryAware
 * view that this manager now owns it.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Intent;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//管理LifecycleView对象  组合模式
public class LifecycleViewManager implements LifecycleView, LifecycleViewRegistry {
    /**
     * Copy-on-write, so each loop iterates a snapshot: a view registered or unregistered while a
     * callback is being relayed does not break the loop, and the change takes effect from the next
     * callback.
     */
    private List<LifecycleView> lifecycleViews = new CopyOnWriteArrayList<>();

    public LifecycleViewManager() {
    }

    @Override
    public LifecycleView getLifecycleDelegate() {
        return this;
    }

    public void init() {
    }

    public void attach() {
    }

    @Override
    public void registerLifecycleView(LifecycleView view) {
        // contains uses equals, so registering the same view twice keeps one entry and makes one
        // setRegistry call.
        if(!this.lifecycleViews.contains(view)) {
            // setRegistry runs before the add, so a LifecycleDelegate moving here from another
            // registry is first removed from that one.
            if(view instanceof RegistryAware) {
                ((RegistryAware)view).setRegistry(this);
            }

            this.lifecycleViews.add(view);
        }

    }

    @Override
    public void unregisterLifecycleView(LifecycleView view) {
        this.lifecycleViews.remove(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onNewIntent(intent);
        }

    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onStart() {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onStart();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onWindowFocusChanged(hasWindowFocus);
        }

    }

    @Override
    public void onResume() {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onResume();
        }

    }

    @Override
    public void onPause() {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onPause();
        }

    }

    @Override
    public void onStop() {
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onStop();
        }

    }

    @Override
    public void onDestroy() {
        // The list is not cleared after onDestroy; views stay registered until
        // unregisterLifecycleView removes them.
        Iterator<LifecycleView> iterator = this.lifecycleViews.iterator();

        while(iterator.hasNext()) {
            LifecycleView lv = iterator.next();
            lv.onDestroy();
        }

    }
}
