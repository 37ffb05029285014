/*
 * Renders InspirationPhotoNoMatchContent for an InspirationPhotoNoMatchViewModel. The supplier
 * overload adds only a preview provider and then hands off to the base class. The view model
 * overload builds the content parameters by linking the screen's three callbacks to view model
 * methods, and it tags the root modifier for Datadog.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.datadog.android.compose.datadog
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoNoMatchViewModel
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoNoMatchContent
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoNoMatchContentParams

class InspirationPhotoNoMatchActivity : BaseComposeViewModelActivity<InspirationPhotoNoMatchViewModel>() {

    /**
     * This override only attaches the preview provider annotation, and it calls the base
     * implementation unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(InspirationPhotoNoMatchPreviewProvider::class)
        viewModelSupplier: @Composable () -> InspirationPhotoNoMatchViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InspirationPhotoNoMatchViewModel) {
        // The callbacks are method references, so each click goes straight to the view model:
        // close runs backPressed, and the other two run their matching click handlers.
        InspirationPhotoNoMatchContent(
            params = InspirationPhotoNoMatchContentParams(
                onCloseClick = viewModel::backPressed,
                onUploadNewPhotoClick = viewModel::onUploadNewPhotoClicked,
                onGoToServiceListClick = viewModel::onGoToServiceListClicked
            ),
            modifier = Modifier
                .datadog("InspirationPhotoNoMatchContent", false)
                .then(getDefaultRootModifier())
        )
    }
}
