/*
 * Describes each kind of local reminder notification as a serializable value. Each value carries
 * its broadcast action, notification id, delay, optional daytime window and analytics task fields.
 * getAlarmTime turns the delay into an epoch-millisecond trigger time that is clamped into the
 * window. The whole object is stored in the alarm intent, so the receiver can read it back when
 * the alarm fires.
 */
package net.quamera.customer.utils

import java.io.Serializable
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe

sealed class LocalAlarm(
    val action: String,
    val notificationId: Int,
    private val delayFromNow: Duration,
    private val timeFrame: TimeFrame? = null,
    val pushTaskType: String? = null,
    val pushTaskId: String? = null,
) : Serializable {

    // Shifts the alarm into the allowed time frame, moving it to the next day when it falls after the end
    fun getAlarmTime(): Long {
        // The return inside the when exits getAlarmTime directly, so the trailing conversion only
        // runs when there is no time frame. With the 09:00–21:00 frame, 14:00 plus 8 hours is
        // 22:00, which is past max, so the alarm moves to 09:00 the next day. 22:00 plus 8 hours
        // is 06:00 the next day, which is before min, so with() keeps that date and sets the time
        // to 09:00.
        return ZonedDateTime.now().plus(delayFromNow.toJavaDuration()).apply {
            timeFrame?.let {
                val time = this.toLocalTime()
                return when {
                    time < it.min -> this.with(it.min).toInstant().toEpochMilli()
                    time > it.max -> this.plusDays(1).with(it.min).toInstant().toEpochMilli()
                    else -> this.toInstant().toEpochMilli()
                }
            }
        }.toInstant().toEpochMilli()
    }

    companion object {

        /**
         * Used by both new-user alarms, so neither of them fires before 09:00 or after 21:00 local
         * time.
         */
        private fun getDefaultTimeFrame() = TimeFrame(LocalTime.of(9, 0), LocalTime.of(21, 0))
    }

    data object ReferralEncouragement : LocalAlarm(
        action = "action_referral_encouragement",
        notificationId = 2147483646,
        delayFromNow = 5.minutes,
    )

    data object NewUserEncouragement : LocalAlarm(
        action = "action_new_user_encouragement",
        notificationId = 2147483645,
        delayFromNow = 8.hours,
        timeFrame = getDefaultTimeFrame(),
        pushTaskType = "reminder_not_logged_cx",
        pushTaskId = "generic_explore",
    )

    data class NewUserBusinessEncouragement(
        val businessId: Int,
        val businessName: String,
    ) : LocalAlarm(
        action = "action_new_user_business_encouragement",
        notificationId = 2147483644,
        delayFromNow = 8.hours,
        timeFrame = getDefaultTimeFrame(),
        pushTaskType = "reminder_not_logged_cx",
        pushTaskId = "subdomain_business_id=%d".formatSafe(businessId)
    ) {

        companion object {
            /**
             * Cancellation matches on the intent action, not on the extras, so the business values
             * given here do not affect which alarm is cancelled.
             */
            fun createForCancel() = NewUserBusinessEncouragement(-1, "")
        }
    }

    /**
     * This must be Serializable because it is a field of LocalAlarm, and the whole LocalAlarm is
     * written into the intent extras.
     */
    private data class TimeFrame(
        val min: LocalTime,
        val max: LocalTime,
    ) : Serializable
}
