/*
 * Pages through a fixed list of views that already exist. Each page's key object is the view
 * itself.
 */
package net.quamera.customer.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per given view, in list order.
 */
class SimplePagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount() = views.size

    /**
     * This identity check works because instantiateItem returns the view as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        views[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is always the page's view, so this cast holds.
        container.removeView(`object` as View)
    }
}
