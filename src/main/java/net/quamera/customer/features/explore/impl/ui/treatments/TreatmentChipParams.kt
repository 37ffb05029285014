/*
 * Pairs a treatment with whether its chip is drawn as selected.
 */
package net.quamera.customer.features.explore.impl.ui.treatments

import net.quamera.customer.features.searchhub.api.search.model.Treatment

internal data class TreatmentChipParams(
    val treatment: Treatment,
    val selected: Boolean,
)
