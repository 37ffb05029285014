/*
 * Semantics lambda that writes a fixed traversalIndex onto whichever semantics receiver it is
 * given.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

private object ExploreContentTraversalIndex : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // 1f sorts this node after siblings left at the default 0f during accessibility traversal.
        receiver.traversalIndex = 1f
    }
}
