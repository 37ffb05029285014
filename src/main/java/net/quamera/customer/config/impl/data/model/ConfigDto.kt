/*
 * Holds the configuration that Gson parses from a JSON response, one property for each key named
 * in its SerializedName annotation. Nested objects, lists and string-keyed maps are typed as other
 * Dto classes, which Gson fills in the same way. No method here reads or checks the values; other
 * code reads them through the data-class accessors and can use the generated equals and copy.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson creates the
 * instance through it and then sets only the fields whose keys appear, so a missing key keeps
 * null, 0 or false. For example, a response without "gdpr" gives gdpr = false, and one without
 * "currency" gives currencies = null. The JSON key, not the Kotlin name, does the binding:
 * minimumAppVersion reads "current_customer_android_version", so renaming a property is harmless,
 * but changing a SerializedName string, including the double underscores in "pos__pay_by_app",
 * stops that value from being read.
 */
data class ConfigDto(
    @SerializedName("country") val countryConfig: CountryConfigDto? = null,
    @SerializedName("default_locale") val defaultLocale: String? = null,
    @SerializedName("distance_unit") val distanceUnit: DistanceUnitDto? = null,
    @SerializedName("currency") val currencies: Map<String, CurrencyDto>? = null,
    @SerializedName("default_currency") val defaultCurrency: String? = null,
    @SerializedName("countries") val countries: List<String>? = null,
    @SerializedName("current_customer_android_version") val minimumAppVersion: Int = 0,
    @SerializedName("current_customer_android_force_update") val forceUpdate: Boolean = false,
    @SerializedName("deployment_level") val deploymentLevel: String? = null,
    @SerializedName("marketplace_url_with_default_locale") val marketplaceUrl: String? = null,
    @SerializedName("master") val master: MasterDto? = null,
    @SerializedName("mass_unit") val massUnits: Map<String, MassUnitDto>? = null,
    @SerializedName("default_mass_unit") val defaultMassUnit: String? = null,
    @SerializedName("big_country") val bigCountry: Boolean = false,
    @SerializedName("gdpr") val gdpr: Boolean = false,
    @SerializedName("usercentrics_enabled") val usercentricsEnabled: Boolean = false,
    @SerializedName("eppo_env") val eppoEnv: EppoEnvDto? = null,
    @SerializedName("dsa_compliant") val dsaCompliant: DsaCompliantDto? = null,
    @SerializedName("daytime_thresholds") val daytimeThresholds: DaytimeThresholdsDto? = null,
    @SerializedName("provider_discovery_poll_display_chance") val providerDiscoveryPollDisplayChance: Double? = null,
    @SerializedName("sms_registration_code_required") val smsRegistrationCodeRequired: Boolean = false,
    @SerializedName("customer_registration_closed") val customerRegistrationClosed: Boolean = false,
    @SerializedName("phone_registration_enabled") val phoneRegistrationEnabled: Boolean = false,
    @SerializedName("whitelist_sms") val whitelistSms: List<String>? = null,
    @SerializedName("whitelist_sms_for_registration") val whitelistSmsForRegistration: List<String>? = null,
    @SerializedName("prefix_code_to_country_code") val prefixCodeToCountryCode: Map<String, PrefixCountryDataDto>? = null,

    // Captcha-related properties
    @SerializedName("hcaptcha_customer_android_enabled") val hcaptchaEnabled: Boolean = false,
    @SerializedName("hcaptcha") val hcaptcha: List<HCaptchaTargetDto>? = null,
    @SerializedName("hcaptcha_site_keys") val hcaptchaSiteKeys: HCaptchaSiteKeysDto? = null,

    // Quamera pay related properties
    @SerializedName("pos") val pos: Boolean = false,
    @SerializedName("pos__pay_by_app") val posPayByApp: Boolean = false,

    @SerializedName("pos__quamera_pay") val posQuameraPay: Boolean = false,
    @SerializedName("pos_default_payment_provider_v2") val defaultPaymentProvider: DefaultPaymentProviderDto? = null,
    @SerializedName("stripe_public_key") val stripePublicKey: String? = null,

    //Gift cards
    @SerializedName("vouchers_enabled") val vouchersEnabled: Boolean = false,
    @SerializedName("vouchers_online_sale") val vouchersOnlineSale: Boolean = false,
    @SerializedName("vouchers_packages_enabled") val voucherPackagesEnabled: Boolean = false,
    @SerializedName("quamera_gift_cards_enabled") val quameraGiftCardsEnabled: Boolean = false,

    //Referral program
    @SerializedName("referral_c2b") val referralC2B: Boolean = false,
    @SerializedName("referral_c2b_reward_short") val referralRewardShort: String? = null,
    @SerializedName("referral_c2b_reward_long") val referralRewardLong: String? = null,
    @SerializedName("referral_c2b_min_subscriptions_paid") val referralMinSubscriptionsPaid: Int = 0,
    @SerializedName("family_and_friends_enabled") val familyAndFriendsEnabled: Boolean = false,
    @SerializedName("feature__loyalty_program") val loyaltyProgramEnabled: Boolean = false,

    @SerializedName("s4u_feature_enabled") val selectedForYou: SelectedForYouFeatureStatesDto? = null,
)
