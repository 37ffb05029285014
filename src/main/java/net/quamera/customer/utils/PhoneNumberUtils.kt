package net.quamera.customer.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import net.quamera.customer.lib.data.config.Config

object PhoneNumberUtils {
    private const val ZERO_PREFIX = "00"

    private fun getPhoneNumber(phoneUtil: PhoneNumberUtil, phone: String): Phonenumber.PhoneNumber {
        // Given the startsWith check, only the leading "00" is replaced, so "0048123" becomes
        // "+48123". With a null region, parse throws unless the text starts with "+".
        val validatedPhone = if (phone.startsWith(ZERO_PREFIX)) phone.replaceFirst(ZERO_PREFIX, "+", false) else phone
        return phoneUtil.parse(validatedPhone, null)
    }

    /**
     * It checks whether phone prefix is in whitelist
     *
     * @param config Config obtained from config endpoint
     * @param prefix country code e.g. +1
     */
    @JvmStatic
    fun isPhonePrefixWhitelisted(config: Config?, prefix: String): Boolean {
        // Stays true when SMS codes are not required or the whitelist is null or empty. Otherwise
        // it is plain membership: whitelist ["+1"] with prefix "+48" gives false.
        var shouldRequestSms = true
        if (config?.smsCodesRequired == true) {
            val whitelist = config.whitelistSms
            if (!whitelist.isNullOrEmpty()) {
                shouldRequestSms = whitelist.contains(prefix)
            }
        }
        return shouldRequestSms
    }

    fun formatPhoneNumber(prefix: String, phone: String): String {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // Prefix and phone are joined as is: "+48" and "123456789" give "+48123456789".
            val parsed = getPhoneNumber(phoneUtil, prefix + phone)
            phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: Exception) {
            e.printStackTrace()
            phone
        }
    }

    fun getPhoneNumberWithoutPrefix(phone: String): String {
        var phoneNumberWithoutPrefix = phone
        try {
            // Calls parse directly, so a "00" form is not converted, and the original string is
            // returned if parsing fails.
            phoneNumberWithoutPrefix =
                PhoneNumberUtil.getInstance().parse(phone, null).nationalNumber.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return phoneNumberWithoutPrefix
    }

    fun getPhonePrefixForRegion(region: String): String {
        // libphonenumber returns 0 for an unknown region, giving "+0".
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
    }

    fun getPrefixFromPhoneNumber(phone: String): String? {
        return try {
            // A country code of 0 becomes null instead of "+0".
            getPhoneNumber(PhoneNumberUtil.getInstance(), phone).countryCode.takeIf { it > 0 }
                ?.let { "+${it}" }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isValidNumber(prefix: String, phone: String): Boolean {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val parsed = getPhoneNumber(phoneUtil, prefix + phone)
            phoneUtil.isValidNumber(parsed)
        } catch (e: Exception) {
            false
        }
    }
}
