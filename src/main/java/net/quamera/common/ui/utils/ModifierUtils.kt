/*
 * Extensions on the Compose Modifier that attach clicks, focus requesters, backgrounds and borders
 * only when given a value, and that add small behaviors: ripple-free clicks, clearing focus on
 * tap, hiding the keyboard while nested content scrolls, and a long-press-then-swipe gesture that
 * opens a debug panel. The stateful ones are built with composed, so each element remembers its
 * own interaction source, scroll connection or gesture state across recompositions. The gesture
 * keeps a pointer id, a start x and an armed flag in remembered state, and each drag event reads
 * and updates them.
 */
package net.quamera.common.ui.utils

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.LocalNavigateToDebugPanelFunction

/**
 * A null callback leaves the chain unchanged, so the element gets no click semantics or ripple at
 * all instead of a disabled clickable.
 */
fun Modifier.clickableIfNotNull(onClick: (() -> Unit)?): Modifier {
    return if (onClick != null) {
        clickable(onClick = onClick)
    } else {
        this
    }
}

fun Modifier.noRippleClickableIfNotNull(onClick: (() -> Unit)?): Modifier {
    return if (onClick != null) {
        noRippleClickable(onClick = onClick)
    } else {
        this
    }
}

/**
 * Passing indication = null removes the ripple. The clickable's other parameters are forwarded
 * unchanged.
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier =
    composed {
        // Remembered so that the same source tracks press interactions across recompositions of
        // this element.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = onClick,
        )
    }

/**
 * Thresholds come from the screen width. On a 1080px-wide screen a long press followed by a drag
 * starting at x=300 opens the panel once x passes 354 (1080/20 = 54px right). If x first falls
 * below 192 (1080/10 = 108px left), the swipe is disarmed instead.
 */
fun Modifier.addDebugPanelTrigger(): Modifier {
    return composed {
        val context = LocalContext.current
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        // Screen width in pixels, not the element's width, so thresholds are the same for any
        // element using this modifier.
        val width = with(density) { configuration.screenWidthDp.dp.toPx() }

        // The first drag event whose id differs from this one starts a new swipe.
        var pointerId by remember { mutableStateOf(PointerId(-1L)) }

        val navigateToDebugPanelFunction = LocalNavigateToDebugPanelFunction.current

        var swipeStartFrom by remember { mutableFloatStateOf(0f) }

        // Armed flag. It is cleared after firing or cancelling, so one pointer can trigger
        // navigation at most once. A new pointer id re-arms it.
        var waitingForProperSwipe by remember { mutableStateOf(false) }

        // Rebuilt when the width, context or navigation function changes, so the callback never
        // reads stale values.
        val pointerInputEventHandler =
            remember(
                width,
                context,
                navigateToDebugPanelFunction,
            ) {
                PointerInputEventHandler {
                    detectDragGesturesAfterLongPress(
                        onDrag = { change, _ ->
                            // A new pointer starts a fresh swipe measured from its current x position
                            if (change.id != pointerId) {
                                // This event only records the start position. Distance is checked
                                // from the next event of the same pointer.
                                pointerId = change.id
                                swipeStartFrom = change.position.x
                                waitingForProperSwipe = true
                            } else {
                                if (waitingForProperSwipe) {
                                    val currentDragRelativePosition = change.position.x - swipeStartFrom
                                    // A leftward drag past one tenth of the width disarms the
                                    // swipe. The return exits only this onDrag call.
                                    if (-currentDragRelativePosition > (width / SWIPE_RATIO_BACK)) {
                                        waitingForProperSwipe = false
                                        return@detectDragGesturesAfterLongPress
                                    }
                                    // The drag is measured from the recorded start, not from the
                                    // last event, so small steps add up to reach the threshold.
                                    if (currentDragRelativePosition > (width / SWIPE_RATIO)) {
                                        waitingForProperSwipe = false
                                        try {
                                            // Navigation happens only when the context is an
                                            // Activity. Otherwise nothing is called, but the swipe
                                            // is still disarmed.
                                            context.let { context ->
                                                context as? Activity
                                            }?.let { activity ->
                                                navigateToDebugPanelFunction(activity)
                                            }
                                        } catch (e: Exception) {
                                            // Exceptions from navigation are printed instead of
                                            // propagated, so gesture handling goes on.
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        },
                    )
                }
            }

        pointerInput(Unit, pointerInputEventHandler)
    }
}

/**
 * Makes the element clickable without a ripple. A tap on it clears focus from whatever is focused,
 * such as a text field, and the element consumes that tap.
 */
fun Modifier.clearFocusOnClick(): Modifier =
    composed {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            focusManager.clearFocus()
        }
    }

fun Modifier.focusRequesterIfNotNull(focusRequester: FocusRequester?): Modifier {
    return if (focusRequester != null) {
        focusRequester(focusRequester)
    } else {
        this
    }
}

fun Modifier.hideKeyboardOnScroll(): Modifier =
    composed {
        val keyboardController = LocalSoftwareKeyboardController.current
        val connection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // Runs on every pre-scroll event from nested children. If no keyboard
                    // controller is available, nothing happens.
                    keyboardController?.hide()
                    // Consumes nothing, so the scroll proceeds exactly as it would without this
                    // connection.
                    return Offset.Zero
                }

                /**
                 * The remaining callbacks keep the interface defaults.
                 */
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ) =
                    super.onPostScroll(consumed, available, source)

                override suspend fun onPreFling(available: Velocity) =
                    super.onPreFling(available)

                override suspend fun onPostFling(consumed: Velocity, available: Velocity) =
                    super.onPostFling(consumed, available)
            }
        }

        nestedScroll(connection)
    }

/**
 * The chosen modifier is appended after the receiver. A default of Modifier makes that branch add
 * nothing.
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier = Modifier,
    ifFalse: Modifier = Modifier,
): Modifier = if (condition) {
    then(ifTrue)
} else {
    then(ifFalse)
}

fun <T> Modifier.nullConditional(
    argument: T?,
    ifNotNull: (T) -> Modifier = { Modifier },
    ifNull: Modifier = Modifier,
): Modifier {
    // For example, nullConditional(color, { Modifier.background(it) }) adds a background only when
    // color is non-null.
    return argument?.let {
        then(ifNotNull(it))
    } ?: run {
        then(ifNull)
    }
}

@Composable
fun Modifier.background(params: BackgroundParams?): Modifier =
    when (params) {
        is BackgroundParams.Color -> background(params.color(), params.shape)
        is BackgroundParams.Gradient -> background(params.gradient(), params.shape)
        // With null params, background and border are both skipped, because border then receives
        // null too.
        null -> this
    }.border(params?.borderParams)

@Composable
fun Modifier.border(params: BorderParams?): Modifier =
    if (params != null) {
        border(params.widthDp, params.color(), params.shape)
    } else {
        this
    }

/**
 * Divisors of the screen width. A cancel needs twice the distance of a trigger, so a mostly
 * rightward swipe with slight jitter still fires.
 */
private const val SWIPE_RATIO = 20
private const val SWIPE_RATIO_BACK = 10
