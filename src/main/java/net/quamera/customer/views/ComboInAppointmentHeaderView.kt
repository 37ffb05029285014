/*
 * Renders the header of one service inside an appointment: its name, price, a time range or
 * duration, a description based on the combo's child count, and a top divider. Params.create
 * derives these texts from the appointment and one of its subbookings, and assign copies them into
 * the bound views.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import java.util.Calendar
import java.util.Date

import net.quamera.customer.R
import net.quamera.customer.databinding.ViewComboInAppointmentHeaderBinding
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.ComboInAppointmentUtils
import net.quamera.customer.utils.extensions.inflateView

class ComboInAppointmentHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewComboInAppointmentHeaderBinding =
        inflateView(R.layout.view_combo_in_appointment_header
        )

    fun assign(params: Params) = binding.run {
        name.text = params.name
        price.text = params.price
        duration.text = params.duration
        topDivider.visibility = if (params.topDividerVisible) View.VISIBLE else View.GONE
        description.text = params.description
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    class Params private constructor(
        val name: String?,
        val price: String?,
        val duration: String? = null,
        val topDividerVisible: Boolean,
        val description: String? = null
    ) {

        companion object {

            private fun getServiceHours(
                serviceStartsAt: Date?,
                serviceEndsAt: Date?,
                serviceDuration: Hour?,
                localizationHelpers: LocalizationHelperResolver
            ): String {
                // Start and end dates give a formatted time range, and with only a start and a
                // duration the end is computed. Otherwise the duration string alone is used, or an
                // empty string when there is no duration.
                return when {
                    serviceStartsAt != null && serviceEndsAt != null -> {
                        localizationHelpers.formatShortTimes(serviceStartsAt, serviceEndsAt)
                    }

                    // no end date: derive it from the start date and the duration
                    serviceDuration != null && serviceStartsAt != null -> {
                        val calendar = Calendar.getInstance()
                        calendar.time = serviceStartsAt
                        // Example: a start at 10:00 with a duration of 1 hour 30 minutes gives an
                        // end of 11:30.
                        calendar.add(Calendar.HOUR, serviceDuration.hour)
                        calendar.add(Calendar.MINUTE, serviceDuration.minute)
                        val serviceEndsAtFromDuration = calendar.time
                        localizationHelpers.formatShortTimes(
                            serviceStartsAt,
                            serviceEndsAtFromDuration
                        )
                    }

                    else -> serviceDuration?.toDurationString() ?: ""
                }
            }

            @JvmStatic
            fun create(
                appointmentDetails: AppointmentDetails,
                combo: SubbookingDetails,
                localizationHelperResolver: LocalizationHelperResolver,
                resourcesResolver: ResourcesResolver,
            ) = combo.run {
                val serviceName = service?.name
                val discount = combo.discount
                // A discount's price takes precedence, falling back to an empty string when that
                // price is null; without a discount, the subbooking's own service price is used.
                val servicePrice = if (discount != null) {
                    discount.price ?: ""
                } else {
                    combo.servicePrice
                }
                val serviceStartsAt = bookedFromAsDate
                val serviceEndsAt = bookedTillAsDate
                val serviceDuration = service?.variant?.durationAsHour
                val duration = getServiceHours(
                    serviceStartsAt,
                    serviceEndsAt,
                    serviceDuration,
                    localizationHelperResolver
                )
                val indexOfCombo = appointmentDetails.subbookings?.indexOf(combo)
                // The divider is hidden only for the first subbooking. When subbookings is null
                // the index is null, and when the combo is not found it is -1; both cases show the
                // divider.
                @Suppress("KotlinConstantConditions") val topDividerVisible = indexOfCombo != 0

                val comboChildren = combo.comboChildren
                // A description is built only when the combo has a children list and its combo
                // type maps to a plural resource. The plural form is chosen by the number of
                // children, so 3 children select the resource's form for 3.
                val description = if (comboChildren != null) {
                    val pluralForComboType = ComboInAppointmentUtils.getPluralForComboType(service?.comboType)
                    if (pluralForComboType != null) {
                        resourcesResolver.getQuantityString(pluralForComboType, comboChildren.size)
                    } else null
                } else null

                Params(serviceName, servicePrice, duration, topDividerVisible, description)
            }
        }
    }
}
