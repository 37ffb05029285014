/*
 * Exposes Android resource lookups by integer id, so callers need no Context: drawables, strings,
 * plural quantity strings, integers, dimensions and screen density.
 */
package net.quamera.customer.booking.base.resolvers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver

interface ResourcesResolver : BasicResourcesResolver {
    override fun getBitmapDrawable(bitmap: Bitmap): Drawable?
    override fun getDrawable(res: Int): Drawable?
    override fun getString(res: Int): String
    override fun getQuantityString(res: Int, id: Int): String
    /**
     * The vararg overload takes String arguments only.
     */
    override fun getQuantityString(res: Int, id: Int, vararg args: String): String
    override fun getInteger(res: Int): Int
    override fun getDimension(res: Int): Float
    override fun getScreenDensity(): Float
}
