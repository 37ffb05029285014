/*
 * Builds a family of Compose list rows on top of one general row renderer. ListingBasic reads a
 * ListingBasicParams and decides which single handler a tap on the whole row triggers. It then
 * lays out each non-null slot from left to right, in a fixed order, inside a full-width Row with
 * 16dp gaps. ListingBasicOption, ListingBasicCheckbox and ListingBasicRadio each turn their own
 * narrower params type into a ListingBasicParams and delegate to ListingBasic, so all these
 * variants share its click rules, bottom line and padding. The remaining composables are previews
 * that build sample params for these entry points.
 */
package net.quamera.common.ui.listings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.R
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.Checkbox
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.Drag
import net.quamera.common.ui.controls.Radio
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.controls.TriStateCheckbox
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.drawBottomLine

/**
 * A composable function that renders a basic Listing component.
 *
 * @param params The [ListingBasicParams] containing the configuration for the Listing.
 * @param modifier The modifier to apply to the Listing. Defaults to [Modifier].
 */
@Composable
fun ListingBasic(
    params: ListingBasicParams,
    modifier: Modifier = Modifier,
) {
    // Only one row-level handler is chosen, in priority order: the row's own onClick, then an
    // enabled checkbox, then an enabled radio, then an enabled Radio or CheckBox end element. For
    // example, a row with onClick null, an enabled checkboxParams and an enabled radio toggles
    // only the checkbox when tapped. A disabled control falls through to the next case. If no case
    // applies, the row gets no click handling.
    val clickModifier = if (params.onClick != null) {
        // remember keyed on params keeps the same lambda while params stays equal and rebuilds it
        // when params changes, so the row never calls a stale callback. The !! holds because this
        // branch is entered only when onClick is non-null.
        val onClick = remember(params) { { params.onClick!!() } }
        Modifier.clickable { onClick() }
    } else {
        if (params.checkboxParams?.enabled == true) {
            // A tap anywhere on the row forwards to the checkbox's own onClick, so the text area
            // toggles it too. The !! is backed by the enabled == true check, which is false when
            // checkboxParams is null.
            val onClick = remember(params) { { params.checkboxParams!!.onClick() } }
            Modifier.clickable { onClick() }
        } else if (params.radioParams?.enabled == true) {
            // Same forwarding for the radio, reached only when there is no onClick and no enabled
            // checkbox.
            val onClick = remember(params) { { params.radioParams!!.onClick() } }
            Modifier.clickable { onClick() }
        } else if (params.endElement != null) {
            // Smart casts on params.endElement pick the end control's handler. An Icon end
            // element, or a disabled Radio or CheckBox, yields null, and clickableIfNotNull then
            // adds no click.
            val onClick = when (params.endElement) {
                is ListingBasicParams.EndElement.Radio -> {
                    if (params.endElement.params.enabled) params.endElement.params.onClick else null
                }

                is ListingBasicParams.EndElement.CheckBox -> {
                    if (params.endElement.params.enabled) params.endElement.params.onClick else null
                }

                else -> null
            }
            Modifier.clickableIfNotNull(onClick)
        } else {
            Modifier
        }
    }

    // clickModifier is applied before the caller's modifier and the padding, so the tappable area
    // includes the vertical padding as well as the content. The bottom line is drawn only when
    // bottomLineVisible is true.
    Row(
        modifier = clickModifier
            .then(modifier)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                isNeeded = params.bottomLineVisible
            )
            .padding(vertical = params.verticalPadding.value)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = params.verticalAlign.value
    ) {
        // Slots render from left to right in this fixed order. Each one is skipped when its params
        // are null or its flag is false. spacedBy adds 16dp only between children that are
        // actually emitted.
        if (params.dragVisible) Drag()
        // The lambda parameter shadows the outer params. The when renders a two-state or a
        // tri-state checkbox, depending on which params type was supplied.
        params.checkboxParams?.let { params ->
            when (params) {
                is CheckboxParams -> Checkbox(params = params)
                is TriStateCheckboxParams -> TriStateCheckbox(params = params)
            }
        }
        params.radioParams?.let { params -> Radio(params = params) }
        params.startIcon?.let { params ->
            IconWithOptionalBackground(
                modifier = Modifier.testTag("listing_start_icon"),
                icon = params
            )
        }
        params.avatarParams?.let { params -> Avatar(params = params) }
        // weight(1f) makes the main texts take all the width left over after the fixed-size slots.
        // This pushes the badges, button, additional texts and end items to the row's end edge.
        params.mainTextsParams?.let { params ->
            ListingTexts(
                params,
                Modifier.weight(1f),
                Modifier.testTag("listing_text_1"),
                Modifier.testTag("listing_text_2")
            )
        }
        ListingBadges(params.mainBadgeParams, params.additionalBadgeParams)
        params.buttonParams?.let { params -> ActionButton(params = params) }
        // The additional texts get no weight, so they take only their own width. Their test tags
        // differ from the main texts' tags, so tests can tell the two blocks apart.
        params.additionalTextsParams?.let { params ->
            ListingTexts(
                params = params,
                modifierText1 = Modifier.testTag("listing_additional_text_1"),
                modifierText2 = Modifier.testTag("listing_additional_text_2")
            )
        }
        params.toggleParams?.let { params -> Toggle(params = params) }
        // endIcon and an Icon end element can appear together. They carry the distinct tags
        // listing_end_icon_1 and listing_end_icon_2, and endIcon is drawn first, to the left.
        params.endIcon?.let { params ->
            IconWithOptionalBackground(
                modifier = Modifier.testTag(tag = "listing_end_icon_1"),
                icon = params
            )
        }
        // The end element is drawn whether or not it is enabled. Its enabled flag only decides
        // whether a row-level tap forwards to it.
        params.endElement?.let { endElement ->
            when (endElement) {
                is ListingBasicParams.EndElement.Radio -> Radio(endElement.params)
                is ListingBasicParams.EndElement.CheckBox -> Checkbox(endElement.params)
                is ListingBasicParams.EndElement.Icon -> IconWithOptionalBackground(endElement.params, Modifier.testTag("listing_end_icon_2"))
            }
        }
    }
}

/**
 * Fills every slot at once to show the full left-to-right order. Because onClick is set, a row tap
 * goes to it rather than to the checkbox, radio or end element.
 */
@Composable
fun ListingBasicPreview() {
    ListingBasic(
        ListingBasicParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            dragVisible = true,
            bottomLineVisible = true,
            startIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_heart_fill_on,
                    iconTint = QuameraColor.ContentSecondary,
                    backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundSecondary),
                )
            ),
            avatarParams = AvatarParams.Medium(
                content = AvatarParams.AvatarContent.Icon(iconId = R.drawable.users_group_users_group),
                style = AvatarParams.Style.Basic,
                onClick = {}
            ),
            checkboxParams = CheckboxParams(
                checked = true,
                onClick = {},
            ),
            radioParams = RadioParams(
                selected = true,
                onClick = {},
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic("Main Line1", QuameraTextStyle.LabelM),
                line2 = TextParams.Basic("Main Line2", QuameraTextStyle.ParagraphL),
            ),
            additionalTextsParams = TextsParams(
                line1 = TextParams.Basic("Additional Line1", QuameraTextStyle.LabelM),
                line2 = TextParams.Basic("Additional Line2", QuameraTextStyle.ParagraphL),
            ),
            mainBadgeParams = BadgeParams(
                size = BadgeParams.Size.Small,
                style = BadgeParams.Style.Positive,
                startIcon = R.drawable.misc_discount,
                text = "Badge"
            ),
            additionalBadgeParams = BadgeParams(
                size = BadgeParams.Size.Small,
                style = BadgeParams.Style.Negative,
                startIcon = R.drawable.control_warning_circle_fill_off,
                text = "Long badge"
            ),
            buttonParams =  ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text(text = "Button"),
                size = ActionButtonParams.Size.Small,
                color = ActionButtonParams.SecondaryColor.White,
                onClick = {},
            ),
            toggleParams = ToggleParams(
                checked = true,
                label = "Toggle",
                size = ToggleParams.Size.Large,
                onCheckedChange = {}
            ),
            endIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                )
            ),
            endElement = ListingBasicParams.EndElement.Icon(params = ClickableContent(
                IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary,
                    )
                )
            ),
            onClick = {}
        )
    )
}


@Composable
private fun ListingBasicWithEndElementPreview() {
    // Shared base with no onClick, no start controls and two text blocks. Each row below adds only
    // an end element through copy.
    val listingParams = ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic("Main Line1", QuameraTextStyle.LabelL),
            line2 = TextParams.Basic("Main Line2", QuameraTextStyle.ParagraphM, color = QuameraColor.ContentSecondary),
        ),
        additionalTextsParams = TextsParams(
            line1 = TextParams.Basic("Additional Line1", QuameraTextStyle.LabelL),
            line2 = TextParams.Basic("Additional Line2\nExtra", QuameraTextStyle.ParagraphM, color = QuameraColor.ContentSecondary),
        ),
    )
    Column {
        // With no onClick and no checkboxParams or radioParams, the CheckBox end element's onClick
        // becomes the row's tap target whenever that end element is enabled.
        ListingBasic(
            listingParams.copy(
                endElement = ListingBasicParams.EndElement.CheckBox(
                    CheckboxParams(
                        checked = true,
                        onClick = {},
                    )
                )
            )
        )
        // Aligns the additional texts, whose second line holds a line break, to the end, next to a
        // Radio end element.
        ListingBasic(
            listingParams.copy(
                additionalTextsParams = listingParams.additionalTextsParams?.copy(alignment = Alignment.End),
                endElement = ListingBasicParams.EndElement.Radio(
                    RadioParams(
                        selected = true,
                        onClick = {},
                    )
                )
            )
        )
    }
}

@Composable
fun ListingBasicOption(
    params: ListingBasicOptionParams,
    modifier: Modifier = Modifier,
) {
    // Option rows are always center-aligned and never set a checkbox, radio, avatar, badges or
    // button. The option's endIcon is wrapped as an Icon end element, while the indicator fills
    // the separate endIcon slot, so the indicator is drawn to the left of the option's end icon.
    // An Icon end element yields no click, so the row is tappable only when params.onClick is set.
    ListingBasic(
        params = ListingBasicParams(
            verticalPadding = params.verticalPadding,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = params.icon,
            mainTextsParams = params.textsParams,
            endElement = params.endIcon?.let { ListingBasicParams.EndElement.Icon(ClickableContent(it)) },
            endIcon = when (params.indicatorType) {
                // No indicatorType means no indicator icon. WarningSmall uses control_status_large
                // at 8dp converted to pixels with the current density: for example, at density
                // 2.75, 8dp rounds to 22px. Every other type uses the warning circle at its
                // default size, tinted with the type's quameraColor.
                null -> null
                else -> ClickableContent(
                    IconParams(
                        iconId = if (params.indicatorType == IndicatorType.WarningSmall) R.drawable.control_status_large else R.drawable.control_warning_circle_fill_on,
                        iconTint = params.indicatorType.quameraColor,
                        forceIconSize = if (params.indicatorType == IndicatorType.WarningSmall) LocalDensity.current.run { 8.dp.roundToPx() } else null,
                    ),
                )
            },
            bottomLineVisible = params.bottomLineVisible,
            onClick = params.onClick
        ),
        modifier = modifier
    )
}

/**
 * Groups option rows with 12dp between them, so the text variants can be compared side by side.
 */
@Composable
fun ListingBasicOptionPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The four rows pass their text in different forms: a plain string, a string with <b>
        // markup, an explicit TextsParams, and a line1/line2 pair.
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicOption",
                arrowVisible = true,
                bottomLineVisible = false,
                onClick = {},
            ),
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "Listing<b>Basic</b>Option",
                arrowVisible = true,
                bottomLineVisible = false,
                onClick = {},
            ),
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic("Valid for", QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary),
                    line2 = TextParams.Basic("All services & products", QuameraTextStyle.ParagraphXL),
                ),
                arrowVisible = true,
                bottomLineVisible = false,
                onClick = {},
            ),
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                line1 = "ListingBasicTwoTextsOption",
                line2 = "ListingBasicTwoTextsOption",
                arrowVisible = true,
                bottomLineVisible = false,
                onClick = {}
            )
        )
    }
}

@Composable
fun ListingBasicOptionWithIconPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The first row has only a tinted start icon. The second forces the start icon's size to
        // 40 and adds a help icon as the end element, which gets no click of its own.
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicOption",
                arrowVisible = true,
                bottomLineVisible = false,
                icon = ClickableContent(
                    IconParams(
                        iconId = R.drawable.misc_health,
                        iconTint = QuameraColor.ContentPositive
                    )
                ),
                onClick = {},
            ),
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic("Add a cover photo", QuameraTextStyle.LabelM),
                    line2 = TextParams.Basic(
                        "Completed",
                        QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    ),
                ),
                icon = ClickableContent(
                    IconParams(
                        iconId = R.drawable.control_tick_circle_fill_off,
                        iconTint = QuameraColor.ContentViolet,
                        forceIconSize = 40,
                    ),
                ),
                endIcon = IconParams(
                    iconId = R.drawable.control_help_circle_fill_off,
                    iconTint = QuameraColor.ContentSecondary
                ),
                bottomLineVisible = false,
                onClick = {},
            ),
        )
    }
}

/**
 * The three wrappers differ only in name, and all render the same shared content below.
 */
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithDefaultFont(
) {
    ListingBasicOptionWithNotificationPreview()
}

@Composable
private fun ListingBasicOptionWithNotificationPreviewWithLargeFont(
) {
    ListingBasicOptionWithNotificationPreview()
}

@Composable
private fun ListingBasicOptionWithNotificationPreviewWithSmallFont(
) {
    ListingBasicOptionWithNotificationPreview()
}

/**
 * Shows the indicator slot that ListingBasicOption fills from indicatorType.
 */
@Composable
private fun ListingBasicOptionWithNotificationPreview(
) {
    // indicatorType Negative makes ListingBasicOption add the warning circle at its default size,
    // tinted with Negative's color. No iconTint is given for the start icon, so it takes the
    // IconParams default.
    val params = ListingBasicOptionParams(
        text = "ListingBasicOption",
        arrowVisible = true,
        bottomLineVisible = false,
        icon = ClickableContent(
            IconParams(
                iconId = R.drawable.control_heart_fill_on,
                backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundSecondary),
            )
        ),
        indicatorType = IndicatorType.Negative,
        onClick = {},
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ListingBasicOption(params = params)
        // The copy switches to a white start-icon background with a border and a Warning
        // indicator. That indicator also uses the warning circle at default size, because only
        // WarningSmall changes the drawable and size.
        ListingBasicOption(params = params.copy(icon = ClickableContent(
            IconParams(
                iconId = R.drawable.control_heart_fill_on,
                backgroundParams = BackgroundParams.Color(color = QuameraColor.ContentWhite, borderParams = BorderParams()),
            )
        ), indicatorType = IndicatorType.Warning))
    }
}

@Composable
private fun ListingBasicCheckboxPreview() {
    // The base row is built through createBasic, and the second row below restyles its lines
    // through copy.
    val baseParams = ListingBasicCheckboxParams.createBasic(
        "ListingBasicCheckbox",
        CheckboxParams(
            checked = true,
            onClick = {},
        ),
        "ListingBasicCheckbox",
        true,
        onClick = {},
    )
    Column {
        ListingBasicCheckbox(
            params = baseParams,
        )
        // The second row swaps in a tri-state checkbox in the indeterminate state, which
        // ListingBasic routes to TriStateCheckbox.
        ListingBasicCheckbox(
            params = baseParams.copy(
                line1 = baseParams.line1.let {
                    // The cast requires that createBasic produced a Basic line, or it throws.
                    // After it, it is smart-cast, so Basic.copy can change the style and color.
                    it as TextParams.Basic
                    it.copy(style = QuameraTextStyle.HeadingM, color = QuameraColor.ContentPositive)
                },
                checkBoxParams = TriStateCheckboxParams(
                    value = ToggleableState.Indeterminate,
                    onClick = {}
                ),
                line2 = baseParams.line2.let {
                    // The same cast applies to line2, which must be non-null and Basic here or the
                    // cast throws.
                    it as TextParams.Basic
                    it.copy(style = QuameraTextStyle.ParagraphM, color = QuameraColor.ContentNegative)
                },
            ),
        )
    }
}

@Composable
private fun ListingBasicCheckboxWithSpannedTextPreview() {
    // line1 is Spanned text whose anchor part gets LabelS styling and its own onClick, while the
    // rest uses ParagraphS. No line2 is given.
    ListingBasicCheckbox(
        params = ListingBasicCheckboxParams(
            line1 = TextParams.Spanned(
                SpannedTextParams(
                    text = "I agree that the services will start to be provided before the deadline for withdrawal from the distance contract. <a href=\"clickable:show_more\">Show more</a>",
                    normalTextProperties = SpannedTextParams.TextProperties(
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary,
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            style = QuameraTextStyle.LabelS,
                            color = QuameraColor.ContentSecondary,
                        ),
                        onClick = {},
                    ),
                    textAlign = TextAlign.Left,
                ),
            ),
            checkBoxParams = CheckboxParams(
                checked = false,
                onClick = {},
            ),
        ),
    )
}

@Composable
fun ListingBasicCheckbox(
    params: ListingBasicCheckboxParams,
    modifier: Modifier = Modifier,
) {
    // Maps the checkbox params into the general row. When visible, the arrow gets onArrowClicked
    // as its own handler, separate from the row's onClick. When onClick is null and the checkbox
    // is enabled, ListingBasic makes a tap anywhere on the row toggle the checkbox.
    ListingBasic(
        params = ListingBasicParams(
            verticalPadding = params.verticalPadding,
            checkboxParams = params.checkBoxParams,
            mainTextsParams = TextsParams(
                line1 = params.line1,
                line2 = params.line2,
            ),
            endIcon = if (params.arrowVisible) ClickableContent(
                IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                params.onArrowClicked,
            ) else null,
            bottomLineVisible = params.bottomLineVisible,
            verticalAlign = params.verticalAlign,
            onClick = params.onClick,
        ),
        modifier = modifier
    )
}

@Composable
private fun ListingBasicRadioPreview() {
    // onClick is set, so tapping the row calls it and does not forward to the radio.
    ListingBasicRadio(
        params = ListingBasicRadioParams(
            RadioParams(
                selected = true,
                onClick = {},
            ),
            "ListingBasicRadio",
            "ListingBasicRadio",
            true,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            onClick = {},
        )
    )
}

@Composable
fun ListingBasicRadio(
    params: ListingBasicRadioParams,
    modifier: Modifier = Modifier,
) {
    // label and paragraph become lines with the fixed LabelL and ParagraphL styles, and a null
    // string leaves that line null. Unlike ListingBasicCheckbox, the arrow gets no click handler
    // of its own. With onClick null and an enabled radio, the whole row forwards taps to the
    // radio.
    ListingBasic(
        params = ListingBasicParams(
            verticalPadding = params.verticalPadding,
            radioParams = params.radioParams,
            mainTextsParams = TextsParams(
                line1 = params.label?.let { TextParams.Basic(it, QuameraTextStyle.LabelL) },
                line2 = params.paragraph?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphL) },
            ),
            endIcon = if (params.arrowVisible) ClickableContent(
                IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                )
            ) else null,
            bottomLineVisible = params.bottomLineVisible,
            verticalAlign = params.verticalAlign,
            onClick = params.onClick,
        ),
        modifier = modifier
    )
}
