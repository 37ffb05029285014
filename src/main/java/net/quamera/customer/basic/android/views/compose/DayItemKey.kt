package net.quamera.customer.basic.android.views.compose

// Lazy list key of a day item.
internal object DayItemKey : (TimeSlotsBarParams.DayItem) -> Any {
    override fun invoke(day: TimeSlotsBarParams.DayItem): Any {
        // Lazy list keys must be unique, so day ids must never repeat.
        return day.id
    }
}
