/*
 * Builds a general settings screen in Compose. It shows a header with a back action, then one lazy
 * list that holds a push-notification toggle, optional notification-type rows, rows for language,
 * country and password change, and connected-account entries. Screen state comes from three
 * view-model flows, collected with lifecycle awareness so the list recomposes when they emit.
 * Every click is passed back to a view-model handler, so the activity keeps no state of its own.
 * Private composables give section headings, two-line option rows and account entries a consistent
 * layout.
 */
package net.quamera.customer.activities.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.GeneralSettingsViewModel

/**
 * The view model's type is fixed by the generic argument, and both MainContent overrides receive
 * an instance of it.
 */
class GeneralSettingsActivity : BaseComposeViewModelActivity<GeneralSettingsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(GeneralSettingsPreviewProvider::class) viewModelSupplier: @Composable () -> GeneralSettingsViewModel
    ) {
        // Only delegates to the base class. The override exists to carry the PreviewParameter
        // annotation, so preview tooling can supply the view model through
        // GeneralSettingsPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GeneralSettingsViewModel) {
        // Each delegated value reads the flow's current state during composition, so a new
        // emission recomposes the screen. Collection pauses while the lifecycle is below STARTED.
        val notificationsEnabled by viewModel.notificationsEnabled.collectAsStateWithLifecycle()
        val notificationTypesSettings by viewModel.notificationTypesSettings.collectAsStateWithLifecycle()
        val connectedAccounts by viewModel.connectedAccounts.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.options_general_settings),
                    ClickableItem.Show(::backPressed)
                )
            )

            LazyColumn {
                // Push Notifications
                item {
                    // The first heading uses 12 dp of top padding. Later headings use the default
                    // of 24 dp, which separates the sections more.
                    SectionText(textResId = R.string.options_emails_push_notifications_section, topPadding = 12)
                }
                item {
                    // The switch and the whole row call the same handler with no argument. The
                    // view model therefore decides the new state instead of reading the switch's
                    // checked value.
                    ListingBasic(
                        ListingBasicParams(
                            mainTextsParams = TextsParams(
                                TextParams.Basic(
                                    stringResource(R.string.profile_show_notification),
                                    QuameraTextStyle.ParagraphL
                                )
                            ),
                            toggleParams = ToggleParams(
                                notificationsEnabled,
                                size = ToggleParams.Size.Large,
                                onCheckedChange = { viewModel.onShowNotificationToggleChanged() }
                            ),
                            onClick = { viewModel.onShowNotificationToggleChanged() }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                // Push Notifications Types
                notificationTypesSettings?.let { settings ->
                    item {
                        // This part is emitted only when notificationTypesSettings is non-null.
                        // Null drops both this heading and its rows, while an empty list keeps the
                        // heading with no rows below it.
                        SectionText(textResId = R.string.profile_notification_booking_change)
                    }
                    items(settings) {
                        // Each element is already a complete ListingBasicParams supplied by the
                        // view model. No key is given, so items are identified by position.
                        ListingBasic(it, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }

                // Other
                item {
                    SectionText(textResId = R.string.other)
                }
                item {
                    // The value line is read from a plain view-model property rather than
                    // collected from a flow here.
                    SettingsListingOption(
                        line1 = stringResource(id = R.string.profile_language),
                        line2 = viewModel.selectedLanguage,
                        onClick = viewModel::onLanguageClicked
                    )
                }
                item {
                    SettingsListingOption(
                        line1 = stringResource(id = R.string.profile_country),
                        line2 = viewModel.selectedCountry,
                        onClick = viewModel::onCountryClicked
                    )
                }
                item {
                    // Built directly instead of through SettingsListingOption because this row has
                    // a single line of text and no value line.
                    ListingBasicOption(
                        ListingBasicOptionParams(
                            stringResource(id = R.string.profile_change_password),
                            arrowVisible = true,
                            onClick = viewModel::onChangePasswordClicked
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                // Connected Accounts
                items(connectedAccounts) {
                    // Account entries come last, with no heading of their own, and their count
                    // follows the connectedAccounts list.
                    ConnectedAccountItem(params = it)
                }
            }
        }
    }

    @Composable
    private fun SectionText(@StringRes textResId: Int, topPadding: Int = 24) {
        // Only top padding is applied, so headings have no horizontal inset of their own. The
        // option rows, by contrast, add 16 dp on each side.
        Subheader(SubheaderParams.create(stringResource(textResId), false),
                  modifier = Modifier.padding(top = topPadding.dp))
    }

    @Composable
    private fun ConnectedAccountItem(params: GeneralSettingsViewModel.ConnectedAccountParams) {
        // Button entries get an extra 16 dp of top padding to space them from the row above.
        // Listing entries only get the horizontal inset.
        when (params) {
            is GeneralSettingsViewModel.ConnectedAccountParams.Button -> ActionButton(params.params,
                                      modifier = Modifier
                                          .padding(horizontal = 16.dp)
                                          .padding(top = 16.dp))
            is GeneralSettingsViewModel.ConnectedAccountParams.Listing -> ListingBasicOption(params.params, modifier = Modifier.padding(horizontal = 16.dp))
        }
    }

    @Composable
    private fun SettingsListingOption(
        line1: String,
        line2: String,
        onClick: () -> Unit,
    ) {
        // The first line is a muted label in the secondary color at paragraph size, and the second
        // line shows the current value in the larger label style. Both sit above a visible arrow.
        ListingBasicOption(
            ListingBasicOptionParams(
                TextsParams(
                    TextParams.Basic(
                        line1,
                        QuameraTextStyle.ParagraphM,
                        QuameraColor.ContentSecondary
                    ),
                    TextParams.Basic(
                        line2,
                        QuameraTextStyle.LabelL
                    )
                ),
                arrowVisible = true,
                onClick = onClick
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
