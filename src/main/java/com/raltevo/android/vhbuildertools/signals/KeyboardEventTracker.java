package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Tracks text changes in the EditText fields of one watched activity. Each built event goes to the
 * listener and, with a focus fingerprint, to the sink. The watched-view set and the last
 * fingerprint are static, so all instances share them.
 */
public class KeyboardEventTracker extends ActivityKeyboardWatcher implements TextChangeWatcher.Listener {
    private final ResultCallback sink;
    private KeyEventListener listener;
    /**
     * Holds hash codes of EditTexts that already have a watcher, so a rescan on resume does not
     * attach a second one. Cleared during cleanup.
     */
    private static final Set watchedViews = new HashSet();
    private final Object focusLock = new Object();
    private static final Object watchedLock = new Object();
    private static String lastActivityName = "";
    private final List textWatchers = new ArrayList();
    private final List watcherIds = new ArrayList();
    /**
     * Fingerprint of the field that produced the last reported event. checkFocus compares it with
     * the current focus, and it is null when no event is pending.
     */
    private static EditTextFingerprint lastEvent;
    private Handler handler;
    private long scanStartTime = 0;
    private final boolean useViewTree;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private KeyboardEvent.KeyboardEventBuilder eventBuilder;

    public interface KeyEventListener {
        void onEvent(KeyboardEvent event);
    }

    /**
     * This constructor always uses the view-tree scan, never the id list.
     */
    private KeyboardEventTracker(Activity activity, KeyEventListener listener, ResultCallback sink) {
        this(activity, listener, sink, true);
    }

    private KeyboardEventTracker(Activity activity, KeyEventListener listener, ResultCallback sink, boolean isViewTree) {
        super(activity);
        this.listener = listener;
        this.sink = sink;
        this.useViewTree = isViewTree;
        setup(activity);
    }

    /**
     * The builder is shared between events, so any field not set here keeps its value from the
     * previous event. X is scaled by the content width and Y by half the content height. For
     * example, a position of (0.5, 0.4) on a 1080x2000 view gives setX(0.5, 540) and setY(0.4,
     * 400).
     */
    private void applyKeyEvent(int targetId, int targetType, long touchUpNano, long touchUpMill, long touchUpClock, String value, int index, int cursorIndex, String extraKey, float x, float y, int selectionStart, int selectionEnd, int length) {
        PointF pointF;
        this.eventBuilder.setTouchUpTimeMilli(touchUpMill).setTouchUpSystemNano(touchUpNano).setTouchUpTimeSysClock(touchUpClock).setInput(value).setTargetId(targetId).setTargetType(targetType).setOperation(index).setAfterCursorIndex(cursorIndex).setTagName(extraKey).setEditTextX(x).setEditTextY(y).setSelectionStart(selectionStart).setSelectionEnd(selectionEnd).setLength(length);
        View contentView = findContentView(getWatchedActivity());
        if (contentView != null) {
            if (value == null || value.isEmpty()) {
                // fallback glyph when there is no input
                pointF = EventProcessorFactory.create(targetType).locate('\u25d8');
            } else {
                pointF = EventProcessorFactory.create(targetType).locate(value.charAt(0));
            }
            // (-1, -1) means the character has no position, and then X and Y keep their previous
            // values.
            if (!pointF.equals(-1.0f, -1.0f)) {
                this.eventBuilder.setX(pointF.x, contentView.getWidth() * pointF.x);
                this.eventBuilder.setY(pointF.y, contentView.getHeight() * pointF.y / 2.0f);
            }
        }
    }

    public static void install(Activity activity, KeyEventListener listener, ResultCallback sink) {
        new KeyboardEventTracker(activity, listener, sink);
    }

    /**
     * Depth-first walk that attaches one TextChangeWatcher per unseen EditText. The 50ms budget is
     * checked before each child, and once it is spent every level returns, so later fields stay
     * unwatched until the next setup. An exception ends only the subtree where it occurred.
     */
    private void scanViews(View view) {
        try {
            if (view instanceof ViewGroup) {
                int childCount = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (isScanTimedOut()) {
                        Logger2.logWarningMessage("scanning view-tree took more than 50ms. aborting");
                        return;
                    }
                    scanViews(((ViewGroup) view).getChildAt(i));
                }
                return;
            }
            if (view instanceof EditText) {
                synchronized (watchedLock) {
                    if (!watchedViews.contains(Integer.valueOf(view.hashCode()))) {
                        watchedViews.add(Integer.valueOf(view.hashCode()));
                        TextChangeWatcher textChangeWatcher = new TextChangeWatcher((EditText) view, this);
                        this.textWatchers.add(textChangeWatcher);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "setTextWatchers failed");
        }
    }

    /**
     * Id-based mode. Ids that are missing or not EditTexts are skipped, and there is no check
     * against watchedViews.
     */
    private void watchIds(View view, List list) {
        if (view == null || list == null || this.textWatchers == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            View viewWithId = view.findViewById(((Integer) it.next()).intValue());
            if (viewWithId instanceof EditText) {
                try {
                    TextChangeWatcher textChangeWatcher = new TextChangeWatcher((EditText) viewWithId, this);
                    this.textWatchers.add(textChangeWatcher);
                } catch (Exception e) {
                    Logger2.logWarning(e, "setTextWatchersByIds failed");
                }
            }
        }
    }

    /**
     * Reports failure through reset unless the watched activity is still the one from the last
     * event and its focused view is an EditText matching the fingerprint. It does nothing while no
     * event is pending, so each event fails at most once.
     */
    private void checkFocus() {
        synchronized (this.focusLock) {
            if (this.sink != null && lastEvent != null) {
                Activity watchedActivity = getWatchedActivity();
                if (watchedActivity != null && watchedActivity.getClass().getName().equals(lastActivityName)) {
                    View currentFocus = watchedActivity.getCurrentFocus();
                    if (currentFocus != null) {
                        if (!(currentFocus instanceof EditText)) {
                            reset();
                        } else if (!lastEvent.matches((EditText) currentFocus)) {
                            reset();
                        }
                    } else {
                        reset();
                    }
                } else {
                    reset();
                }
            }
        }
    }

    /**
     * Only fragments reachable through back-stack entries are collected. The set drops duplicates.
     */
    private Set collectFragments(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        HashSet hashSet = new HashSet();
        for (int i = 0; i < backStackEntryCount; i++) {
            hashSet.add(fragmentManager.findFragmentById(fragmentManager.getBackStackEntryAt(i).getId()));
        }
        return hashSet;
    }

    /**
     * Clearing the fingerprint keeps checkFocus quiet until the next event arrives.
     */
    private void reset() {
        this.sink.onFailure();
        lastEvent = null;
        lastActivityName = "";
    }

    /**
     * The focus loop is stopped first so it cannot fire during teardown, then one final focus
     * check runs. Clearing watchedViews last lets the next setup attach fresh watchers.
     */
    private void cleanup() {
        try {
            this.handler.removeCallbacksAndMessages(null);
            checkFocus();
            Activity watchedActivity = getWatchedActivity();
            if (watchedActivity == null) {
                Logger2.logWarningMessage("cleanup was requested after the activity was already removed from memory");
            }
            View contentView = findContentView(watchedActivity);
            if (contentView == null) {
                return;
            }
            if (this.useViewTree && this.layoutListener != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            }
            this.layoutListener = null;
            removeWatchers();
            warnIfDetached();
            synchronized (watchedLock) {
                watchedViews.clear();
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "cleanup failed");
        }
    }

    private void scanFragments(Activity activity) {
        Set<Fragment> collectFragments = collectFragments(activity);
        if (collectFragments != null) {
            for (Fragment fragment : collectFragments) {
                if (fragment != null) {
                    scanViews(fragment.getView());
                }
            }
        }
    }

    /**
     * Runs at construction and on every resume. The fragment scan shares the tree walk's 50ms
     * budget and is skipped once it is spent. Removing callbacks before posting keeps only one
     * focus loop alive when setup repeats.
     */
    private void setup(Activity activity) {
        View contentView = findContentView(activity);
        if (contentView == null) {
            return;
        }
        if (this.useViewTree) {
            this.scanStartTime = SystemClock.elapsedRealtime();
            scanViews(contentView);
            if (!isScanTimedOut()) {
                scanFragments(activity);
            }
        } else {
            watchIds(contentView, this.watcherIds);
        }
        try {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.removeCallbacksAndMessages(null);
            // re-checks the focused field every 500ms
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself until cleanup removes it. If checkFocus throws,
                    // the repost is skipped and the loop stops.
                    try {
                        KeyboardEventTracker.this.checkFocus();
                        KeyboardEventTracker.this.handler.postDelayed(this, 500L);
                    } catch (Exception e) {
                        Logger2.logWarning(e, "focus handler failed");
                    }
                }
            }, 500L);
        } catch (Exception e) {
            Logger2.logWarning(e, "failed to post focus handler");
        }
    }

    private boolean isScanTimedOut() {
        return SystemClock.elapsedRealtime() - this.scanStartTime > 50;
    }

    private void removeWatchers() {
        List list = this.textWatchers;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((TextChangeWatcher) it.next()).unregister();
            }
            this.textWatchers.clear();
        }
    }

    private void warnIfDetached() {
        if (getWatchedActivity() == null) {
            Logger2.logWarningMessage("Attempt to remove touch listener window but the context activity was already removed from memory");
        }
    }

    @Override
    public void onTextChange(int targetId, int targetType, long touchUpNano, long touchUpMill, long touchUpClock, String value, int index, int cursorIndex, String extraKey, String tagName, float cursorRatio, float keyRatio, int selectionStart, int selectionEnd, int length) {
        try {
            if (this.eventBuilder != null) {
                applyKeyEvent(targetId, targetType, touchUpNano, touchUpMill, touchUpClock, value, index, cursorIndex, tagName, cursorRatio, keyRatio, selectionStart, selectionEnd, length);
            } else {
                this.eventBuilder = new KeyboardEvent.KeyboardEventBuilder().setTouchUpSystemNano(touchUpNano).setTouchUpTimeMilli(touchUpMill).setTouchUpTimeSysClock(touchUpClock).setInput(value).setTargetId(targetId).setTargetType(targetType).setOperation(index).setAfterCursorIndex(cursorIndex).setTagName(tagName).setEditTextX(cursorRatio).setEditTextY(keyRatio).setSelectionStart(selectionStart).setSelectionEnd(selectionEnd).setLength(length);
                applyKeyEvent(targetId, targetType, touchUpNano, touchUpMill, touchUpClock, value, index, cursorIndex, tagName, cursorRatio, keyRatio, selectionStart, selectionEnd, length);
            }
            KeyboardEvent event = this.eventBuilder.build();
            KeyEventListener keyEventListener = this.listener;
            if (keyEventListener != null) {
                keyEventListener.onEvent(event);
            }
            if (this.sink != null) {
                // This runs before the new fingerprint is stored, so a pending event from a
                // different field is reported as a failure first.
                checkFocus();
                synchronized (this.focusLock) {
                    Activity watchedActivity = getWatchedActivity();
                    if (watchedActivity != null) {
                        lastActivityName = watchedActivity.getClass().getName();
                    }
                    lastEvent = new EditTextFingerprint(targetId, targetType, tagName, cursorRatio, keyRatio);
                    this.sink.onResult(event, lastActivityName);
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "onKeyboardTextEvent failed");
        }
    }

    @Override
    protected void onWatchedDestroyed() {
        this.listener = null;
    }

    @Override
    protected void onWatchedResumed(Activity watched) {
        setup(watched);
    }

    @Override
    protected void onWatchedPaused() {
        cleanup();
    }
}
