/*
 * Renders an appointment summary card in Jetpack Compose from one AppointmentBoxParams value.
 * AppointmentBox places a text column and a calendar tile side by side in a card, and adds an
 * optional tip tile under a divider. The private PhotoWithText, Attachments and CalendarTile
 * helpers each draw one region from a nested params type. The active flag chooses the card style,
 * and each optional section appears only when its params field is non-null, so callers shape the
 * card through the params alone. Two previews feed it sample values from
 * AppointmentBoxPreviewProvider.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawLeftLine
import net.quamera.customer.payments.android.views.standalonetip.StandaloneTipTile

@Composable
fun AppointmentBox(
    params: AppointmentBoxParams,
    modifier: Modifier = Modifier,
) {
    // The active flag picks the card type: Elevated when true, otherwise Filled with the tertiary
    // background. The same flag goes to conditional, which receives an empty Modifier and a 1 dp
    // border with 8 dp rounded corners as its two alternatives.
    CardLayout(
        cardType = if (params.active) CardType.Elevated else CardType.Filled(CardType.Fill.WithColor(QuameraColor.BackgroundTertiary)),
        modifier = modifier
            .testTag("appointment_box")
            .conditional(
                params.active,
                Modifier,
                Modifier.border(1.dp, QuameraTheme.colors.borderPrimary, RoundedCornerShape(8.dp))
            ),
        onClick = params.onClick,
    ) {
        Column {
            // IntrinsicSize.Max makes the row as tall as its tallest child. This gives the
            // fillMaxHeight calls in the text column and the calendar tile a definite height, so
            // both stretch to match and the tile's left line spans the full row.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives this column all the width left after the calendar tile is
                // measured, so long text wraps instead of pushing the tile off the card.
                // SpaceBetween spreads the children over the extra height when the tile is the
                // taller side.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(vertical = 16.dp)
                        .padding(start = 16.dp, end = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // When a badge is set, it sits above the service name with an 8 dp gap below
                    // it.
                    params.badgeParams?.let { badgeParams ->
                        Badge(params = badgeParams, modifier = Modifier.padding(bottom = 8.dp))
                    }
                    Text(
                        text = params.serviceName,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL,
                    )
                    params.serviceMoreText?.let {
                        Text(
                            text = it,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                    params.stafferText?.let {
                        Text(
                            text = it,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                    // The business label is always drawn, while the family-and-friends label below
                    // it appears only when its params are set.
                    PhotoWithText(
                        params = params.businessLabelParams,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                    params.familyAndFriendsLabelParams?.let { familyAndFriendsLabelParams ->
                        PhotoWithText(
                            params = familyAndFriendsLabelParams,
                            modifier = Modifier.padding(top = 8.dp),
                        )
                    }
                    params.attachmentsParams?.let { attachmentsParams ->
                        Attachments(
                            params = attachmentsParams,
                            modifier = Modifier.padding(top = 16.dp),
                        )
                    }
                    // The button shows whenever params.button is non-null. A null onClick is
                    // replaced by an empty lambda, so the button still renders but tapping it does
                    // nothing.
                    params.button?.let { button ->
                        PrimaryButton(
                            text = button.content,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .testTag("appointment_box_button"),
                            color = ActionButtonParams.PrimaryColor.Sea,
                            size = ActionButtonParams.Size.Medium,
                            onClick = button.onClick ?: {},
                        )
                    }
                }
                // The tile follows the weighted column, so it is measured first and keeps at least
                // 84 dp of width.
                CalendarTile(params.calendarTileParams)
            }
            // The tip section lies outside the row and spans the full card width. Its divider is
            // inset 16 dp on each side and sits 8 dp below the row.
            params.standaloneTipTileParams?.let { standaloneTipTileParams ->
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
                    color = QuameraTheme.colors.borderSecondary
                )
                StandaloneTipTile(params = standaloneTipTileParams)
            }
        }
    }
}

@Composable
private fun PhotoWithText(
    params: AppointmentBoxParams.PhotoWithTextParams,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null photo is passed on as an empty string through orEmpty. The lambda supplies
        // content that draws the photoPlaceholder drawable, filling the avatar.
        Avatar(
            AvatarParams.ExtraSmall(
                AvatarParams.AvatarContent.Image(
                    params.photo.orEmpty(),
                    {
                        Image(
                            painter = painterResource(params.photoPlaceholder),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                ),
                AvatarParams.Style.Basic
            )
        )
        // Long labels are cut at two lines with an ellipsis, so a long business or family name
        // cannot make the card taller without limit.
        Text(
            text = params.text,
            modifier = Modifier.padding(start = 4.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
private fun Attachments(
    params: AppointmentBoxParams.AttachmentsParams,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because the button is disabled, it acts only as a label showing the preview text with a
        // paper-clip icon. Its 190 dp maximum width leaves room for the extra-attachments count
        // beside it.
        SecondaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = params.previewText,
                icon = IconParams(iconId = net.quamera.customer.R.drawable.control_paper_clip),
            ),
            modifier = Modifier.widthIn(max = 190.dp),
            size = ActionButtonParams.Size.Medium,
            enabled = false,
        )
        params.additionalAttachmentsText?.let {
            // With wrapContentWidth(unbounded = true), the count text is measured at its full
            // single-line width even when the row has less space left, so the remaining width does
            // not force it to wrap.
            Text(
                text = it,
                modifier = Modifier.wrapContentWidth(unbounded = true).padding(start = 8.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun CalendarTile(params: AppointmentBoxParams.CalendarTileParams) {
    // Modifier order matters here. The vertical padding comes before drawLeftLine, so the line is
    // inset 16 dp at top and bottom. The start padding comes after it, so the content sits 8 dp to
    // the right of the line.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .widthIn(min = 84.dp)
            .padding(vertical = 16.dp)
            .drawLeftLine(QuameraTheme.colors.borderSecondary)
            .padding(start = 8.dp, end = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = params.month,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
        Text(
            text = params.day,
            modifier = Modifier.padding(top = 2.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.subheadingL,
        )
        // The year row appears only when a year is provided. Without it, the tile shows just
        // month, day and time.
        params.year?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 2.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        Text(
            text = params.time,
            modifier = Modifier.padding(top = 2.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

/**
 * Renders one card for each params value the preview provider yields.
 */
@Composable
private fun AppointmentBoxPreview(
    @PreviewParameter(AppointmentBoxPreviewProvider::class) params: AppointmentBoxParams
) {
    AppointmentBox(params = params)
}

/**
 * Renders the provider's base params under the configurations defined by CustomFontScalePreviews,
 * to check how the layout copes with different text sizes.
 */
@CustomFontScalePreviews
@Composable
private fun AppointmentBoxCustomFontScalePreview() {
    AppointmentBox(params = AppointmentBoxPreviewProvider.baseParams)
}
