/*
 * Holds the display data and click callbacks for one appointment box. Prices, times and names
 * arrive as ready-made strings. Optional fields and callbacks default to null, so callers set only
 * what a slot has.
 */
package net.quamera.customer.booking.views

data class SingleTimeSlotAppointmentBoxParams(
    val id: String,
    val serviceName: String,
    val price: String,
    val timePeriod: String,
    val staff: StaffClientInfo?,
    val client: StaffClientInfo?,
    val optionName: String? = null,
    val priceBeforeDiscount: String? = null,
    val omnibusPrice: String? = null,
    val waitTime: String? = null,
    val addonsParams: AddonsParams? = null,
    val onStaffClientChangeClick: (() -> Unit)? = null,
    val onRemoveClick: (() -> Unit)? = null,
    val onPremiumTimeSlotClick: (() -> Unit)? = null,
) {
    /**
     * Unlike the box's callbacks, this click handler isn't nullable; it defaults to a no-op beside
     * an empty list.
     */
    data class AddonsParams(
        val addons: List<AddonDisplayInfo> = listOf(),
        val onAddonsClick: () -> Unit = {},
    )

    data class AddonDisplayInfo(
        val description: String,
        val price: String,
    )

    /**
     * One shape serves both the staff and client fields.
     */
    data class StaffClientInfo(
        val label: String?,
        val value: String,
        val avatarUrl: String?,
        val enabled: Boolean = true,
    )

    companion object
}
