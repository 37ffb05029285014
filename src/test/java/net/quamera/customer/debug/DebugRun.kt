package net.quamera.customer.debug

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import net.quamera.customer.AppRun
import net.quamera.customer.MainActivity
import net.quamera.customer.account.AccountApp
import net.quamera.customer.activities.debugpanel.DebugPanelActivity
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.nodes
import net.quamera.customer.texts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The debug screens as a developer reaches them: the home header's long press and right swipe. */
object DebugRun {

    /** The home tab as the splash opens it for a returning, signed-in customer. */
    fun home(): MainActivity {
        AppRun.signIn()
        val main = AccountApp.home()
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<MyQuameraFragment>().firstOrNull()?.viewModel?.headerParams?.value != null
        }
        return main
    }

    /** Long press on the home header's logo, then a swipe to the right: the panel the app starts. */
    fun openPanel(): DebugPanelActivity {
        val main = home()
        val density = main.resources.displayMetrics.density
        // The header is the home list's first row: 60 dp high, 16 dp top and 8 dp bottom padding, the logo
        // (92 x 21 dp) centred, or at the start when the gift-card button stands at the end.
        fun list() = main.nodes(merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        AppRun.runUntil { list() != null }
        val bounds = list()!!.boundsInWindow
        val giftCardButton = main.nodes(merged = false).any { it.config.getOrNull(SemanticsProperties.TestTag) == "my_quamera_header_gift_card_button" }
        val x = if (giftCardButton) bounds.left + 62 * density else bounds.center.x
        val y = bounds.top + 34 * density
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, atX: Float) =
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, atX, y, 0))
        touch(MotionEvent.ACTION_DOWN, x)
        // Held past the long-press time, which runs on the wall clock.
        val held = System.nanoTime() + Duration.ofMillis(900).toNanos()
        AppRun.runUntil { System.nanoTime() > held }
        for (step in 1..4) {
            touch(MotionEvent.ACTION_MOVE, x + step * 20 * density)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(MotionEvent.ACTION_UP, x + 80 * density)
        return Robolectric.buildActivity(DebugPanelActivity::class.java, AppRun.nextStarted(DebugPanelActivity::class.java)).setup().get()
    }

    /** Brings the row of the screen's list that shows [text] into view, as a finger scrolling down would. */
    fun Activity.scrollTo(text: String) {
        var row = 0
        runCatching {
            AppRun.runUntil {
                nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } && !n.boundsInWindow.isEmpty } || false.also {
                    nodes(merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }?.config?.let { list ->
                        if (row < list[SemanticsProperties.CollectionInfo].rowCount) list[SemanticsActions.ScrollToIndex].action!!.invoke(row++)
                    }
                }
            }
        }.onFailure { throw AssertionError("\"$text\" not shown; shown: ${texts()}", it) }
    }
}
