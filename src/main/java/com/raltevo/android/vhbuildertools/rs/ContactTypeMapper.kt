/*
 * Maps "email" in any letter case to "email", and every other value to "mobilePhone".
 */
package com.raltevo.android.vhbuildertools.rs

object ContactTypeMapper {

    fun contactTypeFor(type: String): String = if (type.equals("email", ignoreCase = true)) "email" else "mobilePhone"
}
