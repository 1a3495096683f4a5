package com.raltevo.android.vhbuildertools.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.RemoteConfigRequest
import com.mivazo.frequentflyer.common.model.RemoteConfig

/**
 * Builds one request for each config value.
 */
internal object RemoteConfigLoader : (RemoteConfig) -> q<Boolean> {
    /**
     * subscribeOn is set here, so callers do not choose where this request is subscribed.
     */
    override fun invoke(it: RemoteConfig): q<Boolean> =
        l.fromCallable(RemoteConfigRequest(it))
            .subscribeOn(Schedulers.io())
}
