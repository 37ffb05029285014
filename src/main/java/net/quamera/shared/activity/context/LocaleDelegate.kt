package net.quamera.shared.activity.context

import android.content.Context

class LocaleDelegate(private val baseContext: Context) {
    /**
     * Call when a context should be returned. Returns a context with correct locale.
     *
     */
    fun updateContext(): Context {
        // Fails immediately unless the application context implements ApplicationLocaleProvider.
        val applicationLocaleProvider = baseContext.applicationContext as? ApplicationLocaleProvider
            ?: throw IllegalArgumentException("Application must implement ApplicationLocaleProvider")
        val applicationLocale = applicationLocaleProvider.applicationLocale
        // The provider is notified before wrapping, with exactly the locale being applied.
        applicationLocaleProvider.onLocaleApplied(applicationLocale)
        return ContextWrapper.wrap(baseContext, applicationLocale)
    }
}
