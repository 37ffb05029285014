/*
 * Defines the fixed set of customer experiments. Each one pairs a lookup key with the subject used
 * for bucketing and a set of treatment variants. Every entry shares one way of building its
 * VariantSpec: the declared variants plus Variant.Control. parseOrNull uses that set to turn a raw
 * assigned value back into a Variant.
 */
package net.quamera.customer.featuremanagement.definitions.experiment

import net.quamera.customer.featuremanagement.definitions.model.CustomerSubject
import net.quamera.shared.featuremanagement.api.experiment.model.Experiment
import net.quamera.shared.featuremanagement.api.experiment.model.Variant
import net.quamera.shared.featuremanagement.api.experiment.model.VariantSpec
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/**
 * allVariants is only a constructor parameter, read once when the spec is built. It needs to list
 * the treatments only, since control is added automatically.
 */
enum class CustomerExperiments(
    override val key: String,
    override val subject: SubjectKey,
    allVariants: Set<Variant>,
) : Experiment<Variant> {

    /**
     * A single treatment, so a parsed value here can only be Variant.A or Control.
     */
    AaTestBeforeSearch(
        key = "Experiment_AATestBeforeSearch",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
        ),
    ),

    ExploreTimeSlots(
        key = "Experiment_ExploreTimeSlots",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
            Variant.B,
        ),
    ),

    /**
     * Three treatments, so this spec accepts four variants: A, B, C and Control.
     */
    BusinessBoxPhotosAndServices(
        key = "Experiment_BusinessBoxPhotosAndServices",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
            Variant.B,
            Variant.C,
        ),
    ),

    SearchForceLocation(
        key = "Experiment_SearchForceLocation",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
        ),
    ),

    DiscoverMoreServices(
        key = "Experiment_DiscoverMoreServices",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
        ),
    ),

    /**
     * This is the only experiment keyed by UserId; every other entry uses Fingerprint.
     */
    CancellationReasonSurveyV2(
        key = "Experiment_CancellationReasonSurveyV2",
        subject = CustomerSubject.UserId,
        allVariants = setOf(
            Variant.A,
        ),
    ),

    BgcBannerOnSearch(
        key = "Experiment_BgcBannerOnSearch",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
        ),
    ),

    FavoritesTab(
        key = "Experiment_FavoritesTab",
        subject = CustomerSubject.Fingerprint,
        allVariants = setOf(
            Variant.A,
            Variant.B,
        ),
    ),
    ;

    // The control variant is always part of the spec; a missing raw value falls back to it.
    override val variants: VariantSpec<Variant> = object : VariantSpec<Variant> {
        override val control: Variant = Variant.Control
        // The set union removes duplicates, so listing Control in allVariants would change
        // nothing.
        private val all = allVariants + control

        override fun parseOrNull(raw: String?): Variant? {
            // A null raw value counts as control rather than as unrecognised.
            if (raw == null) return control
            // Matching is on Variant.value. A raw string equal to none of the values in this set
            // returns null, which callers can tell apart from the control fallback used for null.
            return all.firstOrNull { it.value == raw }
        }
    }
}
