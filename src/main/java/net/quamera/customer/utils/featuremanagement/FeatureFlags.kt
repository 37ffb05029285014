/*
 * Defines the feature flags this module can query, each pairing the key looked up in the remote
 * flag service with the subject type that decides which identity the assignment is keyed on.
 * Entries are passed as FeatureFlag to FeatureFlagsUtils, which reads the Eppo boolean assignment
 * for the key. printAllForDebug lists all entries next to those of the other flag enums. The
 * companion isEnabled is only a shortcut to that same lookup.
 */
package net.quamera.customer.utils.featuremanagement

import net.quamera.common.base.utils.featuremanagement.FeatureFlag
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.SubjectType.FINGERPRINT
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.SubjectType.USER_ID

/**
 * Lookups use flagName, not the constant name, so renaming a constant leaves behaviour unchanged,
 * but editing the string points the entry at a different remote flag.
 */
enum class FeatureFlags(
    override val flagName: String,
    override val type: AnalyticsConstants.SubjectType
) : FeatureFlag {
    /**
     * The second argument is exposed as FeatureFlag.type: entries with FINGERPRINT and entries
     * with USER_ID are keyed on different subject identities for assignment.
     */
    MAINTENANCE_MODE("Maintenance_Mode", FINGERPRINT),
    FEATURE_ITERABLE("Feature_Iterable", FINGERPRINT),
    FEATURE_TALSANO("Feature_Talsano", FINGERPRINT),
    FEATURE_QUALAROO("Feature_Qualaroo", FINGERPRINT),
    FEATURE_DATADOG_RUM("Feature_DatadogRUM", FINGERPRINT),
    FEATURE_DATADOG_RUM_RECORDING("Feature_DatadogRUMRecording", FINGERPRINT),
    FEATURE_DATADOG_RUM_PROFILING("Feature_DatadogRUMProfiling", FINGERPRINT),
    FEATURE_USERCENTRICS("Feature_Usercentrics", FINGERPRINT),
    FEATURE_LOYALTY_PROGRAM("Feature_LoyaltyProgram", USER_ID),
    FEATURE_SHOW_QUAMERA_MED_CONSENTS("Feature_ShowQuameraMedConsentsFlag", USER_ID),
    FEATURE_SERVICES_TRANSLATION("Feature_ServicesTranslation", FINGERPRINT),
    FEATURE_BOOK_WITH_STAFF_FROM_REVIEW_PHOTOS("Feature_BookWithStaffFromReviewPhotos", FINGERPRINT),
    /**
     * The key carries a suffix that the constant name lacks; it must stay exactly as written to
     * match the remote flag.
     */
    FEATURE_NEXT_SLOTS_MAX_SERVICE_VARIANT_IDS("Feature_NextSlotsMaxServiceVariantIds_CO-2887", FINGERPRINT),
    FEATURE_QUAMERA_PAY_BADGE_CASHBACK_ONGOING("Feature_QuameraPayBadgeCashbackOngoing", FINGERPRINT),
    FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG("Feature_QuameraPayKlarnaImplementationFlag", FINGERPRINT),
    FEATURE_SELECT_PAYMENT_METHOD_SCREEN("Feature_SelectPaymentMethodScreen", FINGERPRINT),
    REFACTOR_CX_BASKET_LIST("Refactor_CxBasketList", USER_ID),
    REFACTOR_CX_BASKET_DETAILS("Refactor_CxBasketDetails", USER_ID),
    FEATURE_QUAMERA_PAY_CASH_APP_IMPLEMENTATION("Feature_QuameraPayCashAppImplementationFlag", FINGERPRINT),
    REFACTOR_BASKET_PAY_BY_APP("Refactor_BasketPayByApp", USER_ID),
    FEATURE_RESET_TOP_BANNER_COUNTER_DATE("Feature_ResetTopBannerCounterDate", FINGERPRINT),
    FEATURE_STANDALONE_TIP("Feature_StandaloneTip", USER_ID),
    FEATURE_CATEGORY_GALLERIES_MODAL("Feature_CategoryGalleriesModal", FINGERPRINT),
    FEATURE_PEAK_HOURS("Feature_PeakHours", FINGERPRINT),
    FEATURE_HIDE_COLLECTING_CARD_ATTENTION_GETTERS("Feature_HideCollectingCardAttentionGetters", FINGERPRINT),
    FEATURE_QUAMERA_GIFT_CARDS_ATTENTION_GETTER("Feature_QuameraGiftCardsAttentionGetter", FINGERPRINT),
    FEATURE_REPORT_INAPPROPRIATE_WITHOUT_SESSION("Feature_ReportInappropriateWithoutSession", FINGERPRINT),
    REFACTOR_MAIN_ACTIVITY("Refactor_MainActivity", FINGERPRINT),
    FEATURE_STAFFERS_NO_PREFERENCE("Feature_StaffersNoPreference", FINGERPRINT),
    FEATURE_OMNIBUS_SEARCH_RESULTS_SCORING_DESCRIPTION("Feature_OmnibusSearchResultsScoringDescription", FINGERPRINT),
    /**
     * The semicolon ends the entry list and is required because the companion object follows.
     */
    FEATURE_DATADOG_RUM_TRACING("Feature_DatadogRUMTracing", FINGERPRINT);

    companion object {
        /**
         * Accepts any FeatureFlag, not only entries of this enum, and gives exactly the result of
         * FeatureFlagsUtils.isEnabled.
         */
        fun isEnabled(flag: FeatureFlag): Boolean = FeatureFlagsUtils.isEnabled(flag)
    }
}
