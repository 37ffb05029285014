/*
 * Renders an availability bar with a header line, made of text and an optional pulsing marker,
 * above a horizontally scrolling row of chips that lists either days or time slots, depending on
 * the TimeSlotsBarParams subtype. One Lottie animatable is created at the top and passed to the
 * header and to every day chip, so every marker reads the same progress and pulses in step. The
 * horizontal content padding is resolved into start and end for the current layout direction.
 * Start goes to a leading slot outside the scrolling row, and end becomes the row's own end
 * padding. Every chip is drawn by one shared container that handles the shadow, background,
 * border, clip and click, and a disabled chip loses its shadow and its click.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import net.quamera.common.ui.calendar.TimeMarkerParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.shared.resources.text.asString

@Composable
fun TimeSlotsAvailabilityBar(
    params: TimeSlotsBarParams,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
) {
    // Created once per bar, so the header marker and all day-chip markers share a single looping
    // animation instead of each starting its own.
    val markerAnimatable = rememberMarkerAnimatable()
    val layoutDirection = LocalLayoutDirection.current
    // Resolving against the layout direction keeps start and end correct in right-to-left layouts,
    // where start is the right edge.
    val start = contentPadding.calculateStartPadding(layoutDirection)
    val end = contentPadding.calculateEndPadding(layoutDirection)

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))
        // Only the horizontal parts of contentPadding are forwarded to the header. The fixed
        // spacers around it supply the vertical spacing.
        TimeSlotsHeader(
            headerText = params.label.asString(), marker = params.marker,
            markerAnimatable = markerAnimatable,
            contentPadding = PaddingValues(
                start = start,
                end = end
            ),
        )
        Spacer(Modifier.height(8.dp))
        // Start and end are passed separately because start is applied to the leading slot outside
        // the LazyRow, while end is applied inside it.
        TimeSlotsContent(
            params = params,
            markerAnimatable = markerAnimatable,
            contentPaddingStart = start,
            contentPaddingEnd = end,
        )
    }
}

/**
 * The composition is null while the raw resource loads, so the effect does nothing until it
 * arrives. It relaunches when the composition changes. animate suspends for as long as the effect
 * lives, and the iteration count keeps the pulse looping while this bar stays in composition.
 */
@Composable
private fun rememberMarkerAnimatable(): LottieAnimatable {
    val animatable = rememberLottieAnimatable()
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(
        R.raw.pulsing_dot
    ))

    LaunchedEffect(composition) {
        composition?.let {
            animatable.animate(it, iterations = Integer.MAX_VALUE)
        }
    }

    return animatable
}

@Composable
private fun TimeSlotsHeader(
    headerText: String,
    marker: TimeMarkerParams?,
    markerAnimatable: LottieAnimatable,
    contentPadding: PaddingValues,
) {
    // The target is a Pair, so a fade runs whenever either the text or the marker changes. The
    // lambda destructures its own state, which lets outgoing content keep showing its old values
    // during the cross-fade.
    AnimatedContent(
        targetState = headerText to marker,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { (headerText, marker) ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = headerText,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM
            )
            if (marker != null) {
                TimeSlotMarker(MarkerAnimation(marker, markerAnimatable))
            }
        }
    }
}

@Composable
private fun TimeSlotsContent(
    params: TimeSlotsBarParams,
    markerAnimatable: LottieAnimatable,
    contentPaddingStart: Dp,
    contentPaddingEnd: Dp,
) {
    Row(verticalAlignment = Alignment.Top) {
        // The leading slot shows a back chip in TimeSlots mode and otherwise a spacer as wide as
        // the start padding, so the first chip lines up with the header text in both modes. It
        // sits outside the LazyRow and does not scroll with the chips.
        AnimatedContent(params) {
            if (it is TimeSlotsBarParams.TimeSlots) {
                TimeSlotChipBack(
                    Modifier.padding(start = contentPaddingStart, end = 8.dp),
                    it.onBackClick,
                )
            } else {
                Spacer(Modifier.width(contentPaddingStart))
            }
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(end = contentPaddingEnd),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            when (params) {
                is TimeSlotsBarParams.DayList -> {
                    dayListItems(params, markerAnimatable)
                }
                is TimeSlotsBarParams.TimeSlots -> {
                    timeSlotItems(params)
                }
            }
        }
    }
}

private fun LazyListScope.dayListItems(
    params: TimeSlotsBarParams.DayList,
    markerAnimatable: LottieAnimatable,
) {
    // The key joins id, text, enabled and loading, so a change to enabled or loading gives the day
    // a new key. Compose then treats it as a new item and animates it in place of the old one,
    // rather than updating it in place. Keys must be unique within the row, because lazy lists
    // reject duplicate keys.
    items(
        items = params.items,
        key = { day -> day.run { id + text + enabled + loading } },
        contentType = { CONTENT_TYPE_DAY_ITEM },
    ) { day ->
        TimeSlotsDayChip(
            Modifier.animateItem(),
            text = day.text.asString(),
            enabled = day.enabled,
            loading = day.loading,
            marker = day.marker?.let { MarkerAnimation(it, markerAnimatable) },
            onClick = day.onClick,
        )
    }
    // Copying the property into a local val lets it smart-cast to non-null inside the item lambda.
    val onViewCalendarClick = params.onViewCalendarClick
    if (onViewCalendarClick != null) {
        // The calendar chip is appended after the days, and only when a callback is supplied.
        item(
            key = KEY_VIEW_CALENDAR,
            contentType = CONTENT_TYPE_VIEW_CALENDAR_ITEM,
        ) {
            TimeSlotsChip(
                Modifier.animateItem(),
                text = stringResource(R.string.time_slots_bar_slots_view_calendar),
                onClick = onViewCalendarClick,
            )
        }
    }
}

private fun LazyListScope.timeSlotItems(
    params: TimeSlotsBarParams.TimeSlots
) {
    // Time slots are keyed by id alone, so a change of text updates the chip in place.
    items(
        items = params.items,
        key = { timeSlot -> timeSlot.id },
        contentType = { CONTENT_TYPE_TIME_SLOT_ITEM },
    ) { timeSlot ->
        TimeSlotsChip(
            Modifier.animateItem(),
            text = timeSlot.text,
            onClick = timeSlot.onClick,
        )
    }
}

@Composable
private fun TimeSlotsDayChip(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    loading: Boolean,
    marker: MarkerAnimation?,
    onClick: () -> Unit,
) {
    // A single 400 ms tween drives both the content alpha and the spinner fade, so the text fades
    // out exactly as the spinner fades in.
    val animationSpec = tween<Float>(400)
    TimeSlotsChipContainer(modifier, enabled, onClick) {
        // While loading, the content is still laid out at alpha 0, so the chip keeps its width and
        // the spinner does not make it jump in size.
        val contentAlpha by animateFloatAsState(
            targetValue = if (loading) 0f else 1f,
            animationSpec = animationSpec,
            label = "TimeSlotsDayChipContentAlpha"
        )

        // The centered Box overlays the 16 dp spinner on top of the invisible content.
        Box(contentAlignment = Alignment.Center) {
            AnimatedVisibility(
                visible = loading,
                enter = fadeIn(animationSpec),
                exit = fadeOut(animationSpec)
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    strokeWidth = 2.dp
                )
            }
            TimeSlotsChipContent(
                text = text,
                modifier = Modifier.alpha(contentAlpha),
                enabled = enabled,
                animation = marker
            )
        }
    }
}

@Composable
private fun TimeSlotsChip(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // enabled keeps its default of true, so these chips always get the shadow and are always
    // clickable.
    TimeSlotsChipContainer(modifier, onClick = onClick) {
        TimeSlotsChipContent(text)
    }
}

@Composable
private fun TimeSlotChipBack(
    modifier: Modifier,
    onClick: () -> Unit
) {
    TimeSlotsChipContainer(modifier, onClick = onClick) {
        // contentDescription is null, so accessibility services get no label for this icon.
        Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null, tint = QuameraTheme.colors.contentPrimary)
    }
}

@Composable
private fun TimeSlotsChipContainer(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val shadowElevation = 1.dp
    val offsetY = 2.dp

    // Enabled chips get a drop shadow over the primary background, while disabled chips get a flat
    // tertiary background.
    val backgroundModifier: Modifier =
        if (enabled) {
            Modifier
                .dropShadow(
                    shape = shape,
                    shadow = Shadow(
                        radius = shadowElevation,
                        color = QuameraTheme.colors.backgroundSecondary,
                        offset = DpOffset(x = 0.dp, y = offsetY)
                    )
                )
                .background(QuameraTheme.colors.backgroundPrimary, shape)
        } else {
            Modifier.background(QuameraTheme.colors.backgroundTertiary, shape)
        }

    // The bottom padding comes before the background, leaving 4 dp below the drawn chip. The
    // shadow reaches 2 dp of offset plus 1 dp of radius, 3 dp in all, so it fits inside that
    // space. clip comes after border, so the click ripple is confined to the rounded shape.
    Box(
        modifier
            .padding(bottom = 4.dp)
            .then(backgroundModifier)
            .border(1.dp, QuameraTheme.colors.borderPrimary, shape)
            .clip(shape)
            .clickableIfNotNull(onClick.takeIf { enabled }),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun TimeSlotsChipContent(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    animation : MarkerAnimation? = null
) {
    // Only start padding is set here. The end gap comes from either the 20 dp marker or the 8 dp
    // spacer.
    Row(
        modifier = modifier
            .padding(vertical = 6.dp)
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            color = if (enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.labelM
        )
        // A composable returns Unit, so let never yields null when animation is present. The
        // spacer therefore appears only when there is no marker.
        animation?.let {
            TimeSlotMarker(animation)
        } ?: Spacer(Modifier.width(8.dp))
    }
}

@Composable
private fun TimeSlotMarker(animation: MarkerAnimation) {
    // Tints every layer of the animation with the marker color.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = animation.marker.backgroundColor().toArgb(),
            "**"
        )
    )
    // Progress is supplied as a lambda that reads the shared animatable, so each frame gets the
    // current value without recomposing this function. The lambda is remembered per
    // MarkerAnimation.
    LottieAnimation(
        composition = animation.animatable.composition,
        progress = remember<() -> Float>(animation) { { animation.animatable.progress } },
        modifier = Modifier
            .size(20.dp)
            .padding(horizontal = 2.dp),
        dynamicProperties = dynamicProperties
    )
}

/**
 * The preview is rendered once for each value that TimeSlotsBarParamsProvider supplies.
 */
@Preview
@Composable
private fun TimeSlotChipPreview(
    @PreviewParameter(TimeSlotsBarParamsProvider::class) params: TimeSlotsBarParams
) {
    QuameraCustomerTheme {
        Box(
            modifier = Modifier.background(QuameraTheme.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart
        ) { TimeSlotsAvailabilityBar(params) }
    }
}

/**
 * Lazy rows reuse item compositions only between items of the same content type, so days, time
 * slots and the calendar chip are kept apart.
 */
private const val CONTENT_TYPE_DAY_ITEM = "day_item"
private const val CONTENT_TYPE_TIME_SLOT_ITEM = "time_slot_item"
private const val CONTENT_TYPE_VIEW_CALENDAR_ITEM = "view_calendar_item"
/**
 * This key must never equal any day key, because the calendar chip shares the LazyRow with the
 * days.
 */
private const val KEY_VIEW_CALENDAR = "TIME_SLOTS_VIEW_CALENDAR"
