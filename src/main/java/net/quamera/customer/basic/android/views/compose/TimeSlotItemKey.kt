package net.quamera.customer.basic.android.views.compose

// Lazy list key of a time slot item.
internal object TimeSlotItemKey : (TimeSlotsBarParams.TimeSlotItem) -> Any {
    override fun invoke(timeSlot: TimeSlotsBarParams.TimeSlotItem): Any {
        // Lazy list keys must be unique, so slot ids must never repeat.
        return timeSlot.id
    }
}
