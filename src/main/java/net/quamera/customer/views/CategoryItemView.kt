/*
 * A clickable row that shows a category's name and icon and reports taps on the whole view to an
 * optional listener, passing the category last given to assignCategory.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewCategoryItemBinding
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.utils.extensions.inflateView

class CategoryItemView(context: Context, attrs: AttributeSet?, defStyle: Int) : RelativeLayout(context, attrs, defStyle) {

    companion object {
        const val CATEGORY_OTHER = "Other"
    }

    private val binding: ViewCategoryItemBinding
    /**
     * Stays null until assignCategory runs, so a tap before that reaches the listener with a null
     * category.
     */
    private var category: Category? = null
    var categoryItemListener: CategoryItemListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        binding = inflateView(R.layout.view_category_item) as ViewCategoryItemBinding
        setOnClickListener {
            // With no listener set, the tap is ignored.
            categoryItemListener?.let {
                it.onCategoryClicked(category)
            }
        }
    }

    interface CategoryItemListener {

        fun onCategoryClicked(category: Category?)
    }

    fun assignCategory(category: Category) {
        // Stored so the click handler set up in init reports the most recently assigned category.
        this.category = category
        binding.title.text = category.name
        binding.image.setImage(category.icon, 0, ContextCompat.getColor(context, R.color.transparent))
    }
}
