package net.quamera.shared.featuremanagement.api.experiment.model

import net.quamera.shared.featuremanagement.api.model.Flag
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/**
 * Compile-time reference to a single A/B experiment in [Experiments].
 *
 * Per-experiment [V]. The [variants] spec declares which V values are valid and which one is the
 * control fallback (see [VariantSpec.control]).
 *
 * Example with string key and enum variants:
 * ```kotlin
 * enum class CarouselVariant { ONE, TWO }
 *
 * object HomeCarouselExperiment : Experiment<CarouselVariant> {
 *     override val key = "home_carousel"
 *     override val subject = SubjectKey.UserId
 *     override val variants = enumVariantSpec(
 *         control = CarouselVariant.ONE,
 *         rawOf = { it.name.lowercase() },
 *     )
 * }
 * ```
 */
interface Experiment<V> : Flag {

    /**
     * Redeclares the [Flag] key without changing its type. In the example, the key is
     * "home_carousel", while `rawOf` separately maps ONE to "one" and TWO to "two" for variant
     * parsing.
     */
    override val key: String

    /** How the user identity should be resolved for this experiment. */
    override val subject: SubjectKey

    /**
     * Variant space: which raw values are valid, how to parse them, and which one is the control
     * fallback.
     */
    val variants: VariantSpec<V>
}
