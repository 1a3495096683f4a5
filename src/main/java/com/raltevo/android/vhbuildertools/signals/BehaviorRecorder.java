/*
 * Buffers three kinds of behavioural input in memory (touch gestures, keyboard interactions and
 * tags) and passes the gesture and keyboard lists, with their counters, to a BehavioralDataBuilder
 * on request. Each gesture or keyboard interaction gets a running counter before the
 * CollectionStrategy decides whether to keep it. When the strategy's result carries a detail, the
 * entry at that index is removed from the matching list before the new one is appended. Tags
 * arrive either ready-made or built from UI control definitions, whose element text is read
 * through ViewHierarchyCollector and reduced by a mask type; at most ten are kept. The mutating
 * methods and getBehavioralData lock on the instance, but getTags does not.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatec.signalssdk.model.UIModeling.UIControlTag;
import com.teltatec.signalssdk.model.behavioral.BehavioralData;
import com.teltatec.signalssdk.model.behavioral.KeyboardModel;
import com.teltatec.signalssdk.model.behavioral.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.raltevo.android.vhbuildertools.signals.Logger2.logDebug;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logError;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logWarning;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logWarningMessage;

/**
 * Records user's behaviour.
 * This includes touch gestures, keyboard interactions and tags
 */

public class BehaviorRecorder {
    /**
     * Goes up for every gesture that passes the touch-count filter, including ones the strategy
     * later rejects, so stored indexes can have gaps and the total handed to the builder can
     * exceed the list size.
     */
    private int gestureCount;
    private final SdkConfig globals;
    private final BlackListChecker pointerManager;
    private final ViewHierarchyCollector layoutManager;
    private final CollectionStrategy bufferingStrategy;
    /**
     * Raw list of TouchGesture objects; the only removal is by position, through
     * removeBufferedEntry.
     */
    private final List gestures;
    private final List keyboardInteractions;
    private int keyboardCount;
    /**
     * Capped at ten entries by addTag(Tag); later tags are dropped rather than replacing older
     * ones.
     */
    private final List tags;

    public BehaviorRecorder(SdkConfig globals, BlackListChecker pointerManager, ViewHierarchyCollector layoutManager, CollectionStrategy bufferingStrategy) {
        this.gestures = new ArrayList();
        this.keyboardInteractions = new ArrayList();
        this.tags = new ArrayList();
        this.gestureCount = 0;
        this.keyboardCount = 0;
        // Each dependency is required; the first null one raises a NullPointerException naming it,
        // so the final fields are never left unset on a constructed object.
        if (globals == null) {
            throw new NullPointerException("globals is marked non-null but is null");
        } else if (pointerManager == null) {
            throw new NullPointerException("pointerManager is marked non-null but is null");
        } else if (layoutManager == null) {
            throw new NullPointerException("layoutManager is marked non-null but is null");
        } else if (bufferingStrategy == null) {
            throw new NullPointerException("bufferingStrategy is marked non-null but is null");
        } else {
            this.globals = globals;
            this.pointerManager = pointerManager;
            this.layoutManager = layoutManager;
            this.bufferingStrategy = bufferingStrategy;
        }
    }



    /**
     * Returns null when the text or the mask is empty, when the mask name is not a MaskType
     * (valueOf throws and the catch logs it), or when the enum falls to the default branch. For
     * example, text "hello" with mask "length" gives "5", and with mask "plain" gives "hello".
     */
    private String formatTagValue(final String elementText, final String maskType) {
        try {
            if (!TextUtils.isEmpty(elementText) && !TextUtils.isEmpty(maskType)) {
                // Upper-casing with Locale.ROOT makes "zip" map to ZIP on every device locale,
                // including ones with special casing rules such as Turkish dotted i.
                MaskType mask = MaskType.valueOf(maskType.toUpperCase(Locale.ROOT));
                switch(mask) {
                    case PLAIN:
                        return elementText;
                    case OBFUSCATE:
                        return SignalsUtil.hashToBucket(elementText);
                    case ZIP:
                        return SignalsUtil.truncateString(elementText, 3);
                    case EMAIL_DOMAIN:
                        return SignalsUtil.getEmailDomain(elementText);
                    case LENGTH:
                        return String.valueOf(elementText.length());
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            logError(e, "Failed to get text");
        }
        return null;
    }

    /**
     * Builds one Tag from a UI control definition. Tags without a name are skipped, a required
     * value that formats to null or empty drops the tag, and a tag that matches the server host is
     * dropped. Every exception is caught here, so one bad definition does not stop the addTags
     * loop.
     */
    private void addTag(Context context, String screenName, UIControlTag uiControlTag) {
        try {
            if (TextUtils.isEmpty(uiControlTag.getName())) {
                return;
            }

            // Stays null when the definition has no value spec, in which case the tag is stored
            // with a null value and the required check is never reached.
            String value = null;
            if (uiControlTag.getValue() != null) {
                value = formatTagValue(layoutManager.getElementText(context, screenName, uiControlTag.getValue().getElement()), uiControlTag.getValue().getMask());
                if (Boolean.TRUE.equals(uiControlTag.getValue().getRequired())) {
                    if (TextUtils.isEmpty(value)) {
                        logWarningMessage("tag " + uiControlTag.getName() + " wasn't added. value is missing");
                        return;
                    }
                }
            }

            final Tag tag = new Tag(uiControlTag.getName()).setValue(value);
            // A tag that matches the configured server host is treated as blacklisted and is not
            // stored.
            if (tag.matches(pointerManager.getConfiguration().getServerHost())) {
                logWarningMessage("tag " + uiControlTag.getName() + " is blacklisted. ignoring");
                return;
            }

            addTag(tag);

        } catch (Exception e) {
            logError(e, "Failed to add a tag");
        }
    }

    /**
     * Uses the detail's count as a list position: KEYBOARD removes from keyboardInteractions and
     * any other type removes from gestures. A position at or beyond the list size changes nothing.
     * Callers run it before appending, so the index refers to the list as the strategy saw it. For
     * example, with 5 gestures and count 2, element 2 is removed and the new gesture is appended,
     * leaving 5.
     */
    private synchronized void removeBufferedEntry(DetectionResult detectionResult) {
        if (detectionResult.getDetail() != null) {
            Interaction.InteractionType type = detectionResult.getDetail().getType();
            int removeIndex = detectionResult.getDetail().getCount();
            if (type == Interaction.InteractionType.KEYBOARD && removeIndex < this.keyboardInteractions.size()) {
                // removeIndex is an int, so this calls List.remove(int) and removes by position,
                // not by object.
                this.keyboardInteractions.remove(removeIndex);
                logDebug("Removed keyboard interaction from index " + removeIndex);
            } else if (type != Interaction.InteractionType.KEYBOARD && removeIndex < this.gestures.size()) {
                this.gestures.remove(removeIndex);
                logDebug("Removed gesture from index " + removeIndex);
            }
        }

    }

    /**
     * Builds a fresh result on every call from the current lists and counters; the Pairs hold
     * references to the live lists, and the lock keeps additions out while the builder runs.
     */
    public synchronized BehavioralData getBehavioralData() {
        BehavioralDataBuilder builder = new BehavioralDataBuilder(this.globals);
        return builder.buildBehavioralData(new Pair(this.gestures, this.gestureCount), new Pair(this.keyboardInteractions, this.keyboardCount));
    }

    /**
     * Elements must be UIControlTag; any other element throws ClassCastException from the loop
     * itself, which sits outside the per-tag try/catch.
     */
    public void addTags(Context context, String screenName, List uiControlTags) {
        for (UIControlTag tag : (List<UIControlTag>) uiControlTags) {
            addTag(context, screenName, tag);
        }
    }

    /**
     * Exceptions from the configuration or the strategy are logged and swallowed; by then the
     * counter may already have moved. For example, with a batch size of 50, a 50-touch gesture is
     * dropped and leaves the counter unchanged.
     */
    public synchronized void addGesture(TouchGesture gesture) {
        try {
            logDebug("Adding gesture");
            // Gestures with getSensorBatchSize() or more touches are discarded before a counter is assigned.
            if (gesture.getTouches().size() >= this.pointerManager.getConfiguration().getSensorBatchSize()) {
                return;
            }

            // Post-increment: the first gesture gets index 0 and the counter becomes 1.
            gesture.setIndex(this.gestureCount++);
            DetectionResult detectionResult = this.bufferingStrategy.collect(gesture, this.gestures);
            if (!detectionResult.isValid()) {
                logDebug("Gesture was not collected because of buffering strategy");
                return;
            }

            removeBufferedEntry(detectionResult);
            this.gestures.add(gesture);
        } catch (Exception e) {
            logWarning(e, "failed to addGesture");
        }
    }

    /**
     * Same flow as addGesture but through collectBatch, with no touch-count filter and no
     * try/catch, so strategy exceptions reach the caller after the counter has already advanced.
     */
    public synchronized void addKeyboardInteraction(KeyboardModel.KeyboardInteraction keyboardInteraction) {
        logDebug("Adding keyboard interaction");
        keyboardInteraction.setCounter(this.keyboardCount++);
        DetectionResult detectionResult = this.bufferingStrategy.collectBatch(keyboardInteraction, this.keyboardInteractions);
        if (!detectionResult.isValid()) {
            logDebug("Keyboard interaction was not collected because of buffering strategy");
        } else {
            removeBufferedEntry(detectionResult);
            this.keyboardInteractions.add(keyboardInteraction);
        }
    }

    /**
     * The eleventh and later tags are only logged; nothing is evicted.
     */
    public synchronized void addTag(Tag tag) {
        if (tags.size() >= 10) {
            logDebug("tags list is full. ignoring tag " + tag.getName());
            return;
        }

        tags.add(tag);
    }

    /**
     * Returns the internal list itself without locking, so callers see later additions and any
     * change they make alters the recorder's state.
     */
    public List getTags() {
        return tags;
    }
}
