/*
 * Watches one EditText and reports each edit that changes the text length to a Listener. The
 * report carries the text after the common prefix, the length delta, the positions, the view's id,
 * input type, tag and screen location, and three clock readings. beforeTextChanged saves the old
 * text and onTextChanged compares it with the new text; only focused views report. The view is
 * held through a SoftReference so it can be reclaimed, and each getter falls back to -1 or
 * "untagged" once it is gone.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.SoftReference;

class TextChangeWatcher implements TextWatcher {
    private SoftReference viewRef;
    private Listener listener;
    private String lastText;

    /**
     * Registers itself on the view here, so creating the watcher starts watching; unregister()
     * reverses that.
     */
    TextChangeWatcher(EditText view, Listener listener) {
        this.viewRef = new SoftReference<>(view);
        view.addTextChangedListener(this);
        this.listener = listener;
    }

    private String getViewTag() {
        if (viewRef != null) {
            EditText view = (EditText) viewRef.get();
            return (view != null && view.getTag() != null) ?
                    String.valueOf(view.getTag()) : "untagged";
        }
        return "untagged";
    }

    /**
     * Returns the part of the new text after its common prefix with the old text, or "" when they
     * are equal. Example: old "abc" and new "abxyz" share a prefix of 2, giving "xyz". For a
     * deletion, old "abcd" and new "ab" give prefix 2 and substring(2) is "". A null old text
     * returns the whole new text.
     */
    private String diffSuffix(String s1, String s2) {
        if (s1 == null) return s2;
        if (s2 == null) return s1;
        int diffIndex = commonPrefixLength(s1, s2);
        if (diffIndex == -1) {
            return "";
        }
        return s2.substring(diffIndex);
    }

    /**
     * The session id argument is always passed as "", and the three timestamps are taken at report
     * time rather than at the edit.
     */
    private void notifyChange(String what, int delta, int cursorPosition, int i, int count, int length) {
        if (listener != null) {
            int[] location = getViewLocation();
            listener.onTextChange(getViewId(), getInputType(), System.nanoTime(), System.currentTimeMillis(), SystemClock.uptimeMillis(), what, delta, cursorPosition, "", getViewTag(), location[0], location[1], i, count, length);
        }
    }

    /**
     * Returns -1 for "no difference": either the strings are equal, or the loop ran past the end
     * of both strings.
     */
    private int commonPrefixLength(String s1, String s2) {
        if (s1.equals(s2)) return -1;
        if (s2 == null) return 0;

        int commonPrefixLen = 0;
        while (commonPrefixLen < s1.length() && commonPrefixLen < s2.length() && s1.charAt(commonPrefixLen) ==
                s2.charAt(commonPrefixLen)) {
            commonPrefixLen++;
        }
        if (commonPrefixLen < s2.length() || commonPrefixLen < s1.length()) {
            return commonPrefixLen;
        }
        return -1;
    }

    private int getInputType() {
        if (viewRef != null) {
            TextView view = (EditText) viewRef.get();
            if (view != null) {
                return view.getInputType();
            }
        }
        return -1;
    }

    private int[] getViewLocation() {
        if (viewRef != null) {
            EditText view = (EditText) viewRef.get();
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                return location;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Keeps the text as it was before each change. onTextChanged needs it, and while it is still
     * null no change is reported.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            lastText = charSequence.toString();
        } catch (Exception e) {
            Logger2.logWarning(e, "beforeTextChanged failed");
        }
    }

    int getViewId() {
        if (viewRef != null) {
            EditText view = (EditText) viewRef.get();
            if (view != null) {
                return view.getId();
            }
        }
        return -1;
    }

    /**
     * Removes itself and drops the reference only when the view is still reachable, otherwise it
     * logs a warning. After a successful call viewRef is null, so the getters return fallbacks and
     * a second call logs.
     */
    void unregister() {
        if (viewRef != null) {
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                view.removeTextChangedListener(this);
                viewRef = null;
                return;
            }
        }
        Logger2.logWarningMessage("Text watcher attempt to unregister itself but its target EditText was already removed from memory");
    }

    /**
     * Only focused views report, so edits to unfocused fields are not reported. Edits that keep
     * the length, such as replacing one character with another, give delta 0 and are not reported
     * either. Example: old "ab" and typing "c" at the end give start 2, count 1 and text "abc", so
     * delta is 1, i is 3, and the report is ("c", 1, 3, 2, 3, 3).
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        try {
            if (viewRef != null) {
                EditText view = (EditText) viewRef.get();
                if (view != null) {
                    if (view.isFocused()) {
                        if (lastText == null) {
                            return;
                        }
                        int delta = text.length() - lastText.length();
                        int i = start + count;
                        if (delta != 0) {
                            notifyChange(diffSuffix(lastText, text.toString()), delta, i, i - delta, i, text.length());
                        }
                    }
                    // A reachable but unfocused view returns silently; only a missing view reaches
                    // the warning below.
                    return;
                }
            }
            Logger2.logWarningMessage("Text change detected but the target reference was null");
        } catch (Exception e) {
            Logger2.logWarning(e, "onTextChanged failed");
        }
    }

    interface Listener {
        void onTextChange(int viewId, int inputType, long nanoTime, long currentTimeMillis, long uptimeMillis, String text, int delta, int cursorPosition, String sessionId, String tag, float viewX, float viewY, int i, int count, int length);
    }
}
