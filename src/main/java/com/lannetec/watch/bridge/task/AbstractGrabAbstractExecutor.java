/*
 * Base for bridge executors: it keeps the Activity given at construction and returns it from
 * getContext.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

public abstract class AbstractGrabAbstractExecutor implements IGrabExecutor {
    protected final Activity context;

    AbstractGrabAbstractExecutor(Activity context) {
        this.context = context;
    }

    @Override
    public Activity getContext() {
        return context;
    }
}
