/*
 * Merges four attribute maps into one flat map of string values, keeps only the listed ids, and
 * renames each key under page.tealiumAttributes.
 */
package com.raltevo.android.vhbuildertools.tealium3

internal data class TealiumAttributes(
    val dates: Map<String, Any>? = emptyMap(),
    val flags: Map<String, Any>? = emptyMap(),
    val metrics: Map<String, Any>? = emptyMap(),
    val properties: Map<String, Any>? = emptyMap(),
) {

    fun toAttributeMap(): Map<String, String> {
        // Only attributes with one of these ids are forwarded
        val validPrefixes = listOf(
            "6874",
            "6876",
            "6878",
            "6880",
            "6882",
            "6884",
            "6886",
            "7177",
            "21263797",
            "5755",
            "21262436",
            "21262432",
        )


        // On duplicate keys the later map wins, so properties override metrics, flags and dates;
        // null maps count as empty, and a key must equal an id exactly.
        val allAttributes = (dates.orEmpty() + flags.orEmpty() + metrics.orEmpty() + properties.orEmpty())
            .filter {
                val key = it.key
                validPrefixes.any { prefix -> key == prefix }
            }

        // For example, flags {"6874": true} becomes "page.tealiumAttributes.6874" -> "true".
        val attributes = allAttributes
            .mapKeys {
                "page.tealiumAttributes.${it.key}"
            }.mapValues {
                it.value.toString()
            }

        return attributes
    }
}
