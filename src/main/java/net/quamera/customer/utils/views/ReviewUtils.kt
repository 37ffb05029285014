/*
 * Turns a ReviewDetailed into the display parameters for a full review card or a compact preview,
 * and opens the two info sheets about how reviews work. Both builders share the private helpers:
 * getReviewSource maps where the review came from, and prepareServicesAndStaffText builds an
 * HTML-style line of bold labels and names. Each action is passed as ClickableItem.Show wrapping a
 * caller callback, or as ClickableItem.Hide, so the view decides visibility from the type alone.
 * Nothing is stored here; every resolver comes in as an argument.
 */
package net.quamera.customer.utils.views

import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.data.cust.review.NamedObject
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewService
import net.quamera.customer.lib.data.cust.review.ReviewSource
import net.quamera.customer.lib.data.cust.review.Staff
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.NamedObjectUtils

object ReviewUtils {

    // region Full

    fun ReviewParams.Full.Companion.create(
        review: ReviewDetailed,
        separatorVisible: Boolean = false,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        resourcesResolver: ResourcesResolver,
        externalToolsResolver: ExternalToolsResolver,
        onEditClicked: () -> Unit,
        onPhotoClicked: (photoUrl: String, position: Int) -> Unit,
        onReportClicked: () -> Unit,
        onVerifiedClicked: () -> Unit,
    ): ReviewParams.Full {
        val loggedInAccount = cacheResolver.loggedInAccount
        // With nobody logged in this is null, so isMyReview below is false and the edit action
        // stays hidden.
        val loggedInUserId = loggedInAccount?.id

        // The null check matters because in Kotlin null == null is true: without it, a logged-out
        // viewer reading a review with no user would count as the review's author.
        val isMyReview = loggedInUserId != null && review.user?.id == loggedInUserId
        // Own reviews and reviews imported from Google cannot be reported
        val showReportVisibly = !isMyReview && review.source !in listOf(ReviewSource.GOOGLE, ReviewSource.GOOGLE_MY_BUSINESS)

        return ReviewParams.Full(
            userImageUrl = review.user?.avatar ?: "",
            userName = review.user?.firstName ?: "",
            appointmentDate = localizationHelperResolver.formatMediumDate(review.createdAsDate),
            verified = if (review.verified && review.user?.id != null) {
                ClickableItem.Show(onVerifiedClicked)
            } else {
                ClickableItem.Hide
            },
            starsCount = review.rank.zeroIfLessOrNull(),
            additionalDescription = prepareServicesAndStaffText(
                services = review.services,
                staff = review.staff,
                resourcesResolver = resourcesResolver
            ),
            comment = review.review ?: "",
            source = getReviewSource(review),
            photos = review.photos?.mapIndexed { index, photo ->
                ClickableContent(
                    content = ThumbnailsUtils.getThumbnailImageUrl(
                        photo.url,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ) ?: "",
                    onClick = {
                        onPhotoClicked(photo.url, index)
                    }
                )
            },
            reply = review.replyContent?.letNotEmpty {
                ReviewParams.Reply(
                    avatar = review.business?.thumbnailPhoto ?: "",
                    author = review.business?.name ?: "",
                    date = localizationHelperResolver.formatMediumDate(review.replyUpdatedOnAsDate),
                    text = it
                )
            },
            separatorVisible = separatorVisible,
            report = if (showReportVisibly) {
                ClickableItem.Show(onReportClicked)
            } else {
                ClickableItem.Hide
            },
            edit = if (isMyReview) {
                ClickableItem.Show(onEditClicked)
            } else {
                ClickableItem.Hide
            },
        )
    }

    // endregion

    // region Small preview

    fun ReviewParams.SmallPreview.Companion.create(
        review: ReviewDetailed,
        skipServiceText: Boolean,
        localizationHelperResolver: LocalizationHelperResolver,
        resourcesResolver: ResourcesResolver,
        onShowMoreClicked: () -> Unit,
        onVerifiedClicked: () -> Unit,
    ): ReviewParams.SmallPreview =
        ReviewParams.SmallPreview(
            userName = review.user?.firstName ?: "",
            appointmentDate = localizationHelperResolver.formatMediumDate(review.createdAsDate),
            verified = if (review.verified && review.user?.id != null) {
                ClickableItem.Show(onVerifiedClicked)
            } else {
                ClickableItem.Hide
            },
            starsCount = review.rank.zeroIfLessOrNull(),
            additionalDescription = prepareServicesAndStaffText(
                services = if (skipServiceText) null else review.services,
                staff = review.staff,
                resourcesResolver = resourcesResolver
            ),
            comment = review.review ?: "",
            source = getReviewSource(review),
            photosCount = review.photos?.size.zeroIfLessOrNull(),
            repliedText = review.replyContent?.letNotEmpty {
                // The reply text itself is not shown here, only the replied label filled with the
                // reply's date.
                formatSafe(
                    resourcesResolver.getString(R.string.review_replied),
                    localizationHelperResolver.formatMediumDate(review.replyUpdatedOnAsDate)
                )
            },
            onShowMoreClicked = onShowMoreClicked,
        )

    // endregion

    // region Help

    fun navigateToHowReviewsWorkInfoSheet(
        navigator: Navigator,
        resourcesResolver: BasicResourcesResolver,
        cacheResolver: BasicCacheResolver,
    ) {
        // The URL and label are resolved before the sheet opens and captured by the click lambda
        // below.
        val termsOfServiceUrl = UrlHelper.getTermsOfServiceUrl(cacheResolver)
        val label = resourcesResolver.getString(R.string.terms_of_service_title)
        navigator.navigateTo(
            HintDialogEntryDataObject(
                title = resourcesResolver.getString(R.string.review_how_reviews_work),
                hint = resourcesResolver.getString(R.string.review_how_reviews_work_info),
            ) { _, _ ->
                // Runs when the hint's tag is clicked and opens the terms of service in a web view.
                navigator.navigateTo(
                    WebViewEntryDataObject(url = termsOfServiceUrl, title = label)
                )
            }
        )
    }

    /**
     * Opens a plain hint sheet without a click handler, unlike the terms-of-service sheet above.
     */
    fun navigateToConfirmedClientInfoSheet(
        navigator: Navigator,
        resourcesResolver: BasicResourcesResolver,
    ) =
        navigator.navigateTo(
            HintDialogEntryDataObject(
                title = resourcesResolver.getString(R.string.review_confirmed_client),
                hint = resourcesResolver.getString(R.string.review_confirmed_client_info)
            )
        )

    // endregion

    // region Helpers

    private fun getReviewSource(
        review: ReviewDetailed
    ) = when (review.source) {
        // A missing source means the review was written in the app itself. Because this when is
        // used as an expression, the compiler requires it to be exhaustive, so these branches
        // cover every possible value.
        null -> ReviewParams.ReviewSource.QUAMERA
        ReviewSource.GOOGLE, ReviewSource.GOOGLE_MY_BUSINESS -> ReviewParams.ReviewSource.GOOGLE
    }

    /**
     * Example: services [Cut] and empty staff give only the bold service label followed by "Cut".
     * If both lists are present, the service line and the staff line are joined by "<br>". If both
     * are null or empty, the result is "".
     */
    fun prepareServicesAndStaffText(
        services: List<ReviewService>?,
        staff: List<Staff>?,
        resourcesResolver: ResourcesResolver
    ): String = if (!services.isNullOrEmpty() || !staff.isNullOrEmpty()) {
        // Both texts are built even when their list is empty; the emptiness checks below drop the
        // unused one before joining.
        val servicesText = formatNamedList(
            resolver = resourcesResolver,
            labelRes = R.string.service_with_colon,
            list = services
        )
        val staffText = formatNamedList(
            resolver = resourcesResolver,
            labelRes = R.string.staff_with_colon,
            list = staff
        )
        listOfNotNull(
            if (!services.isNullOrEmpty()) {
                servicesText
            } else {
                null
            },
            if (!staff.isNullOrEmpty()) {
                staffText
            } else {
                null
            }
        ).joinToString("<br>")
    } else {
        ""
    }

    /**
     * The label is wrapped in <b> tags and followed by a space and the names taken from
     * NamedObjectUtils.
     */
    private fun formatNamedList(
        resolver: ResourcesResolver,
        labelRes: Int,
        list: List<NamedObject>?
    ) =
        "<b>${resolver.getString(labelRes)}</b> ${NamedObjectUtils.getNameFromNamedObjects(list)}"

    // endregion

}
