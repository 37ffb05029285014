/*
 * Shows the currently chosen phone prefix as a single item row without its bottom line, and passes
 * taps on that row out through its own listener. assign must be called to fill the row. Until then
 * the inner item holds no country code, and taps are ignored.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewPhonePrefixHeaderBinding
import net.quamera.customer.utils.extensions.inflateView

class PhonePrefixHeaderView : LinearLayout {

    private val binding: ViewPhonePrefixHeaderBinding =
        inflateView(R.layout.view_phone_prefix_header)

    private var countryCode: String? = null

    var listener: Listener? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // forward the item's selection to this view's listener
        binding.currentPrefix.listener = object : Listener, PhonePrefixItemView.Listener {
            override fun onCountrySelected(countryCode: String) {
                listener?.onCountrySelected(countryCode)
            }
        }
    }

    fun assign(countryCode: String, countryName: String, prefix: String) {
        this.countryCode = countryCode

        // Passing false gives the row a plain white background instead of the bottom-line
        // drawable.
        binding.currentPrefix.assign(countryCode, countryName, prefix, false)
    }

    interface Listener {
        fun onCountrySelected(countryCode: String)
    }
}
