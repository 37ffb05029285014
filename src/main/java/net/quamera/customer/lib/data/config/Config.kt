/*
 * Config carries the app's configuration response, which Gson builds from JSON through the
 * SerializedName keys and which extends BaseResponse. Almost every field is a read-only public
 * property: feature switches, country and locale data, payment and captcha settings, and referral
 * values. The default currency and default mass unit arrive only as string keys. They are kept
 * private and resolved through the two getters, which look them up in the matching maps, so
 * callers get the full objects rather than raw keys.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Master
import net.quamera.customer.lib.data.cust.pos.DefaultPaymentProvider

/**
 * Each constructor default is null, false or 0, so a key missing from the JSON means off, empty or
 * unknown rather than a failure. Callers must handle null on every object and string field.
 */
data class Config(
    @SerializedName("country")
    val countryConfig: CountryConfig? = null,
    @SerializedName("default_locale")
    val defaultLocale: String? = null,
    @SerializedName("distance_unit")
    val distanceUnit: String? = null,
    @SerializedName("currency")
    val currencies: HashMap<String, Currency>? = null,
    @SerializedName("default_currency")
    private val defaultCurrency: String? = null,
    @SerializedName("mass_unit")
    private val massUnits: HashMap<String, DecimalFormatSpecs>? = null,
    @SerializedName("default_mass_unit")
    private val defaultMassUnit: String? = null,
    @SerializedName("sms_registration_code_required")
    val smsCodesRequired: Boolean = false,
    @SerializedName("marketplace_url_with_default_locale")
    val marketplaceUrlWithDefaultLocale: String? = null,
    @SerializedName("current_customer_android_version")
    val currentVersion: Int = 0,
    @SerializedName("current_customer_android_force_update")
    val forceUpdate: Boolean = false,
    @SerializedName("pos")
    val pos: Boolean = false,
    @SerializedName("pos_default_payment_provider_v2")
    val defaultPaymentProviderV2: DefaultPaymentProvider? = null,
    @SerializedName("stripe_public_key")
    val stripePublicKey: String? = null,
    @SerializedName("pos__pay_by_app")
    val posPayByApp: Boolean = false,
    @SerializedName("pos__quamera_pay")
    val posQuameraPay: Boolean = false,
    @SerializedName("master")
    val master: Master? = null,
    @SerializedName("deployment_level")
    val deploymentLevel: String? = null,
    @SerializedName("countries")
    val countries: List<String>? = null,
    @SerializedName("gdpr")
    val gdpr: Boolean = false,
    @SerializedName("referral_c2b")
    val referralC2B: Boolean = false,
    @SerializedName("big_country")
    val bigCountry: Boolean = false,
    @SerializedName("referral_c2b_reward_short")
    val referralRewardShort: String? = null,
    @SerializedName("referral_c2b_reward_long")
    val referralRewardLong: String? = null,
    @SerializedName("referral_c2b_min_subscriptions_paid")
    val referralMinSubscriptionsPaid: Int = 0,
    @SerializedName("customer_registration_closed")
    val customerRegistrationClosed: Boolean = false,
    @SerializedName("whitelist_sms")
    val whitelistSms: List<String>? = null,
    @SerializedName("whitelist_sms_for_registration")
    val whitelistSmsForRegistration: List<String>? = null,
    @SerializedName("prefix_code_to_country_code")
    val prefixCodeToCountryCode: Map<String, PrefixCountryData>? = null,
    @SerializedName("family_and_friends_enabled")
    val familyAndFriendsEnabled: Boolean = false,
    @SerializedName("hcaptcha_customer_android_enabled")
    val hcaptchaCustomerAndroidEnabled: Boolean = false,
    @SerializedName("hcaptcha")
    val hCaptcha: List<HCaptchaTarget>? = null,
    @SerializedName("hcaptcha_site_keys")
    val hCaptchaSiteKeys: HCaptchaSiteKeys? = null,
    @SerializedName("recaptcha")
    val recaptcha: Recaptcha? = null,
    @SerializedName("recaptcha_site_keys")
    val recaptchaSiteKeys: RecaptchaSiteKeys? = null,
    @SerializedName("vouchers_enabled")
    val vouchersEnabled: Boolean = false,
    @SerializedName("vouchers_online_sale")
    val vouchersOnlineSale: Boolean = false,
    @SerializedName("vouchers_packages_enabled")
    val voucherPackagesEnabled: Boolean = false,
    @SerializedName("feature__loyalty_program")
    val loyaltyProgramEnabled: Boolean = false,
    @SerializedName("quamera_gift_cards_enabled")
    val quameraGiftCardsEnabled: Boolean = false,
    @SerializedName("daytime_thresholds")
    val daytimeThresholds: DaytimeThresholds? = null,
    @SerializedName("eppo_env")
    val eppoEnv: EppoEnv? = null,
    @SerializedName("ld_env")
    val ldEnv: LdEnv? = null,
    @SerializedName("dsa_compliant")
    val dsaCompliant: DsaCompliant? = null,
    @SerializedName("usercentrics_enabled")
    val usercentricsEnabled: Boolean = false,
    @SerializedName("phone_registration_enabled")
    val phoneRegistrationEnabled: Boolean = false,
    @SerializedName("s4u_feature_enabled")
    val selectedForYouFeatureStates: SelectedForYouFeatureStates? = null,
    @SerializedName("provider_discovery_poll_display_chance")
    val providerDiscoveryPollDisplayChance: Double? = null,
    @SerializedName("avs")
    val avs: Avs? = null,
    @SerializedName("show_seasonal_banner")
    val showSeasonalBanner: Boolean = false,
    @SerializedName("sub_user_labels_short_enabled")
    val subUserLabelsShortEnabled: Boolean = false,
    @SerializedName("adyen_app")
    val adyenApp: AdyenApp? = null,
    @SerializedName("pos_default_payment_provider")
    val defaultPaymentProvider: PaymentProvider? = null,
    @SerializedName("donations_promo")
    val donationsPromo: Boolean = false
) : BaseResponse() {

    // Resolves the private defaultCurrency key against the currencies map. For example, with
    // defaultCurrency "EUR" and a map holding an "EUR" entry, that Currency is returned.
    fun getDefaultCurrency(): Currency? {
        // The safe call gives null when currencies is absent. HashMap.get also gives null when the
        // key has no entry, so a response naming a currency it does not list also ends up as null
        // here.
        return this.currencies?.get(defaultCurrency)
    }

    // Works like getDefaultCurrency: it resolves the private defaultMassUnit key into the
    // formatting specs held in massUnits.
    fun getDefaultMassUnit(): DecimalFormatSpecs? {
        // The result is null if massUnits is missing or has no entry for defaultMassUnit.
        return this.massUnits?.get(defaultMassUnit)
    }

    companion object {
        /**
         * Java serialization compares this fixed id when it reads an object back. Changing the
         * number makes forms written with the old id unreadable.
         */
        private const val serialVersionUID: Long = -5449905957186473058L
        /**
         * This is a public constant holding the string "live", which callers can compare against
         * deploymentLevel.
         */
        const val DEPLOYMENT_LEVEL_LIVE = "live"
    }
}
