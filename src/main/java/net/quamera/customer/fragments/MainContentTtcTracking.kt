package net.quamera.customer.fragments

import androidx.compose.runtime.State
import net.quamera.customer.mvvm.fragments.ExploreViewModel

// Stop TTC tracking if we weren't showing loading skeleton
internal suspend fun mainContentTtcTracking(
    viewModel: ExploreViewModel,
    showLoadingSkeleton: State<Boolean>
) {
    // Reads the state once per call; later changes are not watched here.
    if (!showLoadingSkeleton.value) {
        viewModel.stopTtcTracking()
    }
}
