package com.raltevo.android.vhbuildertools.ek

/** Reads a named file of the app's bundled data as text. */
interface FileReader {
    fun readFile(fileName: String): String
}
