/*
 * Stand-in for the Adobe Target extension of the Adobe Experience Platform Mobile SDK, which no
 * registry serves here. It has only the members the app calls. No Target server can be had, so
 * each location request gets its default content, as the SDK gives when Target can't be reached,
 * unless an activity is set up for its mbox (setActivity: the content Target's server would
 * serve for it); the mboxes asked for are kept (getRequestedMboxes). With no offers fetched,
 * there is no prefetch cache or experience to reset.
 */
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Target {
    public static final Class<?> EXTENSION = Target.class;

    private Target() {
    }

    private static final List<String> requestedMboxes = new ArrayList<>();

    /** The content that Target's server serves per mbox, as its activities are set up. */
    private static final Map<String, String> activities = new HashMap<>();

    /** Sets up the activity that serves this content for the mbox; null content takes it down. */
    public static synchronized void setActivity(String mbox, String content) {
        if (content == null) activities.remove(mbox); else activities.put(mbox, content);
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            String content;
            synchronized (Target.class) {
                requestedMboxes.add(request.getMboxName());
                content = activities.getOrDefault(request.getMboxName(), request.getDefaultContent());
            }
            request.getContentCallback().call(content);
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
