package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadSlot
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadViewModel
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoStickyFooter
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoUploadSection

class InspirationPhotoUploadActivity : BaseComposeViewModelActivity<InspirationPhotoUploadViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(InspirationPhotoUploadPreviewProvider::class) viewModelSupplier: @Composable () -> InspirationPhotoUploadViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InspirationPhotoUploadViewModel) {
        // Collection pauses while the lifecycle is below STARTED. On resume, the latest paths are
        // read again.
        val inspoPhotoPath by viewModel.inspoPhotoPath.collectAsStateWithLifecycle()
        val currentNailsPhotoPath by viewModel.currentNailsPhotoPath.collectAsStateWithLifecycle()
        val isGetServiceMatchEnabled by viewModel.isGetServiceMatchEnabled.collectAsStateWithLifecycle()

        Column(getDefaultRootModifier()) {
            UploadHeader(onBackClicked = ::backPressed)
            Separator()
            // weight(1f) gives this column only the height left after the header and footer, so
            // the footer stays pinned and only this part scrolls. The padding comes after
            // verticalScroll, so it sits inside the scrolled content and scrolls with it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.business_details_inspiration_photo_upload_header_subtitle),
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // remember(viewModel) keeps the same lambda across recompositions, and rebuilds it
                // only if the view model instance changes. Each slot is fixed inside its own
                // lambda, so the two sections never share a handler.
                InspirationPhotoUploadSection(
                    slot = InspirationPhotoUploadSlot.INSPO,
                    photoPath = inspoPhotoPath,
                    onUploadClicked = remember(viewModel) {
                        { viewModel.onUploadClicked(InspirationPhotoUploadSlot.INSPO) }
                    },
                    onRemoveClicked = remember(viewModel) {
                        { viewModel.onRemoveClicked(InspirationPhotoUploadSlot.INSPO) }
                    },
                )
                Separator()
                InspirationPhotoUploadSection(
                    slot = InspirationPhotoUploadSlot.CURRENT_NAILS,
                    photoPath = currentNailsPhotoPath,
                    onUploadClicked = remember(viewModel) {
                        { viewModel.onUploadClicked(InspirationPhotoUploadSlot.CURRENT_NAILS) }
                    },
                    onRemoveClicked = remember(viewModel) {
                        { viewModel.onRemoveClicked(InspirationPhotoUploadSlot.CURRENT_NAILS) }
                    },
                )
            }
            InspirationPhotoStickyFooter {
                // The button stays disabled until the view model's isGetServiceMatchEnabled flow
                // emits true.
                PrimaryButton(
                    text = stringResource(R.string.business_details_inspiration_photo_upload_button_get_service_match),
                    modifier = Modifier.fillMaxWidth(),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    enabled = isGetServiceMatchEnabled,
                    onClick = remember(viewModel) { viewModel::onGetServiceMatchClicked },
                )
            }
        }
    }
}
