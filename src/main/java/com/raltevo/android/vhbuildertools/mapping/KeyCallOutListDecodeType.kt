/*
 * Type token that carries the generic List<KeyCallOut> type for Gson decoding.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.google.gson.reflect.TypeToken
import com.mivazo.frequentflyer.common.model.KeyCallOut

class KeyCallOutListDecodeType : TypeToken<List<KeyCallOut>>()
