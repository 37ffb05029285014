/*
 * Builds an appointment detail screen in Compose from the state flows of an
 * AppointmentDetailsViewModel. MainContent collects every flow while the lifecycle is active. It
 * then lays out a fixed header, a scrolling list of optional sections and an optional button bar
 * below the list. A section is drawn only while its flow holds a non-null value, so the view model
 * picks the visible sections by emitting or clearing params. The back icon calls the activity, and
 * a discount click goes to the view model.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.Subheader
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.AppointmentSummary
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.payments.android.views.PaymentSummaryItem
import net.quamera.customer.payments.android.views.standalonetip.StandaloneTipTile
import net.quamera.customer.views.compose.appointment.AppointmentButtons
import net.quamera.customer.views.compose.appointment.AppointmentNotesAndQuestions
import net.quamera.customer.views.compose.appointment.TravelingService
import net.quamera.customer.views.compose.appointment.TravelingServiceAddress
import net.quamera.customer.views.compose.maps.BusinessMapWithAddress
import net.quamera.customer.views.compose.payments.TransactionListing

/**
 * Screen activity whose view model type is fixed by the base class generic; all UI is produced by
 * the two MainContent overrides below.
 */
class AppointmentDetailsActivity : BaseComposeViewModelActivity<AppointmentDetailsViewModel>() {

    /**
     * Exists only to attach a preview parameter provider to the supplier parameter and then
     * forwards it unchanged to the base implementation, which is expected to resolve the view
     * model and call the other overload.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AppointmentDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> AppointmentDetailsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Renders the screen for a resolved view model; every visible piece of content comes from one
     * of the flows collected below.
     */
    @Composable
    override fun MainContent(viewModel: AppointmentDetailsViewModel) {

        // collectAsStateWithLifecycle gathers values only while the lifecycle is at least STARTED
        // by default. Reading .value during composition makes this function recompose whenever the
        // view model emits a new value.
        val headerText = viewModel.headerText.collectAsStateWithLifecycle()
        val headerRightIcon = viewModel.headerRightIcon.collectAsStateWithLifecycle()

        val badgeParams = viewModel.badgeParams.collectAsStateWithLifecycle()
        val businessMapWithAddressParams =
            viewModel.businessMapWithAddressParams.collectAsStateWithLifecycle()
        val appointmentSummaryParams = viewModel.appointmentSummaryParams.collectAsStateWithLifecycle()
        val discountParams = viewModel.discountParams.collectAsStateWithLifecycle()
        val travelingServiceParams = viewModel.travelingServiceParams.collectAsStateWithLifecycle()
        val totalParams = viewModel.totalParams.collectAsStateWithLifecycle()
        val additionalInfoSubheaderParams = viewModel.additionalInfoSubheaderParams.collectAsStateWithLifecycle()
        val familyAndFriendsMemberParams = viewModel.familyAndFriendsMemberParams.collectAsStateWithLifecycle()
        val onlineServiceRedirectParams = viewModel.onlineServiceRedirectParams.collectAsStateWithLifecycle()
        val travelingServiceAddressParams = viewModel.travelingServiceAddressParams.collectAsStateWithLifecycle()
        val appointmentNotesAndQuestionsParams = viewModel.appointmentNotesAndQuestionsParams.collectAsStateWithLifecycle()
        val paymentsParams = viewModel.paymentsParams.collectAsStateWithLifecycle()
        val buttonsParams = viewModel.buttonsParams.collectAsStateWithLifecycle()

        // The root column stacks the header, the list and the buttons from top to bottom; the root
        // modifier comes from the base activity.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The left icon is a back arrow wired to the activity's backPressed; the title and
            // optional end icon follow the view model state.
            HeaderSmall(
                params = HeaderSmallParams(
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = ::backPressed,
                    ),
                    text = headerText.value,
                    firstEndIcon = headerRightIcon.value
                )
            )
            // weight(1f) gives the list whatever height is left after the header and buttons, so
            // the buttons stay on screen and do not scroll away with long content.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each section below uses the same pattern, where a null value adds no lazy item
                // at all. The on-screen order is the order of these blocks in the code, not
                // anything set by the view model.
                badgeParams.value?.let { params ->
                    item {
                        Badge(
                            params = params,
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .testTag(AppointmentDetailsActivity.EspressoTestTags.STATUS_BADGE)
                        )
                    }
                }
                businessMapWithAddressParams.value?.let { params ->
                    item {
                        BusinessMapWithAddress(
                            params = params,
                            modifier = Modifier.padding(bottom = 16.dp)
                        )
                    }
                }
                appointmentSummaryParams.value?.let { params ->
                    item {
                        // The chained paddings add up to 16dp on both sides and 12dp below the
                        // summary; the test tag lets UI tests locate it.
                        AppointmentSummary(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 12.dp)
                                .testTag(AppointmentDetailsActivity.EspressoTestTags.APPOINTMENT_SUMMARY),
                        )
                    }
                }
                // Placing noRippleClickable before padding makes the clickable area include the
                // 16dp side padding. Taps call viewModel.onDiscountClicked without a ripple
                // effect.
                discountParams.value?.let { params ->
                    item {
                        PaymentSummaryItem(
                            params = params,
                            modifier = Modifier
                                .noRippleClickable(onClick = viewModel::onDiscountClicked)
                                .padding(horizontal = 16.dp)
                        )
                    }
                }
                travelingServiceParams.value?.let { params ->
                    item {
                        TravelingService(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
                        )
                    }
                }
                // Uses the same composable as the discount row but with no click handler, so the
                // total is display-only.
                totalParams.value?.let { params ->
                    item {
                        PaymentSummaryItem(
                            params = params,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
                additionalInfoSubheaderParams.value?.let { params ->
                    item {
                        Subheader(
                            params = params
                        )
                    }
                }
                // The family-and-friends row and the online-service row below share ListingBasic
                // and differ only in padding, with the second adding 8dp below.
                familyAndFriendsMemberParams.value?.let { params ->
                    item {
                        ListingBasic(
                            params = params,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
                onlineServiceRedirectParams.value?.let { params ->
                    item {
                        ListingBasic(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
                        )
                    }
                }
                // Top padding of 16dp separates the address from the listings above it, since
                // those carry little or no bottom padding.
                travelingServiceAddressParams.value?.let { params ->
                    item {
                        TravelingServiceAddress(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp)
                            )
                    }
                }
                appointmentNotesAndQuestionsParams.value?.let { params ->
                    item {
                        AppointmentNotesAndQuestions(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(vertical = 12.dp)
                        )
                    }
                }
                // The payments title, divider and optional nested tiles share one lazy item, so
                // they scroll and appear as one unit. If the view model emits params whose nested
                // values are both null, the title and divider still show.
                paymentsParams.value?.let { params ->
                    item {
                        Text(
                            text = stringResource(id = R.string.payments),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphL,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                                .fillMaxWidth(),
                        )
                        Divider(
                            color = QuameraTheme.colors.borderPrimary,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        // The transaction listing and the tip tile are each optional, and both can
                        // appear one after another in the same item.
                        params.transactionListingParams?.let { transactionListingParams ->
                            TransactionListing(
                                params = transactionListingParams,
                            )
                        }
                        params.standaloneTipTileParams?.let { standaloneTipTileParams ->
                            StandaloneTipTile(
                                params = standaloneTipTileParams,
                            )
                        }
                    }
                }
                // This item is added on every composition, even when all sections above are null.
                // A Spacer with only 16dp bottom padding takes 16dp of height, which leaves a gap
                // after the last section.
                item {
                    Spacer(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                    )
                }
            }
            // Placed outside the LazyColumn, so the buttons sit below the list and never scroll.
            // When the value is null the weighted list takes the freed height.
            buttonsParams.value?.let { params ->
                AppointmentButtons(
                    params = params,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(AppointmentDetailsActivity.EspressoTestTags.APPOINTMENT_BUTTONS)
                )
            }
        }
    }

    /**
     * Test tag strings applied to the badge, summary and buttons. Changing a value here changes it
     * for any test that looks up nodes by that tag.
     */
    object EspressoTestTags {
        const val STATUS_BADGE = "appointment_details_status_badge"
        const val APPOINTMENT_SUMMARY = "appointment_details_appointment_summary"
        const val APPOINTMENT_BUTTONS = "appointment_details_appointment_buttons"
    }
}

/**
 * A composable lambda with a LazyItemScope receiver, so it can be passed straight to item { } in a
 * lazy list; it adds a fixed 12dp vertical gap.
 */
internal val appointmentDetailsSpacer: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(height = 12.dp))
}
