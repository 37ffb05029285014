/*
 * Builds two settings rows in Compose and hosts them in ComposeViews owned by a BaseActivity. The
 * favourite-categories row reads its count from a MutableStateFlow that a background request may
 * fill after the content is already set, so the row recomposes once the count arrives. The
 * delete-account row runs a request on each tap and turns the response into one of three
 * navigation entries: a warning dialog, an active-deletion screen or the deletion flow.
 */
package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.CategoriesRequest
import net.quamera.customer.lib.connection.response.cust.AccountDeletionResponse
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel
import net.quamera.customer.mvvm.settings.ActiveAccountDeletionViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Static entry points that wire settings rows into views and navigation of the given activity.
 */
object AccountDetailsUtils {

    @JvmStatic
    fun setupFavouriteCategoriesButton(
        favouriteCategoriesAmount: Int?,
        activity: BaseActivity,
        hostView: ComposeView,
    ) {
        // The flow starts with the caller's value, so a known count shows at once and a null count
        // shows the plain label until the callback writes a value.
        val favouriteCategoriesAmountFlow = MutableStateFlow(favouriteCategoriesAmount)
        // The amount is fetched only when the caller doesn't know it yet.
        if (favouriteCategoriesAmount == null) {
            // Loader and exception errors are turned off for this call. A null favoriteCategories
            // list writes null into the flow, which leaves the label without a number and hides
            // the badge.
            activity.resolve(
                requestCall = activity.getRequestEndpoint(CategoriesRequest::class.java).getFavouriteCategories(),
                showLoader = false,
                showErrorFromException = false,
                callback = { categoriesResponse ->
                    favouriteCategoriesAmountFlow.value = categoriesResponse.favoriteCategories?.size
                },
            )
        }

        hostView.setContent {
            // Collecting the flow as lifecycle-aware state makes the row recompose whenever the
            // callback replaces the value.
            val amount by favouriteCategoriesAmountFlow.collectAsStateWithLifecycle()

            QuameraCustomerTheme {
                // The row opens the category picker in edit mode with the Profile navigation flow.
                FavouriteCategoriesButton(
                    favouriteCategoriesAmount = amount,
                    onClick = {
                        activity.navigateTo(
                            another = FavouriteCategoriesViewModel.EntryDataObject(
                                navigationFlow = SelectedForYouUtils.NavigationFlow.Profile,
                                editMode = true,
                            ),
                        )
                    },
                )
            }
        }
    }

    /**
     * Needs no state up front, because deletion status is fetched only when the row is tapped.
     */
    @JvmStatic
    fun setupDeleteAccountButton(
        activity: BaseActivity,
        hostView: ComposeView,
    ) {
        hostView.setContent {
            QuameraCustomerTheme {
                DeleteAccountButton(
                    onClick = {
                        onDeleteAccountClicked(activity)
                    },
                )
            }
        }
    }

    /**
     * Status is requested again on every tap with the default resolve options, so the chosen
     * screen follows the server's current state rather than an earlier one.
     */
    private fun onDeleteAccountClicked(activity: BaseActivity) {
        activity.resolve(
            requestCall = activity.getRequestEndpoint(AccountRequest::class.java).getAccountDeletion(),
            callback = { response ->
                activity.navigateTo(
                    another = prepareEntryData(activity = activity, response = response),
                )
            },
        )
    }

    private fun prepareEntryData(
        activity: BaseActivity,
        response: AccountDeletionResponse,
    ): CommonEntryDataObject {
        // The order of the branches matters. A business owner with a pending request still gets
        // the warning dialog, because isBusinessOwner is checked before accountDeletionRequested.
        return when {
            // Business owners get a warning dialog with a single white secondary "got it" button.
            response.isBusinessOwner -> ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large,
                    ),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = activity.getString(R.string.account_deletion_business_modal_title),
                paragraph = activity.getString(R.string.account_deletion_business_modal_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = activity.getString(R.string.got_it),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = { },
                ),
            )
            // An already requested deletion opens the active-deletion screen, which receives the
            // request date.
            response.accountDeletionRequested -> ActiveAccountDeletionViewModel.EntryDataObject(
                dateOfRequest = response.accountDeletionRequestedDatetimeAsDate,
            )
            else -> AccountDeletionViewModel.EntryDataObject(
                warnings = response.deleteWarning?.warnings,
                pollName = response.pollName,
            )
        }
    }
}

@Composable
fun FavouriteCategoriesButton(favouriteCategoriesAmount: Int?, onClick: () -> Unit) {
    // Declared as var because the count may be appended to the resource label below.
    var buttonText = stringResource(id = R.string.categories_you_like)
    // For a non-null amount, letMoreThanZero receives a block that formats the label and count
    // with BRACKETS_WITH_SPACE. A null amount skips this step and keeps the plain label.
    favouriteCategoriesAmount?.letMoreThanZero {
        buttonText = StringUtils.format2Values(
            buttonText,
            it.toString(),
            StringUtils.Format2Values.BRACKETS_WITH_SPACE
        )
    }
    // Single-line listing with a chevron. The whole row uses onClick.
    ListingBasic(params = ListingBasicParams(
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = buttonText,
                style = QuameraTextStyle.ParagraphL,
            )
        ),
        // badge is shown only when no favourite categories are chosen yet
        mainBadgeParams = BadgeParams(
            text = stringResource(id = R.string.new_badge),
            style = BadgeParams.Style.Sea,
            size = BadgeParams.Size.Large()
        ).takeIf { favouriteCategoriesAmount == 0 },
        endIcon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.control_chevron_right_small
            )
        ),
        onClick = onClick,
    ))
}

/**
 * With an amount of 3, the preview shows the formatted label and no badge, since the badge needs
 * exactly 0.
 */
@Composable
private fun FavouriteCategoriesButtonPreview() {
    QuameraCustomerTheme {
        FavouriteCategoriesButton(
            favouriteCategoriesAmount = 3,
            onClick = {},
        )
    }
}

/**
 * Label and chevron both use ContentNegative to mark the row as destructive.
 */
@Composable
fun DeleteAccountButton(onClick: () -> Unit) {
    ListingBasic(params = ListingBasicParams(
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = stringResource(id = R.string.account_deletion_button),
                style = QuameraTextStyle.ParagraphL,
                color = QuameraColor.ContentNegative,
            )
        ),
        endIcon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.control_chevron_right_small,
                iconTint = QuameraColor.ContentNegative
            )
        ),
        onClick = onClick,
    ))
}

/**
 * Renders the delete row in the app theme with a no-op click.
 */
@Composable
private fun DeleteAccountButtonPreview() {
    QuameraCustomerTheme {
        DeleteAccountButton(
            onClick = {},
        )
    }
}
