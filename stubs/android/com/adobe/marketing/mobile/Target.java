/*
 * Stand-in for the Adobe Target extension of the Adobe Experience Platform Mobile SDK, which no
 * registry serves here. It has only the members the app calls. No Target server can be had, so
 * each location request gets its default content, as the SDK gives when Target can't be reached;
 * the mboxes asked for are kept (getRequestedMboxes). With no offers fetched, there is no
 * prefetch cache or experience to reset.
 */
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;
import java.util.ArrayList;
import java.util.List;

public final class Target {
    public static final Class<?> EXTENSION = Target.class;

    private Target() {
    }

    private static final List<String> requestedMboxes = new ArrayList<>();

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            synchronized (Target.class) {
                requestedMboxes.add(request.getMboxName());
            }
            request.getContentCallback().call(request.getDefaultContent());
        }
    }

    public static synchronized List<String> getRequestedMboxes() {
        return new ArrayList<>(requestedMboxes);
    }

    public static void clearPrefetchCache() {
    }

    public static void resetExperience() {
    }
}
