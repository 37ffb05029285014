/*
 * Carries the display values for one booked time slot: service, price texts, time period, optional
 * staff and client entries, and an optional callback for changing them.
 */
package net.quamera.customer.views.compose.booking

data class SingleTimeSlotAppointmentBoxParams(
    val serviceName: String,
    val price: String,
    val timePeriod: String,
    val staff: StaffClientInfo?,
    val client: StaffClientInfo?,
    val optionName: String? = null,
    val priceBeforeDiscount: String? = null,
    val omnibusPrice: String? = null,
    val onStaffClientChangeClick: (() -> Unit)? = null,
) {

    /**
     * Used for both staff and client; enabled defaults to true.
     */
    data class StaffClientInfo(
        val label: String?,
        val value: String,
        val avatarUrl: String?,
        val enabled: Boolean = true,
    )

    companion object
}
