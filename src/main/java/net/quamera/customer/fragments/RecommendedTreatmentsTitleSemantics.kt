package net.quamera.customer.fragments

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

/**
 * Shares index -1 with the chip list, so screen readers reach title and chips before
 * default-indexed siblings.
 */
internal object RecommendedTreatmentsTitleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        // Traversed before siblings with the default traversal index.
        semantics.traversalIndex = -1f
    }
}
