/*
 * Process-wide static containers shared across the package. The references are final but the
 * collections stay mutable.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.teltatec.signalssdk.model.pointer.BehavioralBlackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SharedState {
    /**
     * All four are raw, unsynchronized collections.
     */
    public static final HashMap cache = new HashMap();
    public static final List events = new ArrayList();
    public static final BehavioralBlackList blackList = new BehavioralBlackList();
    public static final Set seenKeys = new HashSet();
}
