/*
 * Implements FileReader by returning the text of the named asset, read through the ContextHelper
 * extension on the stored Context.
 */
package com.raltevo.android.vhbuildertools.ek

import android.content.Context
import com.raltevo.android.vhbuildertools.datetime.ContextHelper
import java.io.IOException

class ContextFileReader(
    private val context: Context
) : FileReader {

    @Throws(IOException::class)
    override fun readFile(fileName: String): String {
        // Any IOException from readAssetText propagates to the caller uncaught.
        return with(ContextHelper) { context.readAssetText(fileName) }
    }
}
