/*
 * Keeps a per-screen snapshot of leaf views so touch coordinates can later be mapped to a
 * described UI element. scanActivity posts a delayed capture of the activity's content view; when
 * it runs, shouldScan gates it, traverseView walks the tree within a time limit, and the resulting
 * set replaces the screen's entry in screenViews. getUIControl and getElementText read those
 * snapshots, rebuild UIElement descriptions through applyElementConfig, and match them against the
 * pointer configuration. Views are held weakly, so entries whose view is gone are skipped.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.teltatec.signalssdk.model.UIModeling.UIControlConfig;
import com.teltatec.signalssdk.model.UIModeling.UIControlModel;
import com.teltatec.signalssdk.model.UIModeling.UIElement;
import com.teltatec.signalssdk.model.pointer.UIElementConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ViewHierarchyCollector {
    private final BlackListChecker pointerManager;
    private final DelayedTaskRunner handler;
    private final CollectionState sdkState;
    /**
     * Maps a screen name (the activity's class name) to a TimestampedSet of ScreenInfo from the
     * last scan; a new scan replaces the whole entry.
     */
    private final HashMap screenViews;
    /**
     * Start of the current scan in elapsedRealtime milliseconds; traverseView measures its time
     * limit from this value.
     */
    private long lastScanTime;

    public ViewHierarchyCollector(@NonNull BlackListChecker pointerManager,
                                  @NonNull DelayedTaskRunner handler,
                                  @NonNull CollectionState sdkState) {
        this.screenViews = new HashMap();
        this.lastScanTime = 0;

        if (pointerManager == null) {
            throw new NullPointerException("pointerManager is marked non-null but is null");
        } else if (handler == null) {
            throw new NullPointerException("handler is marked non-null but is null");
        } else if (sdkState == null) {
            throw new NullPointerException("sdkState is marked non-null but is null");
        } else {
            this.pointerManager = pointerManager;
            this.handler = handler;
            this.sdkState = sdkState;
        }
    }

    /**
     * Running index per view type within one scan: the first "button" gets 0, the second 1, the
     * third 2, so the map holds the last index issued, not a count.
     */
    private int countOccurrence(String viewType, Map viewTypeCount) {
        Integer count = (Integer) viewTypeCount.get(viewType);
        if (count == null) {
            count = 0;
        } else {
            count += 1;
        }

        viewTypeCount.put(viewType, count);
        return count;
    }

    /**
     * Scroll triggers use their own configured delay; every other trigger uses the general one.
     */
    private long getDelayFor(TriggerType type) {
        return type == TriggerType.SCROLL ? pointerManager.getConfiguration().getScrollDelay() : pointerManager.getConfiguration().getDelay();
    }

    /**
     * Records the view's position in its window and its index per type. The path is the current
     * ancestor path plus this view's simple class name, for example
     * "/FrameLayout/LinearLayout/Button". Returns null on any error, and traverseView drops that
     * result.
     */
    private ScreenInfo buildViewNode(@NonNull View view, @NonNull Map coordinatesMap, @NonNull StringBuilder title, boolean isInScrollView) {
        try {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            String viewType = getViewType(view);
            int count = countOccurrence(viewType, coordinatesMap);
            String viewTitle = title.toString() + "/" + view.getClass().getSimpleName();
            return new ScreenInfo(location[0], location[1], viewType, count, viewTitle, isInScrollView, new WeakReference(view));
        } catch (Exception e) {
            Logger2.logErrorMessage("failed to build a view", e);
            return null;
        }
    }

    /**
     * Returns the first live view in the screen snapshot that matches; HashSet order is
     * unspecified, so among overlapping views the winner is not fixed.
     */
    private ScreenInfo findViewAt(String screenName, int x, int y, boolean requireEditText) {
        try {
            TimestampedSet set = (TimestampedSet) screenViews.get(screenName);
            if (set == null) {
                return null;
            }

            for (ScreenInfo screenInfo : (HashSet<ScreenInfo>) set.getItems()) {
                View view = (View) screenInfo.getActivityRef().get();

                if (view == null) {
                    continue;
                }

                // An EditText lookup needs an exact match of the view's top-left corner
                if (requireEditText) {
                    if (view instanceof EditText && screenInfo.getWidth() == x && screenInfo.getHeight() == y) {
                        return screenInfo;
                    }
                } else {
                    // Inclusive hit test: the stored values act as the top-left corner and the
                    // live view's current size gives the extent. A view at (100, 200) sized 50 by
                    // 20 matches any point from (100, 200) to (150, 220).
                    if (screenInfo.getWidth() <= x && screenInfo.getHeight() <= y && x <= screenInfo.getWidth() + view.getWidth() && y <= screenInfo.getHeight() + view.getHeight()) {
                        return screenInfo;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logErrorMessage("can't find view", e);
        }

        return null;
    }

    /**
     * The first configured control whose element matches and that carries control info or tags
     * wins. With no match the element is still returned, with null info and tags. A null result
     * means the configuration could not be read.
     */
    private UIControlModel matchControlConfig(UIElement element) {
        try {
            for (UIControlConfig uIControlConfig : (List<UIControlConfig>) pointerManager.getConfiguration().getUiControlConfigs()) {
                if ((uIControlConfig.getControlInfo() != null || uIControlConfig.getTags() != null) && element.matches(uIControlConfig.getElement())) {
                    return new UIControlModel(element, uIControlConfig.getControlInfo(), uIControlConfig.getTags());
                }

            }
            return new UIControlModel(element, null, null);
        } catch (Exception e) {
            Logger2.logErrorMessage("can't find matching UI Control", e);
            return null;
        }
    }

    /**
     * Returns null when the view has been collected. Every property passes through
     * applyElementConfig, so a disabled property becomes null and string values may be shortened
     * and masked before reaching the builder.
     */
    private UIElement buildUIElement(Context context, String screenName, ScreenInfo screenInfo) {
        ScreenInfo viewHolder;
        View view;
        View fetchedView = (View) screenInfo.getActivityRef().get();
        if (fetchedView == null) {
            return null;
        }

        String screen = (String) applyElementConfig(screenName, ElementProperty.SCREEN);
        String abstractType = (String) applyElementConfig(screenInfo.getTitle(), ElementProperty.ABSTRACT_TYPE);
        String objectType = (String) applyElementConfig(fetchedView.getClass().getSimpleName(), ElementProperty.OBJECT_TYPE);

        Integer positionByType = (Integer) applyElementConfig(screenInfo.getLabel(), ElementProperty.POSITION_BY_ABSTRACT_TYPE);
        String xpath = (String) applyElementConfig(screenInfo.getVisible(), ElementProperty.XPATH);
        Boolean isInsideScrollView = (Boolean) applyElementConfig(screenInfo.getWindowId(), ElementProperty.IS_INSIDE_SCROLL);

        view = fetchedView;
        viewHolder = screenInfo;

        Integer topLeftX = (Integer) applyElementConfig(viewHolder.getWidth(), ElementProperty.TOP_LEFT_X);
        Integer topLeftY = (Integer) applyElementConfig(viewHolder.getHeight(), ElementProperty.TOP_LEFT_Y);
        Integer actualHeight = (Integer) applyElementConfig(view.getHeight(), ElementProperty.ACTUAL_HEIGHT);
        Integer actualWidth = (Integer) applyElementConfig(view.getWidth(), ElementProperty.ACTUAL_WIDTH);
        String contentDescription = (String) applyElementConfig(SignalsUtil.toStringOrNull(view.getContentDescription()), ElementProperty.CONTENT_DESCRIPTION);

        UIElement.UIElementBuilder builder = UIElement.builder();
        builder.screen(screen)
                .abstractType(abstractType)
                .objectType(objectType)
                .positionByType(positionByType)
                .xpath(xpath)
                .isInsideScrollView(isInsideScrollView)
                .topLeftX(topLeftX)
                .topLeftY(topLeftY)
                .actualHeight(actualHeight)
                .actualWidth(actualWidth)
                .contentDescription(contentDescription);

        String viewName = getViewResourceName(context, view);
        builder.elementId((String) applyElementConfig(viewName, ElementProperty.ELEMENT_ID));
        // These come from layout params and can be layout constants such as MATCH_PARENT rather
        // than pixels; the measured size is in actualWidth and actualHeight.
        if (view.getLayoutParams() != null) {
            builder.width((Integer) applyElementConfig(view.getLayoutParams().width, ElementProperty.WIDTH))
                    .height((Integer) applyElementConfig(view.getLayoutParams().height, ElementProperty.HEIGHT));
        }

        // Only String tags are reported; other tag objects are ignored.
        if (view.getTag() instanceof String) {
            builder.tag((String) applyElementConfig((String) view.getTag(), ElementProperty.TAG));
        }

        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            String inputTypeName = (String) applyElementConfig(getInputTypeName(editText.getInputType()), ElementProperty.INPUT_TYPE);
            String placeHolderText = (String) applyElementConfig(SignalsUtil.toStringOrNull(editText.getHint()), ElementProperty.PLACEHOLDER);
            builder.inputType(inputTypeName)
                    .placeholder(placeHolderText);
        }

        if (view instanceof android.widget.Button) {
            String buttonLabel = (String) applyElementConfig(SignalsUtil.toStringOrNull(((Button) view).getText()), ElementProperty.BUTTON_LABEL);
            builder.buttonLabel(buttonLabel);
        }

        builder.accessibilityElement((Boolean) applyElementConfig(view.isImportantForAccessibility(), ElementProperty.ACCESSIBILITY_ELEMENT));
        builder.accessibilityType((String) applyElementConfig(SignalsUtil.toStringOrNull(view.getAccessibilityClassName()), ElementProperty.ACCESSIBILITY_TYPE));
        return builder.build();
    }

    /**
     * Rules per property key: null in gives null, and a key with no config keeps the value. An
     * enabled flag of false gives null, and an unset flag counts as enabled. Non-strings pass
     * unchanged. Strings go through truncateString when maxLength is set, then through
     * replaceAllMatches with the config's regex and "*". Any error yields null.
     */
    private Object applyElementConfig(Object value, ElementProperty key) {
        Object obj = null;
        if (value == null) {
            return obj;
        }

        try {
            UIElementConfig uIElementConfig = (UIElementConfig) this.pointerManager.getConfiguration().getUiElementConfigs().get(key.getValue());
            if (uIElementConfig == null) {
                return value;
            }

            boolean isEnabled = uIElementConfig.getEnabled() != null ? uIElementConfig.getEnabled() : true;
            if (!isEnabled) {
                return obj;
            } else if (!(value instanceof String)) {
                return value;
            } else {
                String stringValue = (String) value;
                Integer intValue = uIElementConfig.getMaxLength();
                return SignalsUtil.replaceAllMatches(intValue != null ? SignalsUtil.truncateString(stringValue, intValue) : stringValue, uIElementConfig.getRegex(), "*");
            }
        } catch (Exception e) {
            Logger2.logErrorMessage("something went wrong", e);
        }

        return obj;
    }

    /**
     * Only exact values are matched; any value not listed, including a listed one combined with an
     * extra flag, is reported as "text".
     */
    private String getInputTypeName(int inputType) {
        switch (inputType) {
            case 2:
            case 4098:
            case 8194:
                return "numeric";
            case 3:
                return "phone";
            case 18:
            case 129:
            case 145:
            case 225:
                return "password";
            case 33:
                return "email";
            case 113:
                return "address";
            default:
                return "text";
        }
    }

    private String getViewResourceName(Context context, View view) {
        try {
            int id = view.getId();

            // Negative ids, such as View.NO_ID, skip the lookup. A resource name such as
            // "pkg:id/login_button" is cut to "login_button". An id the resources do not know
            // makes getResourceName throw, which ends as an empty string.
            if (id >= 0) {
                String resourceName = context.getResources().getResourceName(id);
                return resourceName.substring(resourceName.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
            Logger2.logErrorMessage("failed to get name from view", e);
        }

        return "";
    }

    private String getViewType(View view) {
        // Order matters: RadioButton and CheckBox are Button subclasses, so they are tested before
        // Button; otherwise they would be reported as "button".
        return view instanceof ImageButton ? "ImageButton" : view instanceof RadioButton ? "radio" : view instanceof CheckBox ? "checkbox" : view instanceof Button ? "button" : view instanceof EditText ? "input" : "view";
    }

    /**
     * Eligibility is checked when the delayed task runs, not when it is posted, so a snapshot
     * written in between by an earlier task can make it skip.
     */
    private void captureHierarchy(@NonNull final String screen, @NonNull final ViewGroup group, @NonNull final TriggerType trigger) {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!shouldScan(screen, trigger)) {
                            return;
                        }
                        HashSet hashSet = new HashSet();
                        // Set before traversal because traverseView stops once the configured
                        // timeout has passed since this moment; a slow walk therefore stores a
                        // partial set.
                        lastScanTime = SystemClock.elapsedRealtime();
                        traverseView(new HashMap(), hashSet, group, new StringBuilder(), false);

                        // Stores the snapshot even if it is empty or partial, replacing the
                        // previous one.
                        screenViews.put(screen, new TimestampedSet(hashSet));
                    } catch (Exception e) {
                        Logger2.logErrorMessage("failed to get View Hierarchy", e);
                    }
                }
            }, getDelayFor(trigger));
        } catch (Exception e) {
            Logger2.logErrorMessage("failed to get View Hierarchy", e);
        }
    }

    /**
     * Only views that are not ViewGroups are recorded; containers only add their class name to the
     * path. The StringBuilder is shared down the recursion and cut back after each container, so
     * siblings see the same prefix.
     */
    private void traverseView(Map viewTypeCount, HashSet viewInfos, View view, StringBuilder title, boolean isInScrollView) {
        if (view == null) {
            return;
        }
        long hierarchyTimeCap = pointerManager.getConfiguration().getTimeoutMillis();
        // Checked at each node, so once time runs out the remaining subtrees are skipped and what
        // was collected so far is kept.
        if (SystemClock.elapsedRealtime() - this.lastScanTime >= hierarchyTimeCap) {
            return;
        }

        try {
            if (view instanceof ViewGroup) {
                int titleLength = title.length();
                title.append('/');
                title.append(view.getClass().getSimpleName());

                ViewGroup container = (ViewGroup) view;
                int childCount = container.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    // The flag is OR-ed and passed down, so a child counts as inside a scroll view
                    // if any ancestor is a ScrollView.
                    boolean isContainerScrollView = isInScrollView || container instanceof ScrollView;
                    View child = container.getChildAt(i);
                    traverseView(viewTypeCount, viewInfos, child, title, isContainerScrollView);
                }
                title.setLength(titleLength);
                return;
            }

            ScreenInfo screenInfo = buildViewNode(view, viewTypeCount, title, isInScrollView);
            if (screenInfo != null) {
                viewInfos.add(screenInfo);
            }
        } catch (Exception e) {
            Logger2.logErrorMessage("failed to get View Hierarchy", e);
        }
    }

    /**
     * Checks run in order. A screen that is not ready, or one matching the ignore pattern, is
     * never scanned. FRAGMENT triggers always rescan. Other triggers rescan only if no snapshot
     * exists or it is older than the cache timeout. With 30 seconds, a snapshot made 20 seconds
     * ago blocks the scan and one made 31 seconds ago allows it.
     */
    private boolean shouldScan(String screen, TriggerType triggerType) {
        if (!this.sdkState.isReady()) {
            return false;
        } else if (SignalsUtil.matchesPattern(screen, this.pointerManager.getConfiguration().getIgnoredScreenPattern())) {
            return false;
        } else if (triggerType == TriggerType.FRAGMENT) {
            return true;
        } else {
            TimestampedSet timestampedSet = (TimestampedSet) this.screenViews.get(screen);
            return timestampedSet == null ? true : System.currentTimeMillis() - timestampedSet.getCreatedAt() > TimeUnit.SECONDS.toMillis((long) this.pointerManager.getConfiguration().getCacheTimeoutSeconds()) ? true : false;
        }
    }

    /**
     * Finds the view under the point, describes it and attaches matching control config. Returns
     * null when no view matches, the view is gone, or anything fails.
     */
    public UIControlModel getUIControl(Context context, String screen, int x, int y, boolean editTextSearch) {
        try {
            ScreenInfo screenInfo = findViewAt(screen, x, y, editTextSearch);
            if (screenInfo == null) {
                return null;
            }

            UIElement element = buildUIElement(context, screen, screenInfo);
            if (element == null) {
                return null;
            }

            return matchControlConfig(element);
        } catch (Exception e) {
            Logger2.logErrorMessage("failed to get UIControl. error: ", e);
            return null;
        }
    }

    /**
     * Rebuilds a description for each cached view and returns the text of the first match, but
     * only for a Button or EditText. A match of any other view type returns null without searching
     * further.
     */
    public String getElementText(Context context, String screen, UIElement element) {
        if (element == null) {
            return null;
        }
        try {
            TimestampedSet set = (TimestampedSet) screenViews.get(screen);
            if (set == null) {
                return null;
            }

            for (ScreenInfo screenInfo : (HashSet<ScreenInfo>) set.getItems()) {
                UIElement viewElement = buildUIElement(context, screen, screenInfo);
                if (viewElement == null) {
                    continue;
                }

                if (viewElement.matches(element)) {
                    View view = (View) screenInfo.getActivityRef().get();
                    if (view instanceof android.widget.Button) {
                        return SignalsUtil.toStringOrNull(((Button) view).getText());
                    }

                    if (view instanceof EditText) {
                        return SignalsUtil.toStringOrNull(((EditText) view).getText());
                    }

                    return null;
                }
            }
        } catch (Exception e) {
            Logger2.logError(e, "failed to get UIElement.");
        }

        return null;
    }

    public void scanActivity(Activity activity, TriggerType triggerType) {
        if (activity == null) {
            return;
        }

        try {
            // The screen key is the activity's fully qualified class name; a missing or empty
            // content view posts nothing.
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            if (viewGroup != null && viewGroup.getChildCount() > 0) {
                captureHierarchy(activity.getClass().getName(), viewGroup, triggerType);
            }
        } catch (Exception e) {
            Logger2.logErrorThrowable(e);
        }
    }
}
