/*
 * Converts a cached legacy customer into the domain Customer. A missing id makes the whole result
 * null. The legacy gender maps one to one. The birthday string is parsed as an ISO date, and a bad
 * value only drops the birthday.
 */
package net.quamera.customer.utils.mvvm

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import net.quamera.customer.customer.api.model.Customer
import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.lib.data.cust.Customer as LegacyCustomer
import net.quamera.customer.lib.data.cust.Gender as LegacyGender

fun LegacyCustomer.toDomain(): Customer? {
    return Customer(
        id = id ?: return null,
        email = email,
        name = getName(),
        firstName = firstName,
        lastName = lastName,
        gender = gender?.toDomain(),
        birthday = birthday?.toLocalDate(),
        facebookId = facebookId,
        googleId = googleId,
        cellPhone = cellPhone,
        addressLine1 = addressLine1,
        city = city,
        zipCode = zipCode,
        apartmentNumber = apartmentNumber,
        latitude = latitude,
        longitude = longitude,
        language = language,
        photo = photo,
        isGdprFirstRun = isGDPRFirstRun,
        isPrivateEmail = isPrivateEmail,
    )
}

/**
 * The `when` has no else branch, so a new legacy gender constant fails compilation until it is
 * mapped here.
 */
internal fun LegacyGender.toDomain(): Gender =
    when (this) {
        LegacyGender.MALE -> Gender.Male
        LegacyGender.FEMALE -> Gender.Female
        LegacyGender.REFUSED -> Gender.Refused
    }

/**
 * "1990-05-17" parses to that date. "17.05.1990" or "" throws inside runCatching and yields null.
 */
private fun String.toLocalDate(): LocalDate? =
    runCatching {
        LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)
    }.getOrNull()
