/*
 * Renders a details screen for one payment card, reading every displayed value and enabled flag
 * from CardDetailsViewModel and sending every user action back to it. The screen is a full-size
 * column: a header row with the view model's header text and method icon, a weighted scrollable
 * middle section (optional top alert, card number and expiry rows, default-card toggle, optional
 * bottom alert), and two buttons kept below it. The whole layout runs inside ez.h_2.c, whose
 * cancel action goes to viewModel.backPressed(). CardListingItem builds each label/value row, and
 * EspressoTestTags holds the tags set on the two buttons.
 */
package net.quamera.customer.activities.pos

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ez.g_2 as EzGroup

import jz.h_2
import jz.i_2

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.pos.CardDetailsViewModel

class CardDetailsActivity : BaseComposeViewModelActivity<CardDetailsViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> CardDetailsViewModel) {
        // Passes the supplier to the base implementation unchanged; the overload that takes the
        // view model directly holds this screen's layout.
        super.MainContent(viewModelSupplier)
    }

    @Suppress("LongMethod")
    @Composable
    override fun MainContent(viewModel: CardDetailsViewModel) {
        // Cancel gets no handling of its own here; it calls viewModel.backPressed().
        val action = EzGroup.b_2.f_2(onCancel = { viewModel.backPressed() })
        ez.h_2.c(EzGroup(action)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The 8dp top padding offsets the text within the row, whose other child is a
                    // 38dp icon.
                    Text(
                        text = viewModel.headerText,
                        color = rz.c_2.a().O(),
                        style = rz.c_2.b().e(),
                        modifier = Modifier.padding(
                            top = 8.dp
                        )
                    )
                    // Color.Unspecified applies no tint, so the icon resource keeps its own
                    // colors, and a null contentDescription gives it no accessibility label.
                    Icon(
                        painter = painterResource(viewModel.methodIcon),
                        contentDescription = null,
                        modifier = Modifier.size(38.dp),
                        tint = Color.Unspecified,
                    )
                }

                // weight(1f) gives this column all height the buttons do not use, keeping them at
                // the bottom, while verticalScroll lets longer content scroll inside that space.
                Column(
                    modifier = Modifier.weight(1f).padding(top = 24.dp, bottom = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When topAlertParams is null, nothing is emitted and no padding is added.
                    viewModel.topAlertParams?.let { params ->
                        qz.a_2.a(
                            params,
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
                        )
                    }

                    // Only the card number row takes status values: when isActive is false its
                    // value is drawn in ContentDisabled, and badgeParams may be null for no badge.
                    CardListingItem(
                        description = R.string.pos_card_number_hint,
                        value = viewModel.cardNumber,
                        active = viewModel.paymentMethodStatusParams.isActive,
                        badgeParams = viewModel.paymentMethodStatusParams.badgeParams,
                    )

                    // Relies on the defaults active = true and no badge, so the expiry date is
                    // always drawn in ContentPrimary.
                    CardListingItem(
                        description = R.string.pos_card_expiration_date,
                        value = viewModel.expiryDate,
                    )

                    // The switch callback and the row click both call onDefaultToggleChecked()
                    // without the new checked value, so the view model alone decides the next
                    // state, and the switch shows it via defaultToggleChecked.
                    jz.b_2.a(
                        jz.d_2(
                            leftElements = i_2(
                                h_2.a_2(
                                    text = stringResource(R.string.pos_use_card_as_default),
                                    textSize = sz.d_2.ParagraphL,
                                ),
                            ),
                            switchParams = dz.i_2(
                                checked = viewModel.defaultToggleChecked,
                                enabled = viewModel.defaultToggleEnabled,
                                size = dz.i_2.b_2.Small,
                                onCheckedChange = {
                                    viewModel.onDefaultToggleChecked()
                                },
                            ),
                            onClick = { viewModel.onDefaultToggleChecked() },
                        ),
                        Modifier.padding(horizontal = 16.dp),
                    )

                    // Copying the property into a local lets the null check smart-cast it to
                    // String for the call below.
                    val bottomAlertText = viewModel.bottomAlertText
                    if (bottomAlertText != null) {
                        qz.a_2.a(
                            qz.b_2(text = bottomAlertText),
                            Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 24.dp
                            )
                        )
                    }
                }

                // Both buttons share buttonsEnabled, so the view model enables or disables them
                // together.
                az.a_2.d(
                    stringResource(R.string.pos_card_update_information),
                    Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.EDIT_BUTTON),
                    enabled = viewModel.buttonsEnabled,
                    onClick = viewModel::onEditCardClicked,
                )

                az.a_2.f(
                    stringResource(R.string.pos_remove_payment_method),
                    Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .testTag(EspressoTestTags.REMOVE_BUTTON),
                    az.b_2.h_2.Cancel,
                    enabled = viewModel.buttonsEnabled,
                    onClick = viewModel::onRemovePaymentMethodClicked,
                )
            }
        }
    }

    /**
     * Builds one row with a small secondary-colored label above a larger value, padded 16dp
     * horizontally like the other rows; active only changes the value's color.
     */
    @Composable
    fun CardListingItem(
        @StringRes description: Int,
        value: String,
        active: Boolean = true,
        badgeParams: qz.d_2? = null,
    ) {
        jz.b_2.a(
            jz.d_2(
                contentAlignment = jz.d_2.c_2.Center,
                leftElements = i_2(
                    h_2.a_2(
                        text = stringResource(description),
                        textSize = sz.d_2.ParagraphS,
                        color = sz.b_2.ContentSecondary,
                    ),
                    h_2.a_2(
                        text = value,
                        textSize = sz.d_2.LabelL,
                        color = if (active) sz.b_2.ContentPrimary else sz.b_2.ContentDisabled,
                    ),
                ),
                rightBadgeParams = badgeParams,
            ),
            Modifier.padding(horizontal = 16.dp)
        )
    }

    /**
     * Holds the tag strings set on the edit and remove buttons through testTag.
     */
    @Suppress("ClassNaming")
    object EspressoTestTags {
        /**
         * Changing either value requires updating any test that looks up the button by that tag.
         */
        const val EDIT_BUTTON = "card_details_edit_card"
        const val REMOVE_BUTTON = "card_details_remove_card"
    }
}
