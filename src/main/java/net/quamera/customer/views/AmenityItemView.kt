/*
 * Displays one amenity as a label beside an icon, inflating its layout into itself and filling
 * both views from assign.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewAmenityItemBinding
import net.quamera.customer.lib.data.business.amenities.Amenity
import net.quamera.customer.lib.data.business.amenities.AmenityKey

class AmenityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this view on inflation, so the binding's views are children of
     * this LinearLayout.
     */
    val binding: ViewAmenityItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_amenity_item, this, true
    )

    fun assign(amenity: Amenity) {
        binding.label.text = amenity.label
        // Each listed key maps to its own drawable, for example WIFI to amenity_wifi. Any other
        // key falls through to the generic amenity_other icon, so unlisted keys still show an
        // image.
        binding.icon.setImageResource(
            when (amenity.key) {
                AmenityKey.PARKING -> R.drawable.amenity_parking
                AmenityKey.WIFI -> R.drawable.amenity_wifi
                AmenityKey.KIDS -> R.drawable.amenity_kid
                AmenityKey.PETS -> R.drawable.amenity_pets
                AmenityKey.CARDS -> R.drawable.amenity_card
                AmenityKey.WHEELCHAIR -> R.drawable.amenity_wheelchair
                AmenityKey.LOYALTY -> R.drawable.amenity_loyalty
                else -> R.drawable.amenity_other
            }
        )
    }
}
