package net.quamera.customer.appointment.impl.data.model

import java.time.LocalDateTime
import java.time.format.DateTimeParseException

import net.quamera.customer.appointment.api.model.Appointment
import net.quamera.customer.appointment.api.model.AppointmentBusiness
import net.quamera.customer.appointment.api.model.AppointmentPayment
import net.quamera.customer.appointment.api.model.AppointmentStatus

/**
 * Returns null instead of throwing, so a caller mapping many bookings can skip bad ones. An extra
 * booking whose end time fails to parse is reported while the booking itself is still returned.
 */
internal fun BookingDto.toDomain(report: (InvalidBookingException) -> Unit): Appointment? =
    try {
        this.toValidDomain(report)
    } catch (e: InvalidBookingException) {
        report(e)
        null
    }

@Suppress("ThrowsCount")
private fun BookingDto.toValidDomain(report: (InvalidBookingException) -> Unit): Appointment {
    // An id of 0 or below counts as invalid, so 0 fails with "is missing or not positive".
    val appointmentUid = appointmentUid?.takeIf { it > 0 }
        ?: invalid(fieldNameForReporting = "appointment_uid", reason = "is missing or not positive")

    val businessDto = business ?: invalid(fieldNameForReporting = "business.id", reason = "is missing")
    // A business without an id is reported with the same message as an absent business.
    val business = businessDto.toDomain() ?: invalid(fieldNameForReporting = "business.id", reason = "is missing")

    val mainServiceName = service?.name
        ?: invalid(fieldNameForReporting = "service.name", reason = "is missing")

    // Shadows the nullable property, so when no extras are sent the count below runs on an empty
    // list.
    val extraBookings = extraBookings.orEmpty()

    // The staffer name comes from this booking's resources first, then from the first combo child
    // that has one. additionalServicesCount counts only extras whose service has a name.
    return Appointment(
        appointmentUid = appointmentUid,
        status = status.toDomain(),
        bookedFrom = parseTime(bookedFrom, fieldNameForReporting = "booked_from"),
        bookedTill = latestBookedTill(report),
        business = business,
        serviceName = mainServiceName,
        additionalServicesCount = extraBookings.count { it.service?.name != null },
        stafferName = firstStafferName()
            ?: comboChildren.orEmpty().firstNotNullOfOrNull { it.firstStafferName() },
        payment = paymentInfo.toDomain(),
    )
}

// Extra bookings with an unparseable end time are reported and skipped.
private fun BookingDto.latestBookedTill(
    report: (InvalidBookingException) -> Unit,
): LocalDateTime {
    // The main end time is parsed first, so a missing or bad value rejects the whole booking
    // before any extra is checked.
    val mainEndTime = parseTime(bookedTill, fieldNameForReporting = "booked_till")
    // An extra with no booked_till is skipped silently; only one that fails to parse reaches
    // report.
    val extraEndTimes = extraBookings.orEmpty().mapNotNull { extraBooking ->
        try {
            extraBooking.bookedTill?.let {
                parseTime(it, fieldNameForReporting = "extra_bookings[id=${extraBooking.id}].booked_till")
            }
        } catch (e: InvalidBookingException) {
            report(e)
            null
        }
    }
    // The list is never empty because the main end time is always added. For example, main 10:00
    // with extras 10:30 and 11:00 gives 11:00.
    return (extraEndTimes + mainEndTime).max()
}

@Suppress("ThrowsCount")
private fun BookingDto.parseTime(value: String?, fieldNameForReporting: String): LocalDateTime {
    // invalid returns Nothing, so value is smart-cast to non-null below.
    if (value == null) invalid(fieldNameForReporting, reason = "is missing")
    return try {
        // Expects ISO-8601 local date-time text; text carrying an offset or zone fails to parse.
        LocalDateTime.parse(value)
    } catch (e: DateTimeParseException) {
        invalid(fieldNameForReporting, reason = "cannot be parsed", cause = e)
    }
}

/**
 * The message carries both id and appointmentUid, so a report still names the booking when the uid
 * is the faulty field.
 */
private fun BookingDto.invalid(
    fieldNameForReporting: String,
    reason: String,
    cause: Throwable? = null,
): Nothing =
    throw InvalidBookingException(
        "Invalid booking id=$id appointmentUid=$appointmentUid: $fieldNameForReporting $reason",
        cause = cause,
    )

/**
 * A missing status maps to UNKNOWN rather than rejecting the booking.
 */
private fun BookingStatusDto?.toDomain(): AppointmentStatus =
    when (this) {
        null -> AppointmentStatus.UNKNOWN
        BookingStatusDto.ACCEPTED -> AppointmentStatus.ACCEPTED
        BookingStatusDto.CANCELED -> AppointmentStatus.CANCELED
        BookingStatusDto.DECLINED -> AppointmentStatus.DECLINED
        BookingStatusDto.FINISHED -> AppointmentStatus.FINISHED
        BookingStatusDto.MODIFIED -> AppointmentStatus.MODIFIED
        BookingStatusDto.PROPOSED -> AppointmentStatus.PROPOSED
        BookingStatusDto.NO_SHOW -> AppointmentStatus.NO_SHOW
        BookingStatusDto.WAITING_CONFIRMATION -> AppointmentStatus.WAITING_CONFIRMATION
        BookingStatusDto.PENDING_PAYMENT -> AppointmentStatus.PENDING_PAYMENT
        BookingStatusDto.REJECTED -> AppointmentStatus.REJECTED
        BookingStatusDto.UNVERIFIED -> AppointmentStatus.UNVERIFIED
    }

/**
 * Skips resources that are not staffers or that have no name.
 */
private fun BookingDto.firstStafferName(): String? =
    resources
        .orEmpty()
        .firstOrNull { it.type == BookingResourceTypeDto.STAFFER && it.name != null }
        ?.name

private fun BookingBusinessDto.toDomain(): AppointmentBusiness? {
    // Only the id decides validity; an empty name or thumbnail just becomes null.
    val id = id ?: return null
    return AppointmentBusiness(
        id = id,
        name = name?.takeIf { it.isNotEmpty() },
        thumbnailUrl = thumbnailPhoto?.takeIf { it.isNotEmpty() },
    )
}

/**
 * Null payment info sets both flags to false.
 */
private fun BookingPaymentInfoDto?.toDomain(): AppointmentPayment =
    AppointmentPayment(
        isQuameraPayWindowOpen = this?.quameraPay?.isPaymentWindowOpen == true,
        isPaidWithQuameraGiftCard = this?.transactionInfo?.paymentTypeCode == "quamera_gift_card",
    )
