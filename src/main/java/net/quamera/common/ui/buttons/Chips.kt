/*
 * Draws a clickable, selectable chip that can show a start icon, a text label and an end icon. The
 * flat-argument overload packs its arguments into ChipsParams and hands them to the params
 * overload, which does the rendering. That overload gets its colours from ChipsColors, sets corner
 * radius and padding from the size and shape, and draws a Material Surface. A remembered
 * interaction source is shared by the Surface and the pressed-state reader, so pressing a chip
 * changes its background. The preview helpers at the end lay out a grid for each shape, with one
 * column per size and one row per colour case.
 */
package net.quamera.common.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ChipsParams.Color
import net.quamera.common.ui.buttons.ChipsParams.SelectedColor
import net.quamera.common.ui.buttons.ChipsParams.Shape
import net.quamera.common.ui.buttons.ChipsParams.Size
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.toDp

@Composable
fun Chips(
    modifier: Modifier = Modifier,
    @DrawableRes startIcon: Int? = null,
    text: String? = null,
    @DrawableRes endIcon: Int? = null,
    color: Color = Color.Gray,
    size: Size = Size.Medium,
    shape: Shape = Shape.RoundedRectangle,
    selectedColor: SelectedColor = SelectedColor.Accent,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Every argument is passed through unchanged, so both overloads look and behave the same for
    // the same inputs.
    Chips(
        params = ChipsParams(
            text = text,
            startIcon = startIcon,
            endIcon = endIcon,
            color = color,
            size = size,
            shape = shape,
            selectedColor = selectedColor,
            enabled = enabled,
            selected = selected,
            onClick = onClick
        ),
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Chips(
    params: ChipsParams,
    modifier: Modifier = Modifier,
) {
    // The same instance is given to the Surface below and read here. The Surface sends press
    // interactions into it, and isPressed turns those into state that picks the background colour.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val chipsColors = ChipsColors.create(
        color = params.color,
        selectedColor = params.selectedColor
    )
    // Small chips get a 16sp icon and Medium and Large get 24sp, each turned into dp for
    // Modifier.size.
    val iconSize = if (params.size == Size.Small) 16.sp.toDp() else 24.sp.toDp()
    // This is worked out once and used twice: as the icon tint and as the Surface content colour,
    // which the Text picks up through the Surface.
    val contentColor = chipsColors.contentColor(
        enabled = params.enabled,
        selected = params.selected
    ).value

    // A local composable that closes over iconSize, contentColor and params.text, so both icon
    // slots look the same. The chip text is the content description, and when there is no text the
    // description is null.
    @Composable
    fun ChipsIcon(@DrawableRes iconRes: Int) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = params.text,
            modifier = Modifier
                .size(iconSize)
                .testTag("chips_icon"),
            tint = contentColor
        )
    }

    // Turning enforcement off stops the clickable Surface from growing to the minimum touch-target
    // size. Without this, a Small chip would be padded well past its own size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The selectable Surface overload takes selected and onClick together. The border colour
        // depends only on selection, while the background also depends on enabled and pressed.
        Surface(
            selected = params.selected,
            onClick = params.onClick,
            modifier = modifier
                .semantics { role = params.role }
                .testTag("chips_background"),
            enabled = params.enabled,
            shape = RoundedCornerShape(
                cornerRadius(
                    shape = params.shape,
                    size = params.size
                )
            ),
            color = chipsColors.backgroundColor(
                enabled = params.enabled,
                selected = params.selected,
                pressed = isPressed
            ).value,
            contentColor = contentColor,
            border = BorderStroke(
                1.dp,
                color = chipsColors.borderColor(selected = params.selected).value
            ),
            interactionSource = interactionSource,
        ) {
            // The Row's inner padding is the only thing that sets the chip's size around its
            // content; see padding below.
            Row(
                Modifier.padding(
                    padding(
                        shape = params.shape,
                        size = params.size
                    )
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each slot is drawn only when its value is non-null. If all three are null, the
                // chip is just an empty padded Surface.
                params.startIcon?.let {
                    ChipsIcon(iconRes = it)
                }

                params.text?.let {
                    // Long labels end in an ellipsis. Only Size.Small uses labelS, and Medium and
                    // Large share labelM.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .testTag("chips_text"),
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        style = if (params.size != Size.Small) QuameraTheme.typography.labelM else QuameraTheme.typography.labelS
                    )
                }

                params.endIcon?.let {
                    ChipsIcon(iconRes = it)
                }
            }
        }
    }
}

/**
 * Pill wins over size: a Pill chip is always 30dp whatever its size. A RoundedRectangle chip is
 * 6dp when Small and 8dp when Medium or Large.
 */
private fun cornerRadius(shape: Shape, size: Size) = if (shape == Shape.Pill) {
    30.dp
} else if (size == Size.Small) {
    6.dp
} else {
    8.dp
}

/**
 * Worked cases: Large with any shape gives 12dp on all sides. A Small or Medium Pill gives 12dp
 * horizontal and 8dp vertical. A Small or Medium RoundedRectangle gives 4dp all round. Large is
 * checked before Pill, so a Large Pill gets 12dp vertical, not 8dp.
 */
private fun padding(shape: Shape, size: Size) = PaddingValues(
    horizontal = when {
        size == Size.Large || shape == Shape.Pill -> 12.dp
        else -> 4.dp
    },
    vertical = when {
        size == Size.Large -> 12.dp
        shape == Shape.Pill -> 8.dp
        else -> 4.dp
    }
)

/**
 * Preview chips share the fixed label and, by default, a calendar start icon. Each row changes
 * only the fields that set it apart.
 */
private fun chipsPreviewParams(
    size: Size,
    color: Color = Color.Gray,
    enabled: Boolean = true,
    selected: Boolean = false,
    shape: Shape = Shape.RoundedRectangle,
    selectedColor: SelectedColor = SelectedColor.Accent,
    @DrawableRes startIcon: Int? = R.drawable.calendar,
    @DrawableRes endIcon: Int? = null,
) = ChipsParams(
    text = "Chips Action",
    startIcon = startIcon,
    endIcon = endIcon,
    color = color,
    size = size,
    shape = shape,
    selectedColor = selectedColor,
    enabled = enabled,
    selected = selected
)

/**
 * Seven rows, each a function from size to params plus an optional accent override. Rows three and
 * four build the same selected params, so any difference between them comes only from the accent
 * they provide.
 */
private fun chipsPreviewMatrixRows() = listOf(
    ChipsPreviewParams(
        params = { size -> chipsPreviewParams(size = size) }
    ),
    ChipsPreviewParams(
        params = { size -> chipsPreviewParams(size = size, color = Color.White) }
    ),
    ChipsPreviewParams(
        localAccent = AccentColor.Black,
        params = { size -> chipsPreviewParams(size = size, selected = true) }
    ),
    ChipsPreviewParams(
        localAccent = AccentColor.Sea,
        params = { size -> chipsPreviewParams(size = size, selected = true) }
    ),
    ChipsPreviewParams(
        params = { size ->
            chipsPreviewParams(
                size = size,
                selected = true,
                selectedColor = SelectedColor.Black
            )
        }
    ),
    ChipsPreviewParams(
        params = { size -> chipsPreviewParams(size = size, enabled = false) }
    ),
    ChipsPreviewParams(
        params = { size -> chipsPreviewParams(size = size, enabled = false, color = Color.White) }
    ),
)

/**
 * Shows three columns (Small, Medium, Large), each holding every colour row in the same order. The
 * chips can be compared across a row because only the size changes. Horizontal scrolling keeps all
 * three columns reachable on narrow screens.
 */
@Composable
internal fun ChipsPreviewSizeColumns(shape: Shape) {
    val colorCases = chipsPreviewMatrixRows()

    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        listOf(
            Size.Small,
            Size.Medium,
            Size.Large
        ).forEach { size ->
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The rows never set a shape, so the column's shape is copied in here. That lets
                // one matrix serve both shape previews.
                colorCases.forEach { colorCase ->
                    val chipsParams = colorCase.params(size).copy(shape = shape)
                    // A row without its own accent keeps the one supplied by QuameraTheme.
                    if (colorCase.localAccent != null) {
                        // The accent override covers only this one chip, so the other rows keep
                        // the theme's accent.
                        CompositionLocalProvider(
                            LocalAccentColor provides colorCase.localAccent
                        ) {
                            Chips(params = chipsParams)
                        }
                    } else {
                        Chips(params = chipsParams)
                    }
                }
            }
        }
    }
}

/**
 * QuameraTheme is needed around the matrix because the chips read its typography and accent
 * colour.
 */
@Preview(name = "Chips / Comparison / RoundedRectangle / Size Columns")
@Composable
private fun ChipsRoundedRectanglePreview() {
    QuameraTheme {
        ChipsPreviewSizeColumns(shape = Shape.RoundedRectangle)
    }
}

/**
 * Shows the same matrix with Pill corners and padding.
 */
@Preview(name = "Chips / Comparison / Pill / Size Columns")
@Composable
private fun ChipsPillPreview() {
    QuameraTheme {
        ChipsPreviewSizeColumns(shape = Shape.Pill)
    }
}
