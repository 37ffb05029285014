/*
 * A clickable card that shows a blog link's image and title; assign stores the link so the click
 * handler can pass it to listener.
 */
package net.quamera.customer.views.bloglinks

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewBlogLinksHorizontalItemBinding
import net.quamera.customer.lib.data.business.bloglinks.BlogLink
import net.quamera.customer.utils.extensions.inflateView

class BlogLinksHorizontalItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ViewBlogLinksHorizontalItemBinding = inflateView(R.layout.view_blog_links_horizontal_item)

    var listener: ((BlogLink) -> Unit)? = null

    /**
     * Null until assign is first called, so clicks before then are ignored.
     */
    private var blogLink: BlogLink? = null

    init {
        clipToPadding = false

        setOnClickListener {
            blogLink?.let {
                listener?.invoke(it)
            }
        }
    }

    /**
     * Can be called again on a reused view; the click then reports the newest link.
     */
    fun assign(blogLink: BlogLink) {
        this.blogLink = blogLink

        binding.imageView.setImageResource(blogLink.imageResId)
        binding.textView.setText(blogLink.titleId)
    }
}
