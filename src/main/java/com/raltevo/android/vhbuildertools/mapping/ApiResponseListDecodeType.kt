/*
 * Type token that carries the generic List<ApiResponse> type for Gson decoding.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.google.gson.reflect.TypeToken
import com.mivazo.frequentflyer.common.model.ApiResponse

class ApiResponseListDecodeType : TypeToken<List<ApiResponse>>()
