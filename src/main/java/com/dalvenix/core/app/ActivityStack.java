/*
 * Keeps weak references to activities in the order they were pushed, plus a separately marked
 * current activity, so holding them never stops an activity from being garbage collected. Callers
 * push and remove activities as they come and go, and set or clear the current mark. Most queries
 * skip references that were collected or whose activity is finishing. getTopContext and
 * getTopActivity prefer the current activity, then fall back to the end of the list, which holds
 * the most recently pushed one.
 */
package com.dalvenix.core.app;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.dalvenix.core.util.DontProguardClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * activity stack
 */
public class ActivityStack {

    /**
     * Oldest first, so the last element is the newest. Collected references stay here until
     * remove() sweeps them.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivityRef;
    private int visibleCount = 0;

    /**
     * @return stack size
     */
    public int getActivityCount() {
        // Counts every held reference, including collected or finishing ones.
        return activities.size();
    }

    public boolean hasActivity(Class clz) {
        for (WeakReference<Activity> ref : activities) {
            // Matches the exact runtime class only, so a subclass of clz does not match.
            if (isAlive(ref) && ref.get().getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * finish all activities and clear cache
     */
    public void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            if (isAlive(ref)) {
                ref.get().finish();
            }
        }
        // The current mark is left in place.
        activities.clear();
    }

    /**
     * find activity context by class
     *
     * @param clz the activity class
     * @return activity context
     */
    public Context findActivityContext(Class clz) {
        for (WeakReference<Activity> ref : activities) {
            if (isAlive(ref) && ref.get().getClass().equals(clz)) {
                return ref.get();
            }
        }
        return null;
    }

    /**
     * get top activity context,try to get the last stack activity,whether visible or not
     *
     * @return 上下文
     */
    public Context getTopContext() {
        Context context = null;
        // A finishing current activity is skipped, so the fallback below runs.
        if (isAlive(this.currentActivityRef)) {
            context = this.currentActivityRef.get();
        } else {
            if (this.activities.size() > 0) {
                // Takes the newest entry even if it is finishing. Only an empty list or a
                // collected reference leaves context null and leads to the Application fallback.
                context = this.activities.get(this.activities.size() - 1).get();
            }

            if (context == null) {
                context = BaseApp.getContext();
            }
        }

        return context;
    }

    /**
     * The current activity when alive, else the topmost live one of the stack.
     */
    @Nullable
    public Activity getTopActivity() {
        if (isAlive(this.currentActivityRef)) {
            return this.currentActivityRef.get();
        }
        // Walks from newest to oldest and returns the first activity that is neither collected nor
        // finishing.
        for (int i = this.activities.size() - 1; i >= 0; i--) {
            if (isAlive(this.activities.get(i))) {
                return this.activities.get(i).get();
            }
        }
        return null;
    }

    /**
     * 当前资源的上下文
     *
     * @return activity
     */
    @Nullable
    public Activity getCurrentActivity() {
        // Returns the marked activity even while it is finishing. Only a missing mark or a
        // collected reference gives null.
        return this.currentActivityRef == null ? null : this.currentActivityRef.get();
    }

    /**
     * 获取前一个Activity
     *
     * @return activity
     */
    public Activity getPreviousActivity() {
        // Example: with A, B, C pushed it returns B, with no liveness check, so a collected B
        // gives null.
        return this.getActivityCount() < 2 ? null : this.activities.get(this.activities.size() - 2).get();
    }

    /**
     * add a new activity in stack
     *
     * @param activity
     */
    public void push(Activity activity) {
        if (activity == null) {
            return;
        }
        // Pushing an activity already held moves it to the top, so each activity appears once. The
        // break right after remove() is required, because continuing a for-each over a modified
        // ArrayList throws ConcurrentModificationException.
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && a == activity) {
                activities.remove(ref);
                break;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * remove activity from stack
     *
     * @param activity
     */
    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Collected references are dropped too, and the scan goes on past a match so the whole
            // list is swept.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * 增加 activity 的显示次数
     */
    public void incrementVisible() {
        ++this.visibleCount;
    }

    /**
     * 减少 activity 的显示次数
     */
    public void decrementVisible() {
        // Keeps the count from going below zero when decrements outnumber increments.
        if (this.visibleCount > 0) {
            --this.visibleCount;
        }

    }

    /**
     * 把 activity 设为当前的 activity
     *
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
    }

    /**
     * 清除标记为当前activity的 activity
     *
     * @param activity
     */
    public void clearCurrentActivity(Activity activity) {
        // Clears only if the given activity is still the marked one, so a late call from an older
        // activity cannot erase a newer mark.
        if (this.currentActivityRef != null && this.currentActivityRef.get() == activity) {
            this.currentActivityRef.clear();
            this.currentActivityRef = null;
        }
    }

    private boolean isAlive(@Nullable WeakReference<Activity> ref) {
        return ref != null && ref.get() != null && !ref.get().isFinishing();
    }

    @DontProguardClass
    public abstract static class Matcher {
        public abstract boolean isMatch(Activity activity);
    }
}
