/*
 * Builds localized display text from app data. Enum values are looked up as string resources by
 * name, prices and time spans are composed from currency specs and plural resources, and HTML bold
 * tags are placed around or outside a matched substring. translatePriceType reuses translateEnum
 * for price types that are shown as words, and getHtmlTextWithBoldSubstring passes
 * getTextWithBoldSubstring's result to ContextUtils.fromHtml. Missing or unrecognized input mostly
 * gives an empty string, while getDistanceUnit falls back to kilometres.
 */
package net.quamera.customer.basic.android.utils.text

import android.content.Context
import java.util.Locale
import kotlin.jvm.JvmStatic
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.DistanceUnit
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.lib.data.cust.Variant

object TextUtils
{
    @JvmStatic
    fun translateEnum(context: Context, `object`: Any?): String
    {
        if (`object` == null) return ""
        if (`object` !is Enum<*>) return ""
        val enumTypeName: String = `object`.javaClass.simpleName
        val enumValueName: String = `object`.name
        // For example, FREE of VariantType gives "VariantType_FREE", lowercased with Locale.US to
        // "varianttype_free" so that device locale rules cannot change the key.
        val key = "${enumTypeName}_$enumValueName"
        val stringId = context.resources.getIdentifier(
            key.lowercase(Locale.US), "string", context.packageName
        )

        // resource with this identifier is missing
        return try
        {
            context.getString(stringId)
        }
        catch (e: Exception)
        {
            ""
        }
    }

    @JvmStatic
    fun translatePrice(
        context: Context,
        variant: Variant,
        currency: DecimalFormatSpecs,
    ): String = translatePriceType(context, variant.price, variant.type, currency)

    @JvmStatic
    fun translatePriceType(
        context: Context,
        price: Double?,
        type: VariantType?,
        currency: DecimalFormatSpecs?,
    ): String
    {
        // VARIES and FREE show their translated enum name, and FIXED_PRICE and STARTS_AT show the
        // amount formatted by currency, with STARTS_AT adding a plus sign. A null or any other
        // type gives an empty string.
        val text = when
        {
            type == null -> null
            VariantType.VARIES == type || VariantType.FREE == type ->
            {
                translateEnum(context, type)
            }
            VariantType.FIXED_PRICE == type || VariantType.STARTS_AT == type ->
            {
                // With a null currency this is null, so FIXED_PRICE ends up as an empty string.
                var text = currency?.parseDouble(price, false)
                if (VariantType.STARTS_AT == type)
                    text += context.resources.getString(R.string.sign_plus)
                text
            }
            else -> null
        }
        return text ?: ""
    }

    @JvmStatic
    fun translateTimeInterval(context: Context, interval: TimeInterval?): String
    {
        var translateTimeInterval = ""
        if (interval != null)
        {
            // Parts are appended from years down to minutes, with a space only between parts that
            // are present. For example, years=1 and days=3 give the year plural, a space and the
            // day plural. Only null fields are skipped, so a zero field is still printed.
            var hasPrevious = false
            interval.years?.let {
                translateTimeInterval += context.resources.getQuantityString(R.plurals.plural_year, it, it)
                hasPrevious = true
            }
            interval.months?.let {
                if (hasPrevious)
                    translateTimeInterval += " "
                translateTimeInterval += context.resources.getQuantityString(R.plurals.plural_month, it, it)
                hasPrevious = true
            }
            interval.days?.let {
                if (hasPrevious)
                    translateTimeInterval += " "
                translateTimeInterval += context.resources.getQuantityString(R.plurals.plural_day, it, it)
                hasPrevious = true
            }
            interval.hours?.let {
                if (hasPrevious)
                    translateTimeInterval += " "
                translateTimeInterval += context.resources.getQuantityString(R.plurals.plural_hour, it, it)
                hasPrevious = true
            }
            interval.minutes?.let {
                if (hasPrevious)
                    translateTimeInterval += " "
                translateTimeInterval += context.resources.getQuantityString(R.plurals.plural_minute, it, it)
            }
        }
        return translateTimeInterval
    }

    fun getDistanceUnit(context: Context, config: Config?): String
    {
        val distanceUnit = config?.let { DistanceUnit.fromString(it.distanceUnit) }
        // Only a config whose distanceUnit parses to MILE gives miles, and a null config gives
        // kilometres.
        return if (DistanceUnit.MILE == distanceUnit)
            context.getString(R.string.distanceunit_mile)
        else
            context.getString(R.string.distanceunit_km)
    }

    @JvmStatic
    fun getHtmlTextWithBoldSubstring(text: String?, substringText: String?): CharSequence
    {
        return ContextUtils.fromHtml(getTextWithBoldSubstring(text, substringText))
    }

    @JvmStatic
    fun getTextWithBoldSubstring(text: String?, substringText: String?): String
    {
        // The bold part is cut from text, not from substringText, so its original casing is kept.
        // For example, "Hello World" with "world" gives "Hello <b>World</b>". Only the first match
        // is wrapped.
        if (!text.isNullOrEmpty() && !substringText.isNullOrEmpty() && text.contains(substringText, ignoreCase = true))
        {
            val indexOfBoldPart = text.indexOf(substringText, ignoreCase = true)
            val firstNormalPart = text.substring(0, indexOfBoldPart)
            val boldPart = text.substring(indexOfBoldPart, indexOfBoldPart + substringText.length)
            val secondNormalPart = text.substring(indexOfBoldPart + substringText.length)
            return "${firstNormalPart}<b>${boldPart}</b>$secondNormalPart"
        }
        return text ?: ""
    }

    fun formatTimeDelta(timeDelta: TimeDelta?, resourcesResolver: BasicResourcesResolver): String =
        when {
            timeDelta == null -> null
            // Only the largest nonzero unit is shown. For example, months=0, days=2 and hours=5
            // give just the day plural for 2.
            timeDelta.months > 0 -> resourcesResolver.getQuantityString(R.plurals.plural_month, timeDelta.months)
            timeDelta.days > 0 -> resourcesResolver.getQuantityString(R.plurals.plural_day, timeDelta.days)
            timeDelta.hours > 0 -> resourcesResolver.getQuantityString(R.plurals.plural_hour, timeDelta.hours)
            timeDelta.minutes > 0 -> resourcesResolver.getQuantityString(R.plurals.plural_minute, timeDelta.minutes)
            else -> null
        } ?: ""

    @JvmStatic
    fun getTextWithNotBoldSubstring(text: String?, substring: String?): String
    {
        var textWithNotBoldSubstring = text.orEmpty()
        if (!substring.isNullOrEmpty())
        {
            // The text is split at the first case-insensitive match, each non-empty side is
            // bolded, and the pieces are joined with the matched text as it appears. For example,
            // "Hello World" with "lo" gives "<b>Hel</b>lo<b> World</b>". With no match, the whole
            // text is bolded.
            val indexOfNotBoldSubstring = textWithNotBoldSubstring.indexOf(substring, ignoreCase = true)
            textWithNotBoldSubstring = textWithNotBoldSubstring
                .split(substring, ignoreCase = true, limit = 2)
                .joinToString(
                    if (indexOfNotBoldSubstring == -1)
                        substring
                    else
                        textWithNotBoldSubstring.substring(
                            indexOfNotBoldSubstring,
                            indexOfNotBoldSubstring + substring.length
                        )
                ) { if (it.isEmpty()) it else "<b>$it</b>" }
        }
        return textWithNotBoldSubstring
    }
}
