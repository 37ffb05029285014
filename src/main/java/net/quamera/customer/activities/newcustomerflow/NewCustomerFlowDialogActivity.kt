/*
 * Builds the welcome dialog shown to a new customer: a cover image loaded from a URL, an optional
 * logo avatar over its lower edge, the name from the view model, fixed invite title and
 * description strings, and one button whose click goes to the view model. The first MainContent
 * override takes a view model supplier, which preview tooling can fill from
 * NewCustomerFlowPreviewProvider, and passes it unchanged to the base class. The second override
 * draws everything from an already resolved view model. The logo being null or not decides three
 * things together: the cover's bottom padding, whether the avatar is drawn, and the height of the
 * gap under the box.
 */
package net.quamera.customer.activities.newcustomerflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.newcustomerflow.NewCustomerFlowDialogViewModel

class NewCustomerFlowDialogActivity : BaseComposeViewModelActivity<NewCustomerFlowDialogViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(NewCustomerFlowPreviewProvider::class) viewModelSupplier: @Composable () -> NewCustomerFlowDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * The suppression is needed because the composable name MainContent starts with a capital
     * letter, which the function naming check flags.
     */
    @Suppress("FunctionName")
    @Composable
    override fun MainContent(viewModel: NewCustomerFlowDialogViewModel) {
        // The outside-click handler is an empty lambda, so a tap outside the dialog does nothing
        // in this code.
        Dialog(outsideClicked = {}) {
            Column {
                // With BottomCenter alignment the avatar sits on the box's bottom edge, inside the
                // 32dp strip the cover leaves free, so it overlaps the cover's lower part.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The aspect ratio is applied to the full width before the padding, so the
                    // padding shrinks the visible image rather than the box. For example, at 360dp
                    // wide the box is about 268.6dp tall, and with a logo the clipped image is
                    // 328dp by about 220.6dp. The placeholder draws a bundled drawable, cropped in
                    // the same way.
                    ImageFromSource(
                        source = ImageSource.Url(viewModel.coverImage),
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.340164f)
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                            // leave room below the cover for the overlapping logo
                            .conditional(
                                viewModel.logo != null,
                                Modifier.padding(bottom = 32.dp),
                                Modifier
                            )
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop,
                        placeholder = {
                            Image(
                                painter = painterResource(R.drawable.example_cover),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                            )
                        }
                    )

                    // The avatar is drawn only for a non-null logo, which matches the conditional
                    // padding above and the spacer below.
                    viewModel.logo?.let { logo ->
                        Avatar(
                            params = AvatarParams.ExtraLarge(
                                content = AvatarParams.AvatarContent.Image(logo) {
                                    Spacer(modifier = Modifier.fillMaxSize())
                                },
                                style = AvatarParams.Style.Basic
                            )
                        )
                    }
                }

                // The gap is 12dp when the avatar overlaps the cover and 16dp when the cover ends
                // the box on its own.
                Spacer(modifier = Modifier.height(if (viewModel.logo != null) 12.dp else 16.dp))

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                ) {
                    // The name comes first, in smaller heading type, above the larger fixed invite
                    // title.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = viewModel.name,
                        style = QuameraTheme.typography.headingXS,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                    )

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.new_customer_invite_flow_title),
                        style = QuameraTheme.typography.headingL,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.new_customer_invite_flow_description),
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center
                    )


                    // The method reference passes the click straight to the view model, and this
                    // screen handles nothing else.
                    PrimaryButton(
                        modifier = Modifier
                            .padding(top = 24.dp),
                        text = stringResource(id = R.string.new_customer_invite_flow_button),
                        onClick = viewModel::onButtonClicked
                    )
                }
            }
        }
    }
}
