/*
 * Reads strings, plurals, drawables and integers through the given Android Context. Plural lookups
 * run inside ExceptionUtils.runSafeWithCrashRecording and give an empty string when it returns
 * null, while the other lookups call the Context directly.
 */
package net.quamera.common.base.core.android.resolvers

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver
import net.quamera.common.base.utils.ExceptionUtils

abstract class CoreRealResourcesResolver(private val context: Context) : CoreResourcesResolver {

    override fun getString(@StringRes id: Int): String =
        context.getString(id)

    /**
     * The quantity both picks the plural form and fills the format, so a pattern "%d items" with
     * quantity 3 reads "3 items".
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        ExceptionUtils.runSafeWithCrashRecording { context.resources.getQuantityString(id, quantity, quantity) } ?: ""

    /**
     * Here only the varargs fill the format, and the quantity just picks the plural form.
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg varargs: String): String =
        ExceptionUtils.runSafeWithCrashRecording { context.resources.getQuantityString(id, quantity, *varargs) } ?: ""

    override fun getDrawable(@DrawableRes id: Int): Drawable? =
        ContextCompat.getDrawable(context, id)

    override fun getInteger(@IntegerRes id: Int): Int =
        context.resources.getInteger(id)
}
