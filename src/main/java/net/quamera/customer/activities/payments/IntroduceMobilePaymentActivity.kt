/*
 * Renders a single-column screen whose image, texts and buttons all come from
 * IntroduceMobilePaymentViewModel. The base class supplies the view model, and
 * MainContent(viewModel) lays out, top to bottom, an optional image, the title and description, an
 * optional link button, a stretching spacer and the action buttons. Taps are passed to the view
 * model, except the optional second button, which uses the activity's backPressed(). Each element
 * that can be shown carries a tag from the companion object, so UI tests can find it.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.IntroduceMobilePaymentViewModel

class IntroduceMobilePaymentActivity : BaseComposeViewModelActivity<IntroduceMobilePaymentViewModel>() {
    /**
     * These strings are read by the testTag modifiers below, so tests that look nodes up by them
     * depend on the values staying unchanged.
     */
    companion object EspressoTestTags {
        const val CONFIRM = "introduce_mobile_payment_confirm"
        const val NOT_NOW = "introduce_mobile_payment_not_now"
        const val IMAGE = "introduce_mobile_payment_image"
        const val TITLE = "introduce_mobile_payment_title"
        const val FEATURE_POLICY = "introduce_mobile_payment_feature_policy"
        const val DESCRIPTION = "introduce_mobile_payment_description"
    }

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> IntroduceMobilePaymentViewModel) {
        // Delegates straight to the base implementation, so the view model comes from the supplier
        // exactly as the base class obtains it.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: IntroduceMobilePaymentViewModel) {
        // Inside with, this is the empty Modifier companion, and the Column's modifier chain
        // starts from it.
        with(Modifier) {
            Column(
                modifier = this
                    .background(color = appTheme.colors.primaryBackground),
                horizontalAlignment = CenterHorizontally,
            ) {
                // Fixed gap at the top. When image is null, the title follows this spacer
                // directly.
                Spacer(
                    modifier = Modifier
                        .height(96.dp)
                )

                when (val image = viewModel.image) {
                    is IntroduceMobilePaymentViewModel.ScreenVariant.Image.Animation -> {
                        // weight(1f) makes the animation share the leftover column height with the
                        // spacer further down, which has the same weight, so each gets half. A
                        // drawable has no weight, so in that case the spacer takes all of the
                        // leftover height.
                        LottieAnimation(
                            spec = LottieAnimationSpec(
                                resId = image.resourceId,
                            ),
                            modifier = Modifier
                                .weight(weight = 1f)
                                .testTag(tag = IMAGE),
                        )
                    }

                    is IntroduceMobilePaymentViewModel.ScreenVariant.Image.Drawable -> {
                        // The single imageFullWidth flag drives both the ifTrue chain given to
                        // conditional (full width with 32dp start and 16dp end padding) and
                        // FillWidth scaling, so the two stay in step. Otherwise Fit keeps the
                        // whole picture inside its bounds.
                        Image(
                            painter = painterResource(id = image.resourceId),
                            contentDescription = "",
                            modifier = Modifier
                                .conditional(
                                    condition = viewModel.imageFullWidth,
                                    ifTrue = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = 32.dp,
                                            end = 16.dp,
                                        ),
                                )
                                .testTag(tag = IMAGE),
                            contentScale = if (viewModel.imageFullWidth) {
                                ContentScale.FillWidth
                            } else {
                                ContentScale.Fit
                            },
                        )
                    }

                    null -> Unit
                }

                // The title and description share the 32dp side inset and centred text. The title
                // sits 58dp below the image, or below the top spacer when there is no image.
                Text(
                    text = viewModel.title,
                    modifier = Modifier
                        .padding(top = 58.dp)
                        .padding(horizontal = 32.dp)
                        .testTag(tag = TITLE),
                    color = appTheme.colors.header,
                    style = appTheme.typography.largeTitle,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = viewModel.description,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 32.dp)
                        .testTag(tag = DESCRIPTION),
                    color = appTheme.colors.header,
                    style = appTheme.typography.body,
                    textAlign = TextAlign.Center,
                )

                // Only a non-null featurePolicy produces this link button, and the view model, not
                // the activity, handles its click.
                when (val featurePolicy = viewModel.featurePolicy) {
                    null -> Unit

                    else -> {
                        QuameraTextButton(
                            text = featurePolicy.text,
                            color = ButtonParams.Text.Sea,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .testTag(tag = FEATURE_POLICY),
                            onClick = {
                                viewModel.onFeaturePolicyClicked()
                            },
                        )
                    }
                }

                // Takes the height left after the fixed-size children, pushing the buttons down to
                // the bottom of the screen.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )

                // The primary button is always shown, and what it does is left to the view model.
                PrimaryButton(
                    text = viewModel.proceedButtonText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(tag = CONFIRM),
                    color = ButtonParams.Primary.Sea,
                    onClick = {
                        viewModel.onProceedButtonClicked()
                    }
                )

                // The second button appears only when secondButtonText is non-null. It leaves the
                // screen through the activity's backPressed() instead of a view-model callback.
                viewModel.secondButtonText?.let { secondButtonText ->
                    QuameraTextButton(
                        text = secondButtonText,
                        color = ButtonParams.Text.Gray,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .testTag(tag = NOT_NOW),
                        onClick = {
                            backPressed()
                        }
                    )
                }

                // Bottom margin below whichever button comes last.
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )
            }
        }
    }
}
