/*
 * Base for executor work: its non-null name tags timing and error logs.
 */
package com.dalvenix.core.executor;

import android.support.annotation.NonNull;

public abstract class ExecutorTask
        implements Runnable
{
    @NonNull
    public abstract String name();

    public boolean isQuiet()
    {
        return false;
    }
}
