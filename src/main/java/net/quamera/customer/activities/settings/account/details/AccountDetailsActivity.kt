/*
 * Renders the account details settings screen with Jetpack Compose. The activity collects the view
 * model's state with lifecycle awareness, resolves the localized gender labels to plain strings,
 * and passes each state field and a callback for each user action into a stateless content
 * composable. That composable shows a fixed header, then a scrollable body with the name and
 * birthday inputs, email and phone rows, a gender segmented control and two navigation rows, and
 * finally a save button pinned below the scroll area. No edit is stored locally: each one goes to
 * the view model through a method reference, and the screen shows whatever the next state emission
 * holds.
 */
package net.quamera.customer.activities.settings.account.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.datadog

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.account.details.AccountDetailsViewModel
import net.quamera.shared.resources.text.asString

/**
 * Screen host whose view model comes from BaseComposeViewModelActivity; both MainContent overrides
 * plug into that base class's composition hooks.
 */
class AccountDetailsActivity : BaseComposeViewModelActivity<AccountDetailsViewModel>() {

    /**
     * Tag constants for UI tests; EMAIL_INPUT has the same value as the literal tag on the email
     * row, so the two must be kept equal by hand.
     */
    object EspressoTestTags {
        const val EMAIL_INPUT = "email_input"
    }

    /**
     * Overridden only to attach AccountDetailsPreviewProvider as a PreviewParameter source, so
     * tooling can supply a view model; the body just delegates to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AccountDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> AccountDetailsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Maps the collected state onto AccountDetailsContent: the back action goes to the activity's
     * backPressed, and every other action goes to a view-model method.
     */
    @Composable
    override fun MainContent(viewModel: AccountDetailsViewModel) {
        // With collectAsStateWithLifecycle, collection pauses while the lifecycle is below
        // STARTED, so nothing updates from state while the screen is in the background.
        val state = viewModel.state.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Keyed on the label list, so the labels are resolved against the context again only when
        // that list changes by equality; recompositions caused by, for example, typing in the name
        // field reuse the cached result. The immutable list gives the content composable a stable
        // parameter type.
        val genderLabels = remember(state.value.genderLabels) {
            state.value.genderLabels.map { it.asString(context) }.toImmutableList()
        }

        // The Datadog modifier comes first so this name is attached to the whole root; the base
        // class's default root modifier is chained after it.
        val modifier = Modifier.datadog(
            "AccountDetailsContent",
            false
        ).then(getDefaultRootModifier())

        // Each argument reads state.value separately, so within one composition all fields come
        // from the same snapshot of the state.
        AccountDetailsContent(
            modifier = modifier,
            name = state.value.name,
            birthday = state.value.birthday,
            birthdayError = state.value.birthdayError,
            email = state.value.email,
            emailInputButtonText = state.value.emailInputButtonText.asString(),
            phone = state.value.phone,
            genderLabels = genderLabels,
            selectedGenderIndex = state.value.selectedGenderIndex,
            favouriteCategoriesAmount = state.value.favouriteCategoriesAmount,
            saveEnabled = state.value.saveEnabled,
            onBackClick = ::backPressed,
            onNameChange = viewModel::onNameChanged,
            onBirthdayClick = viewModel::onBirthdayClicked,
            onBirthdayClearClick = viewModel::onBirthdayClearClicked,
            onEmailClick = viewModel::onEmailClicked,
            onPhoneClick = viewModel::onPhoneClicked,
            onGenderClick = viewModel::onGenderClicked,
            onFavouriteCategoriesClick = viewModel::onFavouriteCategoriesClicked,
            onDeleteAccountClick = viewModel::onDeleteAccountClicked,
            onSaveClick = viewModel::onSaveClicked
        )
    }
}

/**
 * Stateless layout for the screen: every value arrives as a parameter and every interaction leaves
 * through a callback, which lets it render in previews without a view model.
 */
@Composable
private fun AccountDetailsContent(
    modifier: Modifier,
    name: String,
    birthday: String,
    birthdayError: Int?,
    email: String?,
    emailInputButtonText: String,
    phone: String,
    genderLabels: ImmutableList<String>,
    selectedGenderIndex: Int,
    favouriteCategoriesAmount: Int?,
    saveEnabled: Boolean,
    onBackClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onBirthdayClick: () -> Unit,
    onBirthdayClearClick: () -> Unit,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onGenderClick: (index: Int) -> Unit,
    onFavouriteCategoriesClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // The header sits outside the scrolling column, so it stays fixed while the body scrolls.
        Header(
            params = HeaderParams.createSimple(
                title = stringResource(R.string.profile_account_details),
                back = ClickableItem.Show(onBackClick),
            ),
        )
        // weight(1f) gives the scrolling column only the height left after the header and the save
        // button are measured, so the save button stays on screen however long the body is.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
        ) {
            Subheader(
                params = SubheaderParams.create(
                    title = stringResource(R.string.profile_personal_details),
                ),
            )
            // Controlled field: it shows only the name from state, and each keystroke goes to
            // onNameChange. Words capitalization and the PersonFullName content type set up the
            // keyboard and autofill for a full name.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    text = name,
                    label = stringResource(R.string.first_and_last_name),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                    ),
                    onValueChange = onNameChange,
                ),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                contentTypes = listOf(ContentType.PersonFullName),
            )
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shown as a dropdown rather than a text field, so the birthday cannot be typed
                // and each tap goes to onBirthdayClick. birthdayError is a string resource id,
                // resolved only when it is non-null.
                Dropdown(
                    params = DropdownParams(
                        text = birthday,
                        label = stringResource(R.string.birthday),
                        validationState = FormLayoutParams.ValidationState.forError(
                            error = birthdayError?.let { stringResource(it) },
                        ),
                        onClick = onBirthdayClick,
                    ),
                    modifier = Modifier.weight(1f),
                )
                // Clear icon is shown only when a birthday is set
                AnimatedVisibility(visible = birthday.isNotEmpty()) {
                    // Tapping the icon sends onBirthdayClearClick to the view model; the icon
                    // disappears once the state returns an empty birthday.
                    Icon(
                        painter = painterResource(R.drawable.control_close_small),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier
                            .padding(start = 8.dp, bottom = 10.dp)
                            .clickable(onClick = onBirthdayClearClick),
                    )
                }
            }
            // Email row: when email is null, line2 is omitted and the row shows only the label.
            // The button text comes from state rather than a fixed resource, so the view model
            // decides the wording.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.email),
                            style = QuameraTextStyle.ParagraphM,
                        ),
                        line2 = email?.let {
                            TextParams.Basic(
                                text = email,
                                style = QuameraTextStyle.ParagraphL,
                            )
                        },
                    ),
                    buttonParams = ActionButtonParams.createSecondary(
                        text = emailInputButtonText,
                        size = ActionButtonParams.Size.Medium,
                        onClick = onEmailClick,
                    ),
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("email_input"),
            )
            // Phone row: unlike the email row, it always renders a second line, even when phone is
            // empty. Its bottom divider is hidden because a subheader follows directly.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.cell_phone_number),
                            style = QuameraTextStyle.ParagraphM,
                        ),
                        line2 = TextParams.Basic(
                            text = phone,
                            style = QuameraTextStyle.ParagraphL,
                        ),
                    ),
                    buttonParams = ActionButtonParams.createSecondary(
                        text = stringResource(R.string.edit),
                        size = ActionButtonParams.Size.Medium,
                        onClick = onPhoneClick,
                    ),
                    bottomLineVisible = false,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
            )
            Subheader(
                params = SubheaderParams.create(
                    title = stringResource(R.string.gender_selection_identify),
                ),
            )
            // Tabs are built in the order of genderLabels, and each one reports its own position.
            // For example, tapping the second tab calls onGenderClick(1), so selectedGenderIndex
            // must use the same ordering as the label list.
            SegmentedControl(
                params = SegmentedControlsParams(
                    tone = SegmentedControlsParams.Tone.LIGHT,
                    tabList = genderLabels.mapIndexed { index, text ->
                        SegmentedControlParams(
                            title = text,
                            onClick = { onGenderClick(index) },
                        )
                    },
                    selectedTabIndex = selectedGenderIndex,
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            )
            // Fixed 12dp gaps separate the segmented control and the two navigation rows.
            Spacer(modifier = Modifier.height(12.dp))
            FavouriteCategoriesButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                favouriteCategoriesAmount = favouriteCategoriesAmount,
                onClick = onFavouriteCategoriesClick,
            )
            Spacer(modifier = Modifier.height(12.dp))
            DeleteAccountButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onDeleteAccountClick,
            )
        }
        // Outside the scroll area, so it always stays visible. Its enabled flag comes straight
        // from state, and this layout applies no checks of its own.
        PrimaryButton(
            text = stringResource(R.string.save),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            enabled = saveEnabled,
            onClick = onSaveClick,
        )
    }
}

/**
 * Row that leads to the favourite categories. Amount 3 passes "3" into format2Values together with
 * the base label using BRACKETS_WITH_SPACE. Amount 0 keeps the plain label and shows the "new"
 * badge. A null amount keeps the plain label and shows no badge at all, because the badge test
 * checks for exactly 0.
 */
@Composable
private fun FavouriteCategoriesButton(
    favouriteCategoriesAmount: Int?,
    modifier: Modifier,
    onClick: () -> Unit = {},
) {
    // Declared as var because the block below may replace it with the formatted label.
    var buttonText = stringResource(R.string.categories_you_like)
    // Append the amount only when at least one category is selected
    favouriteCategoriesAmount?.letMoreThanZero {
        buttonText = StringUtils.format2Values(
            buttonText,
            favouriteCategoriesAmount.toString(),
            StringUtils.Format2Values.BRACKETS_WITH_SPACE,
        )
    }
    // takeIf passes null as the badge for any amount other than 0, which leaves the badge out.
    ListingBasic(
        params = ListingBasicParams(
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = buttonText,
                    style = QuameraTextStyle.ParagraphL,
                ),
            ),
            mainBadgeParams = BadgeParams(
                text = stringResource(R.string.new_badge),
                style = BadgeParams.Style.Sea,
                size = BadgeParams.Size.Large(),
            ).takeIf { favouriteCategoriesAmount == 0 },
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                ),
            ),
            onClick = onClick,
        ),
        modifier = modifier,
    )
}

/**
 * Navigation row for account deletion, with its label drawn in the negative content color. The tap
 * goes straight to onClick with no confirmation at this level.
 */
@Composable
private fun DeleteAccountButton(
    modifier: Modifier,
    onClick: () -> Unit = {},
) {
    ListingBasic(
        params = ListingBasicParams(
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(R.string.account_deletion_button),
                    style = QuameraTextStyle.ParagraphL,
                    color = QuameraColor.ContentNegative,
                ),
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                ),
            ),
            onClick = onClick,
        ),
        modifier = modifier,
    )
}
