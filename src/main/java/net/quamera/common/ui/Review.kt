/*
 * Renders one review, either as a full entry or as a compact card, depending on the ReviewParams
 * subtype. Review holds the saveable expand and overflow flags and passes them down to
 * ReviewInternal, which lays out the header, stars, description, comment and "show more" button,
 * plus photos, reactions, reply and separator for full reviews only. After each layout the comment
 * text reports whether it overflows through onOverflowChanged. Review stores that flag, and the
 * derived showMoreVisible reaches ReviewInternal again on the next composition. The private
 * helpers each draw one section, and the two constants at the end set how many comment lines are
 * shown.
 */
package net.quamera.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalEditReviewText
import net.quamera.common.ui.theme.LocalReportReviewText
import net.quamera.common.ui.theme.LocalShowMoreText
import net.quamera.common.ui.theme.LocalVerifiedUserValueText
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.parseBold
import net.quamera.common.ui.utils.toDp

@Composable
fun Review(
    params: ReviewParams,
    modifier: Modifier = Modifier,
) {
    // Both flags use rememberSaveable, so an expanded review and its known overflow state survive
    // configuration changes and recreation instead of resetting to collapsed.
    var reviewExpanded by rememberSaveable {
        mutableStateOf(false)
    }
    var hasDescriptionOverflow by rememberSaveable {
        mutableStateOf(false)
    }
    // The small preview always offers "show more"; the full review only when the comment overflows.
    val showMoreVisible by remember {
        // The overflow flag is read inside derivedStateOf, so showMoreVisible is recomputed
        // whenever a layout pass changes hasDescriptionOverflow.
        derivedStateOf {
            when (params) {
                is ReviewParams.SmallPreview -> true
                is ReviewParams.Full -> hasDescriptionOverflow
            }
        }
    }
    when (params) {
        is ReviewParams.Full -> {
            // Full reviews expand in place. For a six-line comment, the collapsed layout at four
            // lines reports overflow, so the button shows. A click sets reviewExpanded, maxLines
            // becomes unlimited, and the next layout reports no overflow, so the button hides
            // again.
            ReviewInternal(
                modifier = modifier,
                params = params,
                reviewExpanded = reviewExpanded,
                showMoreVisible = showMoreVisible,
                onOverflowChanged = {
                    hasDescriptionOverflow = it
                },
                onShowMoreClicked = {
                    reviewExpanded = true
                }
            )
        }

        is ReviewParams.SmallPreview -> {
            // The background comes before the padding in the chain, so the tertiary colour fills
            // the 16dp inset inside the outlined card as well as the content.
            CardLayout(
                modifier = modifier,
                cardType = CardType.Outlined
            ) {
                // Here "show more" goes to the caller's onShowMoreClicked, so reviewExpanded never
                // changes in this branch. The line count for small previews ignores that flag
                // anyway.
                ReviewInternal(
                    modifier = Modifier
                        .background(QuameraTheme.colors.backgroundTertiary)
                        .padding(16.dp),
                    params = params,
                    reviewExpanded = reviewExpanded,
                    showMoreVisible = showMoreVisible,
                    onOverflowChanged = {
                        hasDescriptionOverflow = it
                    },
                    onShowMoreClicked = params.onShowMoreClicked
                )
            }
        }
    }
}

/**
 * Stateless layout that receives every flag and callback from its caller. The defaults let
 * previews render it with fixed expand and visibility values and no callbacks.
 */
@Composable
private fun ReviewInternal(
    params: ReviewParams,
    modifier: Modifier = Modifier,
    reviewExpanded: Boolean = false,
    showMoreVisible: Boolean = false,
    onOverflowChanged: (Boolean) -> Unit = {},
    onShowMoreClicked: () -> Unit = {}
) {
    // Only Full carries an avatar URL. A small preview passes null, so the header leaves out the
    // avatar.
    val userImageUrl = (params as? ReviewParams.Full)?.userImageUrl
    val isSmallPreview = params is ReviewParams.SmallPreview
    Column(modifier = modifier) {
        ReviewHeader(
            userImageUrl = userImageUrl,
            userName = params.userName,
            appointmentDate = params.appointmentDate,
            verified = params.verified,
        )

        RatingStars(
            modifier = Modifier.padding(top = 8.dp),
            params = RatingStarsParams(
                starsSelected = params.starsCount,
                size = RatingStarsParams.Size.SMALL
            )
        )

        // The additional description goes through parseBold and has no line limit, unlike the
        // comment below it.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = params.additionalDescription.parseBold(),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM
        )

        // A small preview gets minLines and maxLines both set to 3, so the card is always three
        // lines tall: a one-line comment is padded and a five-line one is ellipsized. A full
        // review shows 1 to 4 lines when collapsed and has no limit when expanded.
        val minLines = if (isSmallPreview) SMALL_PREVIEW_CONTENT_TEXT_LINES else 1
        val maxLines = when {
            isSmallPreview -> SMALL_PREVIEW_CONTENT_TEXT_LINES
            reviewExpanded -> Int.MAX_VALUE
            else -> NOT_EXPANDED_CONTENT_TEXT_MAX_LINES
        }

        // Keyed on onOverflowChanged, so the same lambda is reused while that callback is
        // unchanged. hasVisualOverflow is true when maxLines cut the text, and that is what drives
        // the button in full reviews.
        val onTextLayout = remember(onOverflowChanged) {
            { textLayoutResult: TextLayoutResult ->
                onOverflowChanged(textLayoutResult.hasVisualOverflow)
                // Ending the lambda with Unit gives it the (TextLayoutResult) -> Unit type that
                // Text's onTextLayout expects.
                Unit
            }
        }

        // animateContentSize with a tween animates the height change when maxLines switches from 4
        // to unlimited, instead of jumping.
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .animateContentSize(animationSpec = tween()),
            text = params.comment,
            color = QuameraTheme.colors.contentPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = QuameraTheme.typography.paragraphM
        )

        // The button fades in when showMoreVisible turns true. For small previews that is from the
        // first frame.
        AnimatedVisibility(
            visible = showMoreVisible,
            enter = fadeIn()
        ) {
            // The chevron sits to the right of the localized "show more" label, and both use small
            // black tertiary styling.
            TertiaryButton(
                modifier = Modifier.padding(top = 4.dp),
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = LocalShowMoreText.current,
                    icon = IconParams(
                        iconId = R.drawable.control_chevron_down_small,
                        iconTint = QuameraColor.ContentPrimary
                    )
                ),
                color = ActionButtonParams.TertiaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = onShowMoreClicked
            )
        }

        if (params is ReviewParams.Full) {
            val photos = params.photos
            // A null or empty photo list skips the row entirely, including its 12dp top and 4dp
            // bottom padding.
            if (photos != null && photos.isNotEmpty()) {
                Photos(
                    list = photos,
                    modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                )
            }

            // Reactions and the additional action always appear on full reviews. They have no
            // visibility flag.
            Buttons(
                likes = params.likes,
                dislikes = params.dislikes,
                modifier = Modifier.padding(top = 12.dp),
                additionalAction = params.additionalAction
            )

            val reply = params.reply
            // The reply block appears only when the review has a reply.
            if (reply != null) {
                Reply(
                    modifier = Modifier.padding(top = 16.dp),
                    reply = reply
                )
            }

            // The separator is optional, so the caller can leave it off, for example after the
            // last review in a list.
            if (params.separatorVisible) {
                Separator(
                    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp)
                )
            }
        }
    }
}

@Composable
private fun ReviewHeader(
    userImageUrl: String?,
    userName: String,
    appointmentDate: String,
    verified: ClickableItem?,
) {
    // Avatar, name column and verified badge sit in a row spaced 8dp apart and aligned to the top.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (userImageUrl != null) {
            // The avatar's click handler is an empty lambda, so the header image does nothing on
            // tap.
            Avatar(
                params = AvatarParams.Small(
                    AvatarParams.AvatarContent.Image(userImageUrl) {},
                    AvatarParams.Style.Basic
                )
            )
        }

        // weight(1f) gives this column all the width left over by the avatar and badge. That
        // pushes the badge to the end edge, and long names or dates ellipsize within the column.
        Column(modifier = Modifier.weight(1f)) {
            HeaderText(
                text = userName,
                color = QuameraTheme.colors.contentPrimary
            )

            HeaderText(
                text = appointmentDate,
                color = QuameraTheme.colors.contentSecondary
            )
        }

        // The badge appears only for ClickableItem.Show. The whole inner row, text and tick icon
        // together, is the click target for verified.onClick.
        if (verified is ClickableItem.Show) {
            Row(
                modifier = Modifier.clickable(
                    onClick = verified.onClick
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val verifiedUserValueText = LocalVerifiedUserValueText.current
                Text(
                    modifier = Modifier.padding(end = 4.dp),
                    text = verifiedUserValueText,
                    color = QuameraTheme.colors.contentSea,
                    style = QuameraTheme.typography.paragraphS
                )

                // The size is given in sp and converted to dp, so the tick grows with the user's
                // font scale in step with the text beside it.
                Icon(
                    modifier = Modifier.size(16.sp.toDp()),
                    painter = painterResource(id = R.drawable.control_tick_circle_fill_on),
                    tint = QuameraTheme.colors.contentSea,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Single-line text with an ellipsis, so the name and date never wrap and push the header taller.
 */
@Composable
private fun HeaderText(
    text: String,
    color: Color,
) {
    Text(
        text = text,
        color = color,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = QuameraTheme.typography.paragraphS,
    )
}

@Composable
private fun Photos(
    list: List<ClickableContent<String>>,
    modifier: Modifier
) {
    // Horizontal scrolling lets any number of photos share one row without wrapping. Each
    // thumbnail is spaced 4dp from the next.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A null onClick is replaced with a no-op lambda, so every thumbnail still gets a
        // clickable modifier. Each one is 48sp converted to dp, with 4dp rounded corners.
        list.forEach { clickableContent ->
            ImageFromSource(
                modifier = Modifier
                    .size(48.sp.toDp())
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = clickableContent.onClick ?: {}),
                source = ImageSource.Url(clickableContent.content),
                previewPlaceholder = R.drawable.example_avatar_image
            )
        }
    }
}

@Composable
private fun Buttons(
    likes: ReviewParams.Reaction,
    dislikes: ReviewParams.Reaction,
    additionalAction: ClickableContent<ReviewParams.AdditionalActionType>,
    modifier: Modifier
) {
    // Like and dislike chips sit at the start of the row and the additional action sits at the
    // end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ReactionChips(
            reaction = likes,
            iconResId = R.drawable.control_thumb_up_fill_off
        )

        ReactionChips(
            reaction = dislikes,
            iconResId = R.drawable.control_thumb_down_fill_off
        )

        // The weighted spacer takes up all remaining width, which pushes the action button to the
        // end edge.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        val reportActionType = ReviewParams.AdditionalActionType.REPORT
        // Only REPORT selects the report label and icon. Every other action type, such as EDIT,
        // falls to the edit label and icon.
        val (text, iconId) = if (additionalAction.content == reportActionType) {
            LocalReportReviewText.current to R.drawable.control_report
        } else {
            LocalEditReviewText.current to R.drawable.control_edit
        }

        TertiaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = text,
                icon = IconParams(
                    iconId = iconId,
                    iconTint = QuameraColor.ContentSecondary
                )
            ),
            color = ActionButtonParams.TertiaryColor.Gray,
            size = ActionButtonParams.Size.Small,
            onClick = additionalAction.onClick ?: {}
        )
    }
}

@Composable
private fun ReactionChips(
    reaction: ReviewParams.Reaction,
    @DrawableRes iconResId: Int
) {
    // The reaction count becomes the chip label, and reacted marks the chip as selected, so the
    // user's own like or dislike shows highlighted.
    Chips(
        params = ChipsParams(
            text = reaction.count.toString(),
            endIcon = iconResId,
            color = ChipsParams.Color.White,
            size = ChipsParams.Size.Small,
            selected = reaction.reacted,
            onClick = reaction.onClick
        )
    )
}

@Composable
private fun Reply(
    reply: ReviewParams.Reply,
    modifier: Modifier,
) {
    // The background comes before the padding, so the rounded tinted box includes the 8dp inset
    // around the icon and text.
    Row(
        modifier = modifier
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(8.dp)
            .fillMaxWidth()
    ) {
        // The reply icon is sized in sp converted to dp, so it scales with the font like the
        // author line next to it.
        Icon(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(16.sp.toDp()),
            painter = painterResource(id = R.drawable.control_reply),
            tint = QuameraTheme.colors.contentSecondary,
            contentDescription = null,
        )

        Column {
            Text(
                text = reply.author,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphS
            )
            // The 12dp bottom padding separates the author and date lines from the reply body.
            Text(
                modifier = Modifier.padding(bottom = 12.dp),
                text = reply.date,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS
            )
            Text(
                text = reply.text,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
        }
    }
}

/**
 * Shows the same long comment twice side by side: collapsed with the button forced visible, and
 * expanded. It calls ReviewInternal directly, so no saved state or overflow callback is involved.
 */
@Preview
@Composable
private fun ReviewPreview(
    @PreviewParameter(ReviewParamsProvider::class) params:
    ReviewParams.Full
) {
    val newParams = params.copy(
        comment = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming, I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming",
        additionalAction = ClickableContent(ReviewParams.AdditionalActionType.EDIT)
    )
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = newParams,
            showMoreVisible = true,
        )
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = newParams,
            reviewExpanded = true
        )
    }
}

@Preview
@Composable
fun ReviewSmallPreview() {
    Review(
        modifier = Modifier.padding(16.dp),
        params = ReviewParams.SmallPreview(
            userName = "Merry Lee Chutney",
            appointmentDate = "Feb 12, 2022",
            verified = ClickableItem.Show({}),
            starsCount = 3,
            additionalDescription = "<b>Staff:</b> Adam",
            comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
            onShowMoreClicked = {},
        )
    )
}

@CustomFontScalePreviews
@Composable
private fun ReviewPreviewFonts(@PreviewParameter(ReviewParamsProvider::class) params: ReviewParams) {
    Review(params = params)
}

/**
 * The collapsed line limit for full reviews. Any comment that needs more lines than this shows the
 * "show more" button.
 */
private const val NOT_EXPANDED_CONTENT_TEXT_MAX_LINES = 4
/**
 * Used as both the minimum and maximum comment line count in small previews, so every card has the
 * same height.
 */
private const val SMALL_PREVIEW_CONTENT_TEXT_LINES = 3
