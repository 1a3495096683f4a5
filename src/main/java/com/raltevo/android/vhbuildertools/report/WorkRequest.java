/*
 * Pairs an integer request type, which RequestRouter uses to choose a sender, with an optional
 * item list that stays null when only the type is given.
 */
package com.raltevo.android.vhbuildertools.report;

import java.util.List;

public class WorkRequest {
    public static List PENDING_ITEMS;
    public final int requestType;
    public final List items;

    public WorkRequest(int requestType) {
        this.requestType = requestType;
        this.items = null;
    }

    public WorkRequest(int requestType, List items) {
        this.requestType = requestType;
        this.items = items;
    }

    public List getItems() {
        return this.items;
    }

    public int getRequestType() {
        return this.requestType;
    }
}
