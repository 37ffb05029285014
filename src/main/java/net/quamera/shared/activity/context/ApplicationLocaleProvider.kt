/*
 * Exposes the locale to apply and a callback once it's applied.
 */
package net.quamera.shared.activity.context

import java.util.Locale

interface ApplicationLocaleProvider {
    val applicationLocale: Locale

    fun onLocaleApplied(locale: Locale)
}
