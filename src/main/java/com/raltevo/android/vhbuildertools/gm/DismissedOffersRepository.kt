/*
 * Keeps a comma-joined list of dismissed offer ids in a Preferences DataStore and exposes it as a
 * flow of the stored string. Writes are launched in the external scope, so callers return before
 * the data is saved. dismissOffers reads the current value once, merges the new ids with it and
 * rewrites the list.
 */
package com.raltevo.android.vhbuildertools.gm

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.raltevo.android.vhbuildertools.security.TextTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.gson.Gson

internal class DismissedOffersRepository constructor(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson,
    private val keystore: TextTransform,
    private val externalScope: CoroutineScope
) : DismissedOffersStore {

    override fun clearDismissedOffers() {
        // Clears every key in this DataStore, not just the dismissed offers entry.
        externalScope.launch {
            clearPreferences()
        }
    }

    override fun dismissOffers(offerIds: List<String>) {
        externalScope.launch {
            // take(1) ends the collection after the first value; otherwise it would keep running
            // and react to its own writes.
            val preferencesFlow = getDismissedOffers().take(1)
            preferencesFlow.collect { existingOffers ->
                val latestOffers = offerIds.toMutableList()
                if (existingOffers != null) {
                    latestOffers.addAll(existingOffers.split(","))
                }

                dataStore.edit { preferences ->
                    val currentOffers = preferences[DISMISSED_OFFERS_KEY]
                    if (currentOffers != null) {
                        latestOffers.addAll(currentOffers.split(","))
                    }
                    // Example: stored "a,b" and new ids [b, c] give [b, c, a, b], which distinct
                    // turns into "b,c,a", so new ids come first and duplicates are dropped.
                    preferences[DISMISSED_OFFERS_KEY] = latestOffers.distinct().joinToString(",")
                }
            }
        }
    }

    override fun getDismissedOffers(): Flow<String?> {
        val dataFlow = dataStore.data
        // Emits null when the key is absent, and repeated values are not re-emitted.
        return dataFlow.readableFlow(DISMISSED_OFFERS_KEY).distinctUntilChanged()
    }

    private suspend fun clearPreferences() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    // Emits the value stored under the given key for each Preferences emission.
    private fun Flow<Preferences>.readableFlow(key: Preferences.Key<String>): Flow<String?> {
        return object : Flow<String?> {
            override suspend fun collect(collector: FlowCollector<String?>) {
                val preferenceKeyCollector = object : FlowCollector<Preferences> {
                    override suspend fun emit(value: Preferences) {
                        collector.emit(value[key])
                    }
                }
                this@readableFlow.collect(preferenceKeyCollector)
            }
        }
    }

    companion object {
        /**
         * Changing this stored key name would leave previously saved offers unreadable.
         */
        private val DISMISSED_OFFERS_KEY = stringPreferencesKey("DISMISSAL_OFFERS")
    }

}
