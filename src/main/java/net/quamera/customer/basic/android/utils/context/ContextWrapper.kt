/*
 * Builds a context whose configuration uses a given locale. As a side effect it sets
 * Request.acceptedLanguage to the locale's string form, for example "de_AT" for Locale("de",
 * "AT").
 */
package net.quamera.customer.basic.android.utils.context

import android.content.Context
import android.content.res.Configuration
import android.util.Log

import java.util.Locale

import net.quamera.customer.lib.connection.request.Request

class ContextWrapper(base: Context) : android.content.ContextWrapper(base) {

    companion object {

        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            return ContextWrapper(changeLocale(context, newLocale))
        }

        fun changeLocale(context: Context, locale: Locale): Context {
            Log.d("Locale", "changeLocale $locale")
            Request.acceptedLanguage = locale.toString()
            val config: Configuration = context.resources.configuration
            // This edits the configuration object returned by the resources before the new context
            // is created from it.
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }
    }
}
