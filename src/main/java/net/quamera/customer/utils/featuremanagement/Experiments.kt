/*
 * Lists the experiments the app can ask for assignments of. Each entry pairs a name with a subject
 * type. The name is the key EppoUtils uses for debug overrides, saved variants and the set of
 * reported experiments. The subject type selects the id used for bucketing: the device id for
 * FINGERPRINT and the user id for USER_ID.
 */
package net.quamera.customer.utils.featuremanagement

import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

/**
 * Each experimentName must be unique, because EppoUtils keys its overrides, saved variants and
 * reporting by name; two entries sharing a name would share all three.
 */
enum class Experiments(
    override val experimentName: String,
    override val subjectType: AnalyticsConstants.SubjectType
) : Experiment {
    EXPERIMENT_BGC_MY_QUAMERA("Experiment_BgcMyQuamera", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_NEW_MARKETING_SCREEN("Experiment_NewMarketingScreen", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_STANDALONE_TIP_APPOINTMENT("Experiment_StandaloneTipAppointment", AnalyticsConstants.SubjectType.USER_ID),
    EXPERIMENT_BOOK_WITH_STAFF_FROM_REVIEW_PHOTOS("Experiment_BookWithStaffFromReviewPhotos", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_FIRST_AVAILABLE_TIME_SLOTS_IN_BUSINESS_DETAILS("Experiment_FirstAvailableTimeSlotsInBusinessDetails", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_STAFFER_FILTERS_IN_BUSINESS_DETAILS("Experiment_StafferFiltersInBusinessDetails", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_CATEGORY_GALLERIES_MODAL("Experiment_CategoryGalleriesModal", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_SPRING_RESET_MY_QUAMERA_CATEGORY_BUBBLE("Experiment_SpringResetMyQuameraCategoryBubble", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_TRY_SOMETHING_NEW_V2("Experiment_TrySomethingNewV2", AnalyticsConstants.SubjectType.USER_ID),
    EXPERIMENT_SEASONAL_BANNER_IN_APPT_HISTORY("Experiment_SeasonalBannerInApptHistory", AnalyticsConstants.SubjectType.USER_ID),
    EXPERIMENT_SERVICES_TRANSLATION_IN_BUSINESS_DETAILS("Experiment_ServicesTranslationInBusinessDetails", AnalyticsConstants.SubjectType.FINGERPRINT),
    EXPERIMENT_CATEGORIES_SELECTION("Experiment_CategoriesSelection", AnalyticsConstants.SubjectType.FINGERPRINT),
    ;
}
