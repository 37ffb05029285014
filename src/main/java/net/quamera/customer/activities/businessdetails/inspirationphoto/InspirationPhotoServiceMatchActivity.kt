/*
 * Renders InspirationPhotoServiceMatchContent for an InspirationPhotoServiceMatchViewModel. Unlike
 * the no-match screen, it builds no parameters itself, because the view model hands them over
 * ready-made through contentParams.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.datadog.android.compose.datadog
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoServiceMatchViewModel
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoServiceMatchContent

class InspirationPhotoServiceMatchActivity : BaseComposeViewModelActivity<InspirationPhotoServiceMatchViewModel>() {

    /**
     * This override only attaches InspirationPhotoServiceMatchPreviewProvider for previews, and it
     * calls the base implementation as is.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(InspirationPhotoServiceMatchPreviewProvider::class)
        viewModelSupplier: @Composable () -> InspirationPhotoServiceMatchViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InspirationPhotoServiceMatchViewModel) {
        InspirationPhotoServiceMatchContent(
            params = viewModel.contentParams,
            modifier = Modifier
                .datadog("InspirationPhotoServiceMatchContent", false)
                .then(getDefaultRootModifier())
        )
    }
}
