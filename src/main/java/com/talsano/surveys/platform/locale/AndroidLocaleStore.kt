/*
 * Keeps the language tag in effect, where a language passed to saveLanguage overrides the device
 * default locale until reset clears it. Every change to the effective tag is pushed to a
 * BehaviourObservable, which is seeded with the current tag at construction. Device locale
 * broadcasts are forwarded only while no saved language is set. getDeviceLanguage and
 * getAppLanguage both return this same effective tag.
 */
package com.talsano.surveys.platform.locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.talsano.surveys.core.providers.LocaleStore
import com.talsano.surveys.helpers.BehaviourObservable
import com.talsano.surveys.helpers.Observable
import java.util.Locale

internal class AndroidLocaleStore(context: Context) : LocaleStore, LocaleChangeNotifier {

    private var sdkLocale: String? = null
    private val localeObservable = BehaviourObservable<String>()

    init {
        localeObservable.notifyObservers(getCurrentLocale())

        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A saved language takes precedence, so device locale changes are ignored until
                // reset.
                if (sdkLocale == null) {
                    localeObservable.notifyObservers(getDeviceLocale())
                }
            }
        }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    override fun getDeviceLanguage(): String = getCurrentLocale()

    override fun getAppLanguage(): String = getCurrentLocale()

    private fun getCurrentLocale(): String = sdkLocale ?: getDeviceLocale()

    /**
     * The tag comes from the JVM default locale, for example "en-US".
     */
    private fun getDeviceLocale(): String = Locale.getDefault().toLanguageTag()

    override fun saveLanguage(language: String) {
        sdkLocale = language
        localeObservable.notifyObservers(language)
    }

    override fun reset() {
        sdkLocale = null
        localeObservable.notifyObservers(getCurrentLocale())
    }

    override fun observeLocale(): Observable<String> = localeObservable
}
