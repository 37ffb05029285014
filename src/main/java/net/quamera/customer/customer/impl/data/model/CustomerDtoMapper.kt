/*
 * Converts customers between the domain Customer model and CustomerDto in both directions, copying
 * every field unchanged except two. Gender passes through a one-to-one enum mapping, and birthday
 * passes between LocalDate and an ISO date string. A null gender or birthday stays null both ways.
 * In the string-to-date direction, a birthday that fails to parse becomes null rather than raising
 * an error.
 */
package net.quamera.customer.customer.impl.data.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import net.quamera.customer.customer.api.model.Customer
import net.quamera.customer.customer.api.model.Gender

/**
 * Shared by both directions, so a formatted birthday parses back unchanged, e.g. LocalDate
 * 1990-05-07 becomes "1990-05-07" and back.
 */
private val DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE

internal fun Customer.toDto(): CustomerDto = CustomerDto(
    id = id,
    email = email,
    name = name,
    firstName = firstName,
    lastName = lastName,
    gender = gender?.toDto(),
    birthday = birthday?.format(DATE_FORMATTER),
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
    isGdprFirstRun = isGdprFirstRun,
    isPrivateEmail = isPrivateEmail
)

/**
 * Both mappings are exhaustive whens, so a new constant in either enum will not compile until it
 * is mapped here.
 */
private fun Gender.toDto(): GenderDto = when (this) {
    Gender.Male -> GenderDto.MALE
    Gender.Female -> GenderDto.FEMALE
    Gender.Refused -> GenderDto.REFUSED
}

private fun GenderDto.toDomain(): Gender = when (this) {
    GenderDto.MALE -> Gender.Male
    GenderDto.FEMALE -> Gender.Female
    GenderDto.REFUSED -> Gender.Refused
}

internal fun CustomerDto.toDomain(): Customer {
    // An unparsable birthday is mapped to null
    val parsedBirthday: LocalDate? = birthday?.let {
        // runCatching catches the parse exception, so a birthday such as "07/05/1990" or
        // "1990-13-01" yields null.
        runCatching { LocalDate.parse(it, DATE_FORMATTER) }.getOrNull()
    }

    return Customer(
        id = id,
        email = email,
        name = name,
        firstName = firstName,
        lastName = lastName,
        gender = gender?.toDomain(),
        birthday = parsedBirthday,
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
        isGdprFirstRun = isGdprFirstRun,
        isPrivateEmail = isPrivateEmail
    )
}
