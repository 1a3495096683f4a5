/*
 * Pairs a version number with an upgrade action taking an untyped argument.
 */
package com.raltevo.android.vhbuildertools.ej

class UpgradeStep(
    val version: Int,
    val upgrade: (Any?) -> Unit
)
