/*
 * Fetches the account status code and then the customer support strings from remote config,
 * returning both as nested pairs, or null when no status is available. A failed status fetch or a
 * missing account summary ends the call before remote config is requested. A failed remote config
 * request still returns the status, paired with the fallback support string from resources.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

class AccountStatusWithConfigTask(
    private val ipaasRepository: IpaasRepository,
    private val resourcesProvider: ResourceProvider,
    private val forceRefresh: Boolean
) : Callable<Pair<AccountStatus, Pair<String?, String>>?> {

    override fun call(): Pair<AccountStatus, Pair<String?, String>>? =
        fetchAccountStatus()?.let { accountStatus ->
            try {
                val remoteConfig = ipaasRepository.getRemoteConfig()
                Pair(
                    accountStatus,
                    Pair(
                        remoteConfig.customerSupport,
                        remoteConfig.customerSupportGeneric
                    )
                )
            } catch (e: Exception) {
                AppLogger.logger.log("Get Remote config failed")
                // The fallback puts the same resource string in both slots of the inner pair, so
                // the first slot holds a resource value here rather than a remote one.
                fallbackWithSupport(accountStatus)
            }
        }

    private fun fallbackWithSupport(accountStatus: AccountStatus) = Pair(
        accountStatus,
        Pair(
            resourcesProvider.getString(StringIds.customerSupportFallback),
            resourcesProvider.getString(StringIds.customerSupportFallback)
        )
    )

    /**
     * Any exception from the repository is logged and turned into null. Because call() then gets
     * null from its let, it returns null without calling getRemoteConfig.
     */
    private fun fetchAccountStatus() = try {
        ipaasRepository.getAccountSummary(forceRefresh)?.let {
            it.accountStatusCode
        }
    } catch (e: Exception) {
        AppLogger.logger.log("Get Account Status failed: ${e.message}")
        null
    }
}
