package net.quamera.shared.utils.strings

import java.util.Locale
import kotlin.math.roundToInt

private const val DISTANCE_UNIT_KM = "km"
private const val DISTANCE_UNIT_MILES = "mi"

/**
 * Rounds half up to one decimal, so 4.25 gives "4.3" and 5.0 gives "5.0"; null gives "0.0".
 */
fun roundTo1Decimal(value: Double?): String = (((value ?: 0.0) * 10.0).roundToInt() / 10.0).toString()

/**
 * The API sends the distance in thousandths of the configured unit, so 2345.0 gives "2.3 km" (or
 * "2.3 mi" when the unit is miles).
 */
fun formatDistance(distanceValue: Double, distanceInMiles: Boolean): String =
    "${roundTo1Decimal(distanceValue / 1000)} ${if (distanceInMiles) DISTANCE_UNIT_MILES else DISTANCE_UNIT_KM}"

/**
 * The upper-case first letters of the first and the last word, so "anna maria kowalska" gives "AK"
 * and "Anna" gives "A"; a null or blank name gives null.
 */
fun getInitials(name: String?): String? {
    val words = name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
    if (words.isEmpty()) return null
    return listOfNotNull(words.first(), words.drop(1).lastOrNull())
        .joinToString("") { it.substring(0, 1).uppercase(Locale.getDefault()) }
}

/**
 * Trims the address and puts "https://" in front of one that has no scheme, so "quamera.net/shop"
 * gives "https://quamera.net/shop"; blank text gives "".
 */
fun String.normalizeUrl(): String {
    val url = trim()
    return when {
        url.isEmpty() -> url
        url.contains("://") -> url
        else -> "https://$url"
    }
}
