package net.quamera.customer.basic.android.views.compose

// Lazy list content type of a day item.
internal object DayItemContentType : (TimeSlotsBarParams.DayItem) -> Any {
    override fun invoke(day: TimeSlotsBarParams.DayItem): Any {
        // All day items share one content type, so their compositions are interchangeable.
        return ContentType
    }

    private const val ContentType = "day_item"
}
