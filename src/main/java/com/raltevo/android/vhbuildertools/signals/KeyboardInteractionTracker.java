/*
 * Groups consecutive keyboard text-change callbacks into one keyboard interaction and hands it to
 * the BehaviorRecorder when finished. onResult starts an interaction on the first accepted event
 * and appends one model event per later call; onFailure, also reached through refresh, sets
 * duration and deletion count, caps the events and records the interaction. Both synchronized
 * methods share currentInteraction, which is null between interactions, and both gate on
 * CollectionState readiness and the BlackListChecker configuration.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import com.teltatec.signalssdk.model.UIModeling.UIControlModel;
import com.teltatec.signalssdk.model.behavioral.InteractionAdditionalData;
import com.teltatec.signalssdk.model.behavioral.KeyboardModel;
import com.teltatec.signalssdk.model.pointer.BehavioralBlackList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeyboardInteractionTracker implements ResultCallback, Refreshable { //NOSONAR disabled SpotBugs warning
    private final Context context;
    private final BehaviorRecorder matrixManager;
    private final ViewHierarchyCollector layoutManager;

    private final CollectionState sdkState;
    private final BlackListChecker pointerManager;

    /**
     * The interaction being built, or null; set by startInteraction and cleared by onFailure or by
     * any rejected event in onResult.
     */
    private KeyboardModel.KeyboardInteraction currentInteraction;

    /**
     * Rejects any null dependency at once with a NullPointerException.
     */
    public KeyboardInteractionTracker(Context context, CollectionState sdkState, BlackListChecker pointerManager,
                                      BehaviorRecorder matrixManager, ViewHierarchyCollector layoutManager) {
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        if (sdkState == null) {
            throw new NullPointerException("sdkState is marked non-null but is null");
        }
        if (pointerManager == null) {
            throw new NullPointerException("pointerManager is marked non-null but is null");
        }
        if (matrixManager == null) {
            throw new NullPointerException("matrixMng is marked non-null but is null");
        }
        if (layoutManager == null) {
            throw new NullPointerException("layoutManager is marked non-null but is null");
        }

        this.context = context;
        this.sdkState = sdkState;
        this.pointerManager = pointerManager;
        this.matrixManager = matrixManager;
        this.layoutManager = layoutManager;
    }

    /**
     * A rejected event records nothing: it drops the interaction in progress, so the events
     * gathered so far are discarded rather than passed to the recorder.
     */
    @Override
    public synchronized void onResult(KeyboardEvent keyboardEvent, String xpathToTarget) {
        try {
            // The null check must come first, because isInputAllowed reads
            // keyboardEvent.targetType.
            if (keyboardEvent == null || !isInputAllowed(keyboardEvent) || !canTrack(xpathToTarget)) {
                currentInteraction = null;
                return;
            }

            if (currentInteraction == null) {
                startInteraction(keyboardEvent, xpathToTarget);
                return;
            }

            // we are here when the user continues to interact with a virtual keyboard
            KeyboardModel.KeyboardInteractionEvent interactionEvent =
                    createKeyboardEvent(keyboardEvent, currentInteraction.getEvents().size());
            // The index passed is the list size before adding, so events are numbered 0, 1, 2 in
            // arrival order.
            currentInteraction.getEvents().add(interactionEvent);

        } catch (Exception ex) { //NOSONAR
            Logger2.logWarning(ex, "onTextChanged listener failed");
        }
    }

    @Override
    public synchronized void onFailure() {
        try {
            // With a null value canTrack skips the blacklist and checks only readiness and the
            // keyboard-events switch; if that fails, the interaction is dropped unrecorded by the
            // reset below.
            if (canTrack(null) && currentInteraction != null) {
                // startInteraction always adds one event, so the list is not empty here.
                KeyboardModel.KeyboardInteractionEvent interactionEvent =
                        (KeyboardModel.KeyboardInteractionEvent) currentInteraction.getEvents().get(currentInteraction.getEvents().size() - 1);

                // Duration runs from the first to the last event: the interaction took its eventTs
                // from the first event, so timestamps 1000 and 1850 give 850.
                long eventTs = (
                        interactionEvent.getEventTs() - currentInteraction.getEventTs()
                );
                currentInteraction.setDuration(eventTs);

                // Store the number of deletion operations
                int keyboardNumOfDeletions = countDecreases(currentInteraction.getEvents());

                // Counted before the cap below, so deletions among trimmed events still count.
                currentInteraction.setNumOfDeletions(keyboardNumOfDeletions);

                // Keeps the first 50 events plus the last one: 80 events become indices 0 to 49
                // and 79, 51 in all.
                List<KeyboardModel.KeyboardInteractionEvent> events =
                        SignalsUtil.keepLastPoint(currentInteraction.getEvents(), 50);

                currentInteraction.setEvents(events);

                // The interaction object itself is handed over; currentInteraction is cleared
                // right after, so this tracker makes no further changes to it.
                matrixManager.addKeyboardInteraction(currentInteraction);
            }
            // Reset runs whether or not anything was recorded, so the next accepted event starts a
            // new interaction.
            currentInteraction = null;
        } catch (Exception ex) { //NOSONAR
            Logger2.logWarning(ex, "blur listener failed");
        }
    }

    /**
     * Finishes and records any interaction in progress, exactly as onFailure does.
     */
    @Override
    public void refresh() {
        onFailure();
    }

    /**
     * Counts the steps where length falls below the previous event's, e.g. lengths 3, 4, 3, 2, 5
     * give 2; a null, empty or single-event list gives 0, and a drop of several characters in one
     * step counts once.
     */
    private int countDecreases(List<KeyboardModel.KeyboardInteractionEvent> keyboardInteractionEvents) {
        int keyboardNumOfDeletion = 0;

        if (keyboardInteractionEvents != null && keyboardInteractionEvents.size() != 0) {
            KeyboardModel.KeyboardInteractionEvent event = keyboardInteractionEvents.get(0);
            int previousLen = event.getCurrentLength();

            for (int i = 1; i < keyboardInteractionEvents.size(); i++) {
                event = keyboardInteractionEvents.get(i);
                if (event.getCurrentLength() < previousLen) {
                    keyboardNumOfDeletion++;
                }

                previousLen = event.getCurrentLength();
            }
        }
        return keyboardNumOfDeletion;
    }

    /**
     * The event name is always "onTextChanged"; only touch-up times, length, selection and the
     * given index are carried over.
     */
    private KeyboardModel.KeyboardInteractionEvent createKeyboardEvent(KeyboardEvent keyboardEvent , int numberOfEventTypeInInteraction) {
        return new KeyboardModel.KeyboardInteractionEvent(
                "onTextChanged",
                keyboardEvent.touchUpTimeMilli,
                keyboardEvent.touchUpTimeSysClock,
                keyboardEvent.length,
                keyboardEvent.selectionStart,
                keyboardEvent.selectionEnd,
                numberOfEventTypeInInteraction
        );
    }

    /**
     * Key format is type-x-y-tag-security; with Locale.US, a password field (type 129) at 10.5, 20
     * with tag "pin" gives "129-10.500000-20.000000-pin-secure".
     */
    private String buildInteractionKey(KeyboardEvent keyboardEvent) {
        String type =
                (keyboardEvent.targetType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) ?
                        "secure" : "nonsecure";
        return String.format(Locale.US, "%s-%f-%f-%s-%s",
                keyboardEvent.targetType,
                keyboardEvent.editTextX, keyboardEvent.editTextY,
                keyboardEvent.tagName, type);
    }

    /**
     * True only when collection is ready, keyboard events are enabled and, for a non-null xpath,
     * the blacklist allows it for EVENT_KEYBOARD.
     */
    private boolean canTrack(String value) {
        final boolean initComplete = sdkState.isReady();

        return (initComplete && pointerManager.getConfiguration().isKeyboardEventsEnabled() &&
                (value == null ||
                        pointerManager.isAllowed(BehavioralBlackList.BehavioralBlackListType.EVENT_KEYBOARD, value)));
    }

    private void startInteraction(KeyboardEvent keyboardEvent, String xpathToTarget) {
        int targetX = Math.round(keyboardEvent.editTextX);
        int targetY = Math.round(keyboardEvent.editTextY);

        // A null result is allowed; it is stored in the interaction as is and only skips the log
        // line below.
        UIControlModel targetElement =
                layoutManager.getUIControl(context, xpathToTarget, targetX, targetY, true);

        if ((targetElement != null) &&
                (targetElement.getControlInfo() != null) &&
                (!TextUtils.isEmpty(targetElement.getControlInfo().getId()))) {
            Logger2.log(Log.INFO, "Typing in element with id '" + targetElement.getControlInfo().getId() + "'");
        }

        List<KeyboardModel.KeyboardInteractionEvent> events = new ArrayList<>();
        KeyboardModel.KeyboardInteractionEvent interactionEvent = createKeyboardEvent(keyboardEvent, 0);
        events.add(interactionEvent);

        // we are here when the user enter an input for the first time
        ScoreConfig scoreConfig = SignalsUtil.collectDisplayInfo(context);
        String viewId = SignalsUtil.getViewIdName(context, keyboardEvent.targetId);

        // Interaction timestamps come from the first event, which fixes the start of the duration
        // later computed in onFailure.
        currentInteraction = new KeyboardModel.KeyboardInteraction(
                buildInteractionKey(keyboardEvent),
                viewId,
                keyboardEvent.targetType,
                keyboardEvent.tagName,
                interactionEvent.getEpochTs(),
                interactionEvent.getEventTs(),
                events,
                targetElement,
                new InteractionAdditionalData(xpathToTarget).
                        setScreenHeight(scoreConfig.getKeyboardThreshold()).
                        setScreenWidth(scoreConfig.getTouchThreshold()).
                        setRealScreenWidth(scoreConfig.getGestureThreshold()).
                        setRealScreenHeight(scoreConfig.getPointerThreshold()).
                        setOrientation(scoreConfig.getMotionThreshold())
        );
    }

    /**
     * A password field (input type exactly 129) passes only when keyboard text collection is
     * enabled; any other type passes, including one with extra flag bits.
     */
    private boolean isInputAllowed(KeyboardEvent keyboardEvent) {
        return (keyboardEvent.targetType != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                pointerManager.getConfiguration().isKeyboardTextEnabled());
    }
}
