/*
 * Renders the given text as a 200-by-200 pixel Aztec barcode bitmap, wrapped as a Callable so an
 * executor or similar caller can run it; an encoding failure surfaces from call as
 * WriterException.
 */
package com.raltevo.android.vhbuildertools.digitalcard

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.raltevo.android.vhbuildertools.barcode.MultiFormatWriter
import com.raltevo.android.vhbuildertools.barcode.WriterException
import java.util.concurrent.Callable

class AztecBarcodeBitmap(private val contents: String) : Callable<Bitmap> {

	@Throws(WriterException::class)
	override fun call(): Bitmap {
		val size = 200
		val display = MultiFormatWriter().encode(
			contents,
			BarcodeFormat.AZTEC,
			size,
			size
		)
		val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
		for (x in 0 until size) {
			for (y in 0 until size) {
				// Each set matrix cell becomes an opaque black pixel and each unset cell an opaque
				// white one.
				bitmap.setPixel(x, y, if (display[x, y]) Color.BLACK else Color.WHITE)
			}
		}
		return bitmap
	}
}
