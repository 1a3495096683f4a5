/*
 * Holds the terms modal texts and icon, and builds NbaOfferTerms with the icon URL resolved
 * against the app config.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.raltevo.android.vhbuildertools.aemclient.UrlResolver
import com.raltevo.android.vhbuildertools.nba.NBAOfferTerms as NbaOfferTerms
import com.raltevo.android.vhbuildertools.network.AppConfig

data class NBATermsEntity(val iconUrl: String, val modalLabel: String, val modalText: String, val modalTitle: String) {

     /**
      * Passes label, title and text in that order, which differs from this class's constructor
      * order of label, text and title.
      */
     fun toTermsModel(config: AppConfig): NbaOfferTerms {
        return NbaOfferTerms(
                UrlResolver.resolveConfigUrl(config, iconUrl),
                modalLabel,
                modalTitle,
                modalText)
    }
}
