/*
 * Shows one add-on row with name, description, price, photo and plus/minus buttons that keep a
 * quantity between zero and a maximum. assign loads a Params snapshot, which the companion
 * factories build from an AddOn. It sets the button states without firing the callback. Each later
 * step from a button updates the label and reports the position and new quantity through
 * onQuantityChanged. Holding plus or minus starts a loop on the main looper that simulates a click
 * every 50 ms. Releasing the finger, or reaching either limit, clears the shared isLongChange flag
 * and ends that loop.
 */
package net.quamera.customer.views.addons

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.databinding.ViewAddOnItemBinding
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.AddOnsUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.TextViewUtils

open class AddonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called after each step made with a button, never by assign; receives the row position and
     * the new quantity.
     */
    var onQuantityChanged: ((position: Int, quantity: Int) -> Unit)? = null
    /**
     * Row index echoed back to onQuantityChanged; stays -1 until assign sets it.
     */
    var position: Int = -1
    var quantity: Int = 0
    var maxQuantity: Int = 0
    private var binding: ViewAddOnItemBinding =
        inflateView(R.layout.view_add_on_item)
    private var vibrator: Vibrator? = ContextCompat.getSystemService(
        context,
        "vibrator".javaClass,
    ) as Vibrator?
    private var isLongChange: Boolean = false
    var onPhotoClicked: () -> Unit = {}

    /**
     * Long click listener that updates the number continuously.
     */
    private var longClickListener = object : OnLongClickListener {
        // Delay in milliseconds between repeated simulated clicks while a button is held.
        private val REPEAT_DELAY = 50
        private val longChangeHandler: Handler = Handler(Looper.getMainLooper())

        // Ignores disabled buttons, so holding a button that is already at its limit starts no
        // loop. Otherwise it gives a short haptic pulse, sets isLongChange and posts the first
        // NumberUpdater at once.
        override fun onLongClick(view: View): Boolean {
            if (!view.isEnabled) return true

            vibrator?.let {
                if (it.hasVibrator()) it.vibrate(50)
            }

            isLongChange = true
            longChangeHandler.post(NumberUpdater(view))
            return false
        }

        // Each run performs one click on the held view and schedules a fresh updater, so the chain
        // lasts only while isLongChange stays true. The touch listener on release clears it, and
        // so does handleQuantityButtonsState at a limit; the next run then posts nothing.
        inner class NumberUpdater(val view: View) : Runnable {
            override fun run() {
                if (isLongChange) {
                    view.performClick()
                    longChangeHandler.postDelayed(NumberUpdater(view), REPEAT_DELAY.toLong())
                }
            }
        }
    }

    /**
     * Touch listener to cancel long change mode when the button is released.
     */
    private var touchListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_CANCEL
        ) {
            if (isLongChange) isLongChange = false
        }

        // Returning false leaves the event to the view's own handling, so press, click and
        // long-press detection still run.
        false
    }

    init {
        binding.photo.setOnClickListener { onPhotoClicked() }
        binding.plus.setOnLongClickListener(longClickListener)
        binding.plus.setOnTouchListener(touchListener)
        // The bound check also guards the simulated clicks from NumberUpdater. With quantity 2 and
        // maxQuantity 3, a tap raises it to 3, which disables plus and stops any long change.
        binding.plus.setOnClickListener {
            if (quantity < maxQuantity) {
                quantity += 1
                handleQuantityChange()
            }
        }
        binding.minus.setOnLongClickListener(longClickListener)
        binding.minus.setOnTouchListener(touchListener)
        binding.minus.setOnClickListener {
            if (quantity > 0) {
                quantity -= 1
                handleQuantityChange()
            }
        }
    }

    /**
     * Button state is refreshed before the listener runs, so a limit reached during a hold stops
     * the repeat loop before anything else reacts.
     */
    private fun handleQuantityChange() {
        handleQuantityButtonsState()
        binding.quantity.text = quantity.toString()
        onQuantityChanged?.invoke(position, quantity)
    }

    /**
     * Loads a row and overwrites position, quantity and maximum without calling onQuantityChanged,
     * then recomputes which buttons are enabled.
     */
    fun assign(params: Params) {
        this.position = params.position
        this.quantity = params.quantity
        this.maxQuantity = params.maxQuantity

        binding.name.text = params.name
        binding.magnifier.visibility = if (params.showMagnifier) View.VISIBLE else View.GONE
        binding.quantity.text = quantity.toString()

        with(binding) {
            TextViewUtils.setTextAndVisibility(durationAndDescription, params.durationAndDescription)
            price.text = params.price
            ContextUtils.setBackgroundResource(this.root, params.background)
            this.header.visibility = if (params.showHeader) View.VISIBLE else View.GONE
            this.quantityLayout.visibility = if (params.showQuantityLayout) View.VISIBLE else View.GONE
        }
        binding.photo.setImage(params.photoThumbnail, R.drawable.add_on_default)
        handleQuantityButtonsState()
    }

    /**
     * Reaching either limit ends a long change, since the loop's next click could not move the
     * quantity any further. With maxQuantity 0 and quantity 0, both buttons end up disabled.
     */
    private fun handleQuantityButtonsState() {
        binding.plus.isEnabled = quantity < maxQuantity
        binding.minus.isEnabled = quantity > 0

        if (!binding.plus.isEnabled || !binding.minus.isEnabled) {
            isLongChange = false
        }
    }

    /**
     * Built only through the companion factories, which differ just in the header and
     * quantity-layout flags.
     */
    class Params private constructor(
        val position: Int,
        val name: String,
        val durationAndDescription: String,
        val quantity: Int,
        val maxQuantity: Int,
        val photoThumbnail: String,
        val price: String,
        val background: Int,
        val showHeader: Boolean,
        val showQuantityLayout: Boolean,
        val showMagnifier: Boolean,
    ) {
        companion object {
            /**
             * Add-ons dialog variant: no header, and the quantity controls are shown.
             */
            fun createForAddOnsDialog(
                addon: AddOn,
                position: Int,
                showBottomDivider: Boolean,
                resourcesResolver: ResourcesResolver,
                cacheResolver: CacheResolver,
                utilsResolver: UtilsResolver,
            ): Params = getParamsFromAddon(
                addon = addon,
                position = position,
                showHeader = false,
                showQuantityLayout = true,
                showBottomDivider = showBottomDivider,
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                utilsResolver = utilsResolver,
            )

            /**
             * Service-details variant: a header only above the first row (position 0) and no
             * quantity controls.
             */
            fun createForServiceDetails(
                addon: AddOn,
                position: Int,
                showBottomDivider: Boolean,
                resourcesResolver: ResourcesResolver,
                cacheResolver: CacheResolver,
                utilsResolver: UtilsResolver,
            ): Params = getParamsFromAddon(
                addon = addon,
                position = position,
                showHeader = position == 0,
                showQuantityLayout = false,
                showBottomDivider = showBottomDivider,
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                utilsResolver = utilsResolver,
            )

            private fun getParamsFromAddon(
                addon: AddOn,
                position: Int,
                showHeader: Boolean,
                showQuantityLayout: Boolean,
                showBottomDivider: Boolean,
                resourcesResolver: ResourcesResolver,
                cacheResolver: CacheResolver,
                utilsResolver: UtilsResolver,
            ): Params {
                // A missing photo URL is passed as an empty string, and a null result also becomes
                // empty, which later hides the magnifier.
                val thumbnail: String = ThumbnailsUtils.getThumbnailImageUrl(
                    imageUrl = addon.photo?.url ?: "",
                    type = ThumbnailsUtils.ThumbnailType.IMAGE,
                ).orEmpty()

                return Params(
                    position = position,
                    name = addon.name.orEmpty(),
                    durationAndDescription = with(AddOnsUtils) {
                        addon.getDescriptionAndDurationLine(resourcesResolver = resourcesResolver)
                    },
                    quantity = addon.quantity,
                    maxQuantity = addon.maxAllowedQuantity,
                    photoThumbnail = thumbnail,
                    price = utilsResolver.textUtilsTranslatePriceType(
                        price = addon.price,
                        variantType = addon.priceType,
                        currency = cacheResolver.currency,
                    ),
                    background = getBackground(
                        showBottomDivider = showBottomDivider,
                    ),
                    showHeader = showHeader,
                    showQuantityLayout = showQuantityLayout,
                    showMagnifier = thumbnail.isNotEmpty(),
                )
            }

            /**
             * Returns either a drawable with a bottom line or a plain white color resource; both
             * reach ContextUtils.setBackgroundResource as one Int.
             */
            private fun getBackground(showBottomDivider: Boolean): Int =
                if (showBottomDivider) {
                    R.drawable.bottom_line_background
                } else {
                    R.color.white
                }
        }
    }
}
