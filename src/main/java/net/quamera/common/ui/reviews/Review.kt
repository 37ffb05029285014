/*
 * Renders a review in two variants, chosen by whether params is Full or SmallPreview. Full shows
 * an avatar, an expandable comment, photos, edit, reply and an optional bottom button.
 * SmallPreview is an outlined card with a clamped comment and a compact reply and photo summary.
 * Review keeps the saved state (expanded, overflowed) and passes it to ReviewInternal, which lays
 * out the shared header, rating row and comment before branching on the variant. The comment's
 * text layout reports overflow back through a callback, and that value decides whether the
 * show-more button appears.
 */
package net.quamera.common.ui.reviews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.LocalEditReviewText
import net.quamera.common.ui.theme.LocalGoogleReviewText
import net.quamera.common.ui.theme.LocalShowMoreText
import net.quamera.common.ui.theme.LocalVerifiedUserValueText
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.parseBold
import net.quamera.common.ui.utils.toDp

/**
 * Composable lambda that shows a string after passing it through parseBold, in primary colour and
 * paragraphM style, offset 8dp from whatever sits above it.
 */
val boldTextLambda = @Composable { text: String ->
    Text(
        text.parseBold(),
        modifier = Modifier.padding(top = 8.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphM
    )
}

/**
 * Draws the users-group drawable with a null content description, so it is treated as decorative;
 * a 28dp icon plus 6dp padding on every side gives a 40dp footprint.
 */
val usersGroupIconLambda = @Composable {
    Icon(
        painterResource(id = R.drawable.users_group_user),
        contentDescription = null,
        tint = QuameraTheme.colors.contentTertiary,
        modifier = Modifier
            .padding(all = 6.dp)
            .size(28.dp)
    )
}

/**
 * Draws the same drawable with the same tint, padding and size as usersGroupIconLambda, so both
 * produce the same 40dp icon.
 */
val usersGroupIcon = @Composable {
    Icon(
        painterResource(id = R.drawable.users_group_user),
        contentDescription = null,
        tint = QuameraTheme.colors.contentTertiary,
        modifier = Modifier
            .padding(all = 6.dp)
            .size(28.dp)
    )
}

/**
 * Entry point that keeps the expand and overflow state and picks the layout by variant. Full
 * renders inline and expands itself on show-more; SmallPreview is wrapped in an outlined card and
 * hands show-more to the caller's callback instead of expanding.
 */
@Composable
fun Review(params: ReviewParams, modifier: Modifier = Modifier) {
    // Saved with rememberSaveable so an expanded comment stays expanded after configuration
    // changes; this function only ever sets it to true, never back to false.
    var reviewExpanded by rememberSaveable { mutableStateOf(false) }
    // Holds the last value reported by the comment's onTextLayout; it is true when the clamped
    // comment did not fit its line limit.
    var hasDescriptionOverflow by rememberSaveable { mutableStateOf(false) }
    // derivedStateOf recomputes whenever hasDescriptionOverflow changes, so show-more follows each
    // new layout result without extra logic here.
    val showMoreVisible by remember {
        derivedStateOf {
            // Full shows the button only when the comment overflowed; SmallPreview always shows
            // it, because its click goes to the caller's onShowMoreClicked rather than expanding
            // the text.
            when (params) {
                is ReviewParams.Full -> hasDescriptionOverflow
                is ReviewParams.SmallPreview -> true
            }
        }
    }
    // Example for Full: a comment that wraps to six lines is clamped to four, layout reports
    // overflow true, hasDescriptionOverflow becomes true and the button appears; clicking sets
    // reviewExpanded, maxLines becomes Int.MAX_VALUE, the next layout reports false and the button
    // goes away.
    when (params) {
        is ReviewParams.Full ->
            ReviewInternal(
                params = params,
                modifier = modifier,
                reviewExpanded = reviewExpanded,
                showMoreVisible = showMoreVisible,
                onOverflowChanged = { hasDescriptionOverflow = it },
                onShowMoreClicked = { reviewExpanded = true }
            )

        is ReviewParams.SmallPreview ->
            CardLayout(cardType = CardType.Outlined, modifier = modifier) {
                // The tertiary background and 16dp inner padding are applied inside CardLayout, so
                // the outlined border surrounds them; reviewExpanded is passed but has no effect
                // here, because maxLines is fixed at 3 for this variant.
                ReviewInternal(
                    params = params,
                    modifier = Modifier
                        .background(QuameraTheme.colors.backgroundTertiary)
                        .padding(16.dp),
                    reviewExpanded = reviewExpanded,
                    showMoreVisible = showMoreVisible,
                    onOverflowChanged = { hasDescriptionOverflow = it },
                    onShowMoreClicked = params.onShowMoreClicked
                )
            }
    }
}

/**
 * Stateless layout shared by both variants. Every flag comes in as a parameter, so previews can
 * render any state directly. Order is header, rating row, optional description, comment,
 * show-more, then variant-specific extras.
 */
@Composable
private fun ReviewInternal(
    params: ReviewParams,
    modifier: Modifier = Modifier,
    reviewExpanded: Boolean = false,
    showMoreVisible: Boolean = false,
    onOverflowChanged: (Boolean) -> Unit = {},
    onShowMoreClicked: () -> Unit = {},
) {
    Column(modifier = modifier) {
        // with(params) exposes the properties both variants share (userName, starsCount, comment
        // and so on) without qualification; variant-only properties become reachable through the
        // smart casts further down.
        with(params) {
            // Only Full carries a user image URL; the safe cast yields null for SmallPreview,
            // which makes the header skip the avatar.
            ReviewHeader(
                userImageUrl = (this as? ReviewParams.Full)?.userImageUrl,
                userName = userName,
                verified = verified,
                report = report,
                source = source
            )

            // Stars sit on the left and the date on the right, with the weighted spacer taking all
            // free width between them.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = CenterVertically
            ) {
                RatingStars(RatingStarsParams(starsCount, RatingStarsParams.Size.SMALL, null))

                Spacer(Modifier.weight(1f))

                // appointmentDate is shown exactly as given; no date formatting happens here.
                Text(
                    text = appointmentDate,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary,
                )
            }

            // The additional description goes through composableLetNotEmpty, and the text it
            // receives is passed through parseBold; it has no top padding of its own, so it sits
            // directly under the rating row.
            additionalDescription.composableLetNotEmpty { description ->
                Text(
                    text = description.parseBold(),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary
                )
            }

            // The comment animates its height with a tween whenever maxLines changes and ends in
            // an ellipsis when clamped. Each layout pass reports hasVisualOverflow to
            // onOverflowChanged, which is how Review learns whether the clamp cut text off.
            Text(
                text = comment,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .animateContentSize(animationSpec = tween()),
                color = QuameraTheme.colors.contentPrimary,
                maxLines = when {
                    // SmallPreview is checked first, so it stays at 3 lines even when
                    // reviewExpanded is true.
                    params is ReviewParams.SmallPreview -> SMALL_PREVIEW_CONTENT_TEXT_MAX_LINES
                    // An expanded Full review shows every line; otherwise Full is clamped to 4.
                    reviewExpanded -> Int.MAX_VALUE
                    else -> NOT_EXPANDED_CONTENT_TEXT_MAX_LINES
                },
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { onOverflowChanged(it.hasVisualOverflow) },
                style = QuameraTheme.typography.paragraphL
            )

            // Only the entry is set to a fade; the exit uses AnimatedVisibility's default, so the
            // button also animates away once expansion clears the overflow.
            AnimatedVisibility(visible = showMoreVisible, enter = fadeIn()) {
                // Small gray tertiary button with a down chevron; its click is whatever Review
                // passed in, which is expand for Full and the caller's callback for SmallPreview.
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = LocalShowMoreText.current,
                        icon = IconParams(
                            iconId = R.drawable.control_chevron_down_small,
                            iconTint = QuameraColor.ContentSecondary
                        )
                    ),
                    color = ActionButtonParams.TertiaryColor.Gray,
                    modifier = Modifier.padding(top = 4.dp),
                    size = ActionButtonParams.Size.Small,
                    onClick = onShowMoreClicked
                )
            }

            // Full-only extras, each drawn only when its data is present: photos, edit, reply,
            // bottom button, separator.
            if (this is ReviewParams.Full) {
                // Both a null list and an empty list skip the photo strip.
                photos?.takeIf { it.isNotEmpty() }?.let {
                    Photos(
                        photos = it,
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }

                (edit as? ClickableItem.Show)?.let {
                    // Only ClickableItem.Show yields an edit button; any other ClickableItem value
                    // draws nothing.
                    EditButton(
                        onEditClick = it.onClick,
                        modifier = Modifier.padding(top = 12.dp)
                    )
                }

                reply?.let {
                    // onReplyEditClicked may be null; Reply attaches it through
                    // clickableIfNotNull.
                    Reply(
                        reply = it,
                        modifier = Modifier.padding(top = 16.dp),
                        onClick = onReplyEditClicked
                    )
                }

                // Caller-supplied action button, drawn only when bottomButtonParams is non-null.
                bottomButtonParams?.let {
                    ActionButton(
                        params = it,
                        modifier = Modifier.padding(top = 12.dp)
                    )
                }

                // When separatorVisible is true, a separator with 16dp above and below closes the
                // review.
                if (separatorVisible) {
                    Separator(modifier = Modifier.padding(vertical = 16.dp))
                }
            } else if (this is ReviewParams.SmallPreview) {
                // Summary row aligned to the column's end; with a null repliedText and a
                // photosCount of 0 it contains nothing.
                Row(
                    modifier = Modifier.align(Alignment.End),
                    verticalAlignment = CenterVertically
                ) {
                    // The reply icon and label appear together, only when repliedText is non-null;
                    // the icon is sized from 24.sp through toDp.
                    repliedText?.let { repliedText ->
                        Icon(
                            painter = painterResource(id = R.drawable.control_reply),
                            contentDescription = null,
                            modifier = Modifier.size(24.sp.toDp()),
                            tint = QuameraTheme.colors.contentPrimary
                        )

                        Text(
                            text = repliedText,
                            style = QuameraTheme.typography.paragraphM,
                            color = QuameraTheme.colors.contentPrimary
                        )
                    }

                    // Zero or any negative count hides the photo indicator; the 12dp start padding
                    // separates it from the reply label when both are present.
                    if (photosCount > 0) {
                        Icon(
                            painter = painterResource(id = R.drawable.misc_photo),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(24.sp.toDp()),
                            tint = QuameraTheme.colors.contentPrimary
                        )

                        // The count is shown as plain digits 2dp from the icon, so 4 renders as
                        // "4".
                        Text(
                            text = photosCount.toString(),
                            modifier = Modifier.padding(start = 2.dp),
                            style = QuameraTheme.typography.paragraphM,
                            color = QuameraTheme.colors.contentPrimary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header row, spaced 8dp: optional avatar, a weighted column with the name and verified mark, an
 * optional report button, and a badge for Google-sourced reviews.
 */
@Composable
private fun ReviewHeader(
    userImageUrl: String?,
    userName: String,
    verified: ClickableItem,
    report: ClickableItem,
    source: ReviewParams.ReviewSource,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = CenterVertically
    ) {
        // No avatar slot is reserved when the URL is null, so the name column starts at the row's
        // leading edge.
        userImageUrl?.let {
            Avatar(
                params = AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Image(
                        url = it
                    ) {},
                    style = AvatarParams.Style.BasicWhite
                )
            )
        }

        // The weight lets the name column take all space left by the avatar and trailing items,
        // which keeps the report button and badge at the end.
        Column(modifier = Modifier.weight(1f)) {
            // Limited to one line with an ellipsis, so a long name cannot push the trailing items
            // off the row.
            Text(
                text = userName,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            (verified as? ClickableItem.Show)?.let {
                // The whole verified row, icon and label together, is the click target for the
                // verified item's onClick; any ClickableItem that is not Show hides it.
                Row(
                    modifier = Modifier.clickable(onClick = it.onClick),
                    verticalAlignment = CenterVertically
                ) {
                    // The check icon is sized from 15.sp through toDp and tinted contentSea to
                    // match the label.
                    Icon(
                        painter = painterResource(R.drawable.confirmed_client),
                        contentDescription = null,
                        modifier = Modifier.size(15.sp.toDp()),
                        tint = QuameraTheme.colors.contentSea
                    )

                    Text(
                        text = LocalVerifiedUserValueText.current,
                        modifier = Modifier.padding(start = 3.dp),
                        style = QuameraTheme.typography.labelS,
                        color = QuameraTheme.colors.contentSea
                    )
                }
            }
        }

        (report as? ClickableItem.Show)?.let {
            // The report action is a white primary icon button forced to 30dp and framed by a 1dp
            // border with 4dp rounded corners; it is drawn only for ClickableItem.Show.
            ActionButton(
                params = ActionButtonParams(
                    content = ActionButtonParams.Content.Icon(
                        IconParams(
                            iconId = R.drawable.control_report,
                            iconTint = QuameraColor.ContentSecondary
                        )
                    ),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
                    size = ActionButtonParams.Size.Medium,
                    onClick = it.onClick
                ),
                modifier = Modifier
                    .size(30.dp)
                    .border(
                        width = 1.dp,
                        color = QuameraTheme.colors.borderPrimary,
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        }

        // Only the GOOGLE source gets the badge; any other source value adds nothing.
        if (source == ReviewParams.ReviewSource.GOOGLE) {
            // Large basic badge with the Google brand icon at its start.
            Badge(
                params = BadgeParams(
                    text = LocalGoogleReviewText.current,
                    style = BadgeParams.Style.Basic,
                    size = BadgeParams.Size.Large(),
                    startIcon = IconParams(
                        R.drawable.brands_google_small,
                        QuameraColor.Unspecified
                    )
                )
            )
        }
    }
}

/**
 * Horizontally scrolling strip of photo thumbnails, 8dp apart; the scroll position is remembered
 * while this composable stays in composition.
 */
@Composable
private fun Photos(photos: List<ClickableContent<String>>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        photos.forEach {
            // Each entry's content is loaded as a URL image, sized from 90.sp through toDp and
            // clipped to 8dp corners. A null onClick falls back to an empty lambda, so every
            // thumbnail stays clickable but does nothing.
            ImageFromSource(
                source = ImageSource.Url(it.content),
                modifier = Modifier
                    .size(90.sp.toDp())
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = it.onClick ?: {}),
                previewPlaceholder = R.drawable.example_avatar_image
            )
        }
    }
}

/**
 * Edit action pushed to the row's end by a weighted spacer.
 */
@Composable
private fun EditButton(onEditClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Takes all free width so the button lands at the end of the row.
        Spacer(Modifier.weight(1f))

        TertiaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = LocalEditReviewText.current,
                icon = IconParams(
                    iconId = R.drawable.control_edit,
                    iconTint = QuameraColor.ContentSecondary
                )
            ),
            color = ActionButtonParams.TertiaryColor.Gray,
            size = ActionButtonParams.Size.Small,
            onClick = onEditClick
        )
    }
}

/**
 * Reply block: avatar, author and date on top, with the reply text below, on a rounded tertiary
 * background.
 */
@Composable
private fun Reply(reply: ReviewParams.Reply, modifier: Modifier, onClick: (() -> Unit)?) {
    // The background is applied before the padding, so the 12dp-rounded fill covers the 16dp
    // inset; clickableIfNotNull comes last in the chain.
    Column(
        modifier = modifier
            .background(QuameraTheme.colors.backgroundTertiary, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .fillMaxWidth()
            .clickableIfNotNull(onClick)
    ) {
        Row(verticalAlignment = CenterVertically) {
            // Avatar from reply.avatar, with a 10dp gap before the author and date column.
            Avatar(
                params = AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Image(
                        url = reply.avatar,
                    ) {},
                    style = AvatarParams.Style.Basic
                ),
                modifier = Modifier.padding(end = 10.dp)
            )

            // The author in labelL sits above the date in the secondary colour; the date is shown
            // as given.
            Column {
                Text(
                    text = reply.author,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary
                )

                Text(
                    text = reply.date,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary
                )
            }
        }

        // The reply text has no line limit, unlike the review comment.
        Text(
            text = reply.text,
            modifier = Modifier.padding(top = 12.dp),
            style = QuameraTheme.typography.paragraphL,
            color = QuameraTheme.colors.contentPrimary
        )
    }
}

/**
 * Renders Review with every ReviewParamsProvider value at the custom font scales, so this preview
 * runs through the stateful entry point.
 */
@CustomFontScalePreviews
@Preview(showBackground = true)
@Composable
private fun ReviewPreviewFonts(
    @PreviewParameter(provider = ReviewParamsProvider::class) params: ReviewParams
) {
    Review(params = params)
}

/**
 * Side-by-side Full states for the customer view, built by calling ReviewInternal with fixed flags
 * instead of real state.
 */
@Preview(showBackground = true)
@Composable
private fun ReviewPreviewCustomer(
    @PreviewParameter(provider = ReviewParamsProvider::class) full: ReviewParams.Full
) {
    with(full) {
        // The comment is replaced with one long enough to be clamped, so the ellipsis and the
        // expanded form are both visible.
        copy(
            comment = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming, I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming"
        ).run {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Collapsed, with show-more forced on, since no overflow state exists outside
                // Review.
                ReviewInternal(
                    params = this@run,
                    modifier = Modifier.weight(1f),
                    showMoreVisible = true
                )
                // Expanded text with the report button forced visible.
                ReviewInternal(
                    params = this@run.copy(report = ClickableItem.Show {}),
                    modifier = Modifier.weight(1f),
                    reviewExpanded = true
                )
                // Minimal Google-sourced review with no verification, description, reply, bottom
                // button or edit, shown collapsed with show-more.
                ReviewInternal(
                    params = this@run.copy(
                        verified = ClickableItem.Hide,
                        additionalDescription = "",
                        source = ReviewParams.ReviewSource.GOOGLE,
                        reply = null,
                        bottomButtonParams = null,
                        edit = ClickableItem.Hide
                    ),
                    modifier = Modifier.weight(1f),
                    showMoreVisible = true
                )
                // The same minimal Google review, fully expanded and without show-more.
                ReviewInternal(
                    params = this@run.copy(
                        verified = ClickableItem.Hide,
                        additionalDescription = "",
                        source = ReviewParams.ReviewSource.GOOGLE,
                        reply = null,
                        bottomButtonParams = null,
                        edit = ClickableItem.Hide
                    ),
                    modifier = Modifier.weight(1f),
                    reviewExpanded = true
                )
            }
        }
    }
}

/**
 * Three SmallPreview cards: a short comment with nothing in the summary row, a reply with four
 * photos, and a Google review without verification or description.
 */
@Preview(showBackground = true)
@Composable
private fun ReviewSmallPreviewCustomer() {
    Column {
        // A photosCount of 0 and a null repliedText leave the end-aligned summary row empty.
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Show { },
                starsCount = 3,
                additionalDescription = "<b>Staff:</b> Adam",
                comment = "Best barbers in the area",
                source = ReviewParams.ReviewSource.QUAMERA,
                repliedText = null,
                photosCount = 0,
                onShowMoreClicked = {},
            ), modifier = Modifier.padding(16.dp)
        )
        // Both summary items appear here: the "Replied" label and the photo icon with 4.
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Show { },
                starsCount = 3,
                additionalDescription = "<b>Staff:</b> Adam",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.QUAMERA,
                repliedText = "Replied",
                photosCount = 4,
                onShowMoreClicked = {},
            ), modifier = Modifier.padding(16.dp)
        )
        // additionalDescription is an empty string here, and source GOOGLE adds the header badge.
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Hide,
                starsCount = 3,
                additionalDescription = "",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.GOOGLE,
                repliedText = null,
                photosCount = 4,
                onShowMoreClicked = {},
            ), modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Business-side Full states; the copy removes the provider's bottom button and edit action before
 * each column adds back what it needs.
 */
@Preview(showBackground = true)
@Composable
private fun ReviewPreviewBusiness(
    @PreviewParameter(provider = ReviewParamsProvider::class) full: ReviewParams.Full
) {
    with(full) {
        copy(
            comment = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming, I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming",
            bottomButtonParams = null,
            edit = ClickableItem.Hide
        ).run {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // No reply yet, so a large white secondary "Reply" button is supplied as
                // bottomButtonParams, and the separator is hidden.
                ReviewInternal(
                    params = this@run.copy(
                        reply = null,
                        separatorVisible = false,
                        bottomButtonParams = ActionButtonParams.createSecondary(
                            text = "Reply",
                            color = ActionButtonParams.SecondaryColor.White,
                            size = ActionButtonParams.Size.Large
                        )
                    ),
                    modifier = Modifier.weight(1f),
                    showMoreVisible = true
                )
                // Uses the provider's reply with its author replaced; reply?.copy leaves it null
                // if the provider supplied none.
                ReviewInternal(
                    params = this@run.copy(
                        reply = this@run.reply?.copy(
                            author = "You replied"
                        ),
                        separatorVisible = false
                    ),
                    modifier = Modifier.weight(1f),
                    reviewExpanded = true
                )
                // Minimal Google review, collapsed with show-more.
                ReviewInternal(
                    params = this@run.copy(
                        verified = ClickableItem.Hide,
                        additionalDescription = "",
                        source = ReviewParams.ReviewSource.GOOGLE,
                        reply = null,
                        separatorVisible = false,
                        bottomButtonParams = null,
                        edit = ClickableItem.Hide
                    ),
                    modifier = Modifier.weight(1f),
                    showMoreVisible = true
                )
                // The same minimal Google review, expanded.
                ReviewInternal(
                    params = this@run.copy(
                        verified = ClickableItem.Hide,
                        additionalDescription = "",
                        source = ReviewParams.ReviewSource.GOOGLE,
                        reply = null,
                        separatorVisible = false,
                        bottomButtonParams = null,
                        edit = ClickableItem.Hide
                    ),
                    modifier = Modifier.weight(1f),
                    reviewExpanded = true
                )
            }
        }
    }
}

/**
 * The same three SmallPreview cases as the customer preview, with "You replied" as the reply
 * label.
 */
@Preview(showBackground = true)
@Composable
private fun ReviewSmallPreviewBusiness() {
    Column {
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Show { },
                starsCount = 3,
                additionalDescription = "<b>Staff:</b> Adam",
                comment = "Best barbers in the area",
                source = ReviewParams.ReviewSource.QUAMERA,
                repliedText = null,
                photosCount = 0,
                onShowMoreClicked = { },
            ), modifier = Modifier.padding(16.dp)
        )
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Show { },
                starsCount = 3,
                additionalDescription = "<b>Staff:</b> Adam",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.QUAMERA,
                repliedText = "You replied",
                photosCount = 4,
                onShowMoreClicked = { },
            ), modifier = Modifier.padding(16.dp)
        )
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Hide,
                starsCount = 3,
                additionalDescription = "",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.GOOGLE,
                repliedText = null,
                photosCount = 4,
                onShowMoreClicked = { },
            ), modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Line cap for a collapsed Full comment; overflowing past it is what turns on show-more.
 */
private const val NOT_EXPANDED_CONTENT_TEXT_MAX_LINES = 4
/**
 * Fixed line cap for SmallPreview comments, which never expand in place.
 */
private const val SMALL_PREVIEW_CONTENT_TEXT_MAX_LINES = 3
