/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the CampaignClassic extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class CampaignClassic {
    public static final Class<?> EXTENSION = CampaignClassic.class;

    private CampaignClassic() {
    }
}
