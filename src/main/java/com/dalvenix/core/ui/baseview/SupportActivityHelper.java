/*
 * Links views to the SupportActivity that hosts them. findActivity recovers the activity from a
 * view's context, and installLifecycleFactory hooks a LayoutInflater so that inflated custom views
 * implementing LifecycleView are handed to a registry as they are created.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Context;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public class SupportActivityHelper {
    public SupportActivityHelper() {
    }

    public static SupportActivity findActivity(View view) {
        SupportActivity activity = null;
        // Only one wrapper level is unwrapped: a context inside two wrappers, or inside a wrapper
        // that is not an android.view.ContextThemeWrapper, gives null.
        Context ctx = view.getContext();
        if(ctx instanceof SupportActivity) {
            activity = (SupportActivity)ctx;
        } else if(ctx instanceof ContextThemeWrapper) {
            ctx = ((ContextThemeWrapper)ctx).getBaseContext();
            if(ctx != null && ctx instanceof SupportActivity) {
                activity = (SupportActivity)ctx;
            }
        }

        return activity;
    }

    public static void installLifecycleFactory(final LayoutInflater inflater, final LifecycleViewRegistry registry) {
        LayoutInflaterCompat.setFactory(inflater, new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                AppCompatActivity activity = null;
                View ret = null;
                Context baseContext = context;
                if(context instanceof ContextThemeWrapper) {
                    baseContext = ((ContextThemeWrapper)context).getBaseContext();
                }

                if(!(baseContext instanceof AppCompatActivity)) {
                    // Returning null lets the inflater create the view in its usual way.
                    return null;
                } else {
                    activity = (AppCompatActivity)baseContext;
                    // AppCompat creates the views it knows, swapping framework widgets for compat
                    // versions; anything it returns is passed back without registration.
                    ret = activity.getDelegate().createView(parent, name, context, attrs);
                    //名称中带 '.' 的为带包名的自定义控件
                    if(ret == null && -1 != name.indexOf(46)) {
                        try {
                            // A failed creation is swallowed and leaves ret null, so the inflater
                            // falls back to its own creation.
                            ret = inflater.createView(name, null, attrs);
                        } catch (Exception e) {
                            ;
                        }
                        //自定义的LifecycleView控件，将其生命周期委托注册到
                        //LifecycleViewRegistry
                        if(ret != null && ret instanceof LifecycleView) {
                            // Because the registry receives the delegate, its callbacks pass
                            // through the delegate's state guards before reaching the view.
                            registry.registerLifecycleView(((LifecycleView)ret).getLifecycleDelegate());
                        }
                    }

                    return ret;
                }
            }
        });
    }
}
