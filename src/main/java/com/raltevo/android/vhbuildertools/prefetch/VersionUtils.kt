/*
 * Compares version strings as three dot-separated integers, returning 1, -1 or 0.
 */
package com.raltevo.android.vhbuildertools.prefetch

/**
 * String's own member `compareTo` wins over this extension, so `AppVersionUseCase` reaches it
 * through the import alias `compareVersionTo`.
 */
operator fun String.compareTo(rhs: String) =
        when {
            this.isSameVersion(rhs) -> 0
            else -> {
                val lhsSplit = this.split(".")
                val rhsSplit = rhs.split(".")
                when {
                    // Strings without exactly three parts compare as equal. For example, "1.2"
                    // against "1.3" gives 0.
                    lhsSplit.size == 3 && rhsSplit.size == 3 -> when {
                        // Only the first differing part decides the result.
                        lhsSplit[0] != rhsSplit[0] -> if (lhsSplit[0].toInt() > rhsSplit[0].toInt()) 1 else -1
                        lhsSplit[1] != rhsSplit[1] -> if (lhsSplit[1].toInt() > rhsSplit[1].toInt()) 1 else -1
                        lhsSplit[2] != rhsSplit[2] -> if (lhsSplit[2].toInt() > rhsSplit[2].toInt()) 1 else -1
                        else -> 0
                    }
                    else -> 0
                }
            }
        }

fun String.isSameVersion(rhs: String) = this == rhs
