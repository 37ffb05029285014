/*
 * Renders one staffer tile: the constructor inflates the layout and sizes its width from the
 * screen, assign() pushes a staffer's name, photo and state into the bound views, and a click
 * anywhere on the view reports the last assigned staffer to the registered listener. The staffer
 * and listener are mutable fields, so a click before assign() reports null and a click with no
 * listener does nothing.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ViewStafferSimpleItemBinding
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.utils.FontUtils
import net.quamera.customer.utils.extensions.inflateView

class StafferSimpleItemView : LinearLayout {

    private lateinit var binding: ViewStafferSimpleItemBinding

    private var mStaffer: Resource? = null

    private var mStafferSimpleItemListener: StafferSimpleItemListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The binding must exist before the width is written to its root's layout params; e.g. a
        // 1080 px screen gives 240 px, kept unless the 64dp dimension in pixels is larger.
        binding = inflateView(R.layout.view_staffer_simple_item)
        // Item takes 1/4.5 of the screen width, but never less than 64dp
        binding.root.layoutParams.width = (UiUtils.getScreenWidth(context) / 4.5f)
            .toInt()
            .coerceAtLeast(resources.getDimensionPixelSize(R.dimen.width_64dp))

        confViews()
    }

    private fun confViews() {
        setOnClickListener {
            // Reads mStaffer at click time, so it reports whatever assign() stored last, possibly
            // null.
            mStafferSimpleItemListener?.onStafferClicked(mStaffer)
        }
    }

    /**
     * Rewrites every visual field on each call, so a reused view keeps nothing from a previous
     * staffer; unavailable staffers are only dimmed to half alpha and still receive clicks.
     */
    fun assign(staffer: Resource?, selected: Boolean, available: Boolean, showDivider: Boolean) {
        mStaffer = staffer
        val tickView = binding.imageLayout.tick
        tickView.visibility = if (selected) View.VISIBLE else View.GONE
        // Resource id 0 clears the background when the tile is not selected.
        binding.imageLayout.imageLayout.setBackgroundResource(if (selected) R.drawable.round_green else 0)
        if (selected) {
            FontUtils.setTypefaceSemiBold(binding.name)
        } else {
            FontUtils.setTypefaceRegular(binding.name)
        }
        binding.name.text = staffer?.name ?: ""
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        alpha = if (available) 1f else 0.5f

        // A null photoUrl is passed straight to the thumbnail helper, with photo_default handed to
        // setImage alongside it.
        binding.imageLayout.image.setImage(
            ThumbnailsUtils.getThumbnailImageUrl(staffer?.photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE),
            R.drawable.photo_default
        )
    }

    fun setStafferSimpleItemListener(listener: StafferSimpleItemListener?) {
        mStafferSimpleItemListener = listener
    }

    interface StafferSimpleItemListener {
        fun onStafferClicked(staffer: Resource?)
    }
}
