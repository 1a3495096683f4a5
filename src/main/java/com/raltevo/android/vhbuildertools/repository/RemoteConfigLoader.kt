/*
 * Wraps a RemoteConfigRequest for each remote config in a one-value Boolean stream.
 */
package com.raltevo.android.vhbuildertools.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.RemoteConfigRequest
import com.mivazo.frequentflyer.common.model.RemoteConfig

internal object RemoteConfigLoader : (RemoteConfig) -> ObservableSource<Boolean> {
    /**
     * subscribeOn(Schedulers.io()) makes the request run on the IO scheduler regardless of which
     * thread subscribes.
     */
    override fun invoke(it: RemoteConfig): ObservableSource<Boolean> =
        Observable.fromCallable(RemoteConfigRequest(it))
            .subscribeOn(Schedulers.io())
}
