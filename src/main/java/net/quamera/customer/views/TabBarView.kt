/*
 * Hosts a Compose tab bar inside a FrameLayout. init sets the Compose content once, and the TabBar
 * is built from createTabBarParams(), which maps every Tab entry to an item and reads
 * selectedTabIndex, a Compose state, so selectTab() triggers recomposition with the new highlight.
 * Tapping an item only forwards the tab to the listener and does not touch selectedTabIndex, so
 * the highlight moves only when selectTab() is called.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.ui.TabBar
import net.quamera.common.ui.TabBarParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView

class TabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Null until set; taps before then are dropped.
     */
    private var tabBarListener: TabBarListener? = null

    fun setTabBarListener(listener: TabBarListener) {
        tabBarListener = listener
    }

    /**
     * Starts at 0, the first entry, MY_QUAMERA.
     */
    private var selectedTabIndex by mutableIntStateOf(0)
    /**
     * Initialized before init runs, because property initializers and init blocks execute in
     * declaration order.
     */
    private var binding: ViewComposeBinding = inflateView(R.layout.view_compose)

    init {
        binding.composeView.setContent {
            QuameraCustomerTheme {
                TabBar(createTabBarParams())
            }
        }
    }

    @Suppress("unused")
    fun selectTab(tab: TabBarView.Tab) {
        // The index is the enum position, e.g. APPOINTMENTS gives 2, which matches the item order
        // built from entries.
        selectedTabIndex = tab.ordinal
    }

    private fun createTabBarParams(): TabBarParams {
        // Each item's testTag is the enum constant's name and its callback captures that tab.
        val items = TabBarView.Tab.entries.map { tab ->
            TabBarParams.TabBarItemParams(
                iconId = tab.iconResId,
                text = context.getString(tab.stringResId),
                testTag = tab.name,
                onTabSelected = {
                    tabBarListener?.onTabSelected(tab)
                },
            )
        }
        return TabBarParams(
            items = items,
            selectedTabIndex = selectedTabIndex,
        )
    }

    /**
     * Reordering constants changes both the displayed order and the indices selectTab() writes.
     */
    enum class Tab(val iconResId: Int, val stringResId: Int) {
        MY_QUAMERA(R.drawable.misc_home, R.string.my_quamera),
        EXPLORE(R.drawable.control_search, R.string.explore),
        APPOINTMENTS(R.drawable.calendar, R.string.appointments),
        FAVORITES(R.drawable.control_heart_fill_off, R.string.favorites),
        PROFILE(R.drawable.users_group_user, R.string.profile),
    }

    fun interface TabBarListener {
        fun onTabSelected(tab: Tab)
    }
}
