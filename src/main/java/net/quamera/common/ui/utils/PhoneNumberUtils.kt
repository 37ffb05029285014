/*
 * Wraps libphonenumber lookup, validation and formatting in runCatching, so a failure gives null,
 * false or the unchanged input instead of an exception. Every parse goes through getPhoneNumber,
 * which first turns a leading "00" into "+". Prefixes are returned as "+" followed by the numeric
 * country calling code.
 */
package net.quamera.common.ui.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneNumberUtils {

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    private const val ZERO_PREFIX = "00"
    private const val PLUS_PREFIX = "+"

    fun getPhonePrefixForRegion(region: String): String? = kotlin.runCatching {
        // An unknown region gives 0, which takeIf turns into null; for example "de" is uppercased
        // to "DE" and yields "+49".
        val regionCode: Int? = phoneNumberUtil.getCountryCodeForRegion(region.uppercase())
            .takeIf { it > 0 }

        regionCode?.let { PLUS_PREFIX + it }
    }.getOrNull()

    fun isValidNumber(prefix: String, phone: String): Boolean = kotlin.runCatching {
        // With no default region, the combined string must start with "+" or "00" to parse;
        // otherwise parse throws and the result is false.
        val phoneNumber = getPhoneNumber(prefix + phone, defaultRegion = null)
        phoneNumberUtil.isValidNumber(phoneNumber)
    }.getOrDefault(false)

    fun getPrefixFromPhoneNumber(phone: String, defaultCountry: String): String? =
        kotlin.runCatching {
            val code: Int? = getPhoneNumber(phone, defaultCountry).countryCode.takeIf { it > 0 }

            code?.let { PLUS_PREFIX + it }
        }.getOrNull()

    fun getPhoneNumberWithoutPrefix(phone: String, defaultCountry: String): String =
        kotlin.runCatching {
            // nationalNumber is a number, so the result holds digits only, without spaces or other
            // formatting.
            getPhoneNumber(phone, defaultCountry).nationalNumber.toString()
        }.getOrDefault(phone)

    fun formatPhoneNumber(prefix: String, phone: String): String = kotlin.runCatching {
        val phoneNumber: Phonenumber.PhoneNumber = getPhoneNumber(
            phone = prefix + phone,
            defaultRegion = null
        )

        phoneNumberUtil.format(
            /* phoneNumber = */ phoneNumber,
            /* numberFormat = */ PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )
    }.getOrDefault(prefix + phone)

    private fun getPhoneNumber(
        phone: String,
        defaultRegion: String?,
    ): Phonenumber.PhoneNumber {
        // For example "0049301234" becomes "+49301234"; the startsWith check means replaceFirst
        // only ever replaces the leading pair.
        val phoneNumberNormalized = if (phone.startsWith(ZERO_PREFIX)) {
            // the "00" international prefix is switched to "+"
            phone.replaceFirst(ZERO_PREFIX, PLUS_PREFIX)
        } else {
            phone
        }

        // A null default region stays null, so numbers without "+" fail to parse.
        return phoneNumberUtil.parse(phoneNumberNormalized, defaultRegion?.uppercase())
    }
}
