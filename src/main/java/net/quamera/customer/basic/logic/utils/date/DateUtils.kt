/*
 * Compares and measures java.util Date and Calendar values by converting them to java.time types
 * in the device's default time zone. The same-day and same-month checks compare LocalDate or
 * YearMonth and return false on null. The between methods return -1 when either input is null or
 * the start is after the end, so callers must treat -1 as invalid rather than as a distance.
 * isUserAgeValid builds on yearsBetween.
 */
package net.quamera.customer.basic.logic.utils.date

import android.annotation.SuppressLint
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

/**
 * This only silences lint's API-level warnings; the java.time calls still have to exist at runtime
 * on each supported device.
 */
@SuppressLint("NewApi")
object DateUtils {

    /**
     * Valid results are never negative, because reversed ranges are rejected before measuring, so
     * -1 cannot be confused with a real distance.
     */
    private const val INVALID_RANGE_LONG: Long = -1
    private const val INVALID_RANGE_INT = -1

    private const val VALID_USER_AGE = 18

    /**
     * The zone is read on each access, so a change of the device's default zone applies to the
     * next conversion.
     */
    private val systemZone: ZoneId
        get() = ZoneId.systemDefault()

    private fun Date.toLocalDate(): LocalDate = toInstant().atZone(systemZone).toLocalDate()

    /**
     * The Calendar's own time zone is ignored, since only its instant is converted in the system
     * zone.
     */
    private fun Calendar.toLocalDate(): LocalDate = (time).toLocalDate()

    /**
     * Checks if a date is today
     *
     * @return true if a date is today
     */
    @JvmStatic
    fun isToday(refDate: Calendar?): Boolean = isSameDay(Calendar.getInstance(), refDate)

    /**
     * Checks if a date is tomorrow
     *
     * @return true if a date is tomorrow
     */
    @JvmStatic
    fun isTomorrow(refDate: Calendar?): Boolean {
        val tomorrow = Calendar.getInstance()
        // Adding one DATE rolls over month and year ends, so the last day of a month becomes the
        // first of the next.
        tomorrow.add(Calendar.DATE, 1)
        return isSameDay(tomorrow, refDate)
    }

    @JvmStatic
    fun isSameDay(date: Date?, refDate: Date?): Boolean {
        return if (date != null && refDate != null) {
            date.toLocalDate() == refDate.toLocalDate()
        } else {
            return false
        }
    }

    @JvmStatic
    fun isSameDay(date: Calendar?, refDate: Calendar?): Boolean {
        return if (date != null && refDate != null) {
            date.toLocalDate() == refDate.toLocalDate()
        } else {
            return false
        }
    }

    @JvmStatic
    fun isSameMonth(date: Calendar?, refDate: Calendar?): Boolean {
        return if (date != null && refDate != null) {
            // YearMonth keeps the year, so the same month in two different years does not match.
            YearMonth.from(date.toLocalDate()) == YearMonth.from(refDate.toLocalDate())
        } else {
            return false
        }
    }

    @JvmStatic
    fun isSameMonth(date: Date?, refDate: Date?): Boolean {
        return if (date != null && refDate != null) {
            return YearMonth.from(date.toLocalDate()) == YearMonth.from(refDate.toLocalDate())
        } else {
            return false
        }
    }

    @JvmStatic
    fun minutesBetween(startDate: Date?, endDate: Date?): Long {
        // takeIf yields null when endDate is null, and the elvis turns that into -1. Date.after is
        // strict, so equal dates give 0.
        return startDate?.takeIf { endDate != null }
            ?.let {
                if (it.after(endDate)) {
                    INVALID_RANGE_LONG
                } else {
                    // toMinutes truncates, so a span of 1 hour 59 minutes gives 119. Only instants
                    // are used here, so the time zone plays no part.
                    Duration.between(it.toInstant(), endDate?.toInstant()).toMinutes()
                }
            }
            ?: INVALID_RANGE_LONG
    }

    @JvmStatic
    fun hoursBetween(startDate: Date?, endDate: Date?): Long {
        return startDate?.takeIf { endDate != null }
            ?.let {
                if (it.after(endDate)) {
                    INVALID_RANGE_LONG
                } else {
                    Duration.between(it.toInstant(), endDate?.toInstant()).toHours()
                }
            }
            ?: INVALID_RANGE_LONG
    }

    @JvmStatic
    fun daysBetween(startDate: Date?, endDate: Date?): Int {
        return startDate?.takeIf { endDate != null }
            ?.let {
                if (it.after(endDate)) {
                    INVALID_RANGE_INT
                } else {
                    // Calendar days are counted and the time of day is ignored, so 23:00 to 01:00
                    // the next day gives 1.
                    ChronoUnit.DAYS.between(it.toLocalDate(), endDate?.toLocalDate()).toInt()
                }
            }
            ?: INVALID_RANGE_INT
    }

    @JvmStatic
    fun monthsBetween(startDate: Date?, endDate: Date?): Int {
        return startDate?.takeIf { endDate != null }
            ?.let {
                if (it.after(endDate)) {
                    INVALID_RANGE_INT
                } else {
                    // Month boundaries in the default zone are counted, so the last day of one
                    // month to the first of the next gives 1.
                    ChronoUnit.MONTHS.between(
                        YearMonth.from(it.toLocalDate()),
                        YearMonth.from(endDate?.toLocalDate()),
                    ).toInt()
                }
            }
            ?: INVALID_RANGE_INT
    }

    fun yearsBetween(startDate: Date?, endDate: Date?): Int {
        return startDate?.takeIf { endDate != null }
            ?.let {
                if (it.after(endDate)) {
                    INVALID_RANGE_INT
                } else {
                    // ZonedDateTime keeps the time of day, so a year counts only once the full
                    // anniversary is reached: a span one day short of 18 years gives 17.
                    ChronoUnit.YEARS.between(it.toInstant().atZone(systemZone), endDate?.toInstant()?.atZone(systemZone)).toInt()
                }
            }
            ?: INVALID_RANGE_INT
    }

    /**
     * Returns negative, zero or positive by local calendar day in the default zone, ignoring the
     * time within the day.
     */
    fun compareDateWithoutTime(date1: Date, date2: Date): Int {
        val localDate1 = date1.toLocalDate()
        val localDate2 = date2.toLocalDate()

        return localDate1.compareTo(localDate2)
    }

    /**
     * Check if date of birth is major or still not
     * @param calendar date of birth
     * @return true if valid age or null, false if age is less than [VALID_USER_AGE]
     */
    @JvmStatic
    @JvmOverloads
    fun isUserAgeValid(calendar: Calendar?, today: Calendar = Calendar.getInstance()): Boolean {
        // A null birth date counts as valid. A birth date after today makes yearsBetween return
        // -1, which gives false.
        return calendar?.let { yearsBetween(it.time, today.time) }?.let { yearDifference ->
            yearDifference >= VALID_USER_AGE
        } ?: true
    }
}
