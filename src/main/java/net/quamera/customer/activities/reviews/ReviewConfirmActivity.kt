/*
 * Declares the review confirmation sheet screen on top of the shared loader sheet activity.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.reviews.ReviewConfirmViewModel

class ReviewConfirmActivity : BaseLoaderSheetActivity<ReviewConfirmViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ReviewConfirmPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewConfirmViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }
}
