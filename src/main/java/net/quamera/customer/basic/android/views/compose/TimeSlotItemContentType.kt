package net.quamera.customer.basic.android.views.compose

// Lazy list content type of a time slot item.
internal object TimeSlotItemContentType : (TimeSlotsBarParams.TimeSlotItem) -> Any {
    override fun invoke(timeSlot: TimeSlotsBarParams.TimeSlotItem): Any {
        // A single constant type lets every slot item reuse any other's composition.
        return ContentType
    }

    private const val ContentType = "time_slot_item"
}
