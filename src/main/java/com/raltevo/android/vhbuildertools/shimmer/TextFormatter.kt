package com.raltevo.android.vhbuildertools.shimmer

/**
 * Converts a string to snake_case.
 *
 * - Removes all parenthetical content along with any preceding whitespace.
 * - Replaces whitespace with underscores.
 * - Converts the string to lowercase.
 *
 * @receiver String to transform.
 * @return The snake_case string.
 */
fun String.toSnakeCase(): String =
    removeParentheticals().trim()
        .replace("\\s+".toRegex(), "_")
        .lowercase()
/**
 * Removes parenthetical content from the string.
 *
 * Also removes any whitespace immediately preceding the parenthetical.
 * Example: "Loyalty number (live data) (2334801)" -> "Loyalty number"
 *
 * @receiver String to transform.
 * @return The string with parentheticals removed.
 */
fun String.removeParentheticals() =
    replace(Regex("\\s*\\([^)]*\\)"), "")
