package net.quamera.shared.featuremanagement.api.experiment.model

/**
 * Canonical variant names. [value] is the raw variant string.
 */
enum class Variant(val value: String) {
    /**
     * The Control raw string lacks the "variant_" prefix the other entries share.
     */
    Control("control"),
    A("variant_A"),
    B("variant_B"),
    C("variant_C"),
    D("variant_D"),
}
