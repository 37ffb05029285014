/*
 * Builds the about, terms and privacy URLs from the request config's server address plus the
 * stored language and country. Each getter rebuilds its URL on every read, so it reflects the
 * current preferences.
 */
package net.quamera.customer.features.about.impl.data

import javax.inject.Inject
import net.quamera.customer.features.about.api.AboutRepository
import net.quamera.shared.resources.config.RequestConfigDataSource

internal class RealAboutRepository @Inject constructor(
    private val aboutPreferencesDataSource: AboutPreferencesDataSource,
    private val requestConfigDataSource: RequestConfigDataSource,
) : AboutRepository {

    override val aboutUrl: String get() = buildUrl(WEBSITE_PATH)

    override val termsOfServiceUrl: String get() = buildUrl(TERMS_OF_SERVICE)

    override val privacyPolicyUrl: String get() = buildUrl(PRIVACY_POLICY)

    /**
     * Any blank part short-circuits to an empty string. For example, server "s", language "de",
     * country "AT" and path "about.html" give "s/de-AT/about.html".
     */
    private fun buildUrl(path: String): String {
        val serverAddress = requestConfigDataSource.config.serverAddress
        if (serverAddress.isBlank()) return ""

        val country = aboutPreferencesDataSource.getCountry()
        if (country.isNullOrBlank()) return ""

        val language = aboutPreferencesDataSource.getLanguageCode()
        if (language.isBlank()) return ""

        return "$serverAddress/$language-$country/$path"
    }

    companion object {
        private const val WEBSITE_PATH = "about.html"
        private const val TERMS_OF_SERVICE = "p/terms?content-only=1"
        private const val PRIVACY_POLICY = "p/privacy?content-only=1"
    }
}
