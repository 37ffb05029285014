/*
 * Answers resource lookups without Android resources by mapping an id back to the name of the
 * matching field in the strings and plurals classes a subclass supplies. Drawables are always null
 * and integers always 1.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver

abstract class CoreMockResourcesResolver : CoreResourcesResolver {

    override fun getString(@StringRes id: Int): String =
        getResourceFieldName(stringsClass, id)

    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        "${getResourceFieldName(pluralsClass, id)} $quantity"

    /**
     * For the id of a field named items_count, quantity 2 and varargs a and b, this gives
     * "items_count 2 a, b".
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg varargs: String): String =
        "${getResourceFieldName(pluralsClass, id)} $quantity ${varargs.joinToString(", ")}"

    override fun getDrawable(@DrawableRes id: Int): Drawable? =
        null

    override fun getInteger(@IntegerRes id: Int): Int =
        1

    protected abstract val stringsClass: Class<*>

    protected abstract val pluralsClass: Class<*>

    /**
     * Reads each public field as a static int and takes the first whose value equals the id, so no
     * match gives an empty string.
     */
    private fun getResourceFieldName(resourceClass: Class<*>, resourceId: Int): String =
        resourceClass.fields.firstOrNull { it.getInt(null) == resourceId }?.name ?: ""
}
