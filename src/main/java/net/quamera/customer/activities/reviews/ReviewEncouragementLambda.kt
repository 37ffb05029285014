package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel

// Drives the mocked view model into the state where the feedback sharing flow is shown
internal val ReviewEncouragementLambda: @Composable ReviewEncouragementViewModel.() -> Unit = {
    start(
        data = ReviewEncouragementViewModel.EntryDataObject(0, 0, "", null),
    )

    ratingStarsParams.value.onStarClicked?.invoke(2)
    onShareFeedbackClicked()
}
