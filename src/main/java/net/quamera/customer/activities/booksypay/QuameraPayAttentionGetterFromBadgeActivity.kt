/*
 * Shows a sheet that explains the badge feature, built only from what the view model exposes. The
 * sheet header's Done action closes the screen through the back-press handler. The top image is
 * one of three variants chosen by the view model's image value. Title and description text follow,
 * and then a policy button, which appears only when the view model supplies a policy.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksypay.QuameraPayAttentionGetterFromBadgeViewModel

class QuameraPayAttentionGetterFromBadgeActivity :
    BaseComposeViewModelActivity<QuameraPayAttentionGetterFromBadgeViewModel>() {

    /**
     * This overload only forwards the view model supplier to the base class; its preview parameter
     * lets tooling provide a sample view model through the preview provider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraPayAttentionGetterFromBadgePreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraPayAttentionGetterFromBadgeViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraPayAttentionGetterFromBadgeViewModel) {
        // The function reference is handed to the header's Done button, so tapping Done behaves
        // the same as pressing back.
        val onBackPress = ::backPressed

        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(onClick = onBackPress)
            ),
        ) {
            // The animation and plain drawable variants both fill the width at a 1:1 ratio. The
            // waves variant instead uses IMAGE_RATIO, so it is wider than it is tall.
            when (val animResId = viewModel.animResId) {
                is QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject.Image.Animation -> {
                    AnimationFromSource(
                        params = AnimationFromSourceParams(source = animResId.resourceId),
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                    )
                }
                is QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject.Image.Drawable -> {
                    Image(
                        painter = painterResource(id = animResId.resourceId),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                    )
                }
                is QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject.Image.DrawableWithWavesBackground -> {
                    // With a box 320dp wide, the 1.6 ratio gives a height of 200dp. The waves
                    // stretch to exactly 320x200 because FillBounds ignores their own proportions.
                    Box(
                        modifier = Modifier.aspectRatio(IMAGE_RATIO),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.waves),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )
                        // Drawn after the waves, so it sits on top. Fit keeps the drawable's
                        // proportions inside the padded area, which is 288x168dp for a 320x200
                        // box.
                        Image(
                            painter = painterResource(id = animResId.resourceId),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().padding(16.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }

            // The title and description use the same centring, 16dp side padding and 12dp bottom
            // gap, so they line up as one block.
            Text(
                text = viewModel.title,
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
            )

            Text(
                text = viewModel.description,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
            )

            // When the policy's onClick is null, a remembered empty lambda is used instead. This
            // keeps the same instance across recompositions, so the button still renders but does
            // nothing when tapped.
            viewModel.policy?.let { policy ->
                TertiaryButton(
                    text = policy.content,
                    color = ActionButtonParams.TertiaryColor.Sea,
                    size = ActionButtonParams.Size.Medium,
                    onClick = policy.onClick ?: remember { {} },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 12.dp)
                )
            }
        }
    }

    private companion object {
        /**
         * Width-to-height ratio used only for the waves-background variant; a larger value makes
         * that box shorter for the same width.
         */
        const val IMAGE_RATIO = 1.6f
    }
}
