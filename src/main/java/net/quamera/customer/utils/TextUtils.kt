/*
 * Formatting helpers that turn raw values into display strings. They cover HTML bold markup around
 * or outside a substring, enum names mapped to string resources by a naming rule, prices chosen by
 * variant type, time spans shown with plural resources, and distance unit labels. Prices of VARIES
 * and FREE reuse translateEnum to get their label. Most null or unrecognised inputs give an empty
 * string, while the distance unit falls back to kilometres.
 */
package net.quamera.customer.utils

import android.content.Context

import java.util.Locale

import net.quamera.customer.R
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.DistanceUnit
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object TextUtils {

    /**
     * Prepares text for html with bold substring of given text if it's not empty.
     */
    @JvmStatic
    fun getHtmlTextWithBoldSubstring(text: String?, substringText: String?): CharSequence {
        return ContextUtils.fromHtml(getTextWithBoldSubstring(text, substringText))
    }

    /**
     * Prepares html text with bold substring of given text if it's not empty.
     */
    @JvmStatic
    fun getTextWithBoldSubstring(text: String?, substringText: String?): String {
        // The match ignores case, and only the first occurrence is wrapped, keeping the casing
        // found in text. For example, "Hello World" with "world" becomes "Hello <b>World</b>"
        // because start is 6 and the slice 6..11 is "World".
        if (!text.isNullOrEmpty() && !substringText.isNullOrEmpty() && text.contains(substringText, true)) {
            val start = text.indexOf(substringText, 0, true)
            return "${text.substring(0, start)}<b>${text.substring(start, start + substringText.length)}</b>${text.substring(start + substringText.length)}"
        } else if (text == null) return ""
        else return text
    }

    /**
     * Add bold tags `<b>` for parts of string before and after the first occurrence of specified substring.
     *
     * Example:
     * original string - "skin | care | hairdressing"
     * substring - "|"
     * result - "<b>skin </b>|<b> care | hairdressing</b>"
     */
    @JvmStatic
    fun getTextWithNotBoldSubstring(text: String?, substring: String?): String {
        val resultString = text ?: ""

        if (substring.isNullOrEmpty()) {
            return resultString
        }

        // firstIndex recovers the separator with its original casing, and split with limit 2 cuts
        // only at the first case-insensitive match.
        val firstIndex = resultString.indexOf(substring, 0, true)
        val parts: List<String> = resultString.split(substring, ignoreCase = true, limit = 2)
        // Empty parts stay untagged, so "| care" with "|" gives "|<b> care</b>". With no match,
        // parts holds one element and the whole text comes back bold, unless the text is empty,
        // which returns "".
        return parts
            .joinToString(
                separator = if (firstIndex != -1) resultString.substring(firstIndex, firstIndex + substring.length) else substring,
                transform = { if (it.isEmpty()) it else "<b>$it</b>" }
            )
    }

    @JvmStatic
    fun translateEnum(context: Context, arg: Any?): String {
        if (arg == null) return ""
        if (arg !is Enum<*>) return ""
        // The resource name is the enum's simple class name, an underscore and the constant name,
        // all lowercased; for example, VariantType.FREE looks up "varianttype_free".
        val resource = "${arg.javaClass.simpleName}_${arg.name}"
        // getIdentifier returns 0 when no such resource exists. getString(0) then throws, and the
        // catch returns an empty string.
        val identifier = context.resources.getIdentifier(resource.lowercase(Locale.US), "string", context.packageName)
        return try {
            context.getString(identifier)
        } catch (ignore: Exception) {
            ""
        }
    }

    @JvmStatic
    fun translatePrice(context: Context, variant: Variant, currency: DecimalFormatSpecs): String {
        return translatePriceType(context, variant.price, variant.type, currency)
    }

    @JvmStatic
    fun translatePriceType(context: Context, price: Double?, variantType: VariantType?, currency: DecimalFormatSpecs?): String {
        // VARIES and FREE show a translated label instead of an amount. Null or other variant
        // types fall through to null, and the method then returns an empty string.
        val resultString: String? = if (VariantType.VARIES == variantType || VariantType.FREE == variantType) {
            translateEnum(context, variantType)
        } else if (VariantType.FIXED_PRICE == variantType || VariantType.STARTS_AT == variantType) {
            var result = currency?.parseDouble(price, false)
            // STARTS_AT appends the sign_plus resource to the formatted amount, while FIXED_PRICE
            // shows the amount alone.
            if (VariantType.STARTS_AT == variantType) {
                result += context.resources.getString(R.string.sign_plus)
            }
            result
        } else null
        return resultString ?: ""
    }

    /**
     * Joins the non-null parts of the interval (years, months, days, hours, minutes) with spaces.
     */
    @JvmStatic
    fun translateTimeInterval(context: Context, timeInterval: TimeInterval?): String {
        // A null interval, or one whose parts are all null, returns the empty string.
        var result = ""
        if (timeInterval != null) {
            // needsSeparator becomes true once any part is written, so spaces appear only between
            // present parts. For example, 1 year, null months and 2 days gives the year text, a
            // single space, then the day text.
            var needsSeparator = false
            timeInterval.years?.let { years ->
                val count = years.toInt()
                // The count both selects the plural form and fills the format argument.
                result += context.resources.getQuantityString(R.plurals.plural_year, count, count)
                needsSeparator = true
            }
            timeInterval.months?.let { months ->
                val count = months.toInt()
                if (needsSeparator) {
                    result += " "
                }
                result += context.resources.getQuantityString(R.plurals.plural_month, count, count)
                needsSeparator = true
            }
            timeInterval.days?.let { days ->
                val count = days.toInt()
                if (needsSeparator) {
                    result += " "
                }
                result += context.resources.getQuantityString(R.plurals.plural_day, count, count)
                needsSeparator = true
            }
            timeInterval.hours?.let { hours ->
                val count = hours.toInt()
                if (needsSeparator) {
                    result += " "
                }
                result += context.resources.getQuantityString(R.plurals.plural_hour, count, count)
                needsSeparator = true
            }
            // Minutes come last, so nothing after them needs needsSeparator set.
            timeInterval.minutes?.let { minutes ->
                val count = minutes.toInt()
                if (needsSeparator) {
                    result += " "
                }
                result += context.resources.getQuantityString(R.plurals.plural_minute, count, count)
            }
        }
        return result
    }

    fun formatTimeDelta(timeDelta: TimeDelta?, resourcesResolver: ResourcesResolver): String {
        val formattedDate: String? =
            when {
                timeDelta == null -> null
                // Only the largest positive unit is shown, checked from months down to minutes.
                // For example, 0 months, 3 days and 5 hours gives only the days text, and when all
                // four are zero or less the result is empty.
                timeDelta.months > 0 -> {
                    resourcesResolver.getQuantityString(R.plurals.plural_month, timeDelta.months)
                }
                timeDelta.days > 0 -> {
                    resourcesResolver.getQuantityString(R.plurals.plural_day, timeDelta.days)
                }
                timeDelta.hours > 0 -> {
                    resourcesResolver.getQuantityString(R.plurals.plural_hour, timeDelta.hours)
                }
                timeDelta.minutes > 0 -> {
                    resourcesResolver.getQuantityString(R.plurals.plural_minute, timeDelta.minutes)
                }
                else -> {
                    null
                }
            }
        return formattedDate ?: ""
    }

    fun getDistanceUnit(context: Context, config: Config?): String {
        // A null config, or any parsed unit other than MILE, falls back to kilometres.
        val distanceUnit = config?.let { DistanceUnit.fromString(it.distanceUnit) }
        return if (DistanceUnit.MILE == distanceUnit) {
            context.getString(R.string.distanceunit_mile)
        } else {
            //We take the km by default
            context.getString(R.string.distanceunit_km)
        }
    }
}
