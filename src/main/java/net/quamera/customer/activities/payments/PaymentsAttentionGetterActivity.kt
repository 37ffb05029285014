/*
 * Shows a full-screen payments prompt whose image, texts and buttons all come from a
 * PaymentsAttentionGetterViewModel provided through the base compose activity. The layout is one
 * centered column: a fixed top gap, an optional animation or drawable, the title, the description,
 * an optional policy link, a flexible gap, then the proceed button and an optional second button.
 * Clicks on the policy link and the proceed button go to the view model, while the second button
 * calls back into the activity. Every visible node carries a tag from the companion object so UI
 * tests can find it.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel

/**
 * The type argument tells the base activity which view model to pass to the MainContent overloads
 * below.
 */
class PaymentsAttentionGetterActivity :
    BaseComposeViewModelActivity<PaymentsAttentionGetterViewModel>() {

    /**
     * Only forwards to the base implementation; the PreviewParameter annotation lets a preview
     * supply view models from PaymentsAttentionGetterPreviewProvider instead of a real one.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsAttentionGetterPreviewProvider::class) viewModelSupplier: @Composable () -> PaymentsAttentionGetterViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads view-model properties directly, so the values it exposes at composition time decide
     * which optional parts appear.
     */
    @Composable
    override fun MainContent(viewModel: PaymentsAttentionGetterViewModel) {
        Column(
            modifier = Modifier
                .background(QuameraTheme.colors.contentWhite),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 96dp gap keeps the image, or the title when there is no image, clear of the
            // top edge.
            Spacer(
                modifier = Modifier.height(96.dp)
            )

            // A null image drops the whole block, and the title then follows the top gap directly.
            viewModel.image?.let { image ->
                when (image) {
                    is PaymentsAttentionGetterViewModel.ScreenVariant.Image.Animation -> {
                        // Weighted 1f like the spacer further down, so in this Column the two
                        // split the leftover height equally and the animation grows with the
                        // screen.
                        AnimationFromSource(
                            params = AnimationFromSourceParams(
                                source = image.resourceId
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .testTag(IMAGE)
                        )
                    }
                    is PaymentsAttentionGetterViewModel.ScreenVariant.Image.Drawable -> {
                        // Not weighted, so it keeps its own height. When imageFullWidth is set,
                        // the padded fillMaxWidth modifier is the one chosen, and FillWidth scales
                        // the drawable to the width inside the 32dp start and 16dp end padding.
                        // Otherwise Fit scales it to fit while keeping its aspect ratio.
                        Image(
                            painter = painterResource(image.resourceId),
                            contentDescription = "",
                            modifier = Modifier.conditional(
                                viewModel.imageFullWidth,
                                Modifier.fillMaxWidth().padding(
                                    start = 32.dp,
                                    end = 16.dp
                                ),
                                Modifier
                            )
                                .testTag(IMAGE),
                            contentScale = if (viewModel.imageFullWidth) ContentScale.FillWidth else ContentScale.Fit,
                        )
                    }
                }
            }

            // The first padding adds a 58dp gap above the title. The second adds a 32dp inset on
            // both sides so the centered text does not touch the edges.
            Text(
                text = viewModel.title,
                modifier = Modifier
                    .padding(top = 58.dp)
                    .padding(horizontal = 32.dp)
                    .testTag(TITLE),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM
            )

            Text(
                text = viewModel.description,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 32.dp)
                    .testTag(DESCRIPTION),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM
            )

            // run makes featurePolicy the receiver, so text below is the policy's own text, not a
            // view-model field. A null featurePolicy hides the link.
            viewModel.featurePolicy?.run {
                TertiaryButton(
                    text = text,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .testTag(FEATURE_POLICY),
                    color = ActionButtonParams.TertiaryColor.Sea,
                    onClick = viewModel::onFeaturePolicyClicked
                )
            }

            // Takes all the remaining height, or half of it when an animation is shown, which pins
            // the buttons to the bottom of the screen.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // Always shown; both its label and its click action come from the view model.
            PrimaryButton(
                text = viewModel.proceedButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag(CONFIRM),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = { viewModel.onProceedButtonClicked() }
            )

            // The optional second button is wrapped in composableLetNotEmpty. Unlike the other
            // buttons, it calls the activity's backPressed() rather than the view model.
            viewModel.secondButtonText?.composableLetNotEmpty { notNowText ->
                TertiaryButton(
                    text = notNowText,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .testTag(NOT_NOW),
                    color = ActionButtonParams.TertiaryColor.Gray,
                    onClick = { backPressed() }
                )
            }

            // Leaves a 24dp margin below the last button.
            Spacer(
                modifier = Modifier.height(24.dp)
            )
        }
    }

    /**
     * These are the tag values passed to testTag above. Each string is distinct, so a test finder
     * matches only one node.
     */
    companion object EspressoTestTags {
        const val IMAGE = "payments_attention_getter_image"
        const val TITLE = "payments_attention_getter_title"
        const val DESCRIPTION = "payments_attention_getter_description"
        const val FEATURE_POLICY = "payments_attention_getter_feature_policy"
        const val CONFIRM = "payments_attention_getter_confirm"
        const val NOT_NOW = "payments_attention_getter_not_now"
    }
}
