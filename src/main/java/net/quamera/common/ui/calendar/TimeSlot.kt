/*
 * Draws a selectable time slot pill, optionally with a promotion badge overlapping its top-right
 * corner. TimeSlot reads everything from TimeSlotParams and passes the time, selection and click
 * handler to TimeSlotItem. It adds PromotionItem only when promotionText is non-null. Selection
 * decides both the fill colour and whether a border is drawn, through backgroundColor and border.
 * The 12dp top padding on the outer Box equals half the badge height, so the lifted badge starts
 * exactly at the Box's outer top edge.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor

/**
 * Used both as the badge's minimum height and, halved by integer division (24 / 2 = 12), as its
 * upward offset; an odd value would truncate, and the 12dp top padding in TimeSlot would no longer
 * match.
 */
private const val PROMOTION_ITEM_HEIGHT_DP = 24

@Composable
fun TimeSlot(
    modifier: Modifier = Modifier,
    params: TimeSlotParams,
) {
    Box(
        modifier = modifier.padding(top = 12.dp),
    ) {
        // Declared before the badge, so the Box draws the badge on top of the pill.
        TimeSlotItem(
            time = params.time,
            isSelected = params.isSelected,
            onClick = params.onClick,
        )
        params.promotionText?.let { promotionText ->
            // Shifted up by half its height so the badge sits across the slot's top edge
            PromotionItem(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = -(PROMOTION_ITEM_HEIGHT_DP / 2).dp),
                text = promotionText,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TimeSlotItem(
    time: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    // Passing onClick makes the whole pill clickable. defaultMinSize keeps it at least 104 by 48dp
    // but lets longer text widen it.
    Surface(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 104.dp, minHeight = 48.dp),
        shape = RoundedCornerShape(32.dp),
        color = backgroundColor(isSelected = isSelected),
        border = border(isSelected = isSelected),
    ) {
        Box {
            Text(
                time,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                style = QuameraTheme.typography.labelM,
            )
        }
    }
}

/**
 * Selected slots reuse the same sea light fill that the promotion badge always uses.
 */
@Composable
private fun backgroundColor(isSelected: Boolean) =
    if (isSelected) {
        QuameraColor.BackgroundSeaLight()
    } else {
        QuameraColor.BackgroundSecondary()
    }

/**
 * Returning null makes Surface draw no border, so only selected slots get the 2dp sea outline.
 */
@Composable
private fun border(isSelected: Boolean) =
    if (isSelected) {
        BorderStroke(2.dp, QuameraColor.BorderSea())
    } else {
        null
    }

@Composable
private fun PromotionItem(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The height is only a minimum, so text taller than 24dp grows the badge. The fixed 12dp
    // offset would then no longer centre it on the slot's edge.
    Surface(
        modifier = modifier.defaultMinSize(minHeight = PROMOTION_ITEM_HEIGHT_DP.dp),
        shape = RoundedCornerShape(12.dp),
        color = QuameraColor.BackgroundSeaLight(),
        border = BorderStroke(2.dp, QuameraColor.BorderWhite()),
    ) {
        Box {
            Text(
                text,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.Center),
                color = QuameraColor.ContentSea(),
                style = QuameraTheme.typography.labelS,
            )
        }
    }
}

/**
 * Covers selected and unselected slots, both without and with a badge.
 */
@Preview
@Composable
private fun TimeSlotPreview() {
    Column {
        Row {
            TimeSlot(
                params = TimeSlotParams(
                    isSelected = true,
                    time = "10:00 AM",
                    onClick = {},
                ),
            )

            TimeSlot(
                params = TimeSlotParams(
                    isSelected = false,
                    time = "10:00 AM",
                    onClick = {},
                ),
            )
        }

        Row {
            TimeSlot(
                modifier = Modifier.wrapContentSize(),
                params = TimeSlotParams(
                    isSelected = true,
                    time = "22:00",
                    promotionText = "-10%",
                    onClick = {},
                ),
            )

            TimeSlot(
                params = TimeSlotParams(
                    isSelected = false,
                    time = "18:30",
                    promotionText = "-10%",
                    onClick = {},
                ),
            )
        }
    }
}
