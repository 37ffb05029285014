/*
 * Extends the shared resources contract with lookups by integer resource id for strings, plurals,
 * integers and drawables; getDrawable may return null.
 */
package net.quamera.common.base.core.logic.resolvers

import android.graphics.drawable.Drawable
import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver

interface CoreResourcesResolver : CommonResourcesResolver {
    fun getString(id: Int): String

    fun getQuantityString(id: Int, quantity: Int): String

    fun getQuantityString(id: Int, quantity: Int, vararg varargs: String): String

    fun getInteger(id: Int): Int

    fun getDrawable(id: Int): Drawable?
}
