/*
 * Implements BasicResourcesResolver by reading from the Context's Resources: it wraps bitmaps as
 * drawables, looks up dimension values and reports display density. The same Context is also
 * handed to CoreRealResourcesResolver.
 */
package net.quamera.customer.basic.android.resolvers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import net.quamera.common.base.core.android.resolvers.CoreRealResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver

open class BasicRealResourcesResolver(private val context: Context) : CoreRealResourcesResolver(context), BasicResourcesResolver {

    override fun getBitmapDrawable(bitmap: Bitmap): BitmapDrawable = BitmapDrawable(context.resources, bitmap)

    /**
     * Returns the dimension as a raw float in pixels; getDimensionPixelSize below rounds it to an
     * int instead.
     */
    override fun getDimension(id: Int): Float = context.resources.getDimension(id)

    override fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)

    override fun getScreenDensity(): Float = context.resources.displayMetrics.density
}
