package net.quamera.customer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** What a screen shows: the Compose nodes of its window (merged as a reader hears them, or each on its own). */
fun Activity.nodes(merged: Boolean = true): List<SemanticsNode> {
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    // Compose lays out on draw; draw once so the nodes match what the state holds now.
    window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** All texts on the screen: Compose text plus the TextViews of a view layout. */
fun Activity.texts(): List<String> {
    val views = mutableListOf<String>()
    fun walk(v: View) {
        if (v is TextView && v.isShown) views += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return (nodes() + nodes(merged = false)).flatMap { it.texts() }.distinct() + views
}

/** Clicks the Compose node that shows [text] (or the nearest clickable around it). */
fun Activity.clickText(text: String) {
    val node = (nodes() + nodes(merged = false)).first { n -> n.texts().any { it.contains(text) } }
    var n: SemanticsNode? = node
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n?.config?.get(SemanticsActions.OnClick)?.action) { "nothing to click at $text" }.invoke()
}

/** Waits until the screen shows a text containing [text]; on a time-out tells what it showed. */
fun Activity.waitForText(text: String) {
    runCatching { AppRun.runUntil { texts().any { it.contains(text) } } }
        .onFailure { throw AssertionError("\"$text\" not shown; shown: ${texts()}", it) }
}

/** Ticks the check box (or radio button) on the row that shows [text]. */
fun Activity.toggleBeside(text: String) {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    var n: SemanticsNode? = nodes(merged = false).first { n -> n.texts().any { it.contains(text) } }
    while (n != null) {
        n.all().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null || it.config.getOrNull(SemanticsProperties.Selected) != null }?.let { box ->
            checkNotNull(box.config.getOrNull(SemanticsActions.OnClick)?.action) { "check box beside $text can't be clicked" }.invoke()
            return
        }
        n = n.parent
    }
    error("no check box beside $text")
}

/** Waits until the screen shows the Compose node with the test tag [tag]. */
fun Activity.waitForTag(tag: String) = AppRun.runUntil { nodes(merged = false).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }

/** Clicks the Compose node with the test tag [tag]. */
fun Activity.clickTag(tag: String) {
    val node = nodes(merged = false).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    checkNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action) { "nothing to click at $tag" }.invoke()
}

/** Clicks the shown TextView whose text is [text], or the nearest clickable view around it. */
fun Activity.clickView(text: String) {
    fun find(v: View): View? =
        if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var v: View? = checkNotNull(find(window.decorView)) { "no view shows $text" }
    while (v != null && !v.isClickable) v = v.parent as? View
    checkNotNull(v) { "nothing to click at $text" }.performClick()
}

/** Swipes the screen's vertical list up, as a finger does, until it shows a text containing [text]. */
fun Activity.scrollToText(text: String) {
    fun swipeUp(list: Rect) {
        val time = SystemClock.uptimeMillis()
        val steps = 10
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val y = list.bottom - 1 - (list.height - 2) * minOf(i, steps) / steps
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20L, action, list.center.x, y, 0))
        }
    }
    runCatching {
        AppRun.runUntil {
            val shown = texts().any { it.contains(text) }
            if (!shown) nodes(merged = false)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.maxValue() > it.value() } == true }
                ?.let { swipeUp(it.boundsInWindow) }
            shown
        }
    }.onFailure { throw AssertionError("\"$text\" not reached; shown: ${texts()}", it) }
}

/** Taps the middle of the Compose node that shows [text], as a finger does: whatever lies under it there takes the tap. */
fun Activity.tapText(text: String) = tapNode(nodes(merged = false).first { n -> n.texts().any { it.contains(text) } })

/** Taps the middle of the Compose node with the test tag [tag], as a finger does. */
fun Activity.tapTag(tag: String) = tapNode(nodes(merged = false).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag })

private fun Activity.tapNode(node: SemanticsNode) = node.boundsInWindow.center.let { tapAt(it.x, it.y) }

/** A finger's tap at ([x], [y]) of the window. */
private fun Activity.tapAt(x: Float, y: Float) {
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }
}

/** Whether [view] lies in a list or scroll view, which brings it on the screen when it is scrolled to. */
private fun inScroller(view: View): Boolean {
    var parent = view.parent
    while (parent is View) {
        if (parent.canScrollVertically(1) || parent.canScrollVertically(-1) || parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)) return true
        if (parent is androidx.recyclerview.widget.RecyclerView || parent is android.widget.ScrollView || parent is androidx.core.widget.NestedScrollView || parent is android.widget.HorizontalScrollView) return true
        parent = parent.parent
    }
    return false
}

private fun View.onScreen() = IntArray(2).also { getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + width, it[1] + height) }

/** The view that a finger at ([x], [y]) of the window reaches: the topmost shown view there that takes touches. */
private fun touched(view: View, x: Int, y: Int): View? {
    if (!view.isShown || !view.onScreen().contains(x, y)) return null
    if (view is ViewGroup) {
        val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedWith(compareBy({ it.value.z }, { it.index }))
        for (child in children.reversed()) touched(child.value, x, y)?.let { return it }
    }
    return view.takeIf { it.isClickable || it.isLongClickable || it is ViewRootForTest }
}

private fun View.name() = if (id == View.NO_ID) javaClass.simpleName else "${javaClass.simpleName} ${resources.getResourceEntryName(id)}"

/**
 * Checks what the screen's views show, as on a phone: each control or text with an id (a button, a shown text, a
 * picture) has a size, lies on the screen (or in a list or scroll view that brings it there), and a finger at its
 * middle reaches it, not a view lying over it.
 */
fun Activity.assertUsable() {
    val screen = window.decorView.onScreen()
    val faults = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        val control = v.isClickable || (v is TextView && v.text.isNotEmpty()) || (v is android.widget.ImageView && v.drawable != null)
        if (v.id != View.NO_ID && control) {
            val at = v.onScreen()
            if (v.width == 0 || v.height == 0) faults += "${v.name()} is ${v.width}×${v.height} px"
            else if (!inScroller(v) && !screen.contains(at)) faults += "${v.name()} lies off the screen at $at"
            else if (v.isClickable && screen.contains(at.centerX(), at.centerY())) {
                val reached = touched(window.decorView, at.centerX(), at.centerY())
                var r: View? = reached
                while (r != null && r !== v) r = r.parent as? View
                if (r == null) faults += "${v.name()} is covered by ${reached?.name()}"
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    if (faults.isNotEmpty()) throw AssertionError("${javaClass.simpleName}: ${faults.joinToString("; ")}")
}

/** Taps the middle of [view] as a finger does: whatever lies over it there takes the tap. */
fun Activity.tap(view: View) {
    val at = view.onScreen()
    check(view.isShown && at.width() > 0 && at.height() > 0 && window.decorView.onScreen().contains(at.centerX(), at.centerY())) { "${view.name()} can't be tapped at $at" }
    tapAt(at.exactCenterX(), at.exactCenterY())
}
