/*
 * Builds the customer profile screen in Jetpack Compose from the fragment's view model: a header
 * row with avatar, name and phone, an optional gift card banner, then a scrollable list of option
 * rows. Every value shown is read from the view model during composition. Every tap is sent back
 * to it through a matching on…Clicked method. Four of the rows appear only when their view model
 * flag is true, and the remaining rows are always present in a fixed order. Each element carries a
 * tag from EspressoTestTags so UI tests can find it.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBanner

/**
 * The type parameter ties the base fragment to UserProfileViewModel, which is the type both
 * MainContent overrides receive.
 */
class UserProfileFragment : BaseComposeViewModelFragment<UserProfileViewModel>() {

    // Overridden so previews can supply the view model through UserProfilePreviewProvider.
    @Composable
    protected override fun MainContent(
        @PreviewParameter(UserProfilePreviewProvider::class) viewModelSupplier: @Composable () -> UserProfileViewModel,
    ) {
        // Passes the supplier to the base class unchanged and adds no behaviour of its own.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Draws the whole screen from the given view model. Each onClick lambda is wrapped in
     * remember(viewModel), so one lambda instance is kept across recompositions and a new one is
     * built only when a different view model instance arrives.
     */
    @Composable
    protected override fun MainContent(viewModel: UserProfileViewModel) {
        // Stacks three parts top to bottom: the header row, the optional banner and the option
        // list. Only the last of these scrolls, so the header and banner stay in place while the
        // options move.
        Column(modifier = getDefaultRootModifier()) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar shows the image at customerPhotoUrl with the control_edit drawable as
                // extra button content. A tap anywhere on the avatar goes to onImageClicked.
                Avatar(
                    params = AvatarParams.Large(
                        content = AvatarParams.AvatarContent.Image(
                            url = viewModel.customerPhotoUrl,
                        ),
                        style = AvatarParams.Style.Basic,
                        onClick = remember(viewModel) { { viewModel.onImageClicked() } },
                        additionalContent = AvatarParams.AdditionalContent.Button(
                            value = R.drawable.control_edit,
                        ),
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.AVATAR),
                )
                // Text column to the right of the avatar. Its two lines are 4dp apart, and the
                // enclosing Row centres the column vertically against the avatar.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The name Text is composed only for a non-empty name, so with "" the column
                    // holds just the phone line and the CUSTOMER_NAME tag is absent from the tree.
                    // The name may wrap to two lines before it is cut off with an ellipsis.
                    if (viewModel.customerName.isNotEmpty()) {
                        Text(
                            text = viewModel.customerName,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.headingM,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.testTag(EspressoTestTags.CUSTOMER_NAME)
                        )
                    }
                    // The phone line is composed whatever its value, even an empty string. It is
                    // limited to one line and ends in an ellipsis when too long.
                    Text(
                        text = viewModel.customerPhone,
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphM,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.testTag(EspressoTestTags.CUSTOMER_PHONE)
                    )
                }
            }
            // The banner is composed only when the view model supplies non-null params. When
            // present, its bottom padding of 16dp keeps it apart from the first option row.
            viewModel.quameraGiftCardsBannerParams?.let {
                QuameraGiftCardsBanner(
                    params = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                )
            }
            // rememberScrollState keeps the scroll offset across recompositions. Because the
            // scroll sits on this inner Column only, the rows scroll without moving the header.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // This is the only row whose label comes from the view model (referralText) rather
                // than from a string resource.
                if (viewModel.referralAvailable) {
                    val referralText = viewModel.referralText
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = referralText,
                            onClick = remember(viewModel) { { viewModel.onReferralClicked() } },
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.REFERRAL),
                    )
                }
                // The family and friends row is gated by its flag. Its stringResource lookup sits
                // inside the if, so the string is read only when the row is shown.
                if (viewModel.familyAndFriendsEnabled) {
                    val familyAndFriendsText = stringResource(R.string.family_and_friends)
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = familyAndFriendsText,
                            onClick = remember(viewModel) { { viewModel.onFamilyAndFriendClicked() } },
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.FAMILY_AND_FRIENDS),
                    )
                }
                // The gift cards row appears only when voucherEnabled is true, and its tap goes to
                // onGiftCardsClicked.
                if (viewModel.voucherEnabled) {
                    val giftCardsText = stringResource(R.string.gift_cards)
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = giftCardsText,
                            onClick = remember(viewModel) { { viewModel.onGiftCardsClicked() } },
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.GIFT_CARDS),
                    )
                }
                // This is the last flag-gated row. With all four flags false the list starts
                // directly at account and settings and holds only the six rows that follow.
                if (viewModel.loyaltyProgramEnabled) {
                    val loyaltyCardsText = stringResource(R.string.loyalty_cards)
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = loyaltyCardsText,
                            onClick = remember(viewModel) { { viewModel.onLoyaltyCardsClicked() } },
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.LOYALTY_CARDS),
                    )
                }
                // From here on every row is unconditional, in this fixed order: account and
                // settings, reviews, payments, feedback and support, about, and logout.
                val accountAndSettingsText = stringResource(R.string.profile_account_and_settings)
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = accountAndSettingsText,
                        onClick = remember(viewModel) { { viewModel.onAccountAndSettingsClicked() } },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.ACCOUNT_SETTINGS),
                )
                // The reviews row reuses the business_details_reviews string for its label.
                val reviewsText = stringResource(R.string.business_details_reviews)
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = reviewsText,
                        onClick = remember(viewModel) { { viewModel.onReviewsClicked() } },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.REVIEWS),
                )
                val paymentsText = stringResource(R.string.payments)
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = paymentsText,
                        onClick = remember(viewModel) { { viewModel.onPaymentsClicked() } },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.PAYMENTS),
                )
                // The feedback and support row sends its tap to onFeedbackClicked.
                val feedbackAndSupportText = stringResource(R.string.profile_feedback_and_support)
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = feedbackAndSupportText,
                        onClick = remember(viewModel) { { viewModel.onFeedbackClicked() } },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.FEEDBACK),
                )
                val aboutText = stringResource(R.string.options_about_quamera)
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = aboutText,
                        onClick = remember(viewModel) { { viewModel.onAboutClicked() } },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.ABOUT),
                )
                // Logout is always the final row of the scrolling list.
                val logoutText = stringResource(R.string.settings_logout)
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = logoutText,
                        onClick = remember(viewModel) { { viewModel.onLogoutClicked() } },
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.LOGOUT),
                )
            }
        }
    }

    /**
     * Holds the tag strings attached with Modifier.testTag above; UI tests find nodes by these
     * values, so each value has to stay distinct. A tag exists in the tree only while its element
     * is composed. This means CUSTOMER_NAME needs a non-empty name, and REFERRAL,
     * FAMILY_AND_FRIENDS, GIFT_CARDS and LOYALTY_CARDS need their flags to be true.
     */
    object EspressoTestTags {
        const val AVATAR = "user_profile_avatar"
        const val CUSTOMER_NAME = "user_profile_customer_name"
        const val CUSTOMER_PHONE = "user_profile_customer_phone"
        const val REFERRAL = "user_profile_referral"
        const val FAMILY_AND_FRIENDS = "user_profile_family_and_friends"
        const val GIFT_CARDS = "user_profile_gift_cards"
        const val LOYALTY_CARDS = "user_profile_loyalty_cards"
        const val ACCOUNT_SETTINGS = "user_profile_account_settings"
        const val REVIEWS = "user_profile_reviews"
        const val PAYMENTS = "user_profile_payments"
        const val FEEDBACK = "user_profile_feedback"
        const val ABOUT = "user_profile_about"
        const val LOGOUT = "user_profile_logout"
    }
}
