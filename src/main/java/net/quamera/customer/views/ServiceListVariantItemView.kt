/*
 * Shows one variant of a service: duration, price, a struck-through discount price and discount
 * info, plus an action button. The constructor inflates the layout and wires the click handlers
 * once. Each `assignVariant` call then supplies the variant, the listener, the button text and
 * visibility, and the bottom padding.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.databinding.ViewServiceListServiceVariantItemBinding
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.utils.LegacyVariantUtils
import net.quamera.customer.utils.extensions.inflateView

class ServiceListVariantItemView : RelativeLayout {

    // region properties
    var listener: (() -> Unit)? = null
    private var variant: Variant? = null

    private val binding: ViewServiceListServiceVariantItemBinding
    // endregion properties

    // region initialization
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Must be assigned before `confViews()`, which reads the binding.
        binding = inflateView(R.layout.view_service_list_service_variant_item)
        confViews()
    }
    // endregion initialization

    // region methods
    private fun confViews() {
        // Applied once at construction and kept across every later bind.
        UiUtils.setStrikeThru(binding.priceDiscount)

        // Both handlers read `listener` at tap time, so a new listener set in `assignVariant`
        // takes effect without registering the handlers again.
        setOnClickListener {
            this.listener?.invoke()
        }

        binding.button.setOnClickListener {
            this.listener?.invoke()
        }
    }

    fun assignVariant(variant: Variant, customButtonText: String?, listener: () -> Unit, hideButton: Boolean, shouldAddPaddingBottom: Boolean) {
        this.variant = variant
        this.listener = listener

        // A null or empty value leaves the button's current text, which on a reused view may come
        // from an earlier bind.
        customButtonText?.takeIf { it.isNotEmpty() }?.let {
            binding.button.text = it
        }

        binding.button.isVisible = !hideButton

        // Only the bottom padding changes per bind; when the flag is false it is 0, and the other
        // three sides keep their current values.
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            if (shouldAddPaddingBottom) resources.getDimensionPixelSize(R.dimen.offset_12dp) else 0
        )

        // Filling the duration, price, discount price and discount info views is delegated here.
        LegacyVariantUtils.assignVariant(
            context = context,
            variant = variant,
            durationView = binding.duration,
            priceView = binding.price,
            priceDiscountView = binding.priceDiscount,
            discountInfoView = binding.discountInfo,
            cacheResolver = ViewUtils.getCacheResolver(this),
        )
    }
    // endregion methods
}
