/*
 * Builds one analytics event as a flat string map: when constructed, it writes the screen name,
 * action and optional event type into the caller's metadata map under fixed keys.
 * getAdditionalMetaData returns that same map, so extensions can add keys later. Because putAll
 * overwrites, these computed entries replace any caller-supplied values under the same keys.
 */
package com.raltevo.android.vhbuildertools.analytics42

data class AnalyticEvent(
    private val screenName: String,
    private val trackAction: ActionType,
    private val contextualInfo: List<String> = emptyList(),
    private var additionalMetaData: MutableMap<String, String> = mutableMapOf(),
    private val eventType: String? = null
) {

    init {
        // Runs after the constructor properties are assigned, so buildEventProperties can read
        // screenName, trackAction and eventType.
        additionalMetaData.putAll(buildEventProperties())
    }

    private fun buildEventProperties(): Map<String, String> {
        val properties = mutableMapOf<String, String>().apply {
            put("page.pageName", getScreenName())
            put("ev.eventScreen", getScreenName())
            put("ev.eventName", buildEventName())
            put(
                "ev.eventElementName",
                getEventElementName()
            )
            put("ev.eventAction", trackAction.value)
            put("ev.vaMetaDataVersion", "3")
            eventType?.let {
                put("ev.eventType", it)
            }
        }
        return properties
    }



    private fun buildEventName(): String =
        "rewards-app:${getScreenName()}:${trackAction.value}"

    fun getAdditionalMetaData(): MutableMap<String, String> = additionalMetaData

    /**
     * For screen "home", action value "tap" and contextualInfo ["a","b"], the result is
     * "rewards-app:home:tap:a-b"; with an empty list it equals the event name.
     */
    fun getEventElementName(): String {
        val event = buildEventName()
        return if (contextualInfo.isEmpty()) {
            event
        } else {
            "$event:${contextualInfo.joinToString("-")}"
        }
    }

    fun getScreenName(): String = screenName
}
