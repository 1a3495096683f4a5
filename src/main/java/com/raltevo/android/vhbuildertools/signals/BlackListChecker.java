/*
 * Decides whether a behavioral signal of a given type may be collected for a name. It reads the
 * shared CollectionState and the black-list patterns held by ClientConfigReader.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.teltatec.signalssdk.model.pointer.BehavioralBlackList;

public class BlackListChecker {
    private final ClientConfigReader configuration;
    private final CollectionState sdkState;

    /**
     * Both arguments are required; a null one throws NullPointerException.
     */
    public BlackListChecker(CollectionState collectionState, ClientConfigReader clientConfigReader) {
        if (collectionState == null) {
            throw new NullPointerException("sdkState is marked non-null but is null");
        }
        if (clientConfigReader == null) {
            throw new NullPointerException("configuration is marked non-null but is null");
        }
        this.sdkState = collectionState;
        this.configuration = clientConfigReader;
    }

    public ClientConfigReader getConfiguration() {
        return this.configuration;
    }

    /**
     * Returns true only when the state is not active and the name does not match the type's
     * pattern. When active it returns false without reading the list. Example: inactive, GESTURES
     * pattern matches "LoginActivity", so the result is false.
     */
    public boolean isAllowed(BehavioralBlackList.BehavioralBlackListType behavioralBlackListType, String str) {
        String pattern;
        boolean inactive = !this.sdkState.getActive();
        if (inactive) {
            BehavioralBlackList behavioralBlackList = this.configuration.getBehavioralBlackList();
            switch (behavioralBlackListType) {
                case EVENT_KEYBOARD:
                    pattern = behavioralBlackList.getEventKeyboard();
                    break;
                case GESTURES:
                    pattern = behavioralBlackList.getGestures();
                    break;
                case TOUCH_KEYBOARD:
                    pattern = behavioralBlackList.getTouchKeyboard();
                    break;
                default:
                    // A type without a listed case gets a null pattern.
                    pattern = null;
                    break;
            }
            if (SignalsUtil.matchesPattern(str, pattern)) {
                Logger2.logDebug(String.format("%s is blackListed for %s", str, behavioralBlackListType));
                return false;
            }
        }
        return inactive;
    }
}
