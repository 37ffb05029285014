/*
 * Adds Android resource access: wrapping a Bitmap as a Drawable, reading dimensions by resource id
 * as a Float or a pixel Int, and the screen density.
 */
package net.quamera.customer.basic.logic.resolvers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver

interface BasicResourcesResolver : CoreResourcesResolver {

    fun getBitmapDrawable(bitmap: Bitmap): Drawable

    fun getDimension(id: Int): Float

    fun getDimensionPixelSize(id: Int): Int

    fun getScreenDensity(): Float

}
