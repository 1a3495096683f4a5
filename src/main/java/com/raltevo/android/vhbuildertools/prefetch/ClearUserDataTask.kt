/*
 * Logs the user out and wipes user data across the app's repositories, its preferences and the
 * Adobe Target SDK. The user's identity is read first, so the code can opt out of notification
 * campaigns and turn off the analytics preference before logout removes that identity. Both call
 * and execute run the same clearAllData sequence, synchronously on the calling thread.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.adobe.marketing.mobile.Target
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.security.TextTransform
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

class ClearUserDataTask(
    private val authRepository: AuthRepository,
    private val vffRepository: LoyaltyPromotionRepository,
    private val ipaasRepository: IpaasRepository,
    private val aemRepository: OffersRepository,
    private val sharedPreferencesStore: AppPreferences,
    private val keystore: TextTransform,
    private val eStoreRepository: EStoreRepository,
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val analyticsProvider: AnalyticsTracker,
    private val dataStoreSharedPreferences: SecurePreferences,
    private val coroutineDispatcher: DispatcherProvider,
    private val nbaInteractor: NbaCarouselViewModel,
    private val authManager: AuthInterceptor
): Callable<Unit>, LogOutUseCase {

    fun clearAllData() {
        // When logged in, the name comes from the interceptor's user info and a token fetch runs
        // before anything is cleared. When not logged in, the first element of the stored
        // credentials is used instead.
        if(authManager.isLoggedIn()){
            // An empty username is treated like a missing one, so no opt-out or analytics change
            // happens.
            val username = authManager.getUserInfo()?.username?.takeIf { it.isNotEmpty() }
            username?.also {
                notificationCampaignProvider.optOut(it, true)
                analyticsProvider.setPreference(it, false)
            }
            // runBlocking holds the calling thread until fetchToken finishes on the background
            // dispatcher.
            runBlocking(coroutineDispatcher.background()) {
                authManager.fetchToken()
            }
        }else {
            authRepository.getCredentials().first?.also {
                notificationCampaignProvider.optOut(it, true)
                analyticsProvider.setPreference(it, false)
            }
        }
        // This call also blocks, and the secure preferences are cleared before logout and before
        // the cache clears that follow.
        runBlocking(coroutineDispatcher.background()) {
            dataStoreSharedPreferences.clearUserData()
        }
        authRepository.logout()
        vffRepository.clearCache()
        ipaasRepository.clearCache()
        sharedPreferencesStore.clearSession()
        aemRepository.clearOffers()
        eStoreRepository.clearCache()
        // Adobe Target's prefetched content and its experience state are reset here, along with
        // the app's own caches.
        Target.clearPrefetchCache()
        Target.resetExperience()
        sharedPreferencesStore.clearDeviceNotifications()
        sharedPreferencesStore.setUserPin("")
        nbaInteractor.clearOffers()
        ipaasRepository.clearConfig()
    }

    override fun call() {
        clearAllData()
    }

    /**
     * Runs the same sequence as call, for callers that use LogOutUseCase.
     */
    override fun execute() = clearAllData()
}
