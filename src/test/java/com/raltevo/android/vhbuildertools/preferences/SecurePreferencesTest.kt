/*
 * Runs SecurePreferences over a real DataStore file and the Keystore-backed cipher. It checks that
 * a saved value comes back through the matching observe flow, and that the maintenance flag is
 * read from the same key the generic boolean setter writes.
 */
package com.raltevo.android.vhbuildertools.preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurePreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The nanoTime suffix gives each test instance its own file, since DataStore refuses two
     * active stores on one file.
     */
    private val dataStore = PreferenceDataStoreFactory.create {
        File(context.filesDir, "secure_${System.nanoTime()}.preferences_pb")
    }
    private val preferences = SecurePreferences(dataStore, Gson(), KeystoreCipher(context))

    @Test
    fun featureFlagConfigIsStoredEncryptedAndObserved() = runBlocking {
        val config = FeatureFlagConfig(listOf(FeatureFlagConfig.FeatureFlag("IS_CIAM_ENABLED", true)))
        preferences.saveFeatureFlagConfig(config)

        // first() takes the flow's current value, so equality shows that the config survives the
        // Gson and cipher round trip unchanged.
        assertEquals(config, preferences.observeFeatureFlagConfig().first())
    }

    @Test
    fun maintenanceFlagSharesItsKeyWithTheBooleanPreferences() = runBlocking {
        // An unset flag reads as null, not false.
        assertNull(preferences.observeMaintenanceActive().first())
        preferences.setBooleanPreference("IS_MAINTENANCE_ACTIVE", true)
        assertEquals(true, preferences.observeMaintenanceActive().first())

        // After the reset, the flag reads null again rather than false.
        preferences.resetMaintenance()
        assertNull(preferences.observeMaintenanceActive().first())
    }
}
