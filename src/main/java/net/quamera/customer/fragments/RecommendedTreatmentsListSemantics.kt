/*
 * Sets traversal index -1, so accessibility traversal reaches the chip list before siblings that
 * keep the default index.
 */
package net.quamera.customer.fragments

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object RecommendedTreatmentsListSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.traversalIndex = -1f
    }
}
