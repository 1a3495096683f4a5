/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

/** A push's data: its type, whether it is a test, and the link that answers it. */
public class PingOnePushData {
    private String pushType;
    private boolean test;
    @SerializedName("_links")
    private LinksModel pingOneLinksModel;

    public String getPushType() {
        return pushType;
    }

    public boolean isTest() {
        return test;
    }

    public LinksModel getPingOneLinksModel() {
        return pingOneLinksModel;
    }

    public static class LinksModel {
        @SerializedName("confirmation")
        private LinkModel linkModel;

        public LinkModel getLinkModel() {
            return linkModel;
        }
    }

    public static class LinkModel {
        @SerializedName("href")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
