/*
 * Renders a string as an EAN-13 barcode bitmap of the given size, and returns null instead of
 * throwing when encoding fails.
 */
package net.quamera.customer.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlin.jvm.JvmStatic

object BarcodeUtils {

    @JvmStatic
    fun encodeBarcodeToBitmap(code: String?, width: Int, height: Int): Bitmap? =
        try {
            val barcodeEncoder = BarcodeEncoder()
            // Codes the encoder cannot turn into EAN-13 raise an exception, which the catch below
            // turns into null.
            barcodeEncoder.encodeBitmap(code, BarcodeFormat.EAN_13, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
