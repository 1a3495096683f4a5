/*
 * Converts between VisitorID objects and plain maps keyed ID, ID_ORIGIN, ID_TYPE and STATE.
 * toVisitorIds walks a list of such maps, skips null entries and builds a VisitorID from each,
 * while toMap builds one map from a VisitorID.
 */
package com.raltevo.android.vhbuildertools.y6;

import com.adobe.marketing.mobile.VisitorID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class VisitorIdMapper {
    public static List toVisitorIds(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Map map = (Map) it.next();
            if (map != null) {
                // String.valueOf turns a missing key into the string "null" rather than a null
                // reference.
                String id = String.valueOf(map.get("ID"));
                String idOrigin = String.valueOf(map.get("ID_ORIGIN"));
                String idType = String.valueOf(map.get("ID_TYPE"));
                // STATE must parse as an int; a missing or non-numeric value throws
                // NumberFormatException and aborts the whole list.
                int state = Integer.parseInt(String.valueOf(map.get("STATE")));
                // The constructor takes origin, type and id in that order, which differs from the
                // order the values were read.
                arrayList.add(new VisitorID(idOrigin, idType, id, VisitorID.AuthenticationState.fromInteger(state)));
            }
        }
        return arrayList;
    }

    /**
     * Inverse of toVisitorIds: the keys match, and STATE is stored as an integer that toVisitorIds parses back.
     */
    public static Map toMap(VisitorID visitorID) {
        HashMap map = new HashMap();
        map.put("ID", visitorID.getId());
        map.put("ID_ORIGIN", visitorID.getIdOrigin());
        map.put("ID_TYPE", visitorID.getIdType());
        map.put("STATE", visitorID.getAuthenticationState().getValue());
        return map;
    }
}
