/*
 * Shows a booking status as a colored pill-shaped label. The init block fixes the oval background,
 * centered small semibold text, side padding and minimum height once at construction; assign then
 * sets the text and the matching text and fill colors. Params can only be built through its two
 * factories: one maps a nullable BookingStatus to translated text and a color, the other gives a
 * fixed call-for-payment label in yellow.
 */
package net.quamera.customer.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.customer.R
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

open class BookingStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(
    context, attrs
) {
    init {
        // assign casts this background to GradientDrawable, so the resource must inflate to one.
        setBackgroundResource(R.drawable.oval_corners_background)
        gravity = Gravity.CENTER

        setTextAppearance(R.style.TextSmallSemiBold)

        resources.getDimensionPixelSize(R.dimen.offset_6dp).let {
            setPadding(it, 0, it, 0)
        }

        minHeight = resources.getDimensionPixelSize(R.dimen.height_16dp)
    }

    /**
     * mutate gives this view its own drawable state, so setColor does not recolor other views
     * sharing the same background resource.
     */
    fun assign(params: Params) {
        text = params.text
        setTextColor(ContextCompat.getColor(context, params.color.text))
        (background.mutate() as GradientDrawable).setColor(
            ContextCompat.getColor(context, params.color.background)
        )
    }

    /**
     * Each entry pairs a strong text color with a lighter fill color.
     */
    enum class Color(@ColorRes val text: Int, @ColorRes val background: Int) {
        GREEN(R.color.green_status, R.color.green_status_light),
        YELLOW(R.color.yellow_status, R.color.yellow_status_light),
        RED(R.color.red_status, R.color.red_status_light),
        GRAY(R.color.gray_status_new, R.color.gray_status_new_light),
    }

    /**
     * The private constructor keeps callers on the factories below.
     */
    class Params private constructor(
        val text: String,
        val color: Color
    ) {

        companion object {
            @JvmStatic
            fun createForBookingStatus(
                bookingStatus: BookingStatus?,
                utilsResolver: UtilsResolver
            ): Params {
                // A null status yields empty text and falls through to GRAY.
                val text = bookingStatus?.let { utilsResolver.textUtilsTranslateEnum(it) }.orEmpty()
                // CANCELED and FINISHED map to GRAY explicitly; else catches null and any unlisted
                // status.
                val color = when (bookingStatus) {
                    BookingStatus.ACCEPTED -> Color.GREEN
                    BookingStatus.WAITING_CONFIRMATION,
                    BookingStatus.MODIFIED,
                    BookingStatus.PROPOSED -> Color.YELLOW
                    BookingStatus.DECLINED,
                    BookingStatus.NO_SHOW -> Color.RED
                    BookingStatus.CANCELED,
                    BookingStatus.FINISHED -> Color.GRAY
                    else -> Color.GRAY
                }
                return Params(text, color)
            }

            @JvmStatic
            fun createForCallForPayment(resourcesResolver: ResourcesResolver) = Params(
                text = resourcesResolver.getString(R.string.postransactionstatustype_call_for_payment),
                color = Color.YELLOW
            )
        }

    }
}
