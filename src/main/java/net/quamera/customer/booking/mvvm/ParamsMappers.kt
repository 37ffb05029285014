/*
 * Turns booking network models into display parameters for the time-slot and calendar views.
 * Subbookings become appointment-box params, with staff info, wait time and add-ons filled in by
 * the helpers, while slot markers and times of day become calendar params. All text comes from
 * resolveString callbacks that map string resource ids, and times use the default locale's short
 * time style.
 */
package net.quamera.customer.booking.mvvm

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.calendar.TimeMarkerParams
import net.quamera.common.ui.calendar.TimeSlotParams
import net.quamera.customer.basic.R
import net.quamera.customer.booking.networking.response.addon.Addon
import net.quamera.customer.booking.networking.response.appointment.Subbooking
import net.quamera.customer.booking.networking.response.business.Staffer
import net.quamera.customer.booking.networking.response.calendar.SlotsAmountMarker
import net.quamera.customer.booking.views.SingleTimeSlotAppointmentBoxParams

object ParamsMappers {

    /**
     * The label is always the staff_with_colon string; avatarUrl stays null when there is no
     * staffer, even though the name then falls back.
     */
    fun Staffer?.toStaffClientInfo(
        resolveString: (Int) -> String,
    ): SingleTimeSlotAppointmentBoxParams.StaffClientInfo {
        // Falls back to "any staffer" when there is no staffer or its name is empty
        val staffName = this?.name?.takeIf { it.isNotEmpty() } ?: resolveString(R.string.time_slot_any)

        return SingleTimeSlotAppointmentBoxParams.StaffClientInfo(
            label = resolveString(R.string.staff_with_colon),
            value = staffName,
            avatarUrl = this?.photoUrl,
        )
    }

    /**
     * Returns null rather than throwing when a required field is missing; client is always null
     * and the optional click handlers are passed through as given.
     */
    fun Subbooking.toSingleTimeSlotAppointmentBoxParams(
        resolveString: (Int) -> String,
        onStaffClientChangeClick: () -> Unit,
        onRemoveClick: (() -> Unit)?,
        onPremiumTimeSlotClick: (() -> Unit)?,
        onAddonsClick: (() -> Unit)?,
    ): SingleTimeSlotAppointmentBoxParams? {
        // An id, both booking times, a service name and a price are required; an empty id counts
        // as missing, but an empty service name or price does not.
        val subbookingId = id?.takeIf { it.isNotEmpty() } ?: return null
        val bookedFrom = bookedFrom ?: return null
        val bookedTill = bookedTill ?: return null
        val serviceName = service?.name ?: return null
        val priceFormatted = service?.price ?: return null
        // When the service has an omnibus price it is inserted into the lowest_price_in_30_days
        // template; otherwise the box gets null.
        val lowestPriceInfoFormatted = service?.omnibusPrice?.let {
            StringUtils.formatSafe(
                resolveString(R.string.lowest_price_in_30_days),
                it
            )
        }
        return SingleTimeSlotAppointmentBoxParams(
            id = subbookingId,
            serviceName = serviceName,
            price = priceFormatted,
            timePeriod = formatTimePeriod(
                startTime = bookedFrom.toLocalTime(),
                endTime = bookedTill.toLocalTime()
            ),
            staff = staffer.toStaffClientInfo(resolveString),
            client = null,
            waitTime = StringUtils.letNotEmpty(waitTime) { minutes ->
                StringUtils.formatSafe(
                    resolveString(R.string.multibooking_wait_time),
                    minutes
                )
            },
            addonsParams = onAddonsClick?.let {
                // Add-ons appear only when onAddonsClick is given; a null addons list becomes
                // empty, and entries mapped to null are dropped.
                SingleTimeSlotAppointmentBoxParams.AddonsParams(
                    addons = (addons
                        ?: emptyList()).mapNotNull { it.toAddonDisplayInfo(resolveString) },
                    onAddonsClick = onAddonsClick
                )
            },
            priceBeforeDiscount = service?.priceBeforeDiscount,
            omnibusPrice = lowestPriceInfoFormatted,
            onStaffClientChangeClick = onStaffClientChangeClick,
            onRemoveClick = onRemoveClick,
            onPremiumTimeSlotClick = onPremiumTimeSlotClick,
        )
    }

    /**
     * Both ends are rendered in the SHORT localized style and joined by StringUtils in its
     * dash-with-spaces format, so only the time of day is shown.
     */
    private fun formatTimePeriod(
        startTime: LocalTime,
        endTime: LocalTime
    ): String {
        val startFormatted =
            startTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        val endFormatted =
            endTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        return StringUtils.format2Values(
            value1 = startFormatted,
            value2 = endFormatted,
            format = StringUtils.Format2Values.DASH_WITH_SPACES
        )
    }

    /**
     * Fills the quantity_x_with_name template with quantity, then name, and shows an empty price
     * when formattedTotalWoDiscount is null; null results are skipped by the caller.
     */
    private fun Addon.toAddonDisplayInfo(
        resolveString: (Int) -> String
    ): SingleTimeSlotAppointmentBoxParams.AddonDisplayInfo? =
        StringUtils.letNotEmpty(name) {
            SingleTimeSlotAppointmentBoxParams.AddonDisplayInfo(
                description = StringUtils.formatSafe(
                    resolveString(R.string.quantity_x_with_name),
                    quantity,
                    it
                ),
                price = formattedTotalWoDiscount ?: ""
            )
        }

    /**
     * Low maps to Red, Medium to Yellow and Many to Green; a new marker value makes this when fail
     * to compile until it is mapped.
     */
    fun SlotsAmountMarker.toTimeMarkerParams(): TimeMarkerParams =
        when (this) {
            SlotsAmountMarker.Low -> TimeMarkerParams.Red
            SlotsAmountMarker.Medium -> TimeMarkerParams.Yellow
            SlotsAmountMarker.Many -> TimeMarkerParams.Green
        }
    
    /**
     * Uses the same SHORT localized time style as the appointment box; promotion is passed through
     * unchanged and may be null.
     */
    fun LocalTime.toTimeSlotParams(
        isSelected: Boolean,
        promotion: String?,
        onClick: () -> Unit,
    ): TimeSlotParams = TimeSlotParams(
        time = format(
            DateTimeFormatter.ofLocalizedTime(
                FormatStyle.SHORT
            )
        ),
        isSelected = isSelected,
        promotionText = promotion,
        onClick = onClick,
    )
}
