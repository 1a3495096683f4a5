/*
 * Keeps the application Context behind a weak reference so any code can reach it without keeping
 * it alive. setContext ignores null, getContext throws NullPointerException when nothing was set
 * or the Context was collected, and clearContext empties the reference so isContextCleared reports
 * true.
 */
package com.raltevo.android.vhbuildertools.session;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class ContextHolder {

    public static WeakReference<Context> contextRef;

    public static Context getContext() {
        Context context = null;
        if (contextRef != null) {
            context = contextRef.get();
        }
        if (context == null) {
            throw new NullPointerException("Application Context isn't available at this time");
        }
        return context;
    }

    public static void setContext(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
    }

    public static boolean isContextCleared() {
        return contextRef == null || contextRef.get() == null;
    }

    public static void clearContext() {
        if (contextRef != null) {
            contextRef.clear();
        }
    }
}
