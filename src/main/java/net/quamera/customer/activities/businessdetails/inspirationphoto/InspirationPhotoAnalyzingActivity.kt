/*
 * Hosts the inspiration-photo analyzing screen as a Compose activity built on
 * BaseComposeViewModelActivity. The supplier overload hands its view-model supplier to the base
 * implementation and carries the preview-parameter annotation. The view-model overload draws
 * InspirationPhotoAnalyzingContent with the root modifier.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.datadog.android.compose.datadog
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoAnalyzingViewModel
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoAnalyzingContent

class InspirationPhotoAnalyzingActivity :
    BaseComposeViewModelActivity<InspirationPhotoAnalyzingViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(InspirationPhotoAnalyzingPreviewProvider::class)
        viewModelSupplier: @Composable () -> InspirationPhotoAnalyzingViewModel,
    ) {
        // Delegates unchanged to the base implementation; this override only adds the
        // @PreviewParameter annotation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InspirationPhotoAnalyzingViewModel) {
        InspirationPhotoAnalyzingContent(
            modifier = Modifier
                .datadog("InspirationPhotoAnalyzingContent", false)
                .then(getDefaultRootModifier()),
        )
    }
}
