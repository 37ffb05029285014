package com.talsano.surveys.core.providers

/**
 * Language tags (e.g. "en-US") of the device and of the app; a language set through the SDK
 * overrides both.
 */
interface LocaleProvider {
    fun getDeviceLanguage(): String
    fun getAppLanguage(): String
}

interface LocaleStore : LocaleProvider {
    fun saveLanguage(language: String)
    fun reset()
}
