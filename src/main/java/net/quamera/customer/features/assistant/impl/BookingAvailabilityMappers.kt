/*
 * Turns booking-availability domain models into the assistant's result objects, formatting each
 * day's date and each slot's time as text with the shared agent formats. The top-level mapper maps
 * the days, and each day maps its own slots, so days and slots keep the order they arrive in.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.AvailabilityDayItem
import net.quamera.customer.features.assistant.impl.model.AvailabilitySlotItem
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityResult
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailability
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilityDay
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilitySlot

internal fun BookingAvailability.toAgentResult(): CheckAvailabilityResult =
    CheckAvailabilityResult(
        businessId = businessId,
        available = available,
        days = days.map(BookingAvailabilityDay::toAgentItem),
    )

/**
 * A day with no slots still maps, giving an empty slot list.
 */
private fun BookingAvailabilityDay.toAgentItem(): AvailabilityDayItem =
    AvailabilityDayItem(
        date = date.format(AgentDateTimeFormats.DATE),
        slots = slots.map(BookingAvailabilitySlot::toAgentItem),
    )

private fun BookingAvailabilitySlot.toAgentItem(): AvailabilitySlotItem =
    AvailabilitySlotItem(time = time.format(AgentDateTimeFormats.TIME))
