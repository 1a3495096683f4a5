/*
 * Compares dotted version strings by their three numeric parts, with null sorting before any
 * string. The companion object is itself the Comparator, so VersionComparator can be passed
 * wherever a Comparator<String> is expected.
 */
package com.raltevo.android.vhbuildertools.prefetch

abstract class VersionComparator {
    companion object: Comparator<String> {
        override fun compare(o1: String?, o2: String?): Int {
            return compareVersions(o1,o2)
        }

        fun compareVersions(a: String?, b: String?): Int {
            if (a == b) return 0
            if (a == null) return -1
            if (b == null) return 1

            val aList = a.split(".")
            val bList = b.split(".")
            // Strings that do not split into exactly three parts compare as equal, e.g. "1.2" and
            // "1.3" give 0.
            if (aList.size == 3 && bList.size == 3) {
                if (aList[0] != bList[0]) { // Major
                    // Parts are compared as numbers, so "1.10.0" against "1.9.0" gives 1; a
                    // non-numeric part throws NumberFormatException.
                    return if (aList[0].toInt() > bList[0].toInt()) 1 else -1
                }
                if (aList[1] != bList[1]) { // Minor
                    return if (aList[1].toInt() > bList[1].toInt()) 1 else -1
                }
                if (aList[2] != bList[2]) { //Maintenance
                    return if (aList[2].toInt() > bList[2].toInt()) 1 else -1
                }
            }

            return 0
        }

    }
}
