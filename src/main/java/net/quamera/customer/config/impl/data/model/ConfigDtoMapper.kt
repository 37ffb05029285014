package net.quamera.customer.config.impl.data.model

import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.api.model.CountryConfig
import net.quamera.customer.config.api.model.DaytimeThresholds
import net.quamera.customer.config.api.model.DistanceUnit
import net.quamera.customer.config.api.model.DsaCompliance
import net.quamera.customer.config.api.model.EppoEnvironment
import net.quamera.customer.config.api.model.HCaptchaTarget
import net.quamera.customer.config.api.model.MassUnitSpec
import net.quamera.customer.config.api.model.MasterConfig
import net.quamera.customer.config.api.model.PaymentProvider
import net.quamera.customer.config.api.model.SelectedForYouStates
import net.quamera.shared.currency.api.CurrencySpec
import net.quamera.shared.currency.api.currencySpec

/**
 * Both default specs are resolved before Config is built. Either one can be null when the key or
 * the map entry is absent, and Config then receives null rather than the mapper throwing.
 */
fun ConfigDto.toDomain(): Config {
    val currencySpec = defaultCurrencySpec()
    val massUnitSpec = defaultMassUnitSpec()
    // Nullable collections become empty here, so Config never sees null lists or maps. For
    // prefixCodeToCountryCode, each wrapper is reduced to its countries list while every prefix
    // key is kept: an entry whose countries field is null maps to an empty list and is not
    // dropped.
    return Config(
        countryConfig = countryConfig?.let { CountryConfig(it.code, it.noZipCodes) },
        defaultLocale = defaultLocale,
        availableCountries = countries.orEmpty(),
        distanceUnit = distanceUnit.toDomain(),
        currency = currencySpec,
        massUnit = massUnitSpec,
        minimumAppVersion = minimumAppVersion,
        forceUpdate = forceUpdate,
        deploymentLevel = deploymentLevel,
        marketplaceUrl = marketplaceUrl,
        master = master?.let { MasterConfig(it.domain) },
        bigCountry = bigCountry,
        gdpr = gdpr,
        usercentricsEnabled = usercentricsEnabled,
        eppoEnv = eppoEnv?.toDomain(),
        dsaCompliance = dsaCompliant?.toDomain(),
        daytimeThresholds = daytimeThresholds?.toDomain(),
        providerDiscoveryPollDisplayChance = providerDiscoveryPollDisplayChance,
        smsRegistrationCodeRequired = smsRegistrationCodeRequired,
        customerRegistrationClosed = customerRegistrationClosed,
        phoneRegistrationEnabled = phoneRegistrationEnabled,
        whitelistSms = whitelistSms.orEmpty(),
        whitelistSmsForRegistration = whitelistSmsForRegistration.orEmpty(),
        prefixCodeToCountryCode = prefixCodeToCountryCode
            .orEmpty()
            .mapValues { it.value.countries.orEmpty() },
        hcaptchaEnabled = hcaptchaEnabled,
        hcaptchaTargets = hcaptcha.orEmpty().mapNotNull { it.toDomain() },
        hcaptchaAndroidSiteKey = hcaptchaSiteKeys?.android,
        posEnabled = pos,
        posPayByApp = posPayByApp,
        posQuameraPay = posQuameraPay,
        defaultPaymentProvider = defaultPaymentProvider?.toDomain(),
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
        selectedForYou = selectedForYou?.toDomain(),
    )
}

/**
 * Each Config field is written back under its DTO name, with some renames such as posEnabled to
 * pos and referralC2BEnabled to referralC2B. hcaptchaSiteKeys is emitted only when the Android key
 * is non-null, so an absent key yields a null object rather than an empty one.
 */
fun Config.toDto(): ConfigDto {
    val unit = distanceUnit.toDto()
    // Config holds only the default currency and mass unit, so the DTO maps are synthesized
    // with a single entry each: the currency keyed by its code, the mass unit by a fixed key.
    return ConfigDto(
        countryConfig = countryConfig?.let { CountryConfigDto(it.code, it.noZipCodes) },
        defaultLocale = defaultLocale,
        distanceUnit = unit,
        currencies = currency?.let { mapOf(it.code to it.toDto()) },
        defaultCurrency = currency?.code,
        countries = availableCountries,
        minimumAppVersion = minimumAppVersion,
        forceUpdate = forceUpdate,
        deploymentLevel = deploymentLevel,
        marketplaceUrl = marketplaceUrl,
        master = master?.let { MasterDto(it.domain) },
        massUnits = massUnit?.let { mapOf(DefaultMassUnitKey to it.toDto()) },
        defaultMassUnit = DefaultMassUnitKey.takeIf { massUnit != null },
        bigCountry = bigCountry,
        gdpr = gdpr,
        usercentricsEnabled = usercentricsEnabled,
        eppoEnv = eppoEnv?.toDto(),
        dsaCompliant = dsaCompliance?.toDto(),
        daytimeThresholds = daytimeThresholds?.toDto(),
        providerDiscoveryPollDisplayChance = providerDiscoveryPollDisplayChance,
        smsRegistrationCodeRequired = smsRegistrationCodeRequired,
        customerRegistrationClosed = customerRegistrationClosed,
        phoneRegistrationEnabled = phoneRegistrationEnabled,
        whitelistSms = whitelistSms,
        whitelistSmsForRegistration = whitelistSmsForRegistration,
        prefixCodeToCountryCode = prefixCodeToCountryCode.mapValues { (_, countries) ->
            PrefixCountryDataDto(countries = countries)
        },
        hcaptchaEnabled = hcaptchaEnabled,
        hcaptcha = hcaptchaTargets.map { it.toDto() },
        hcaptchaSiteKeys = hcaptchaAndroidSiteKey?.let { HCaptchaSiteKeysDto(android = it) },
        pos = posEnabled,
        posPayByApp = posPayByApp,
        posQuameraPay = posQuameraPay,
        defaultPaymentProvider = defaultPaymentProvider?.toDto(),
        stripePublicKey = stripePublicKey,
        vouchersEnabled = vouchersEnabled,
        vouchersOnlineSale = vouchersOnlineSale,
        voucherPackagesEnabled = voucherPackagesEnabled,
        quameraGiftCardsEnabled = quameraGiftCardsEnabled,
        referralC2B = referralC2BEnabled,
        referralRewardShort = referralRewardShort,
        referralRewardLong = referralRewardLong,
        referralMinSubscriptionsPaid = referralMinSubscriptionsPaid,
        familyAndFriendsEnabled = familyAndFriendsEnabled,
        loyaltyProgramEnabled = loyaltyProgramEnabled,
        selectedForYou = selectedForYou?.toDto(),
    )
}

// A missing distance unit falls back to kilometres.
private fun DistanceUnitDto?.toDomain(): DistanceUnit = when (this) {
    DistanceUnitDto.MILE -> DistanceUnit.Miles
    DistanceUnitDto.KM, null -> DistanceUnit.Kilometers
}

/**
 * These when expressions over enums are exhaustive, so adding a constant on either side fails
 * compilation until it is mapped here and in the matching reverse function.
 */
private fun DistanceUnit.toDto(): DistanceUnitDto = when (this) {
    DistanceUnit.Miles -> DistanceUnitDto.MILE
    DistanceUnit.Kilometers -> DistanceUnitDto.KM
}

private fun EppoEnvDto.toDomain(): EppoEnvironment = when (this) {
    EppoEnvDto.TEST -> EppoEnvironment.Test
    EppoEnvDto.PROD -> EppoEnvironment.Prod
}

private fun EppoEnvironment.toDto(): EppoEnvDto = when (this) {
    EppoEnvironment.Test -> EppoEnvDto.TEST
    EppoEnvironment.Prod -> EppoEnvDto.PROD
}

private fun DsaCompliantDto.toDomain(): DsaCompliance = when (this) {
    DsaCompliantDto.COMPLIANT -> DsaCompliance.Compliant
    DsaCompliantDto.SEMI_COMPLIANT -> DsaCompliance.SemiCompliant
    DsaCompliantDto.NON_COMPLIANT -> DsaCompliance.NonCompliant
}

private fun DsaCompliance.toDto(): DsaCompliantDto = when (this) {
    DsaCompliance.Compliant -> DsaCompliantDto.COMPLIANT
    DsaCompliance.SemiCompliant -> DsaCompliantDto.SEMI_COMPLIANT
    DsaCompliance.NonCompliant -> DsaCompliantDto.NON_COMPLIANT
}

/**
 * Stripe is the only provider, so both directions are a single branch. A null provider is handled
 * by the callers' safe calls, not here.
 */
private fun DefaultPaymentProviderDto.toDomain(): PaymentProvider = when (this) {
    DefaultPaymentProviderDto.STRIPE -> PaymentProvider.Stripe
}

private fun PaymentProvider.toDto(): DefaultPaymentProviderDto = when (this) {
    PaymentProvider.Stripe -> DefaultPaymentProviderDto.STRIPE
}

/**
 * Missing morning, afternoon or evening values become empty. toDto writes them back as empty, not
 * null, so a DTO that omitted a slot differs after a round trip.
 */
private fun DaytimeThresholdsDto.toDomain(): DaytimeThresholds = DaytimeThresholds(
    morning = morning.orEmpty(),
    afternoon = afternoon.orEmpty(),
    evening = evening.orEmpty(),
)

private fun DaytimeThresholds.toDto(): DaytimeThresholdsDto = DaytimeThresholdsDto(
    morning = morning,
    afternoon = afternoon,
    evening = evening,
)

/**
 * Both flags are copied unchanged in each direction, with no defaulting.
 */
private fun SelectedForYouFeatureStatesDto.toDomain(): SelectedForYouStates = SelectedForYouStates(
    onboarding = onboarding,
    appLaunch = appLaunch,
)

private fun SelectedForYouStates.toDto(): SelectedForYouFeatureStatesDto = SelectedForYouFeatureStatesDto(
    onboarding = onboarding,
    appLaunch = appLaunch,
)

private fun HCaptchaTargetDto.toDomain(): HCaptchaTarget? = path
    ?.takeIf { it.isNotEmpty() }
    ?.let { HCaptchaTarget(path = it, methods = methods.orEmpty()) }

private fun HCaptchaTarget.toDto(): HCaptchaTargetDto = HCaptchaTargetDto(
    path = path,
    methods = methods,
)

// Builds the default currency spec from the currencies map and the defaultCurrency key.
// Returns null if the key or the map entry is missing.
private fun ConfigDto.defaultCurrencySpec(): CurrencySpec? {
    // An absent defaultCurrency means there is no default at all, even if the currencies map has
    // entries.
    val defaultKey = defaultCurrency ?: return null
    // A key with no matching map entry also yields null. For example, defaultCurrency "EUR" with a
    // map holding only "USD" gives no currency.
    val currencyDto = currencies?.get(defaultKey) ?: return null
    // Arguments are positional, so their order must follow the currencySpec parameter order.
    // Swapping two neighbours of the same type would still compile and silently mix up fields.
    return currencySpec(
        // Prefer the entry's own code, falling back to the map key.
        currencyDto.code ?: defaultKey,
        currencyDto.symbol,
        currencyDto.decimalSeparator,
        currencyDto.groupSeparator,
        currencyDto.decimalLength,
        currencyDto.negativeSign,
        currencyDto.precedes,
        currencyDto.space,
    )
}

// Builds the default mass-unit spec from the massUnits map and the defaultMassUnit key.
// Same null-not-throw contract as defaultCurrencySpec above.
private fun ConfigDto.defaultMassUnitSpec(): MassUnitSpec? {
    val defaultKey = defaultMassUnit ?: return null
    // As with currencies, a defaultMassUnit key that has no map entry gives a null spec.
    val massUnit = massUnits?.get(defaultKey) ?: return null
    // Missing symbol and group separator become empty, a missing decimal separator becomes ".".
    return MassUnitSpec(
        symbol = massUnit.symbol.orEmpty(),
        decimalSeparator = massUnit.decimalSeparator ?: ".",
        groupSeparator = massUnit.groupSeparator.orEmpty(),
        decimalLength = massUnit.decimalLength,
        symbolPrecedes = massUnit.precedes,
        spaceAroundSymbol = massUnit.space,
    )
}

/**
 * The code is written into the DTO entry, so reading the map back takes the entry's own code
 * rather than the map key. symbolPrecedes and spaceAroundSymbol return to the shorter precedes and
 * space names.
 */
private fun CurrencySpec.toDto(): CurrencyDto = CurrencyDto(
    code = code,
    negativeSign = negativeSign,
    decimalSeparator = decimalSeparator,
    groupSeparator = groupSeparator,
    symbol = symbol,
    decimalLength = decimalLength,
    precedes = symbolPrecedes,
    space = spaceAroundSymbol,
)

/**
 * MassUnitDto has no code; the entry is identified only by DefaultMassUnitKey in the synthesized
 * map. A decimal separator that was defaulted to "." on the way in is written out explicitly as
 * ".".
 */
private fun MassUnitSpec.toDto(): MassUnitDto = MassUnitDto(
    decimalSeparator = decimalSeparator,
    groupSeparator = groupSeparator,
    symbol = symbol,
    decimalLength = decimalLength,
    precedes = symbolPrecedes,
    space = spaceAroundSymbol,
)

// Key under which the synthesized massUnits map stores the single mass unit.
private const val DefaultMassUnitKey = "default"
