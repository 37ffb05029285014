/*
 * Holds test tag constants for the recommended treatments row and its chips.
 */
package net.quamera.customer.features.explore.impl.ui.treatments

internal object RecommendedTreatmentsTestTags {
    const val ROW: String = "recommended_treatments_row"
    const val CHIP_PREFIX: String = "recommended_treatment_chip_"
}
