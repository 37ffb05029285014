/*
 * Shows the screen where the user supplies an inspiration photo and a photo of their current
 * nails, then asks for a service match. MainContent collects three flows from
 * InspirationPhotoUploadViewModel: the two photo paths and the button's enabled flag. It draws a
 * header, a scrolling body with one upload section per slot, and a footer button. Every tap goes
 * straight to a ViewModel method, tagged with its slot where relevant, so photo and button state
 * live only in the ViewModel.
 */
package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadSlot
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadViewModel
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoStickyFooter
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoUploadSection

@Composable
private fun UploadHeader(onCloseClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.inspiration_photo_sparkle_icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )

        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.business_details_inspiration_photo_banner_content_match_my_look_title),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS,
        )

        IconWithOptionalBackground(
            icon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_close_small,
                    iconTint = QuameraColor.ContentPrimary,
                    backgroundParams = BackgroundParams.Color(
                        color = QuameraColor.BackgroundDisabled,
                    ),
                ),
                onClick = onCloseClick,
            ),
        )
    }
}

class InspirationPhotoUploadActivity : BaseComposeViewModelActivity<InspirationPhotoUploadViewModel>() {

    /**
     * This preview overload only delegates to the base implementation; its PreviewParameter
     * annotation lets preview tooling supply ViewModels from
     * InspirationPhotoUploadPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(InspirationPhotoUploadPreviewProvider::class) viewModelSupplier: @Composable () -> InspirationPhotoUploadViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InspirationPhotoUploadViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
        // recomposes on each new value; each path feeds its own section below.
        val inspoPhotoPath by viewModel.inspoPhotoPath.collectAsStateWithLifecycle()
        val currentNailsPhotoPath by viewModel.currentNailsPhotoPath.collectAsStateWithLifecycle()
        val isGetServiceMatchEnabled by viewModel.isGetServiceMatchEnabled.collectAsStateWithLifecycle()

        Column(getDefaultRootModifier()) {
            UploadHeader(onCloseClick = ::backPressed)
            Separator()
            // weight(1f) gives the body all height not used by the header and footer, so only this
            // part scrolls and the footer stays on screen; padding comes after verticalScroll, so
            // it scrolls with the content.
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
                // remember(viewModel) keeps the same lambda instances across recompositions, so
                // the section is not handed new callbacks each time; they are rebuilt only if the
                // ViewModel instance changes. The slot passed here must match the one in both
                // callbacks.
                InspirationPhotoUploadSection(
                    slot = InspirationPhotoUploadSlot.INSPO,
                    photoPath = inspoPhotoPath,
                    onUploadClick = remember(viewModel) {
                        { viewModel.onUploadClicked(InspirationPhotoUploadSlot.INSPO) }
                    },
                    onRemoveClick = remember(viewModel) {
                        { viewModel.onRemoveClicked(InspirationPhotoUploadSlot.INSPO) }
                    },
                )
                Separator()
                // Second section, same pattern for CURRENT_NAILS: its path, upload and remove
                // actions are all keyed to that slot.
                InspirationPhotoUploadSection(
                    slot = InspirationPhotoUploadSlot.CURRENT_NAILS,
                    photoPath = currentNailsPhotoPath,
                    onUploadClick = remember(viewModel) {
                        { viewModel.onUploadClicked(InspirationPhotoUploadSlot.CURRENT_NAILS) }
                    },
                    onRemoveClick = remember(viewModel) {
                        { viewModel.onRemoveClicked(InspirationPhotoUploadSlot.CURRENT_NAILS) }
                    },
                )
            }
            InspirationPhotoStickyFooter {
                // The enabled state comes only from the ViewModel flag, so the rules for when a
                // match can be requested live there; the remembered method reference keeps onClick
                // stable across recompositions.
                PrimaryButton(
                    text = stringResource(R.string.business_details_inspiration_photo_upload_button_get_service_match),
                    modifier = Modifier.fillMaxWidth(),
                    color = ActionButtonParams.PrimaryColor.Black,
                    enabled = isGetServiceMatchEnabled,
                    onClick = remember(viewModel) { viewModel::onGetServiceMatchClicked },
                )
            }
        }
    }
}
