/*
 * Compiled patterns for text made of letters, digits, hyphens and spaces, for http(s) URLs and for
 * IPv4 hosts.
 */
package net.quamera.common.base.utils

object RegexUtils {

    val LETTERS_AND_DIGITS = "([a-zA-Z0-9- ])+".toRegex()

    val URL = "^(https?://).+(\\.[a-z]{2,})$".toRegex()

    val IP = "^(https?://)?(?:[0-9]{1,3}\\.){3}[0-9]{1,3}(:[0-9]{1,5})?\$".toRegex()

}
