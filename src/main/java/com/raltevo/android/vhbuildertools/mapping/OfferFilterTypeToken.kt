package com.raltevo.android.vhbuildertools.mapping

import com.google.gson.reflect.TypeToken
import com.mivazo.frequentflyer.common.model.OfferFilterType

/**
 * Gives Gson the OfferFilterType type as a reflect Type.
 */
class OfferFilterTypeToken  : TypeToken<OfferFilterType>()
