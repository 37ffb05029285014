/*
 * Produces a blurred, downscaled copy of an activity's window. The public blur captures the decor
 * view's drawing cache and hands it to the private blur. That method shrinks the image, runs
 * RenderScript's intrinsic Gaussian blur and releases every RenderScript object before returning
 * the result.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object BlurUtils {
    private const val BITMAP_SCALE = 0.4f
    private const val BLUR_RADIUS = 10f

    @JvmStatic
    fun blur(activity: Activity): Bitmap {
        return blur(activity, getScreenshot(activity))
    }

    private fun blur(ctx: Context, image: Bitmap): Bitmap {
        // For example, a 1080×1920 screen gives 432×768.
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height = (image.height * BITMAP_SCALE).roundToInt()

        // Blurring the shrunk image costs less, and the radius covers more of the scene. Ten
        // pixels here span about 25 at full size.
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)

        val rs = RenderScript.create(ctx)
        // The blur reads the allocation over inputBitmap and writes into the one over
        // outputBitmap. copyTo then moves the pixels back into outputBitmap.
        val tmpIn = Allocation.createFromBitmap(rs, outputBitmap)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        theIntrinsic.setRadius(BLUR_RADIUS)
        val tmpOut = Allocation.createFromBitmap(rs, inputBitmap)
        theIntrinsic.setInput(tmpOut)
        theIntrinsic.forEach(tmpIn)
        tmpIn.copyTo(outputBitmap)
        // Only native resources are freed; the returned bitmap stays valid.
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return outputBitmap
    }

    private fun getScreenshot(activity: Activity): Bitmap {
        val view = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // The returned bitmap is the view's own drawing cache. The private blur only reads it
        // while scaling.
        return view.drawingCache
    }
}
