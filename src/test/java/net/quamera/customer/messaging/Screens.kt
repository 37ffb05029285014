package net.quamera.customer.messaging

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import net.quamera.customer.AppRun
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Intent that the app's Navigation.start builds for [entry]. */
internal fun intentFor(entry: EntryDataObject): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    Navigation.start(host, entry)
    return shadowOf(host).nextStartedActivity ?: shadowOf(host).nextStartedActivityForResult.intent
}

@Suppress("UNCHECKED_CAST")
internal fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

internal fun open(intent: Intent): Activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get()

/** What a screen shows: the texts of its Compose nodes, merged and unmerged, and of its TextViews. */
internal fun Activity.texts(): List<String> {
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    val views = mutableListOf<String>()
    fun walkViews(v: View) {
        if (v is TextView && v.isShown) views += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
    }
    walkViews(window.decorView)
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) + it.semanticsOwner.getAllSemanticsNodes(false) }
        .flatMap { it.texts() }.distinct() + views
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Clicks the Compose node that shows [text], or the nearest clickable around it. */
internal fun Activity.clickText(text: String) {
    texts()
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    var n: SemanticsNode? = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.first { n -> n.texts().any { it.contains(text) } }
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n?.config?.get(SemanticsActions.OnClick)?.action) { "nothing to click at $text" }.invoke()
}

internal fun Activity.waitForText(text: String) {
    runCatching { AppRun.runUntil { texts().any { it.contains(text) } } }
        .onFailure { throw AssertionError("\"$text\" not shown; shown: ${texts()}", it) }
}

/** Clicks the shown TextView whose text is [text], or the nearest clickable view around it. */
internal fun Activity.clickView(text: String) {
    fun find(v: View): View? =
        if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var v: View? = checkNotNull(find(window.decorView)) { "no view shows $text" }
    while (v != null && !v.isClickable) v = v.parent as? View
    checkNotNull(v) { "nothing to click at $text" }.performClick()
}
