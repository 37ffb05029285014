/*
 * Shows blog links in a two-column grid, with an optional footer, fed by the view model's
 * listItems LiveData. observeViewModel hands each new list to the inner Adapter, which redraws the
 * whole grid. The span lookup and the item decoration both read that same adapter list to decide
 * whether an item takes one column or both. Taps on link items and on the footer button go to
 * viewModel.listItemClicked, and the back button goes to backPressed.
 */
package net.quamera.customer.activities.bloglinks

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityBlogLinksBinding
import net.quamera.customer.mvvm.bloglinks.BlogLinksViewModel
import net.quamera.customer.views.bloglinks.BlogLinksItemView

class BlogLinksActivity : BaseBindingViewModelActivity<BlogLinksViewModel, ActivityBlogLinksBinding>() {

    /**
     * Built lazily on first use, whether that comes from confViews or from the first list
     * emission.
     */
    private val adapter: Adapter by lazy { Adapter(this) }

    override fun layoutRes() = R.layout.activity_blog_links

    override fun confViews() {
        with(binding) {
            back.setOnClickListener { viewModel.backPressed() }

            recycler.apply {
                val gridLayoutManager = GridLayoutManager(this@BlogLinksActivity, 2)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Each item supplies its own span size; a position outside the current
                        // list falls back to one column.
                        return this@BlogLinksActivity.adapter.listItems.getOrNull(position)?.spanSize ?: 1
                    }
                }
                layoutManager = gridLayoutManager
                // Full-width items get wide margins on both sides, half-width items a narrow gap towards the middle
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // Pixel sizes are read from resources on the first offset calculation and then
                    // reused.
                    private val margin24dp by lazy { this@BlogLinksActivity.resources.getDimensionPixelOffset(R.dimen.offset_24dp) }
                    private val margin16dp by lazy { this@BlogLinksActivity.resources.getDimensionPixelOffset(R.dimen.offset_16dp) }
                    private val margin4dp by lazy { this@BlogLinksActivity.resources.getDimensionPixelOffset(R.dimen.offset_4dp) }

                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        val layoutManager = parent.layoutManager as GridLayoutManager
                        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
                        // The span count of 2 matches the grid, so an item after a full-width item
                        // starts again at index 0.
                        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, 2)
                        val left: Int
                        val right: Int
                        outRect.apply {
                            bottom += margin16dp
                            when {
                                // Only the first row gets a top margin. If item 0 is half-width,
                                // item 1 sits at index 1 and shares that row. If item 0 is
                                // full-width, item 1 lands at index 0 on a new row and gets none.
                                position == 0 || (position == 1 && spanIndex == 1) ->
                                    top += margin16dp
                            }
                            when {
                                // Example: a left half-width item gets 24dp left and 4dp right,
                                // and its neighbour gets 4dp left and 24dp right, leaving an 8dp
                                // gap between them.
                                spanSize == 2 -> {
                                    left = margin24dp
                                    right = margin24dp
                                }
                                spanIndex == 0 -> {
                                    left = margin24dp
                                    right = margin4dp
                                }
                                spanIndex == 1 -> {
                                    left = margin4dp
                                    right = margin24dp
                                }
                                else -> {
                                    // Any other span index adds no horizontal offset.
                                    left = 0
                                    right = 0
                                }
                            }
                            // Offsets are added to whatever outRect already holds rather than
                            // replacing it.
                            this.left += left
                            this.right += right
                        }
                    }
                })
                adapter = this@BlogLinksActivity.adapter
            }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            listItems.observe(this@BlogLinksActivity) {
                this@BlogLinksActivity.adapter.listItems = it
            }
        }
    }

    inner class Adapter(private val context: Context) : RecyclerView.Adapter<Adapter.ItemViewHolder>() {

        var listItems: List<BlogLinksViewModel.ListItem> = listOf()
            /**
             * Assigning a list replaces it outright and rebinds every row, with no diffing against
             * the old list.
             */
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = listItems.size

        /**
         * The view type comes from the item; 0 is returned for a position past the end.
         */
        override fun getItemViewType(position: Int) = listItems.getOrNull(position)?.viewType ?: 0

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = listItems[position]
            // The footer has nothing to bind, since its click handler is attached when its view is
            // created.
            when (item) {
                is BlogLinksViewModel.ListItem.BlogLinkItem -> (holder.itemView as BlogLinksItemView).assign(item)
                is BlogLinksViewModel.ListItem.Footer -> {}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Only the view type is known here, so the first current item with that type decides
            // which view is built. If no item matches, an empty View is used.
            val view = when (listItems.firstOrNull { it.viewType == viewType }) {
                is BlogLinksViewModel.ListItem.BlogLinkItem -> BlogLinksItemView(context).apply {
                    // The listener is set once per created view; recycled views keep it, and
                    // assign supplies the new item.
                    listener = this@BlogLinksActivity.viewModel::listItemClicked
                }
                is BlogLinksViewModel.ListItem.Footer -> LayoutInflater.from(context)
                    .inflate(R.layout.view_blog_links_footer, parent, false).apply {
                        findViewById<View>(R.id.button).setOnClickListener {
                            this@BlogLinksActivity.viewModel.listItemClicked(BlogLinksViewModel.ListItem.Footer)
                        }
                    }
                else -> View(context)
            }
            return ItemViewHolder(view)
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
