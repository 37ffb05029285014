/*
 * Maps the time-slot response to domain availability, dropping days without a date and slots whose
 * time is blank or not in HH:mm form.
 */
package net.quamera.customer.features.bookingavailability.impl.data.model

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import net.quamera.customer.features.bookingavailability.api.model.BookingAvailability
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilityDay
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilitySlot

private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

fun TimeSlotsResponseDto.toDomain(businessId: Int): BookingAvailability {
    val days = timeSlots.orEmpty()
        .mapNotNull { dayDto ->
            val date = dayDto.date ?: return@mapNotNull null
            val slots = dayDto.slots.orEmpty()
                .mapNotNull { entryDto ->
                    entryDto.time.parseAsLocalTime()?.let(::BookingAvailabilitySlot)
                }
            // Dated days with no valid slots are kept, with an empty list.
            BookingAvailabilityDay(date = date, slots = slots)
        }
    // So available is false when every kept day is empty.
    val hasAnyAvailability = days.any { it.slots.isNotEmpty() }
    return BookingAvailability(
        businessId = businessId,
        available = hasAnyAvailability,
        days = days,
    )
}

// Blank or unparseable values yield null.
private fun String?.parseAsLocalTime(): LocalTime? = runCatching {
    val value = this?.trim().orEmpty()
    if (value.isEmpty()) return null
    // "09:30" parses; "9:30" or "09:30:00" throws, which runCatching turns into null.
    LocalTime.parse(value, timeFormatter)
}.getOrNull()
