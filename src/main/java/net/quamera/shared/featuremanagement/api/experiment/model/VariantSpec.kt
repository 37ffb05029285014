package net.quamera.shared.featuremanagement.api.experiment.model

/**
 * Declares the variant space of an [Experiment]: the set of valid raw values ("variant_A"...) and the
 * control fallback for when no valid variant can be resolved.
 */
interface VariantSpec<V> {

    /**
     * Control variant; the fallback [parse] returns when no valid variant can be read. Also the
     * value [isInAnyNonControlVariant] checks against to detect fallback.
     */
    val control: V

    /**
     * Parses [raw] into a valid [V], or `null` if it doesn't correspond to any valid variant.
     */
    fun parseOrNull(raw: String?): V?

    /** Non-nullable companion to [parseOrNull]. Falls back to [control] when [parseOrNull] returns null. */
    fun parse(raw: String?) = parseOrNull(raw) ?: control
}
