/*
 * Holds an immutable configuration snapshot, plus a derived flag that tells whether its deployment
 * level is live. Every field has a default, so Config() builds an empty configuration: nullable
 * fields are null, lists and maps are empty, flags are false and numbers are zero, and
 * distanceUnit falls back to Kilometers. Because it is a data class, changes are made through
 * copy, and equality compares every field.
 */
package net.quamera.customer.config.api.model

import net.quamera.shared.currency.api.CurrencySpec

/**
 * The comparison is case-sensitive, so values such as "Live" or " live" do not count as live.
 */
private const val LiveDeploymentLevel = "live"

/**
 * Computed from deploymentLevel on each access; a null level yields false because null never
 * equals the constant.
 */
val Config.isLiveDeployment: Boolean
    get() = deploymentLevel == LiveDeploymentLevel

/**
 * Nullable nested objects such as countryConfig or selectedForYou stay null unless supplied, so
 * callers must handle their absence instead of relying on the defaults inside those classes.
 */
data class Config(
    val countryConfig: CountryConfig? = null,
    val defaultLocale: String? = null,
    val availableCountries: List<String> = emptyList(),
    val distanceUnit: DistanceUnit = DistanceUnit.Kilometers,
    val currency: CurrencySpec? = null,
    val massUnit: MassUnitSpec? = null,
    val minimumAppVersion: Int = 0,
    val forceUpdate: Boolean = false,
    val deploymentLevel: String? = null,
    val marketplaceUrl: String? = null,
    val master: MasterConfig? = null,
    val bigCountry: Boolean = false,
    val gdpr: Boolean = false,
    val usercentricsEnabled: Boolean = false,
    val eppoEnv: EppoEnvironment? = null,
    val dsaCompliance: DsaCompliance? = null,
    val daytimeThresholds: DaytimeThresholds? = null,
    val providerDiscoveryPollDisplayChance: Double? = null,
    val smsRegistrationCodeRequired: Boolean = false,
    val customerRegistrationClosed: Boolean = false,
    val phoneRegistrationEnabled: Boolean = false,
    val whitelistSms: List<String> = emptyList(),
    val whitelistSmsForRegistration: List<String> = emptyList(),
    val prefixCodeToCountryCode: Map<String, List<String>> = emptyMap(),
    val hcaptchaEnabled: Boolean = false,
    val hcaptchaTargets: List<HCaptchaTarget> = emptyList(),
    val hcaptchaAndroidSiteKey: String? = null,
    val posEnabled: Boolean = false,
    val posPayByApp: Boolean = false,
    val posQuameraPay: Boolean = false,
    val defaultPaymentProvider: PaymentProvider? = null,
    val stripePublicKey: String? = null,
    val vouchersEnabled: Boolean = false,
    val vouchersOnlineSale: Boolean = false,
    val voucherPackagesEnabled: Boolean = false,
    val quameraGiftCardsEnabled: Boolean = false,
    val referralC2BEnabled: Boolean = false,
    val referralRewardShort: String? = null,
    val referralRewardLong: String? = null,
    val referralMinSubscriptionsPaid: Int = 0,
    val familyAndFriendsEnabled: Boolean = false,
    val loyaltyProgramEnabled: Boolean = false,
    val selectedForYou: SelectedForYouStates? = null,
)
