/*
 * Loads the country list from the bundled countries.json asset through Gson, falling back to an
 * empty list when the asset cannot be read or parses to nothing, and each country formats its
 * optional phone prefix for display.
 */
package com.raltevo.android.vhbuildertools.app

import android.content.Context
import com.raltevo.android.vhbuildertools.datetime.ContextHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class CountryList(

    @SerializedName("countries")
    val countries: List<Country> = emptyList()
) {

    companion object CountryLoader {

        private fun parse(context: Context, gson: Gson): CountryList {
            val json = readAsset(context)
            // Gson returns null for null or empty input, so a failed read gives a CountryList with
            // no countries instead of an exception.
            return gson.fromJson(json, CountryList::class.java) ?: CountryList()
        }

        // Returns null when the asset cannot be read.
        private fun readAsset(context: Context): String? {
            return try {
                with(ContextHelper) { context.readAssetText("countries.json") }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * This is an instance method, so callers need an existing CountryList to reach the companion
     * loader, and the receiver's own countries play no part in the result.
     */
    fun loadCountries(context: Context, gson: Gson): CountryList {
        return parse(context, gson)
    }

    data class Country(

        @SerializedName("name")
        var name: String,
        @SerializedName("phonePrefix")
        var phonePrefix: String?
    ) {

        val displayName: String
            get() {
                // Example: name "France" with prefix "33" gives "France (+33)", while a null
                // prefix gives just the name.
                return if (phonePrefix != null) {
                    "$name (+$phonePrefix)"
                } else {
                    name
                }
            }

        val dialCode: String
            get() {
                // The plus sign is added here, and a null prefix yields an empty string.
                return if (phonePrefix != null) {
                    "+$phonePrefix"
                } else {
                    ""
                }
            }
    }
}
