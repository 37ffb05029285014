/*
 * Draws a circular avatar from one AvatarParams value. Avatar picks a border from the style and a
 * content color from the enabled flag, then stacks three layers in one sized Box: the clipped
 * circle with an image, initials or icon, an optional top-end indicator, and an optional
 * bottom-end extra drawn by AvatarAdditionalContent. The enabled flag reaches every layer, setting
 * fading, tint and whether click handlers fire.
 */
package net.quamera.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.QuameraColor

internal val avatarEmptyLambda: @Composable () -> Unit = {}
/**
 * Composable slot showing the bundled sample avatar drawable with no content description.
 */
internal val avatarImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.example_avatar_image),
        contentDescription = null,
    )
}
internal val avatarSecondImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.example_avatar_image),
        contentDescription = null,
    )
}

/**
 * A round avatar: an image, initials or an icon on a circle whose border follows the style. The
 * indicator sits at the top end and the additional content at the bottom end; a disabled avatar is
 * drawn faded and does not take clicks.
 */
@Composable
fun Avatar(
    params: AvatarParams,
    modifier: Modifier = Modifier,
) {
    // Basic relies on BorderParams defaults, and Custom passes the caller's border parameters
    // through unchanged.
    val border = when (val style = params.style) {
        AvatarParams.Style.Basic -> BorderParams()
        AvatarParams.Style.BasicWhite -> BorderParams(color = QuameraColor.BorderWhite)
        AvatarParams.Style.Selected -> BorderParams(widthDp = 2.dp, color = QuameraColor.BorderBlack)
        is AvatarParams.Style.Custom -> style.borderParams
    }
    // Computed once and shared by the initials text and the icon tint, so both switch to the
    // disabled color together.
    val contentColor =
        if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled
    // The outer Box only fixes the overall size; its children are drawn in order, so the indicator
    // and additional content overlay the circle.
    Box(modifier = modifier.size(params.size)) {
        // Clip comes before background, border and clickable, so the fill and the press ripple
        // follow the circle. Alpha comes last, so it fades the content drawn inside, not the
        // background and border. A click handler exists only when onClick is non-null.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(CircleShape)
                .background(QuameraTheme.colors.backgroundSecondary)
                .border(border.widthDp, border.color(), border.shape)
                .then(
                    params.onClick?.let { Modifier.clickable(enabled = params.enabled, onClick = it) }
                        ?: Modifier
                )
                .alpha(if (params.enabled) 1f else 0.5f),
            contentAlignment = Alignment.Center,
        ) {
            // Image content loads the URL through ImageSource.Url, cropped to fill the circle,
            // with the content's placeholder passed along.
            when (val content = params.content) {
                is AvatarParams.AvatarContent.Image -> ImageFromSource(
                    source = ImageSource.Url(content.url),
                    modifier = Modifier.fillMaxSize(),
                    placeholder = content.placeholder,
                    contentScale = ContentScale.Crop,
                )

                is AvatarParams.AvatarContent.Initials -> Text(
                    text = "${content.value.first}${content.value.second}",
                    color = contentColor,
                    style = if (params.contentSize >= 40.dp) {
                        // The two parts of the initials are joined with no separator. A content
                        // size of 40dp or more, e.g. 48dp, gets the heading style; a smaller one,
                        // e.g. 32dp, gets the label style.
                        QuameraTheme.typography.headingM
                    } else {
                        QuameraTheme.typography.labelM
                    },
                )

                is AvatarParams.AvatarContent.Icon -> Icon(
                    painter = painterResource(content.iconId),
                    contentDescription = null,
                    modifier = Modifier.size(params.contentSize),
                    tint = contentColor,
                )
            }
        }
        // The indicator is a sibling of the circle, not its child, so the circle's alpha does not
        // fade it.
        params.indicatorType?.let { indicator ->
            val indicatorModifier = Modifier
                .align(Alignment.TopEnd)
                .size(params.indicatorSize)
            // An Icon indicator takes its drawable and tint from its icon type, with the tint
            // depending on the avatar's enabled flag.
            when (indicator) {
                is AvatarParams.IndicatorType.Status -> Box(
                    modifier = indicatorModifier
                        .clip(CircleShape)
                        .background(
                            if (indicator.disabled) {
                                // The dot's own disabled flag picks the color, independently of
                                // params.enabled; the white 2dp ring set below separates it from
                                // the avatar.
                                QuameraTheme.colors.contentDisabled
                            } else {
                                QuameraTheme.colors.contentPositive
                            }
                        )
                        .border(2.dp, QuameraTheme.colors.borderWhite, CircleShape)
                )

                is AvatarParams.IndicatorType.Icon -> Icon(
                    painter = painterResource(indicator.iconType.resId),
                    contentDescription = null,
                    modifier = indicatorModifier,
                    tint = indicator.iconType.getColor(params.enabled),
                )
            }
        }
        // Like the indicator, it is a sibling of the circle, anchored at the bottom-end corner.
        params.additionalContent?.let { additional ->
            AvatarAdditionalContent(
                additional = additional,
                params = params,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(params.additionalContentSize),
            )
        }
    }
}

/**
 * Draws the bottom-end bubble with a 1dp circular border. Only a Button with a non-null onClick
 * gets a click handler, and that handler follows params.enabled.
 */
@Composable
private fun AvatarAdditionalContent(
    additional: AvatarParams.AdditionalContent,
    params: AvatarParams,
    modifier: Modifier,
) {
    // Only a Badge supplies its own background; every other kind uses backgroundPrimary.
    val background = when (additional) {
        is AvatarParams.AdditionalContent.Badge -> additional.backgroundColor()
        else -> QuameraTheme.colors.backgroundPrimary
    }
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(background)
            .border(1.dp, QuameraTheme.colors.borderPrimary, CircleShape)
            .then(
                (additional as? AvatarParams.AdditionalContent.Button)?.onClick
                    ?.let { Modifier.clickable(enabled = params.enabled, onClick = it) } ?: Modifier
            ),
        contentAlignment = Alignment.Center,
    ) {
        when (additional) {
            is AvatarParams.AdditionalContent.Icon -> Icon(
                painter = painterResource(additional.iconType.resId),
                contentDescription = null,
                modifier = Modifier.size(params.additionalContentIconSize),
                tint = additional.iconType.getColor(params.enabled),
            )

            is AvatarParams.AdditionalContent.Button -> Icon(
                painter = painterResource(additional.value),
                contentDescription = null,
                modifier = Modifier.size(params.additionalContentIconSize),
                tint = QuameraTheme.colors.contentPrimary,
            )

            is AvatarParams.AdditionalContent.Initials -> Text(
                text = "${additional.value.first}${additional.value.second}",
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelXS,
            )

            is AvatarParams.AdditionalContent.Badge -> Text(
                text = additional.value.toString(),
                color = if (background == Color.Unspecified) {
                    // A badge whose background is Color.Unspecified gets primary text; any set
                    // color gets white text.
                    QuameraTheme.colors.contentPrimary
                } else {
                    QuameraTheme.colors.contentWhite
                },
                style = QuameraTheme.typography.labelXS,
            )
        }
    }
}
