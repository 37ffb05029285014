package net.quamera.customer.utils.mvvm

import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.api.model.CountryConfig as ApiCountryConfig
import net.quamera.customer.config.api.model.DaytimeThresholds
import net.quamera.customer.config.api.model.DistanceUnit
import net.quamera.customer.config.api.model.DsaCompliance
import net.quamera.customer.config.api.model.EppoEnvironment
import net.quamera.customer.config.api.model.HCaptchaTarget
import net.quamera.customer.config.api.model.MassUnitSpec
import net.quamera.customer.config.api.model.MasterConfig
import net.quamera.customer.config.api.model.PaymentProvider
import net.quamera.customer.config.api.model.SelectedForYouStates
import net.quamera.customer.lib.data.config.Config as LegacyConfig
import net.quamera.customer.lib.data.config.Currency as LegacyCurrency
import net.quamera.customer.lib.data.config.DaytimeThresholds as LegacyDaytimeThresholds
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.config.DsaCompliant
import net.quamera.customer.lib.data.config.EppoEnv
import net.quamera.customer.lib.data.config.HCaptchaTarget as LegacyHCaptchaTarget
import net.quamera.customer.lib.data.config.SelectedForYouFeatureStates as LegacySelectedForYouFeatureStates
import net.quamera.customer.lib.data.cust.pos.DefaultPaymentProvider as LegacyDefaultPaymentProvider
import net.quamera.shared.currency.api.CurrencySpec
import net.quamera.shared.currency.api.currencySpec

/**
 * Distance unit is Miles only for the exact string "mi", so null, "km" or "MI" all give
 * Kilometers. In prefixCodeToCountryCode each key keeps its entry, but its value is reduced to its
 * countries list, with null becoming empty, and a null map becomes an empty map. hcaptchaTargets
 * drops every entry whose converter returns null, so a list with one pathless target and one
 * target with path "/login" yields a single target.
 */
fun LegacyConfig.toDomain(): Config =
    Config(
        countryConfig = countryConfig?.let { ApiCountryConfig(code = it.code, noZipCodes = it.noZipCodes) },
        defaultLocale = defaultLocale,
        availableCountries = countries.orEmpty(),
        distanceUnit = if (distanceUnit == "mi") DistanceUnit.Miles else DistanceUnit.Kilometers,
        currency = getDefaultCurrency()?.toDomainCurrency(),
        massUnit = getDefaultMassUnit()?.toMassUnitSpec(),
        minimumAppVersion = currentVersion,
        forceUpdate = forceUpdate,
        deploymentLevel = deploymentLevel,
        marketplaceUrl = marketplaceUrlWithDefaultLocale,
        master = master?.let { MasterConfig(domain = it.domain) },
        bigCountry = bigCountry,
        gdpr = gdpr,
        usercentricsEnabled = usercentricsEnabled,
        eppoEnv = eppoEnv?.toDomain(),
        dsaCompliance = dsaCompliant?.toDomain(),
        daytimeThresholds = daytimeThresholds?.toDomain(),
        providerDiscoveryPollDisplayChance = providerDiscoveryPollDisplayChance,
        smsRegistrationCodeRequired = smsCodesRequired,
        customerRegistrationClosed = customerRegistrationClosed,
        phoneRegistrationEnabled = phoneRegistrationEnabled,
        whitelistSms = whitelistSms.orEmpty(),
        whitelistSmsForRegistration = whitelistSmsForRegistration.orEmpty(),
        prefixCodeToCountryCode =
            prefixCodeToCountryCode
                ?.mapValues { (_, value) -> value.countries.orEmpty() }
                .orEmpty(),
        hcaptchaEnabled = hcaptchaCustomerAndroidEnabled,
        hcaptchaTargets = hCaptcha.orEmpty().mapNotNull { it.toDomain() },
        hcaptchaAndroidSiteKey = hCaptchaSiteKeys?.android,
        posEnabled = pos,
        posPayByApp = posPayByApp,
        posQuameraPay = posQuameraPay,
        defaultPaymentProvider = defaultPaymentProviderV2?.toDomain(),
        stripePublicKey = stripePublicKey,
        vouchersEnabled = vouchersEnabled,
        vouchersOnlineSale = vouchersOnlineSale,
        voucherPackagesEnabled = voucherPackagesEnabled,
        quameraGiftCardsEnabled = quameraGiftCardsEnabled,
        referralC2BEnabled = referralC2B,
        referralRewardShort = referralRewardShort,
        referralRewardLong = referralRewardLong,
        referralMinSubscriptionsPaid = referralMinSubscriptionsPaid,
        familyAndFriendsEnabled = familyAndFriendsEnabled,
        loyaltyProgramEnabled = loyaltyProgramEnabled,
        selectedForYou = selectedForYouFeatureStates?.toDomain(),
    )

/**
 * Fills gaps with defaults: a missing symbol or group separator becomes an empty string and a
 * missing decimal separator becomes ".". Decimal length and the precedes and space flags pass
 * through unchanged.
 */
private fun DecimalFormatSpecs.toMassUnitSpec(): MassUnitSpec =
    MassUnitSpec(
        symbol = symbol.orEmpty(),
        decimalSeparator = decimalSeparator ?: ".",
        groupSeparator = groupSeparator.orEmpty(),
        decimalLength = decimalLength,
        symbolPrecedes = precedes,
        spaceAroundSymbol = space,
    )

/**
 * Unlike toMassUnitSpec, no defaults are applied here, so whatever the legacy fields hold reaches
 * currencySpec unchanged.
 */
private fun LegacyCurrency.toDomainCurrency(): CurrencySpec =
    currencySpec(
        code = code,
        symbol = symbol,
        decimalSeparator = decimalSeparator,
        groupSeparator = groupSeparator,
        decimalLength = decimalLength,
        negativeSign = negativeSign,
        symbolPrecedes = precedes,
        spaceAroundSymbol = space,
    )

/**
 * A one-to-one mapping of the two environments that needs no else branch, because the when covers
 * every constant.
 */
private fun EppoEnv.toDomain(): EppoEnvironment =
    when (this) {
        EppoEnv.TEST -> EppoEnvironment.Test
        EppoEnv.PROD -> EppoEnvironment.Prod
    }

/**
 * Each of the three legacy levels maps to the API level of the same meaning.
 */
private fun DsaCompliant.toDomain(): DsaCompliance =
    when (this) {
        DsaCompliant.COMPLIANT -> DsaCompliance.Compliant
        DsaCompliant.SEMI_COMPLIANT -> DsaCompliance.SemiCompliant
        DsaCompliant.NON_COMPLIANT -> DsaCompliance.NonCompliant
    }

/**
 * A missing bound becomes an empty string, so the API model never receives null for a bound and an
 * absent one reads as "".
 */
private fun LegacyDaytimeThresholds.toDomain(): DaytimeThresholds =
    DaytimeThresholds(
        morning = morning.orEmpty(),
        afternoon = afternoon.orEmpty(),
        evening = evening.orEmpty(),
    )

/**
 * The legacy enum has only STRIPE, so every non-null legacy provider maps to Stripe.
 */
private fun LegacyDefaultPaymentProvider.toDomain(): PaymentProvider =
    when (this) {
        LegacyDefaultPaymentProvider.STRIPE -> PaymentProvider.Stripe
    }

// Targets without a path are dropped.
private fun LegacyHCaptchaTarget.toDomain(): HCaptchaTarget? {
    // The property is copied into a local so that the isNullOrEmpty check can narrow it to a
    // non-null String for the constructor below.
    val actualPath = path
    // An empty path is dropped just like a null one, and this null result is what mapNotNull in
    // Config conversion filters out.
    if (actualPath.isNullOrEmpty()) return null
    // A null method list becomes empty rather than causing the target to be dropped.
    return HCaptchaTarget(path = actualPath, methods = methods.orEmpty())
}

/**
 * Both flags are copied as they are.
 */
private fun LegacySelectedForYouFeatureStates.toDomain(): SelectedForYouStates =
    SelectedForYouStates(onboarding = onboarding, appLaunch = appLaunch)
