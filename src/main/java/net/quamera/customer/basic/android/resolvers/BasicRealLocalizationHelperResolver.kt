/*
 * Implements BasicLocalizationHelperResolver by forwarding date and time formatting to
 * LocalizationHelper and LocalizationUtils, supplying the stored Context where those helpers take
 * one. Date and Calendar methods go to LocalizationHelper; the LocalDateTime and LocalTime
 * overloads go to LocalizationUtils and join two formatted parts with a Format2Values separator.
 * Some calls pass the context, while others pass Locale.getDefault(), read again on each call, so
 * a change of default locale shows up on the next call.
 */
package net.quamera.customer.basic.android.resolvers

import android.content.Context

import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

import net.quamera.common.base.core.android.resolvers.CoreRealLocalizationHelperResolver
import net.quamera.common.base.utils.StringUtils.Format2Values
import net.quamera.common.base.utils.StringUtils.format2Values
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper
import net.quamera.customer.basic.android.utils.localization.LocalizationUtils
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.utils.date.DateUtils

open class BasicRealLocalizationHelperResolver(private val context: Context) : CoreRealLocalizationHelperResolver(), BasicLocalizationHelperResolver {

    /**
     * Calendar.getInstance returns a new Calendar on every call, set to now in the default time
     * zone and locale, so callers may change it freely.
     */
    override fun getCalendarInstance(): Calendar = Calendar.getInstance()

    /**
     * Day counting comes from DateUtils with the arguments in the order given; no context or
     * locale is involved.
     */
    override fun daysBetween(startDate: Date, endDate: Date): Int = DateUtils.daysBetween(startDate, endDate)

    override fun formatShortTime(date: Date?): String = LocalizationHelper.formatShortTime(date, context)

    override fun formatShortTimes(start: Date, end: Date): String = LocalizationHelper.formatShortTimes(start, end, context)

    override fun formatDateWithoutYear(date: Date): String = LocalizationHelper.formatDateWithoutYear(date, context)

    /**
     * Unlike most neighbours, no context is passed here, so this format is not tied to the stored
     * Context.
     */
    override fun formatMediumDate(date: Date?): String = LocalizationHelper.formatMediumDate(date)

    override fun formatBirthday(birthday: Calendar?): String = LocalizationHelper.formatBirthday(context, birthday)

    override fun formatMonthLong(date: Date?): String = LocalizationHelper.formatMonthLong(context, date)

    override fun formatDayShort(date: Date?): String = LocalizationHelper.formatDayShort(date)

    override fun formatShortTimeWithShortDate(date: Date?): String = LocalizationHelper.formatShortTimeWithShortDate(date, context)

    override fun formatShortTimeWithMediumDate(date: Date?): String = LocalizationHelper.formatShortTimeWithMediumDate(date, context)

    override fun formatMediumDateWithShortTime(date: Date?): String = LocalizationHelper.formatMediumDateWithShortTime(date, context)

    override fun formatShortDateRangeWithMonthShortName(startDate: Date?, endDate: Date?): String = LocalizationHelper.formatShortDateRangeWithMonthShortName(context, startDate, endDate)

    override fun formatShortTimeAndShortDateWithWeekdayWithoutYear(date: Date?): String = LocalizationHelper.formatShortTimeAndShortDateWithWeekdayWithoutYear(date, context)

    override fun formatShortTimeAndMediumDate(date: Date?): String = LocalizationHelper.formatShortTimeAndMediumDate(date, context)

    /**
     * Same name as the Date overload above but routed to LocalizationUtils, with the two parts
     * joined by the COMMA_WITH_SPACE separator.
     */
    override fun formatMediumDateWithShortTime(dateTime: LocalDateTime?): String = LocalizationUtils.formatMediumDateWithShortTime(
            dateTime = dateTime,
            separator = Format2Values.COMMA_WITH_SPACE,
            context = context
    )

    /**
     * Uses the default locale instead of the context and joins the parts with the DOT_WITH_SPACES
     * separator.
     */
    override fun formatShortDayWithMediumDayOfMonthAndShortTime(dateTime: LocalDateTime?): String = LocalizationUtils.formatShortDayWithMediumDayOfMonthAndShortTime(
        dateTime = dateTime,
        separator = Format2Values.DOT_WITH_SPACES,
        locale = Locale.getDefault()
    )

    /**
     * The locale is read once through let, so start and end are always formatted under the same
     * locale even if the default changes mid-call; the two times are then joined with
     * DASH_WITH_SPACES into one range string.
     */
    override fun formatShortTimes(start: LocalTime, end: LocalTime): String = Locale.getDefault().let { locale ->
        format2Values(
                value1 = LocalizationUtils.formatShortTime(start, locale),
                value2 = LocalizationUtils.formatShortTime(end, locale),
                format = Format2Values.DASH_WITH_SPACES
        )
    }
}
