// Stand-in for the Qualaroo survey SDK (not served): the client the app sets up and asks for surveys.
// Its survey service can't be reached here, so it knows no survey: showSurvey shows nothing and
// sends no survey event.
package com.qualaroo

import android.content.Context

class Qualaroo private constructor(
    val context: Context,
    val apiKey: String,
) {
    var preferredLanguage: String? = null
        private set
    var userId: String? = null
        private set
    val userProperties: MutableMap<String, String?> = mutableMapOf()

    fun setPreferredLanguage(language: String) {
        preferredLanguage = language
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setUserProperty(key: String, value: String?) {
        userProperties[key] = value
    }

    /**
     * The SDK shows the survey with this alias once its service has sent it; no survey arrives
     * here, so nothing shows.
     */
    fun showSurvey(alias: String) {
    }

    class Builder internal constructor(private val context: Context) {
        private var apiKey: String? = null

        fun setApiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }

        /**
         * Makes the client that getInstance returns; an API key is required.
         */
        fun init() {
            val key = requireNotNull(apiKey) { "Qualaroo needs an API key" }
            instance = Qualaroo(context.applicationContext, key)
        }
    }

    companion object {
        private var instance: Qualaroo? = null

        @JvmStatic
        fun initializeWith(context: Context): Builder = Builder(context)

        /**
         * Throws until initializeWith(...).init() has run, as the SDK does.
         */
        @JvmStatic
        fun getInstance(): Qualaroo = checkNotNull(instance) { "Qualaroo is not initialized" }
    }
}
