/*
 * Supplies fixed resource values for tests: zero for every dimension, a screen density of 2, and
 * string and plural lookups pointed at this module's R classes.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockResourcesResolver
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver

open class BasicMockResourcesResolver : CoreMockResourcesResolver(), BasicResourcesResolver {

    override val stringsClass: Class<R.string> = R.string::class.java

    override val pluralsClass: Class<R.plurals> = R.plurals::class.java

    override fun getDimension(id: Int): Float = 0f

    override fun getDimensionPixelSize(id: Int): Int = 0

    /**
     * Passing null Resources means the drawable's density is not taken from a device
     * configuration.
     */
    override fun getBitmapDrawable(bitmap: Bitmap): Drawable = BitmapDrawable(null, bitmap)

    override fun getScreenDensity(): Float = 2f

}
