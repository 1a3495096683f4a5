/*
 * Stand-in for the Adobe Target extension's location request (the Adobe Experience Platform Mobile
 * SDK is served by no registry here): an mbox, its parameters, the content to use when Target has
 * none, and the callback that receives the content.
 */
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.AdobeCallback;

public final class TargetRequest {
    private final String mboxName;
    private final TargetParameters targetParameters;
    private final String defaultContent;
    private final AdobeCallback<String> contentCallback;

    public TargetRequest(String mboxName, TargetParameters targetParameters, String defaultContent, AdobeCallback<String> contentCallback) {
        this.mboxName = mboxName;
        this.targetParameters = targetParameters;
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String getMboxName() {
        return mboxName;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public AdobeCallback<String> getContentCallback() {
        return contentCallback;
    }
}
