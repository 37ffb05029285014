/*
 * Builds a Context for the locale kept in the basic cache resolver by passing the base context and
 * that locale to ContextWrapper.wrap. Each call reads the locale again.
 */
package net.quamera.shared.activity.locale

import android.content.Context
import net.quamera.customer.basic.android.utils.context.ContextWrapper
import net.quamera.customer.basic.logic.utils.asResolversProvider

class LocaleDelegate(private val baseContext: Context) {
    fun updateContext(): Context {
        val locale = baseContext.asResolversProvider().provideBasicCacheResolver().getLocale()
        val wrappedContext = ContextWrapper.wrap(baseContext, locale)
        return wrappedContext
    }
}
