/*
 * Builds web page URLs for legal and informational pages by placing a relative path under the
 * current server address and a language-country segment taken from the cache resolver. Every
 * path-based getter goes through getFormattedUrl, which returns an empty string when the server,
 * language or country is missing, so callers must handle an empty result. It also builds a
 * family-and-friends link from the API country alone, plus the access-token and API-key headers
 * for requests.
 */
package net.quamera.customer.basic.logic.utils

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.connection.request.Request

object UrlHelper {

    private const val ABOUT = "about.html"
    private const val TRY_SOMETHING_NEW_TERMS = "p/try-something-new-terms?content-only=1"
    private const val INCENTIVIZATION_GIFT_CARD_TERMS = "p/giftcard-as-reward?content-only=1"
    private const val QUAMERA_PAY_CASHBACK_PROMO = "p/cashback?content-only=1"
    private const val QUAMERA_CLUB_TERMS = "p/quamera-club-terms?content-only=1"
    private const val DONATE_TERMS = "p/donate-terms?content-only=1"
    private const val FAMILY_AND_FRIENDS_LEARN_MORE = "https://salon-app.example/blog/us/family-friends-%s/"
    const val QUAMERA_GIFT_CARDS_PDF = "gift_cards/download_pdf/%s/"
    const val AMAZON_URL = "https://amazon.com/gc-legal"

    private const val BASE_QUAMERA_URL = "%s/%s-%s/%s"

    @JvmStatic
    fun getPrivacyPolicyUrl(cacheResolver: BasicCacheResolver) = getFormattedUrl(PRIVACY_POLICY, cacheResolver)

    private const val PRIVACY_POLICY = "p/privacy?content-only=1"

    @JvmStatic
    fun getTermsOfServiceUrl(cacheResolver: BasicCacheResolver) = getFormattedUrl(TERMS_OF_SERVICE, cacheResolver)

    private const val TERMS_OF_SERVICE = "p/terms?content-only=1"

    @JvmStatic
    fun getTrySomethingNewTermsUrl(cacheResolver: BasicCacheResolver) = getFormattedUrl(TRY_SOMETHING_NEW_TERMS, cacheResolver)

    fun getQuameraPayCashbackPromoUrl(cacheResolver: BasicCacheResolver) = getFormattedUrl(QUAMERA_PAY_CASHBACK_PROMO, cacheResolver)

    fun getIncentivizationTermsUrl(cacheResolver: BasicCacheResolver) = getFormattedUrl(INCENTIVIZATION_GIFT_CARD_TERMS, cacheResolver)

    fun getQuameraClubTermsAndConditionsUrl(cacheResolver: BasicCacheResolver) = getFormattedUrl(QUAMERA_CLUB_TERMS, cacheResolver)

    @JvmStatic
    fun getDonateTermsOfService(cacheResolver: BasicCacheResolver) = getFormattedUrl(DONATE_TERMS, cacheResolver)

    private const val PARTNER_INFORMATION = "information-obligation/%d?content-only=1"

    /**
     * The %d goes into BASE_QUAMERA_URL as a %s argument and survives unchanged, so this second
     * format fills in businessId.
     */
    fun getPartnerInformationUrl(businessId: Int, cacheResolver: BasicCacheResolver) = (getFormattedUrl(PARTNER_INFORMATION, cacheResolver)).formatSafe(businessId)

    fun getAboutUrl(cacheResolver: BasicCacheResolver): String = getFormattedUrl(ABOUT, cacheResolver)

    fun getFamilyAndFriendsLearnMoreUrl(cacheResolver: BasicCacheResolver): String {
        val code = cacheResolver.getApiCountry()
        // A null or empty API country falls back to us, giving a path such as family-friends-us.
        return FAMILY_AND_FRIENDS_LEARN_MORE.formatSafe(if (code.isNullOrEmpty()) "us" else code
        )
    }

    /**
     * A missing token or API key becomes an empty value, so both headers are always present.
     */
    fun createAuthHeaders(cacheResolver: BasicCacheResolver): Map<String, String> {
        val accessToken = cacheResolver.accessToken
        val apiKey = Request.server?.apiKey
        return mapOf(
            "X-ACCESS-TOKEN" to accessToken.orEmpty(),
            "X-Api-Key" to apiKey.orEmpty()
        )
    }

    private fun getFormattedUrl(path: String, cacheResolver: BasicCacheResolver): String {
        // The server address is read from Request on each call, so URLs follow whichever server is
        // set at that moment.
        val currentServer = Request.serverAddress
        val libCountryCode = cacheResolver.getApiCountry()
        // A cached tag such as en_US is cut to its language, en; with no cached language the
        // device default locale's language is used, which may be null.
        val libLanguageCode = if (cacheResolver.language.isNotEmpty()) {
            // Return lib specific language code.
            LocaleSupported.getLanguageCode(cacheResolver.language)
        } else {
            cacheResolver.getDefaultLocale()?.language
        }
        if (currentServer.isNotEmpty() &&
            (libLanguageCode.isNullOrEmpty().not()) &&
            (libCountryCode.isNullOrEmpty().not())
        ) {
            return BASE_QUAMERA_URL.formatSafe(currentServer,
                libLanguageCode,
                libCountryCode,
                path
            )
        }
        return ""
    }
}
