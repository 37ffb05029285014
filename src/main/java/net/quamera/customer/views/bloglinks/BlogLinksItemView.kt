/*
 * Shows a blog link card with an image and a title, plus a two-column grid of sub-link chips made
 * from the item's string resource ids. assign stores the item, fills the image and title, sets the
 * title's top margin, and hands the non-null sub-link ids to the inner adapter. A tap on the card
 * reports the item with a null index. A tap on a chip reports the item with the position read from
 * the tag written in bindItemView. The span lookup and the decoration both read the adapter's item
 * count, so the grid layout follows the list that assign last set.
 */
package net.quamera.customer.views.bloglinks

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.R
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.databinding.ViewBlogLinksItemBinding
import net.quamera.customer.mvvm.bloglinks.BlogLinksViewModel
import net.quamera.customer.utils.extensions.inflateView

class BlogLinksItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

	/**
	 * The index counts positions in the list after nulls are removed, so it can differ from the
	 * index in subLinksTitleIds when that list contains nulls.
	 */
	var listener: ((item: BlogLinksViewModel.ListItem.BlogLinkItem, subItemIndex: Int?) -> Unit)? = null

	private val binding: ViewBlogLinksItemBinding =
		inflateView(R.layout.view_blog_links_item) as ViewBlogLinksItemBinding

	private val adapter by lazy { Adapter() }

	/**
	 * This stays null until assign is called, and clicks before then report nothing.
	 */
	private var blogLinkItem: BlogLinksViewModel.ListItem.BlogLinkItem? = null

	init {
		clipToPadding = false
		clipChildren = false

		setOnClickListener {
			blogLinkItem?.let { item ->
				listener?.invoke(item, null)
			}
		}

		with(binding.subLinksRecycler) {
			layoutManager = GridLayoutManager(context, 2).apply {
				// An odd last item takes both columns
				setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
					// With 5 chips, position 4 spans both columns. With 4 chips, every chip spans
					// 1.
					override fun getSpanSize(position: Int) =
						if (position == (this@BlogLinksItemView.adapter.itemCount - 1) &&
							(this@BlogLinksItemView.adapter.itemCount % 2) == 1
						) 2 else 1
				})
			}
			addItemDecoration(object : RecyclerView.ItemDecoration() {
				private val margin4dp by lazy {
					this@BlogLinksItemView.resources.getDimensionPixelOffset(R.dimen.offset_4dp)
				}

				private val margin8dp by lazy {
					this@BlogLinksItemView.resources.getDimensionPixelOffset(R.dimen.offset_8dp)
				}

				private val margin16dp by lazy {
					this@BlogLinksItemView.resources.getDimensionPixelOffset(R.dimen.offset_16dp)
				}

				// Left column hugs the end, right column the start, full-width items stay centered
				override fun getItemOffsets(
					outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
				) {
					val position = parent.getChildAdapterPosition(view)
					val itemCount = parent.adapter?.itemCount ?: 0
					val layoutManager = (parent.layoutManager as GridLayoutManager)
					val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
					val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, 2)

					// Adds 8dp below every chip except the last one. It also skips a
					// second-to-last chip in the left column, since that chip shares the final row
					// with the last one. With 4 chips, positions 2 and 3 get 0. With 5 chips,
					// position 3 is in the right column and keeps 8dp.
					outRect.bottom += if (
						position != itemCount - 1 &&
						(position != itemCount - 2 || spanSize != 1 || spanIndex != 0)
					) margin8dp else 0
					// Each branch also sets the gravity of the inner TextView, so the cast needs
					// the FrameLayout built in createItemView. A left chip hugs the end and a
					// right chip hugs the start, which leaves a 4dp + 4dp gap at the middle.
					val (left, right) = if (spanSize == 2) {
						((view as FrameLayout).getChildAt(0).layoutParams as FrameLayout.LayoutParams).gravity =
							Gravity.CENTER_HORIZONTAL
						margin16dp to margin16dp
					} else if (spanIndex == 0) {
						((view as FrameLayout).getChildAt(0).layoutParams as FrameLayout.LayoutParams).gravity =
							Gravity.END
						margin16dp to margin4dp
					} else if (spanIndex == 1) {
						((view as FrameLayout).getChildAt(0).layoutParams as FrameLayout.LayoutParams).gravity =
							Gravity.START
						margin4dp to margin16dp
					} else {
						0 to 0
					}
					outRect.left += left
					outRect.right += right
				}
			})
			adapter = this@BlogLinksItemView.adapter
		}
	}

	fun assign(blogLinkItem: BlogLinksViewModel.ListItem.BlogLinkItem) {
		this.blogLinkItem = blogLinkItem
		with(binding) {
			imageView.setImageResource(blogLinkItem.imageResId)
			// The top margin is 24dp when there are no sub-links and 8dp otherwise.
			textView.setText(blogLinkItem.titleId)
			(textView.layoutParams as MarginLayoutParams).setMargins(
				0,
				resources.getDimensionPixelOffset(
					if (blogLinkItem.subLinksTitleIds.isEmpty()) R.dimen.offset_24dp else R.dimen.offset_8dp
				),
				0, 0
			)
		}
		adapter.setItems(blogLinkItem.subLinksTitleIds.filterNotNull())
	}

	/**
	 * Items are string resource ids, and each view is a FrameLayout wrapping one wrap-content
	 * TextView so that gravity can place it within the cell.
	 */
	private inner class Adapter : SimpleRecyclerAdapter<Int, FrameLayout>(context) {

		override fun createItemView(): FrameLayout =
			FrameLayout(context).apply {
				addView(
					TextView(ContextThemeWrapper(context, R.style.TextSmallBold)).apply {
						setTextColor(ContextCompat.getColor(context, R.color.gray))
						setBackgroundResource(R.drawable.blog_sub_link_background)
						setPadding(
							resources.getDimensionPixelOffset(R.dimen.offset_20dp),
							resources.getDimensionPixelOffset(R.dimen.offset_4dp),
							resources.getDimensionPixelOffset(R.dimen.offset_20dp),
							resources.getDimensionPixelOffset(R.dimen.offset_4dp)
						)
						minHeight = resources.getDimensionPixelOffset(R.dimen.height_40dp)
						gravity = Gravity.CENTER
						// The position comes from the tag rather than the click, so it is only as
						// current as the last bind of this view.
						setOnClickListener {
							blogLinkItem?.let { item ->
								(tag as? Int)?.let { position ->
									listener?.invoke(item, position)
								}
							}
						}
					},
					LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
				)
			}

		override fun bindItemView(view: FrameLayout, item: Int, position: Int) {
			(view.getChildAt(0) as TextView).apply {
				setText(item)
				// Recycled views get their tag overwritten on every bind, so the click handler
				// always reads the position this view now shows.
				tag = position
			}
		}
	}
}
