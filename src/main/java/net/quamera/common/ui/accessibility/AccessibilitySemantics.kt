package net.quamera.common.ui.accessibility

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

/**
 * Returns true if touch exploration (used by screen readers such as TalkBack) is enabled.
 * Reflects real-time changes via [AccessibilityManager.TouchExplorationStateChangeListener].
 */
@Composable
fun rememberIsScreenReaderEnabled(): Boolean {
    val context = LocalContext.current
    val accessibilityManager = remember {
        context.applicationContext
            .getSystemService(AccessibilityManager::class.java)
    }
    val isEnabled = remember(accessibilityManager) {
        // Seeded with the current value so the first composition is correct before any callback
        // arrives.
        mutableStateOf(accessibilityManager?.isTouchExplorationEnabled == true)
    }
    DisposableEffect(accessibilityManager) {
        // If the system service is unavailable, nothing is registered and the result stays false.
        val am = accessibilityManager ?: return@DisposableEffect onDispose { }
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            isEnabled.value = enabled
        }
        am.addTouchExplorationStateChangeListener(listener)
        // Unregisters when the composable leaves or the manager changes, so no stale listener
        // keeps updating this state.
        onDispose { am.removeTouchExplorationStateChangeListener(listener) }
    }
    return isEnabled.value
}

/**
 * Marks a horizontally scrolling container as a single-row collection so TalkBack can count its
 * items accurately. Use on the `LazyRow` / horizontally scrolling Row modifier.
 *
 * Each child item should then be marked with [horizontalListItemSemantics].
 */
fun Modifier.horizontalListSemantics(itemCount: Int): Modifier =
    semantics(mergeDescendants = false) {
        // One row with one column per item; itemCount should equal the number of children marked
        // with horizontalListItemSemantics.
        collectionInfo = CollectionInfo(rowCount = 1, columnCount = itemCount)
    }

/**
 * Marks an individual element in a horizontal list with its row/column position so TalkBack
 * can present it as part of a scrollable group. The container must use [horizontalListSemantics].
 */
fun Modifier.horizontalListItemSemantics(index: Int): Modifier =
    semantics(mergeDescendants = false) {
        isTraversalGroup = true
        // Row is always 0 to match the single-row container; index is the item's column position.
        collectionItemInfo = CollectionItemInfo(
            rowIndex = 0,
            rowSpan = 1,
            columnIndex = index,
            columnSpan = 1,
        )
    }

/**
 * Marks a composable as a heading so screen readers announce it with heading semantics, and
 * (optionally) overrides its spoken content description.
 */
fun Modifier.sectionHeading(
    contentDescription: String? = null,
    mergeDescendants: Boolean = false,
    properties: (SemanticsPropertyReceiver.() -> Unit)? = null,
): Modifier =
    semantics(mergeDescendants = mergeDescendants) {
        heading()
        if (contentDescription != null) {
            this.contentDescription = contentDescription
        }
        // Runs after the description is set, so caller properties can override it.
        properties?.invoke(this)
    }
