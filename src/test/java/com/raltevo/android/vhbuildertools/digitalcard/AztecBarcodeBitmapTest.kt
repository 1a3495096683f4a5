package com.raltevo.android.vhbuildertools.digitalcard

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.aztec.AztecReader
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AztecBarcodeBitmapTest {

    @Test
    fun memberNumberIsDrawnAsAnAztecSymbolThatReadsBack() {
        val bitmap = AztecBarcodeBitmap("1234567890").call()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("1234567890", AztecReader().decode(image).text)
    }
}
