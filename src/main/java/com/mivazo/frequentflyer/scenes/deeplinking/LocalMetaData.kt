package com.mivazo.frequentflyer.scenes.deeplinking

import android.os.Parcelable
import com.raltevo.android.vhbuildertools.dn.e
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalMetaData(
    val source: e = e.NBA,
    val metaData: Map<String, String> = emptyMap(),
    val ctaType: String? = null,
    val ctaUrl: String? = null
): Parcelable
