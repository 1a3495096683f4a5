/*
 * A Parcelable value holding metadata strings, their MetaDataSource (NBA by default) and an
 * optional call-to-action type and URL.
 */
package com.mivazo.frequentflyer.scenes.deeplinking

import android.os.Parcelable
import com.raltevo.android.vhbuildertools.dn.MetaDataSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalMetaData(
    val source: MetaDataSource = MetaDataSource.NBA,
    val metaData: Map<String, String> = emptyMap(),
    val ctaType: String? = null,
    val ctaUrl: String? = null
): Parcelable
