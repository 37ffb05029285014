/*
 * Draws one appointment row as a horizontal Row built from ListingAppointmentParams, where each
 * optional piece appears only when its field is set. The pieces always come in a fixed
 * left-to-right order: drag handle, checkbox, time texts, colour stripe, main texts, badge, two
 * labels, avatar, end icon, chevron and action button. One row-level click handler is chosen from
 * params before layout, and the main texts take whatever width the other pieces leave. The preview
 * functions below pass sample params that cover different combinations, so each layout can be
 * checked in the IDE preview.
 */
package net.quamera.common.ui.listings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.AvatarParams.AvatarContent
import net.quamera.common.ui.AvatarParams.IconType
import net.quamera.common.ui.AvatarParams.IndicatorType
import net.quamera.common.ui.AvatarParams.Medium
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.Checkbox
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.Drag
import net.quamera.common.ui.listings.TextParams.Basic
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Renders the row from params. The caller's modifier is chained after the click modifier and
 * before the row's own bottom line, padding and sizing, so anything the caller adds sits inside
 * the clickable area.
 */
@Composable
public fun ListingAppointment(
    params: ListingAppointmentParams,
    modifier: Modifier = Modifier,
) {
    // The row click comes from the first branch that matches. An explicit onClick wins even when a
    // checkbox is present, so with both set a row tap never calls checkboxParams.onClick. Only
    // when onClick is null does an enabled checkbox make the whole row call its handler; otherwise
    // the row is not clickable.
    val clickModifier = when {
        // Keying remember on params keeps the same lambda instance until params changes, so
        // clickable does not get a new handler on every recomposition.
        params.onClick != null -> Modifier.clickable(
            onClick = remember(params) { { params.onClick.invoke() } },
        )

        // A disabled checkbox fails this branch, so tapping the row cannot reach its onClick.
        params.checkboxParams != null && params.checkboxParams.enabled -> Modifier.clickable(
            onClick = remember(params) { { params.checkboxParams.onClick.invoke() } },
        )

        else -> Modifier
    }

    // The modifier order matters here. Clickable comes first, so its hit area and ripple cover the
    // padding. drawBottomLine comes before padding, so it sees the padded bounds.
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height,
    // which gives fillMaxHeight children such as the stripe a finite height to fill. With
    // spacedBy(16.dp), three shown children get two 16dp gaps, and absent children add none
    // because they are never emitted.
    Row(
        modifier = clickModifier.then(modifier)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                isNeeded = params.bottomLineVisible,
            )
            .padding(vertical = params.verticalPadding.value)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drag handle leads the row only when dragVisible is true.
        if (params.dragVisible) {
            Drag()
        }

        // The checkbox gets the same params whose enabled flag and onClick also decided the row
        // click above.
        params.checkboxParams?.let {
            Checkbox(it)
        }

        // When timeTextsWidth is set, for example 60.dp as in the agenda preview, the time texts
        // get exactly that width, so rows that share it line up. When it is null, they take their
        // natural width.
        params.timeTextsParams?.let {
            ListingTexts(
                params = it,
                modifier = params.timeTextsWidth?.let { width -> Modifier.width(width) } ?: Modifier,
            )
        }

        // stripeColor is an Int that Color(Int) reads as packed ARGB. When it is null, both the
        // stripe and its 16dp gap are absent.
        params.stripeColor?.let {
            // This is a 3dp-wide bar with rounded corners, stretched to the row's height. Its
            // fillMaxHeight depends on the IntrinsicSize.Min height set on the row.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(
                        color = Color(it),
                        shape = RoundedCornerShape(2.dp),
                    ),
            )
        }

        // weight(1f) makes Row measure the main texts after all unweighted siblings and hand them
        // the leftover width. That pushes everything after them to the end edge, and the main
        // texts are the part that shrinks when trailing content is wide.
        params.mainTextsParams?.let {
            ListingTexts(
                params = it,
                modifier = Modifier.weight(1f),
            )
        }

        // From here on, the trailing items keep their own measured width and appear in this order.
        params.badgeParams?.let {
            Badge(it)
        }

        // label1 and label2 are independent, so either can be shown without the other, and each is
        // drawn through TextFromParams.
        params.label1?.let {
            TextFromParams(it)
        }

        params.label2?.let {
            TextFromParams(it)
        }

        params.avatarParams?.let {
            Avatar(it)
        }

        // The end icon gets a fixed test tag, so every row that shows one carries the same tag.
        params.endIcon?.let {
            IconWithOptionalBackground(
                it,
                modifier = Modifier.testTag("listing_end_icon_1"),
            )
        }

        // The chevron is decorative: a null contentDescription keeps it out of accessibility
        // output. It is tinted with the theme's primary content colour.
        if (params.arrowVisible) {
            Icon(
                painter = painterResource(id = R.drawable.control_chevron_right_small),
                contentDescription = null,
                tint = QuameraTheme.colors.contentPrimary,
            )
        }

        // Inside the Row this call resolves to the RowScope variant of AnimatedVisibility, which
        // animates the button in when buttonParams becomes non-null.
        AnimatedVisibility(
            visible = params.buttonParams != null,
        ) {
            // The null check is still needed because the content lambda cannot smart-cast
            // params.buttonParams from the visible condition.
            params.buttonParams?.let {
                ActionButton(it)
            }
        }
    }
}

/**
 * Agenda layout: a fixed-width time column, a stripe, main texts and an avatar with an icon
 * indicator, with no chevron or button.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentAgendaPreview() {
    // Every click lambda in these previews is wrapped in remember, so recompositions pass the same
    // instance.
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            timeTextsParams = TextsParams(
                line1 = Basic(
                    text = "9:30 AM",
                    style = QuameraTextStyle.ParagraphM,
                ),
                line2 = Basic(
                    text = "10m",
                    style = QuameraTextStyle.ParagraphXS,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            timeTextsWidth = 60.dp,
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "Beard shaping cancellation (+Add-ons) • Staffer",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            avatarParams = Medium(
                content = AvatarContent.Initials('M' to 'T'),
                style = AvatarParams.Style.Basic,
                indicatorType = IndicatorType.Icon(
                    iconType = IconType.NOTE,
                ),
                onClick = remember { {} },
            ),
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}

/**
 * Drag handle with no stripe, time column or trailing items, so only the handle, the main texts
 * and one gap between them are drawn.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentDragNoStripePreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            dragVisible = true,
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}

/**
 * Without timeTextsWidth, the time column is sized by its own text. The trailing side shows a
 * badge, both labels, an icon avatar and the chevron.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentHourPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            timeTextsParams = TextsParams(
                line1 = Basic(
                    text = "Any Hour",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "this day",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            badgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_discount,
            ),
            label1 = Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL,
            ),
            label2 = Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL,
            ),
            avatarParams = Medium(
                content = AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group,
                ),
                style = AvatarParams.Style.Basic,
                onClick = remember { {} },
            ),
            arrowVisible = true,
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}

/**
 * Fullest layout: every optional piece except the end icon is set. Because onClick is also set, a
 * row tap calls onClick and not the checkbox's handler.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            dragVisible = true,
            checkboxParams = CheckboxParams(
                checked = false,
                enabled = true,
                onClick = remember { {} },
            ),
            timeTextsParams = TextsParams(
                line1 = Basic(
                    text = "Any Hour",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "this day",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            badgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_discount,
            ),
            label1 = Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL,
            ),
            label2 = Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL,
            ),
            avatarParams = Medium(
                content = AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group,
                ),
                style = AvatarParams.Style.Basic,
                onClick = remember { {} },
            ),
            arrowVisible = true,
            buttonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text("Assign"),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Medium,
                onClick = remember { {} },
            ),
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}

/**
 * Smallest layout: only a stripe and main texts, plus a row-level click.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentBasicPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}

/**
 * Same as the full preview but without the time column, so the stripe sits directly after the
 * checkbox.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentWithCheckboxPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            dragVisible = true,
            checkboxParams = CheckboxParams(
                checked = false,
                enabled = true,
                onClick = remember { {} },
            ),
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            badgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_discount,
            ),
            label1 = Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL,
            ),
            label2 = Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL,
            ),
            avatarParams = Medium(
                content = AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group,
                ),
                style = AvatarParams.Style.Basic,
                onClick = remember { {} },
            ),
            arrowVisible = true,
            buttonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text("Assign"),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Medium,
                onClick = remember { {} },
            ),
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}

/**
 * Stress case with zero vertical padding, a disabled checkbox, and a badge given maxWidth =
 * 132.dp. It also has a long first line that has to share the leftover width the main texts get
 * from weight(1f). The end icon is a ClickableContent built with only icon content passed.
 */
@Suppress("unused")
@Composable
@Preview
fun ListingAppointmentWithCheckboxAndLongTextPreview() {
    // A disabled checkbox alone would leave the row unclickable, but onClick is set here, so the
    // first branch in ListingAppointment still makes the row clickable.
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp0,
            checkboxParams = CheckboxParams(
                checked = false,
                enabled = false,
                onClick = remember { {} },
            ),
            mainTextsParams = TextsParams(
                line1 = Basic(
                    text = "Haircut & Beard Long service name should be wrapped",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = Basic(
                    text = "1h",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            badgeParams = BadgeParams(
                text = "Hybrid Manicure And Pedicure",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(
                    onClick = remember { {} },
                    endIcon = R.drawable.control_edit,
                ),
                maxWidth = 132.dp,
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_close_small,
                ),
            ),
            bottomLineVisible = true,
            onClick = remember { {} },
        ),
    )
}
