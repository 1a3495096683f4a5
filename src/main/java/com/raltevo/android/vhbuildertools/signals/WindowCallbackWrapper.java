/*
 * Implements every Window.Callback method by forwarding the call unchanged to a wrapped callback
 * and returning its result. Being abstract, it is meant to be subclassed, so a subclass overrides
 * only the callbacks it needs to observe and calls super or the delegate to keep the window's
 * normal handling. Nothing is filtered, reordered or cached here.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import lombok.NonNull;

/**
 * Forwards window callbacks to the wrapped callback
 */
public abstract class WindowCallbackWrapper implements Window.Callback
{
    /**
     * Final and protected, so subclasses can reach the wrapped callback directly while the wrapper
     * can never be re-pointed.
     */
    protected final Window.Callback delegate;

    /**
     * Lombok's NonNull rejects a null callback with NullPointerException, which keeps every
     * forwarding method free of null checks.
     */
    public WindowCallbackWrapper(@NonNull Window.Callback localCallback)
    {
        this.delegate = localCallback;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event)
    {
        // Returning the delegate's boolean preserves its report of whether the event was consumed.
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Key events pass through here before reaching the view hierarchy, so an override that
        // returns without calling the delegate would stop them.
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event)
    {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
    {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event)
    {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode)
    {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode)
    {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow()
    {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged()
    {
        delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu)
    {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId)
    {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow()
    {
        delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu)
    {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu)
    {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu)
    {
        // A false return from the delegate keeps the panel from being shown, so this result must
        // be forwarded as is.
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs)
    {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onSearchRequested()
    {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent)
    {
        // This overload and the two-argument onWindowStartingActionMode below belong to API level
        // 23 and are only invoked by the platform on those versions.
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback)
    {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type)
    {
        return delegate.onWindowStartingActionMode(callback, type);
    }
}
