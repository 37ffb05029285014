/*
 * Displays one country as a flag emoji and a "prefix | name" label, and reports the stored country
 * code to its listener when the row is tapped. The background comes from an optional styled
 * attribute at inflation. Every assign call replaces it with either the bottom-line drawable or
 * white.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewPhonePrefixItemBinding
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.utils.extensions.inflateView

class PhonePrefixItemView : LinearLayout {

    private val binding: ViewPhonePrefixItemBinding =
        inflateView(R.layout.view_phone_prefix_item)

    private var countryCode: String? = null

    var listener: Listener? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Only layouts that pass attributes get the styled background here. A view built in code
        // gets one only when assign runs.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhonePrefixItemView, 0, 0)
            // Reads the first attribute of the PhonePrefixItemView styleable, falling back to the
            // bottom-line drawable when it is not set.
            ContextUtils.setBackgroundResource(binding.root, typedArray.getResourceId(
                0, R.drawable.bottom_line_background_with_margins)
            )
            typedArray.recycle()
        }

        // Taps before assign find countryCode null and notify nobody.
        binding.root.setOnClickListener {
            countryCode?.let { countryCode -> listener?.onCountrySelected(countryCode) }
        }
    }

    fun assign(countryCode: String, countryName: String, prefix: String, bottomLine: Boolean) {
        this.countryCode = countryCode

        binding.flag.text = StringUtils.getUnicodeFlag(countryCode)
        // For example, prefix "+44" and name "United Kingdom" give "+44 | United Kingdom".
        binding.prefix.text = "$prefix | $countryName"

        if (bottomLine) {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins)
        } else {
            ContextUtils.setBackgroundResource(binding.root, R.color.white)
        }
    }

    interface Listener {
        fun onCountrySelected(countryCode: String)
    }
}
