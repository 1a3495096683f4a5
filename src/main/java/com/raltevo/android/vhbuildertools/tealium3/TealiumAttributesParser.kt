/*
 * Serialises a visitor profile to JSON and reads it back into TealiumAttributes with Gson,
 * returning empty attributes on any failure.
 */
package com.raltevo.android.vhbuildertools.tealium3

import com.tealium.visitorservice.VisitorProfile as AudienceSnapshot
import com.raltevo.android.vhbuildertools.time.TaggedAppLogger
import com.google.gson.Gson

internal fun AudienceSnapshot.toTealiumAttributes(): TealiumAttributes {
    val json = AudienceSnapshot.toJson(this)
    return try {
        // A null Gson result throws here and takes the same logged fallback.
        Gson().fromJson(json.toString(), TealiumAttributes::class.java)!!
    } catch (exception: Exception) {
        TaggedAppLogger.logException("DFK", exception)
        TaggedAppLogger.logMessage("DFK", "Failed to parse tealiumAttributes $json")
        TealiumAttributes()
    }
}
