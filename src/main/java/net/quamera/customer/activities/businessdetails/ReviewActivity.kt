/*
 * Shows one review on a vertically scrolling screen: a header whose back button calls backPressed,
 * then a Review component built from the view model's reviewParams. ReviewPreviewProvider supplies
 * the preview view models, and that preview overload hands its supplier straight to the base
 * class.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.reviews.Review
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.ReviewViewModel

class ReviewActivity : BaseComposeViewModelActivity<ReviewViewModel>() {

    /**
     * Tooling fills viewModelSupplier from ReviewPreviewProvider, and this body adds nothing but
     * the forward to the base class implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = ReviewPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: ReviewViewModel) {
        // While reviewParams is null only the header is drawn; verticalScroll keeps a review
        // taller than the screen reachable.
        Column(
            modifier = getDefaultRootModifier()
                .verticalScroll(rememberScrollState())
        ) {
            // header
            Header(params = HeaderParams.createSimple(title = null,
                back = ClickableItem.Show { backPressed() }))

            // review
            viewModel.reviewParams?.let { params ->
                Review(
                    modifier = Modifier.padding(top = 12.dp).padding(horizontal = 16.dp),
                    params = params
                )
            }
        }
    }
}
