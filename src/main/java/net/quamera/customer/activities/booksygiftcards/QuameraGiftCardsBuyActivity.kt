/*
 * Builds the gift card customization screen in Jetpack Compose: a header, a scrolling body, and a
 * continue button pinned below the body. Every value on screen is read from
 * QuameraGiftCardsBuyViewModel state flows, and each button, checkbox and text field reports back
 * to the view model through a method reference. The screen keeps no state of its own apart from
 * the remembered scroll position. The "for someone else" checkbox and the extra name and message
 * fields are driven by two separate flows, so the view model decides both the checkmark and when
 * the fields animate in. Tags from EspressoTestTags mark key nodes so UI tests can find them.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardRules

/**
 * Holds only the two MainContent overrides, a private subheader helper and the test tag constants.
 * The screen layout is built in the MainContent overload that takes the view model itself.
 */
class QuameraGiftCardsBuyActivity : BaseComposeViewModelActivity<QuameraGiftCardsBuyViewModel>() {

    /**
     * This overload exists so preview tooling can supply the view model through
     * QuameraGiftCardsBuyPreviewProvider. It adds nothing of its own and forwards the supplier to
     * the base implementation.
     */
    @Preview(showBackground = true)
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = QuameraGiftCardsBuyPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraGiftCardsBuyViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Every flow is collected at the top into Compose State with the lifecycle-aware collector.
     * That collector stops collecting while the lifecycle is below STARTED and resumes later.
     * Reading .value further down subscribes this composition to that flow, so any emission from
     * the view model recomposes the parts that use it.
     */
    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsBuyViewModel) {
        val giftCardParams = viewModel.giftCardParams.collectAsStateWithLifecycle()
        val chipsParams = viewModel.chipsParams.collectAsStateWithLifecycle()
        val redeemDescription = viewModel.redeemDescription.collectAsStateWithLifecycle()
        val forSomeoneElseChecked = viewModel.forSomeoneElseChecked.collectAsStateWithLifecycle()
        val forSomeoneElseSectionVisible = viewModel.forSomeoneElseSectionVisible.collectAsStateWithLifecycle()
        val senderName = viewModel.senderName.collectAsStateWithLifecycle()
        val senderNameError = viewModel.senderNameError.collectAsStateWithLifecycle()
        val senderNamePadding = viewModel.senderNamePadding.collectAsStateWithLifecycle()
        val recipientName = viewModel.recipientName.collectAsStateWithLifecycle()
        val recipientNameError = viewModel.recipientNameError.collectAsStateWithLifecycle()
        val recipientNamePadding = viewModel.recipientNamePadding.collectAsStateWithLifecycle()
        val message = viewModel.message.collectAsStateWithLifecycle()
        val deliveryAlertText = viewModel.deliveryAlertText.collectAsStateWithLifecycle()
        val email = viewModel.email.collectAsStateWithLifecycle()
        // The root column stacks the header, the scrolling body and the button in that order. The
        // Datadog name is applied before the base class's default root modifier is chained on.
        Column(
            modifier = Modifier
                .datadog("Column")
                .then(getDefaultRootModifier()),
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.quamera_gift_cards_customize),
                    back = ClickableItem.Show(::onBackPressed),
                ),
                modifier = Modifier
                    .datadog("Header")
                    .testTag(EspressoTestTags.HEADER),
            )
            // weight(1f) gives this column whatever height is left after the header and the
            // button. That bounded height is what lets verticalScroll work, and it keeps the
            // continue button on screen however long the form grows.
            Column(
                modifier = Modifier
                    .datadog("Column")
                    .weight(1f)
                    .verticalScroll(state = rememberScrollState())
                    .testTag(EspressoTestTags.ELEMENTS_LIST),
            ) {
                (giftCardParams.value)?.let {
                    // The card is drawn only once the view model has published non-null params.
                    // While the value is null, the value subheader becomes the first item in the
                    // scrolling list.
                    GiftCard(
                        params = it,
                        modifier = Modifier
                            .datadog("GiftCard")
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.GIFT_CARD),
                    )
                }
                // The subheaders on this screen go through the local helper, so all of them share
                // the no-background style and keep their Datadog naming.
                SubheaderNoBackground(
                    titleResId = R.string.quamera_gift_card_value,
                    modifier = Modifier
                        .datadog("SubheaderNoBackground")
                        .padding(top = 16.dp)
                        .testTag(EspressoTestTags.GIFT_CARD_VALUE_SUBHEADER),
                )
                // The chips scroll horizontally on their own row. The 16 dp content padding lines
                // the first chip up with the other content, while chips that scroll past it can
                // still reach the screen edge. Neighbouring chips are 8 dp apart.
                LazyRow(
                    modifier = Modifier
                        .datadog("LazyRow")
                        .fillMaxWidth()
                        .testTag(EspressoTestTags.CHIPS),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Inside this lambda, chipsParams is one element of the list and hides the
                    // outer State of the same name. Chip selection is handled by whatever the view
                    // model put into each element's params.
                    items(items = chipsParams.value) { chipsParams ->
                        Chips(
                            params = chipsParams,
                        )
                    }
                }
                // A null description removes the text completely, so no 16 dp top gap is left
                // behind.
                redeemDescription.value?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .datadog("Text")
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp),
                        style = QuameraTheme.typography.paragraphS,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
                // The 8 dp thick divider acts as a section band. Its 8 dp bottom padding plus the
                // next subheader's 8 dp top padding give a 16 dp gap above the "present for you"
                // title.
                Divider(
                    modifier = Modifier
                        .datadog("Divider")
                        .padding(top = 24.dp, bottom = 8.dp),
                    thickness = 8.dp,
                )
                SubheaderNoBackground(
                    titleResId = R.string.quamera_gift_cards_present_for_you,
                    modifier = Modifier
                        .datadog("SubheaderNoBackground")
                        .padding(top = 8.dp)
                        .testTag(EspressoTestTags.FOR_SOMEONE_ELSE_SUBHEADER),
                )
                // The checkmark comes from forSomeoneElseChecked and tapping it only calls
                // onForSomeoneElseClicked. A tap changes nothing on screen until the view model
                // emits a new checked value.
                ListingBasicCheckbox(
                    params = ListingBasicCheckboxParams(
                        line1 = TextParams.Basic(
                            text = stringResource(id = R.string.quamera_gift_cards_for_someone_else),
                            style = QuameraTextStyle.LabelL,
                        ),
                        checkBoxParams = CheckboxParams(
                            checked = forSomeoneElseChecked.value,
                            onClick = viewModel::onForSomeoneElseClicked,
                        ),
                        line2 = TextParams.Basic(
                            text = stringResource(id = R.string.quamera_gift_cards_for_someone_else_dsc),
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentSecondary,
                        )
                    ),
                    modifier = Modifier
                        .datadog("ListingBasicCheckbox")
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.FOR_SOMEONE_ELSE_LISTING),
                )
                // This spacer stays in place whether or not the fields below are visible, so there
                // is always a 16 dp gap before the next divider.
                Spacer(
                    modifier = Modifier
                        .datadog("Spacer")
                        .height(16.dp),
                )
                // Visibility follows forSomeoneElseSectionVisible, not the checkbox state, so the
                // view model may let the two flows differ. The label names this animation for
                // Compose tooling.
                AnimatedVisibility(
                    visible = forSomeoneElseSectionVisible.value,
                    modifier = Modifier
                        .datadog("AnimatedVisibility"),
                    label = "TextFieldsAnimation"
                ) {
                    Column(
                        modifier = Modifier
                            .datadog("Column"),
                    ) {
                        // The error flow is turned into a validation state for the field. The
                        // bottom padding is a number from the view model converted to dp, so a
                        // value of 12 would leave 12.dp below the field. This lets the view model
                        // adjust spacing, for example when an error line is shown.
                        TextFieldBasic(
                            params = TextFieldBaseParams(
                                text = senderName.value,
                                label = stringResource(id = R.string.quamera_gift_cards_your_name),
                                validationState = FormLayoutParams.ValidationState.forError(senderNameError.value),
                                onValueChange = viewModel::onSenderNameChanged,
                            ),
                            modifier = Modifier
                                .datadog("TextField")
                                .padding(bottom = senderNamePadding.value.dp)
                                .testTag(EspressoTestTags.SENDER_NAME),
                        )
                        // This field follows the same pattern as the sender field but uses its own
                        // text, error and padding flows and reports edits through
                        // onRecipientNameChanged.
                        TextFieldBasic(
                            params = TextFieldBaseParams(
                                text = recipientName.value,
                                label = stringResource(id = R.string.quamera_gift_cards_recipient_name),
                                validationState = FormLayoutParams.ValidationState.forError(recipientNameError.value),
                                onValueChange = viewModel::onRecipientNameChanged,
                            ),
                            modifier = Modifier
                                .datadog("TextField")
                                .padding(bottom = recipientNamePadding.value.dp)
                                .testTag(EspressoTestTags.RECIPIENT_NAME),
                        )
                        // No validationState is passed here, so the message field never shows an
                        // error from this screen. It has no padding flow, so no extra space is
                        // added below it.
                        TextFieldBasic(
                            params = TextFieldBaseParams(
                                text = message.value,
                                label = stringResource(id = R.string.quamera_gift_cards_message),
                                onValueChange = viewModel::onMessageChanged,
                            ),
                            modifier = Modifier
                                .datadog("TextField")
                                .testTag(EspressoTestTags.MESSAGE),
                        )
                    }
                }
                // This divider has no padding, so it sits directly below the spacer or below the
                // animated fields.
                Divider(
                    modifier = Modifier
                        .datadog("Divider"),
                    thickness = 8.dp,
                )
                // This subheader has no test tag, unlike the two subheaders above it.
                SubheaderNoBackground(
                    titleResId = R.string.quamera_gift_cards_information,
                    modifier = Modifier
                        .datadog("SubheaderNoBackground")
                        .padding(top = 8.dp),
                )
                // The email from the view model is shown as the second, emphasised line under a
                // secondary label. The icon is centred vertically against both lines.
                ListingBasic(
                    params = ListingBasicParams(
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(id = R.string.quamera_gift_cards_we_will_send_card_to),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary,
                            ),
                            line2 = TextParams.Basic(
                                text = email.value,
                                style = QuameraTextStyle.LabelL,
                            ),
                        ),
                        endIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_info_circle_fill_off,
                                iconTint = QuameraColor.ContentPrimary,
                            ),
                        ),
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    ),
                    modifier = Modifier
                        .datadog("ListingBasic")
                        .padding(horizontal = 16.dp),
                )
                // The whole row is clickable through onAboutClicked, and the info icon is
                // decoration inside it.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        textsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(id = R.string.quamera_gift_cards_about),
                                style = QuameraTextStyle.ParagraphL,
                            ),
                        ),
                        endIcon = IconParams(
                            iconId = R.drawable.control_info_circle_fill_off,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = viewModel::onAboutClicked,
                    ),
                    modifier = Modifier
                        .datadog("ListingBasicOption")
                        .padding(horizontal = 16.dp),
                )
                // This row is built the same way as the About row but uses a different icon and
                // calls onReturnPolicyClicked.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        textsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(id = R.string.quamera_gift_cards_return_policy),
                                style = QuameraTextStyle.ParagraphL,
                            ),
                        ),
                        endIcon = IconParams(
                            iconId = R.drawable.misc_reverse,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = viewModel::onReturnPolicyClicked,
                    ),
                    modifier = Modifier
                        .datadog("ListingBasicOption")
                        .padding(horizontal = 16.dp),
                )
                // Unlike redeemDescription, this value is not null-checked with ?.let. The text is
                // emitted from the block that composableLetNotEmpty runs, and it receives the
                // value as it.
                deliveryAlertText.value.composableLetNotEmpty {
                    // The 20 dp side padding is wider than the 16 dp used by the rows above.
                    Text(
                        modifier = Modifier
                            .datadog("Text")
                            .fillMaxWidth()
                            .padding(top = 16.dp, start = 20.dp, end = 20.dp),
                        text = it,
                        style = QuameraTheme.typography.paragraphS,
                    )
                }
                // The rules component is only given a modifier and the conditions callback. Its
                // content is defined outside this screen.
                QuameraGiftCardRules(
                    modifier = Modifier
                        .datadog("QuameraGiftCardRules")
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    onConditionsClicked = viewModel::onConditionsClicked,
                )
            }
            // The button sits outside the scrolling column, so it stays visible at the bottom.
            // Pressing it only calls onContinueClicked, and any validation or navigation is left
            // to the view model.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .datadog("PrimaryButton")
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE_BUTTON),
                onClick = viewModel::onContinueClicked,
            )
        }
    }

    /**
     * Wraps the shared Subheader with its background turned off and resolves the title from a
     * string resource. Callers pass padding and test tags through modifier.
     */
    @Composable
    private fun SubheaderNoBackground(
        @StringRes titleResId: Int,
        modifier: Modifier = Modifier,
    ) {
        // The helper's Datadog name comes first and the caller's modifier is chained after it. The
        // caller's padding and test tag therefore apply on top of it, and the default empty
        // Modifier adds nothing.
        Subheader(
            params = SubheaderParams.create(
                title = stringResource(id = titleResId),
                backgroundVisible = false,
            ),
            modifier = Modifier
                .datadog("Subheader")
                .then(other = modifier),
        )
    }

    /**
     * These are the tag strings given to testTag above, so UI tests can look up nodes by tag. Each
     * value is distinct. Only tagged nodes can be found this way: the information subheader and
     * rows, the delivery alert and the rules have no tag.
     */
    object EspressoTestTags {
        const val CHIPS = "quamera_gift_cards_buy_chips"
        const val CONTINUE_BUTTON = "quamera_gift_cards_buy_continue_button"
        const val ELEMENTS_LIST = "quamera_gift_cards_buy_elements_list"
        const val FOR_SOMEONE_ELSE_LISTING = "quamera_gift_cards_buy_for_someone_else_listing"
        const val FOR_SOMEONE_ELSE_SUBHEADER = "quamera_gift_cards_buy_for_someone_else_subheader"
        const val GIFT_CARD = "quamera_gift_cards_buy_gift_card"
        const val GIFT_CARD_VALUE_SUBHEADER = "quamera_gift_cards_buy_gift_card_value_subheader"
        const val HEADER = "quamera_gift_cards_buy_header"
        const val MESSAGE = "quamera_gift_cards_buy_message"
        const val RECIPIENT_NAME = "quamera_gift_cards_buy_recipient_name"
        const val SENDER_NAME = "quamera_gift_cards_buy_sender_name"
    }
}
