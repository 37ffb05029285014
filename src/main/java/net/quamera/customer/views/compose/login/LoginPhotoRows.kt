package net.quamera.customer.views.compose.login

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.isActive
import net.quamera.customer.R
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.rememberReduceMotionEnabled

// Scroll speed in dp per second, converted to px with the current density so the motion looks the same on every screen.
private const val ScrollSpeedDpPerSecond = 20

// Longest frame step the scroll may advance by; caps jumps after a stalled frame
// so the rows can't lurch forward in one giant delta.
private const val MaxFrameDeltaSeconds = 0.1f

/** Gap between photos inside a row. */
private val PhotoSpacing = 10.dp

/** Vertical gap between the two photo rows. */
private val RowSpacing = 14.dp

/** Height of each photo. */
private val PhotoHeight = 106.dp

/** Width of the white fade gradient on each edge. */
private val EdgeGradientWidth = 36.dp

/**
 * The two rows of photos stacked vertically on the login screen. Each row runs endlessly
 * in its own direction — the top left, the bottom right — and fades in and out
 * at the left and right edges against white.
 */
@Composable
fun LoginPhotoRows(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            // The rows are purely decorative, so hide them wholesale from accessibility.
            .clearAndSetSemantics {}
            .drawEdgeGradients(),
        verticalArrangement = Arrangement.spacedBy(RowSpacing),
    ) {
        LoopingPhotoRow(photos = FirstRowPhotos, direction = ScrollDirection.LEFT)
        LoopingPhotoRow(photos = SecondRowPhotos, direction = ScrollDirection.RIGHT)
    }
}

/** Fades the photo rows' vertical edges out into white, both left and right. */
private fun Modifier.drawEdgeGradients(): Modifier = drawWithCache {
    // drawWithCache rebuilds these brushes only when the size changes, not on every scroll frame.
    val gradientWidth = EdgeGradientWidth.toPx()
    val gradientSize = Size(gradientWidth, size.height)
    val leftBrush = Brush.horizontalGradient(
        colors = EdgeGradientColors,
        startX = 0f,
        endX = gradientWidth,
    )
    // On a layout narrower than twice the gradient width, the two fades overlap.
    val rightOffset = Offset(size.width - gradientWidth, 0f)
    val rightBrush = Brush.horizontalGradient(
        colors = EdgeGradientColors.reversed(),
        startX = rightOffset.x,
        endX = size.width,
    )
    // The content is drawn first so that the gradients paint over the photos.
    onDrawWithContent {
        drawContent()
        drawRect(brush = leftBrush, size = gradientSize)
        drawRect(brush = rightBrush, topLeft = rightOffset, size = gradientSize)
    }
}

/**
 * Fades from opaque white to transparent white: same color, zero alpha, rather than transparent
 * black, whose RGB would dip grey across the fade.
 */
private val EdgeGradientColors = listOf(
    Color.White,
    Color.White.copy(alpha = 0f),
)

/**
 * Each row's list length sets its wrap period, because the index is taken modulo the list size.
 */
private val FirstRowPhotos = persistentListOf(
    R.drawable.login_row1_1,
    R.drawable.login_row1_2,
    R.drawable.login_row1_3,
    R.drawable.login_row1_4,
    R.drawable.login_row1_5,
    R.drawable.login_row1_6,
)

private val SecondRowPhotos = persistentListOf(
    R.drawable.login_row2_1,
    R.drawable.login_row2_2,
    R.drawable.login_row2_3,
    R.drawable.login_row2_4,
    R.drawable.login_row2_5,
    R.drawable.login_row2_6,
)

/**
 * One photo row: a [LazyRow] with a virtually endless item count, started in the middle, that
 * scrolls itself in [direction] at a constant speed while the lifecycle is at least started,
 * unless reduce motion is enabled.
 */
@Composable
private fun LoopingPhotoRow(photos: ImmutableList<Int>, direction: ScrollDirection, modifier: Modifier = Modifier) {
    // Guaranteed non-empty by call sites; returning here is purely defensive.
    if (photos.isEmpty()) return

    // Starting in the middle of the virtual range leaves about a billion items of travel either
    // way. With six photos the first visible index, 1073741823, wraps to photos[3] rather than
    // photos[0].
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = Int.MAX_VALUE / 2)
    // For example, at density 2.75 this is 55 px/s: about 0.9 px on a 16 ms frame, and at most 5.5
    // px when the step is clamped to 0.1 s.
    val speedPxPerSecond = with(LocalDensity.current) { ScrollSpeedDpPerSecond.dp.toPx() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val isReduceMotionEnabled = rememberReduceMotionEnabled()

    // Restarted whenever any of the values the animation depends on changes.
    LaunchedEffect(listState, direction, lifecycleOwner, speedPxPerSecond, isReduceMotionEnabled) {
        // With reduce motion on, the rows stay still at their initial middle position.
        if (isReduceMotionEnabled) return@LaunchedEffect
        // Below STARTED this block is cancelled, which stops the frame loop, and it restarts when
        // STARTED is reached again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Waits for a real frame to set the baseline. Because this block reruns on each return
            // to STARTED, the time spent stopped never becomes a delta.
            var previousFrameNanos = withFrameNanos { it }
            // Abort once the scope is cancelled
            if (!isActive) return@repeatOnLifecycle
            // The first step is measured between two actual frames, so it covers one frame
            // interval rather than the delay before the block started.
            var frameTimeNanos = withFrameNanos { it }
            while (true) {
                // `frameTimeNanos` is an absolute clock reading from `withFrameNanos`, not an elapsed
                // count, so the step between frames is the difference of the last two. Clamped to
                // `0.0..MaxFrameDeltaSeconds` so a stalled frame can't produce a huge delta and lurch
                // the rows forward in one jump.
                val frameDeltaSeconds =
                    ((frameTimeNanos - previousFrameNanos) / 1_000_000_000f).coerceIn(0f, MaxFrameDeltaSeconds)
                // The direction's sign picks the travel.
                listState.scrollBy(direction.sign * speedPxPerSecond * frameDeltaSeconds)
                previousFrameNanos = frameTimeNanos
                // Stop ticking promptly once the scope is cancelled
                if (!isActive) break
                frameTimeNanos = withFrameNanos { it }
            }
        }
    }

    // Disabling user scrolling only blocks gestures. The scrollBy calls on listState still move
    // the row.
    LazyRow(
        state = listState,
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(PhotoSpacing),
        // The rows move on their own; user scrolling is disabled.
        userScrollEnabled = false,
    ) {
        // Virtually infinite; each index is mapped onto `photos` by wrapping around its size.
        items(Int.MAX_VALUE, contentType = { "login_photo" }) { index ->
            LoginPhoto(drawableRes = photos[index % photos.size])
        }
    }
}

/**
 * A single decorative photo without a content description. [drawableRes] is the
 * `R.drawable.login_row*` resource.
 */
@Composable
private fun LoginPhoto(@DrawableRes drawableRes: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(drawableRes),
        contentDescription = null,
        // FillHeight keeps each photo's own aspect ratio at the fixed height.
        modifier = modifier.height(PhotoHeight),
        contentScale = ContentScale.FillHeight,
    )
}

// region Previews
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, widthDp = 360, heightDp = 220)
@Composable
private fun LoginPhotoRowsPreview() {
    LoginPhotoRows(
        modifier = Modifier.padding(vertical = 16.dp),
    )
}
// endregion
