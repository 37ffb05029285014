/*
 * Shows a business as a clickable card with its cover, review rank and count, recommended badge,
 * name and primary category. assignBusiness stores the business and fills the views. A click
 * anywhere on the view passes the stored business to the listener.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.databinding.ViewContractorBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.utils.extensions.inflateView

class ContractorView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

  private val binding: ViewContractorBinding =
    inflateView(R.layout.view_contractor)

  private var business: Business? = null
  var listener: Listener? = null

  init {
    // Reports null if the view is clicked before assignBusiness has run.
    setOnClickListener { listener?.onClick(business) }

    binding.cover.roundLeftTopCorner()
    binding.cover.roundRightTopCorner()
  }

  fun assignBusiness(business: Business) {
    this.business = business

    // The basic cache resolver is the receiver here, so `categories` below is read from it.
    with(context.asResolversProvider().provideBasicCacheResolver()) {
      BusinessUtils.loadCover(this@ContractorView.context, business, binding.cover)

      binding.reviews.assign(business.reviewsRank, business.reviewsCount)
      binding.recommended.visibility = if (business.isRecommended) VISIBLE else GONE
      binding.name.text = business.name
      // Left as null text when the categories are null or none of them matches the primary
      // category id.
      binding.category.text =
        categories?.firstOrNull { it.id == business.primaryCategory }?.name
    }
  }

  interface Listener {
    fun onClick(business: Business?)
  }
}
