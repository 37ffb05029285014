/*
 * Wraps a context in one whose configuration carries a chosen locale, so resources resolve in that
 * language.
 */
package net.quamera.shared.activity.context

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class ContextWrapper(
    base: Context,
) : android.content.ContextWrapper(base) {

    companion object {
        fun wrap(
            context: Context,
            newLocale: Locale
        ): ContextWrapper {
            return ContextWrapper(changeLocale(context, newLocale))
        }

        /**
         * creates a new configuration with the new locale we need to set
         */
        fun changeLocale(
            context: Context,
            locale: Locale
        ): Context {
            val configuration: Configuration = context.resources.configuration
            configuration.setLocale(locale)
            // setLocale changes the configuration object taken from the resources;
            // createConfigurationContext then builds a separate context from it, which wrap
            // encloses.
            return context.createConfigurationContext(configuration)
        }
    }


}
