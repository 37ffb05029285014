/*
 * Builds the redesigned top part of the business details screen by filling Compose views inside a
 * view-binding layout. enableRedesignedTopSection adjusts a few classic views, then gives each
 * ComposeView its content: toolbar, business info, staffer info, a policies row and staffer
 * filters. The view model's StateFlows are handed straight to that content. The staffer lambdas
 * collect them with the host lifecycle, so those views update whenever new params are emitted. The
 * toolbar and business info content also receive the helper itself, which gives them its listener
 * and its two state values; the public composables below take only plain values and callbacks,
 * which lets the preview render them.
 */
package net.quamera.customer.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadges
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.booking.views.staffers.StafferGallery
import net.quamera.customer.booking.views.staffers.StafferGalleryParams
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.customer.booking.views.staffers.VerticalStafferItemSize
import net.quamera.customer.databinding.ActivityBusinessDetailsBinding
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

/**
 * Holds the listener for user actions and two Compose state values that any content given this
 * helper can read. Calling enableRedesignedTopSection again replaces the content of every
 * ComposeView it touches, because setContent replaces rather than adds.
 */
class RedesignedBusinessDetailsHelper(internal val listener: RedesignedBusinessDetailsHelperListener) {

    /**
     * Backed by Compose int state, so any composition reading it recomposes when it is assigned;
     * it stays 0 until something sets it.
     */
    var topInsetWithMarginInPx by mutableIntStateOf(0)

    /**
     * Float Compose state that starts at 1. Writing it recomposes its readers without another
     * setContent call.
     */
    var transitionLevel by mutableFloatStateOf(1f)

    fun enableRedesignedTopSection(
        viewModel: BusinessDetailsViewModel,
        binding: ActivityBusinessDetailsBinding,
    ) = with(binding) {
        // Turns off the CollapsingToolbarLayout's own title, so only the Compose content placed in
        // toolbarCompose supplies one.
        collapsingToolbar.isTitleEnabled = false
        // Without a staffer, the staffer layout is set to GONE so it takes no space, and the
        // booking box gets equal start and end margins of offset_14dp in pixels. With a staffer,
        // both are left as inflated.
        if (viewModel.stafferId == null) {
            stafferLayout.visibility = View.GONE
            val margin = root.context.resources.getDimensionPixelSize(R.dimen.offset_14dp)
            // The cast requires the booking box's parent to give it MarginLayoutParams; any other
            // type throws ClassCastException. Assigning layoutParams back afterwards is what
            // requests a new layout; changing the margins on the object alone would not.
            val params = (bookingBox.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                marginEnd = margin
            }
            bookingBox.layoutParams = params
        }
        // The staffer info view is set up even when stafferId is null; its content draws only once
        // stafferInfoParams holds a non-null value.
        setupRedesignedTopSection(
            businessInfoParamsFlow = viewModel.businessInfoParams,
            stafferInfoParamsFlow = viewModel.stafferInfoParams,
            isBookmarkedFlow = viewModel.isBookmarked,
            toolbarCompose = toolbarCompose,
            businessInfo = businessInfo,
            stafferName = stafferName,
        )
        // This separate policies row reports clicks straight to the view model, not through the
        // listener.
        setupPoliciesAndSafety(
            policiesAndSafetyComposeView = policiesAndSafety,
            onClick = viewModel::onPoliciesAndSafetyClicked
        )
        setupStafferFilters(
            stafferFiltersComposeView = stafferFilters,
            staffersParamsFlow = viewModel.stafferFilters
        )
    }

    private fun setupRedesignedTopSection(
        businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams?>,
        stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams?>,
        isBookmarkedFlow: StateFlow<Boolean>,
        toolbarCompose: ComposeView,
        businessInfo: ComposeView,
        stafferName: ComposeView,
    ) {
        // For each view, content is set first and visibility second. All three views are made
        // VISIBLE unconditionally, leaving empty states to the composables.
        setupBusinessDetailsToolbar(toolbarCompose, businessInfoParamsFlow, stafferInfoParamsFlow, isBookmarkedFlow)
        toolbarCompose.visibility = View.VISIBLE
        setupBusinessInfo(businessInfo, businessInfoParamsFlow)
        businessInfo.visibility = View.VISIBLE
        setupStafferInfo(stafferName, stafferInfoParamsFlow)
        stafferName.visibility = View.VISIBLE
    }

    private fun setupBusinessDetailsToolbar(
        hostView: ComposeView,
        businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams?>,
        stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams?>,
        isBookmarkedFlow: StateFlow<Boolean>
    ) {
        hostView.setContent {
            // Inside setContent's lambda, this still means the helper, since that lambda has no
            // receiver. BusinessDetailsToolbarContent is called to build a composable lambda,
            // which is then invoked at once within the composition.
            BusinessDetailsToolbarContent(
                businessInfoParamsFlow = businessInfoParamsFlow,
                stafferInfoParamsFlow = stafferInfoParamsFlow,
                isBookmarkedFlow = isBookmarkedFlow,
                helper = this,
            )()
        }
    }

    private fun setupBusinessInfo(
        hostView: ComposeView,
        businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams?>,
    ) {
        hostView.setContent {
            // Same pattern as the toolbar: a factory builds a composable lambda from the flow and
            // the helper, and it is invoked immediately.
            BusinessInfoContent(
                businessInfoParamsFlow = businessInfoParamsFlow,
                helper = this,
            )()
        }
    }

    private fun setupStafferInfo(
        hostView: ComposeView,
        stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams?>,
    ) {
        // Here the lambda returned by StafferInfoLambda is passed to setContent itself, instead of
        // being invoked inside another lambda; that lambda applies the theme on its own.
        hostView.setContent(StafferInfoLambda(stafferInfoParamsFlow))
    }

    private fun setupPoliciesAndSafety(
        policiesAndSafetyComposeView: ComposeView,
        onClick: () -> Unit,
    ) {
        // The theme wrapper is added here because PoliciesAndSafety applies none itself, and a
        // bare ComposeView root has no theme otherwise.
        policiesAndSafetyComposeView.setContent { QuameraCustomerTheme { PoliciesAndSafety(onClick) } }
    }

    private fun setupStafferFilters(
        stafferFiltersComposeView: ComposeView,
        staffersParamsFlow: StateFlow<List<StafferListItemParams>>,
    ) {
        // StafferFiltersLambda also wraps its content in the theme, so none is added here.
        stafferFiltersComposeView.setContent(StafferFiltersLambda(staffersParamsFlow))
    }

    /**
     * Implemented by the host of the helper; each method is a click callback with no arguments.
     */
    interface RedesignedBusinessDetailsHelperListener {
        fun onShareClick()
        fun onBookmarkClick()
        fun onReviewsClick()
        fun onBackClick()
        fun onShowAllPhotosClick()
        fun onPortfolioPreviewClick()
        fun onPoliciesAndSafetyClick()
        fun onPromotedLabelsClick()
    }

    companion object {
        private const val ALPHA_TRANSITION_START_POINT = 0.2f
    }

}

/**
 * Stateless toolbar made of back, a title area taking the remaining width, share and bookmark.
 * With a staffer name, the staffer name and the business name are stacked at the same spot and
 * cross-fade through titleAlpha. For example, at 0.3 the staffer name is drawn at 30% opacity and
 * the business name at 70%. Without a staffer, only the business name is drawn, at titleAlpha.
 */
@Composable
fun BusinessDetailsToolbar(
    businessName: String,
    stafferName: String?,
    isBookmarked: Boolean,
    titleAlpha: Float,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onBookmarkClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ToolbarButton(iconId = R.drawable.control_back, onClick = onBackClick)

        // weight(1f) gives the title only the width left after the three 36 dp buttons and the 12
        // dp gaps. A long name is therefore cut to one line with an ellipsis instead of pushing
        // the buttons off screen.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            val titleText = stafferName ?: businessName
            Text(
                text = titleText,
                modifier = Modifier.alpha(titleAlpha),
                style = QuameraTheme.typography.headingXS,
                color = QuameraTheme.colors.contentPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The second text is composed only when a staffer name exists; otherwise titleText is
            // already the business name and one line suffices.
            if (stafferName != null) {
                Text(
                    text = businessName,
                    modifier = Modifier.alpha(1f - titleAlpha),
                    style = QuameraTheme.typography.headingXS,
                    color = QuameraTheme.colors.contentPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        ToolbarButton(iconId = R.drawable.control_share_2, onClick = onShareClick)
        // When bookmarked, the filled heart gets the negative tint. Otherwise the tint is null and
        // ToolbarButton falls back to ContentPrimary.
        ToolbarButton(
            iconId = if(isBookmarked) R.drawable.control_heart_fill_on else R.drawable.control_heart_fill_off,
            iconTint = if(isBookmarked) QuameraColor.ContentNegative else null,
            onClick = onBookmarkClick
        )
    }
}

/**
 * Round white primary action button with one icon, fixed at 36 dp. A null iconTint means
 * ContentPrimary, and onClick defaults to doing nothing.
 */
@Composable
private fun ToolbarButton(
    @DrawableRes iconId: Int,
    iconTint: QuameraColor? = null,
    onClick: () -> Unit = {},
) {
    ActionButton(
        ActionButtonParams(
            content = ActionButtonParams.Content.Icon(IconParams(iconId, iconTint ?: QuameraColor.ContentPrimary)),
            type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
            size = ActionButtonParams.Size.Medium,
            onClick = onClick
        ),
        modifier = Modifier.size(36.dp)
    )
}

/**
 * Stateless business block, in order: cover with a show-all-photos button, optional portfolio
 * strip, badges, name, reviews, venue, address, the promoted-label line and an optional policies
 * row. Every optional part depends only on params: reviews need a positive count, venue and
 * promoted label need non-null values, and the policies row needs hasSafetyRules.
 */
@Composable
fun BusinessInfo(
    params: BusinessDetailsViewModel.BusinessInfoParams,
    onShowAllPhotosClick: () -> Unit,
    onPortfolioPreviewClick: () -> Unit,
    onReviewsClick: () -> Unit,
    onPromotedLabelsClick: () -> Unit,
    onPoliciesAndSafetyClick: () -> Unit,
) {
    Column {
        Box {
            // The cover keeps a 3:2 box whatever the URL, with a placeholder box while nothing is
            // shown. The image itself is clickable, as is the button drawn over it; both open all
            // photos. A null cover is passed on as an empty string.
            ImageFromSource(
                source = ImageSource.Url(params.cover.orEmpty()),
                modifier = Modifier
                    .aspectRatio(3f/2f)
                    .clickable { onShowAllPhotosClick() },
                placeholder = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(QuameraTheme.colors.borderSecondary)
                    )
                },
                contentScale = ContentScale.Crop,
                previewPlaceholder = R.drawable.example_cover
            )

            // The button is declared after the image inside the Box, so it draws on top, anchored
            // bottom-end with a 16 dp inset.
            SecondaryButton(
                text = stringResource(R.string.show_all_photos),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                size = ActionButtonParams.Size.Small,
                onClick = onShowAllPhotosClick
            )
        }

        // The strip only declares a fade-in, so hiding uses the default exit. The visibility flag
        // gives the compiler no smart cast, hence the safe call on forEach. During exit, when the
        // list is already null, the row simply draws no images.
        AnimatedVisibility(
            params.portfolioPreviewImages != null,
            enter = fadeIn()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp)
                    .clickable { onPortfolioPreviewClick() },
                horizontalArrangement = Arrangement.spacedBy(1.dp)
            ) {
                // Each image gets weight 1 and a 1:1 ratio, so n images become n equal squares
                // sharing the width minus the 1 dp gaps. For example, 3 images on a 361 dp row
                // come out at (361 − 2) / 3 ≈ 119.67 dp each.
                params.portfolioPreviewImages?.forEach { image ->
                    ImageFromSource(
                        source = ImageSource.Url(image),
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        placeholder = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(QuameraTheme.colors.borderSecondary)
                            )
                        },
                        contentScale = ContentScale.Crop,
                        previewPlaceholder = R.drawable.example_avatar_image
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            BusinessBadges(
                params = params.businessBadgesParams,
                modifier = Modifier.padding(top = 16.dp)
            )

            Text(
                text = params.name,
                modifier = Modifier.padding(top = 10.dp),
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentPrimary
            )

            // A count of zero or less hides the whole reviews row, stars and rank included, even
            // if rank has a value.
            if (params.reviewsCount > 0) {
                Reviews(
                    modifier = Modifier.padding(top = 8.dp),
                    stars = params.reviewsStars,
                    rank = params.reviewsRank,
                    count = params.reviewsCount,
                    onClick = onReviewsClick
                )
            }

            // The fixed gap is kept even when reviews are hidden, so the venue or address never
            // touches the name.
            Spacer(modifier = Modifier.height(8.dp))

            params.venue?.let { venue ->
                Text(
                    text = venue,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary
                )
            }

            Text(
                text = params.address,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )

            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label, its info icon and the 1 dp by 12 dp divider appear only with a
                // promoted label; the entrepreneur text after them is always shown. Only the label
                // and icon react to clicks.
                params.promotedLabel?.let { promotedLabel ->
                    Row(
                        modifier = Modifier
                            .clickable { onPromotedLabelsClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = promotedLabel,
                            style = QuameraTheme.typography.paragraphXS,
                            color = QuameraTheme.colors.contentPrimary
                        )
                        Icon(
                            painter = painterResource(R.drawable.control_info_circle_fill_off),
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .size(12.dp),
                            contentDescription = null
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(width = 1.dp, height = 12.dp)
                            .background(QuameraTheme.colors.borderPrimary)
                    )
                }
                Text(
                    text = stringResource(R.string.entrepreneur),
                    style = QuameraTheme.typography.paragraphXS,
                    color = QuameraTheme.colors.contentSecondary
                )
            }
        }

        // This inline policies row is separate from the one the helper places in its own
        // ComposeView.
        if (params.hasSafetyRules) {
            PoliciesAndSafety(
                onPoliciesAndSafetyClick
            )
        }
    }
}

/**
 * Shows stars, the rank passed through DoubleUtils.roundTo1Decimal, a 15 dp divider and the
 * underlined review count. The empty Box drawn last covers the row through matchParentSize, so the
 * whole area is one click target; the stars and texts have no clicks of their own.
 */
@Composable
private fun Reviews(
    modifier: Modifier,
    stars: Int,
    rank: Double,
    count: Int,
    onClick: () -> Unit
) {
    Box(modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RatingStars(
                RatingStarsParams(stars, size = RatingStarsParams.Size.SMALL),
                modifier = Modifier.padding(bottom = 2.dp)
            )
            Text(
                text = DoubleUtils.roundTo1Decimal(rank).toString(),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            )
            Box(
                modifier = Modifier
                    .size(width = 1.dp, height = 15.dp)
                    .background(QuameraTheme.colors.borderSecondary)
            )
            // count is passed twice: once to choose the plural form and once as the format
            // argument that fills in the number.
            Text(
                text = pluralStringResource(
                    R.plurals.review,
                    count,
                    count
                ),
                style = QuameraTheme.typography.paragraphL,
                textDecoration = TextDecoration.Underline,
                color = QuameraTheme.colors.contentSea
            )
        }
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable { onClick() }
        )
    }
}

/**
 * List option showing the policies label next to a sea-tinted agenda icon on a light sea
 * background, inset 16 dp on both sides. It applies no theme itself, so callers must provide one.
 */
@Composable
fun PoliciesAndSafety(
    onClick: () -> Unit,
) {
    ListingBasicOption(
        modifier = Modifier.padding(horizontal = 16.dp),
        params = ListingBasicOptionParams(
            TextsParams(
                line1 = TextParams.Basic(
                    stringResource(R.string.review_policies_and_safety),
                    QuameraTextStyle.LabelL
                ),
            ),
            ListingVerticalPadding.Dp12,
            ClickableContent(
                content = IconParams(
                    iconId = R.drawable.misc_agenda,
                    iconTint = QuameraColor.ContentSea,
                    backgroundParams = BackgroundParams.Color(
                        color = QuameraColor.BackgroundSeaLight
                    ),
                )
            ),
            true,
            false,
            onClick = onClick
        )
    )
}

/**
 * Staffer name, photo and description under the business info; nothing is shown until the params
 * are available.
 */
private fun StafferInfoLambda(
    stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams?>,
): @Composable () -> Unit = {
    val stafferInfoParams by stafferInfoParamsFlow.collectAsStateWithLifecycle()
    QuameraCustomerTheme {
        // Null params compose nothing inside the theme; the row appears on the first non-null
        // emission and disappears again if the flow returns to null.
        stafferInfoParams?.let { params ->
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed 48 dp square photo, cropped to fill. A null photoUrl is passed as an empty
                // string, so the slot keeps its size.
                ImageFromSource(
                    source = ImageSource.Url(params.photoUrl.orEmpty()),
                    modifier = Modifier.size(48.dp),
                    placeholder = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(QuameraTheme.colors.borderSecondary)
                        )
                    },
                    contentScale = ContentScale.Crop,
                    previewPlaceholder = R.drawable.example_avatar_image
                )
                Column {
                    Text(
                        text = params.name,
                        style = QuameraTheme.typography.headingXS,
                        color = QuameraTheme.colors.contentPrimary
                    )
                    // A null description drops the second line entirely rather than leaving a
                    // blank one, so the name alone sits centred against the photo.
                    params.description?.let { description ->
                        Text(
                            text = description,
                            style = QuameraTheme.typography.paragraphS,
                            color = QuameraTheme.colors.contentSecondary
                        )
                    }
                }
            }
        }
    }
}

/**
 * The staffers to filter the services by, in one horizontal row; an empty list shows nothing.
 */
private fun StafferFiltersLambda(
    staffersParamsFlow: StateFlow<List<StafferListItemParams>>,
): @Composable () -> Unit = {
    val staffers by staffersParamsFlow.collectAsStateWithLifecycle()
    QuameraCustomerTheme {
        // An empty list skips the gallery instead of drawing an empty one. Items use the medium
        // vertical size, and the content is inset 16 dp horizontally, like the other sections.
        if (staffers.isNotEmpty()) {
            StafferGallery(
                params = StafferGalleryParams(staffers, VerticalStafferItemSize.Medium),
                contentPadding = PaddingValues(horizontal = 16.dp),
            )
        }
    }
}

//#region ---------Preview---------
@Preview
@Composable
private fun Preview() {
    // Renders the toolbar without a staffer, bookmarked and with the title fully opaque, then the
    // policies row, inside the app theme, which PoliciesAndSafety needs from its caller.
    QuameraCustomerTheme {
        Column {
            BusinessDetailsToolbar(
                businessName = "Business name",
                stafferName = null,
                isBookmarked = true,
                titleAlpha = 1f,
                onBackClick = {},
                onShareClick = {},
                onBookmarkClick = {},
            )
            PoliciesAndSafety(onClick = {})
        }
    }
}
//#endregion ------Preview---------
