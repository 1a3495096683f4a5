/*
 * Type token that carries the generic List<KeyCallOut> type for Gson encoding.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.google.gson.reflect.TypeToken
import com.mivazo.frequentflyer.common.model.KeyCallOut

class KeyCallOutListEncodeType  : TypeToken<List<KeyCallOut>>()
