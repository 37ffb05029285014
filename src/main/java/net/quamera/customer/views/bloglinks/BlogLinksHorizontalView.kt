/*
 * Shows a horizontal strip of blog link cards for the API country, followed by a footer, plus a
 * separate button shown only while the end of the list is out of view. Card clicks go to
 * blogLinkClickedListener, and both the button and the footer call buttonClickedListener. The
 * listeners are read at click time, so they can be set after construction.
 */
package net.quamera.customer.views.bloglinks

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.databinding.ViewBlogLinksHorizontalBinding
import net.quamera.customer.lib.data.business.bloglinks.BlogLink
import net.quamera.customer.utils.BlogLinksUtils
import net.quamera.customer.utils.HorizontalWideLinearLayoutManager
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.inflateView
import kotlin.math.roundToInt

class BlogLinksHorizontalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ViewBlogLinksHorizontalBinding = inflateView(R.layout.view_blog_links_horizontal)

    var blogLinkClickedListener: Consumer<BlogLink>? = null

    var buttonClickedListener: Runnable? = null

    init {
        clipChildren = false
        clipToPadding = false

        binding.button.setOnClickListener {
            buttonClickedListener?.run()
        }

        // onScrolled below casts this manager to LinearLayoutManager, so any replacement must be
        // one or the cast fails at runtime.
        binding.recyclerView.layoutManager = HorizontalWideLinearLayoutManager(context, binding.recyclerView)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Resolved on the first offset query rather than when the decoration is built.
            private val margin32dp by lazy { resources.getDimensionPixelOffset(R.dimen.offset_32dp) }
            private val margin16dp by lazy { resources.getDimensionPixelOffset(R.dimen.offset_16dp) }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The first position gets 32dp on the left and the last adapter position gets 32dp
                // on the right. Every other position gets 16dp on the right, leaving a 16dp gap
                // between neighbours.
                val leftIncrement = if (parent.getChildAdapterPosition(view) == 0) margin32dp else 0
                val rightIncrement = when (parent.getChildAdapterPosition(view)) {
                    (parent.adapter?.itemCount ?: 0) - 1 -> margin32dp
                    else -> margin16dp
                }
                outRect.left += leftIncrement
                outRect.right += rightIncrement
            }
        })
        // The list is loaded only once, here, so a later change of API country does not refresh
        // it.
        binding.recyclerView.adapter = Adapter().apply {
            setItems(BlogLinksUtils.getBlogLinks(QuameraApplication.getApiCountry()))
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // When the last adapter position is visible, the button is hidden and disabled;
                // INVISIBLE keeps its space in the layout.
                if (lastItemPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
                    binding.button.visibility = View.INVISIBLE
                    binding.button.isEnabled = false
                } else {
                    binding.button.visibility = View.VISIBLE
                    binding.button.isEnabled = true
                }
            }
        })
    }

    private inner class Adapter : SimpleRecyclerAdapter<BlogLink, BlogLinksHorizontalItemView>(context) {

        /**
         * Shared width for cards and footer: screen width minus (2 × 16dp + 32dp), divided by 2.3.
         * For example, a 1080px screen at 3× density gives 1080 − 192 = 888, and 888 / 2.3 ≈
         * 386px, so about 2.3 cards show at once.
         */
        val itemWidth = run {
            val footerWidth = resources.getDimensionPixelOffset(R.dimen.offset_16dp) * 2 +
                    resources.getDimensionPixelOffset(R.dimen.offset_32dp)
            ((UiUtils.getScreenWidth(context) - footerWidth) / 2.3).roundToInt()
        }

        init {
            setFooter(
                {
                    // Inflated without a parent, so the RecyclerView layout params must be set
                    // here by hand.
                    LayoutInflater.from(context).inflate(R.layout.view_blog_links_horizontal_footer, null).apply {
                        layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setOnClickListener { buttonClickedListener?.run() }
                    }
                }
            )
        }

        override fun createItemView(): BlogLinksHorizontalItemView {
            return BlogLinksHorizontalItemView(context).apply {
                layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Goes through the outer listener on each click, so a later change to
                // blogLinkClickedListener takes effect.
                listener = {
                    blogLinkClickedListener?.accept(it)
                }
            }
        }

        override fun bindItemView(view: BlogLinksHorizontalItemView, item: BlogLink, position: Int) {
            view.assign(item)
        }
    }
}
