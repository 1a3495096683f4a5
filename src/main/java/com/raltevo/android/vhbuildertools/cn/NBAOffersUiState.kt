/*
 * Default values describe a screen that is still loading, with no offers and no error.
 */
package com.raltevo.android.vhbuildertools.cn

data class NbaOffersUiState(
    val headerTitle: String = "",
    val offers: List<Any> = emptyList(),
    val isLoading: Boolean = true,
    val error: String? = null
)
