/*
 * Builds a map from two optional identifier strings under the keys "_mId" and "_dId" and passes it
 * to CampaignClassic.c or CampaignClassic.d. The constructor is private, so callers use the single
 * INSTANCE.
 */
package com.raltevo.android.vhbuildertools.analytics22;

import com.adobe.marketing.mobile.CampaignClassic;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CampaignIdentifiers {

    public final static CampaignIdentifiers INSTANCE = new CampaignIdentifiers();

    private CampaignIdentifiers() {
    }


    // Collects only the identifiers that are present and non-empty.
    private Map buildIdentifierMap(String mId, String dId) {

        // LinkedHashMap keeps insertion order, so when both ids are present "_mId" comes before
        // "_dId".
        Map map = new LinkedHashMap();
        if ((mId != null) && mId.length() != 0) {
            map.put("_mId", mId);
        }
        if ((dId != null) && dId.length() != 0) {
            map.put("_dId", dId);
        }
        return map;
    }

    public final void sendIdentifiers(String mId, String dId) {

        Map identifiers = this.buildIdentifierMap(mId, dId);
        // If both ids are null or empty, for example (null, ""), the map is empty and no call is
        // made.
        if (!identifiers.isEmpty()) {
            CampaignClassic.c(identifiers);
        }
    }

    public final void removeIdentifiers(String mId, String dId) {

        Map identifiers = this.buildIdentifierMap(mId, dId);
        if (!identifiers.isEmpty()) {
            CampaignClassic.d(identifiers);
        }
    }
}
