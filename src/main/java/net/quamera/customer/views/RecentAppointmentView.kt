/*
 * Shows a recent appointment row whose service text, staffer text and button label are set by one
 * of two calls. assignBookAgain fills the rows from a Subbooking and labels the button book again,
 * while assignBookNow hides both text views and labels it book now.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewRecentAppointmentBinding
import net.quamera.customer.lib.data.Subbooking
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility
import net.quamera.shared.clarity.ui.clarityMask

class RecentAppointmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewRecentAppointmentBinding =
        inflateView(R.layout.view_recent_appointment)

    fun assignBookAgain(subbooking: Subbooking) {
        binding.service.setTextAndVisibility(subbooking.service?.name)
        // A null staffer or name passes null on; otherwise the name is inserted into with_template
        // through StringUtils.formatSafe.
        binding.staffer.setTextAndVisibility(subbooking.staffer?.name?.let {
            StringUtils.formatSafe(context.getString(R.string.with_template), it)
        })
        // Only assignBookAgain applies clarityMask to the staffer view.
        binding.staffer.clarityMask()
        binding.button.setText(R.string.book_again)
    }

    fun assignBookNow() {
        binding.service.visibility = View.GONE
        binding.staffer.visibility = View.GONE
        binding.button.setText(R.string.book_now)
    }

}
