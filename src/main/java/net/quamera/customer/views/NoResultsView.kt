/*
 * Shows an empty-state block of an image, a title and a description, filled either from the view's
 * XML attributes at construction or later from a Params passed to the public assign. Both paths
 * set the same three child views, and the description's visibility follows its text.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewNoResultsBinding
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility

class NoResultsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so that the binding already exists when the XML values are
     * written into it, since Kotlin runs initializers and init blocks in declaration order.
     */
    val binding: ViewNoResultsBinding = inflateView(R.layout.view_no_results)

    init {
        // Views created in code have no attrs, so they keep the inflated defaults until
        // assign(Params) is called.
        if(attrs != null) {
            with(context.obtainStyledAttributes(attrs, R.styleable.NoResultsView, 0, 0)) {
                // An absent src resolves to 0 and an absent text to an empty title, while the
                // description stays null.
                val imageResId = getResourceId(R.styleable.NoResultsView_android_src, 0)
                val title = getString(R.styleable.NoResultsView_android_text) ?: ""
                val description = getString(R.styleable.NoResultsView_description)
                assign(imageResId, title, description)
                // The TypedArray is recycled only after all three values have been read and
                // assigned.
                recycle()
            }
        }
    }

    private fun assign(imageResId: Int, title: String, description: String?) {
        binding.imageView.setImageResource(imageResId)
        binding.titleView.text = title
        binding.descriptionView.setTextAndVisibility(description)
    }

    fun assign(params: Params) {
        binding.imageView.setImageResource(params.imageResId)
        binding.titleView.text = params.title
        binding.descriptionView.setTextAndVisibility(params.description)
    }

    data class Params(
        @DrawableRes val imageResId: Int,
        val title: String,
        val description: String? = null
    )

}
