/*
 * Schedules, cancels and handles the local reminder alarms described by LocalAlarm. Scheduling and
 * cancelling both build the same broadcast PendingIntent to LocalAlarmsReceiver, which is keyed by
 * the alarm's action. When the alarm fires, handleAlarmIntent reads the alarm back from the extras
 * and checks whether the notification still applies. If it does, the notification is shown and
 * reported to analytics. The title, body, gating and click extras for each type are chosen by
 * exhaustive when branches over the sealed subtypes.
 */
package net.quamera.customer.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import kotlin.jvm.JvmStatic
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.receivers.LocalAlarmsReceiver
import net.quamera.customer.utils.extensions.clearHistory
import net.quamera.customer.utils.mvvm.provideAnalyticsResolver

object LocalAlarmsUtils {

    /**
     * Every alarm uses this same request code, so different alarms are told apart only by their
     * intent action.
     */
    private const val ALARM_REQUEST_CODE = 142
    private const val EXTRA_ALARM = "alarm"

    @JvmStatic
    fun scheduleAlarm(context: Context, alarm: LocalAlarm) {
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        // RTC does not wake a sleeping device, so the alarm is delivered when the device next
        // wakes. If the AlarmManager service is unavailable, nothing is scheduled.
        alarmManager?.set(
            AlarmManager.RTC,
            alarm.getAlarmTime(),
            prepareAlarmPendingIntent(context, alarm),
        )
    }

    fun cancelAlarms(context: Context, vararg alarms: LocalAlarm) {
        alarms.forEach { alarm ->
            cancelAlarm(context, alarm)
        }
    }

    @JvmStatic
    fun cancelAlarm(context: Context, alarm: LocalAlarm) {
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        // AlarmManager.cancel matches pending intents with Intent.filterEquals, which ignores
        // extras. Any instance of the same subtype therefore cancels the scheduled alarm, for
        // example NewUserBusinessEncouragement.createForCancel().
        alarmManager?.cancel(prepareAlarmPendingIntent(context, alarm))
    }

    fun handleAlarmIntent(context: Context, intent: Intent) {
        // Returns null when the extra is missing or is not a LocalAlarm, and in that case the
        // intent is ignored.
        val alarm = IntentCompat.getSerializableExtra(intent, EXTRA_ALARM, LocalAlarm::class.java)
        if (alarm != null) {
            handleAlarm(context, alarm)
        }
    }

    private fun prepareAlarmPendingIntent(context: Context, alarm: LocalAlarm): PendingIntent =
        Intent(context, LocalAlarmsReceiver::class.java).apply {
            action = alarm.action
            putExtra(EXTRA_ALARM, alarm)
        }.let {
            // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent, so rescheduling
            // the same alarm type carries the newest extras, such as a different businessId.
            PendingIntent.getBroadcast(
                context,
                ALARM_REQUEST_CODE,
                it,
                PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT),
            )
        }

    private fun handleAlarm(context: Context, alarm: LocalAlarm) {
        val resolvers = context.asResolversProvider()
        val cacheResolver = resolvers.provideBasicCacheResolver()
        // Conditions are evaluated when the alarm fires. If they fail, nothing is shown and
        // nothing is reported.
        val canShowNotification = checkNotificationConditions(alarm, cacheResolver)
        if (canShowNotification) {
            PushNotificationsUtils.sendNotification(
                context = context,
                notificationId = alarm.notificationId,
                messageToShow = getNotificationBody(alarm, context),
                onClickIntent = prepareNotificationOnClickIntent(context, alarm),
                title = getNotificationTitle(alarm, context),
            )

            // Reporting happens only after a notification has been sent. For ReferralEncouragement
            // both task fields are null.
            PushNotificationsUtils.reportPushNotification(
                taskType = alarm.pushTaskType,
                taskId = alarm.pushTaskId,
                analyticsResolver = resolvers.provideAnalyticsResolver(),
            )
        }
    }

    /**
     * The new-user reminders apply only while no account is logged in, and the referral reminder
     * depends on the cached config.
     */
    private fun checkNotificationConditions(
        alarm: LocalAlarm,
        cacheResolver: BasicCacheResolver,
    ): Boolean =
        when (alarm) {
            is LocalAlarm.ReferralEncouragement ->
                ReferralUtils.isReferralAvailable(cacheResolver.getConfig())
            is LocalAlarm.NewUserBusinessEncouragement,
            is LocalAlarm.NewUserEncouragement ->
                cacheResolver.loggedInAccount == null
        }

    /**
     * Only the referral alarm returns null, so the notification call must accept a missing title.
     */
    private fun getNotificationTitle(alarm: LocalAlarm, context: Context): String? =
        when (alarm) {
            is LocalAlarm.ReferralEncouragement -> null
            is LocalAlarm.NewUserBusinessEncouragement ->
                context.getString(R.string.new_user_business_encouragement_notification_title)
            is LocalAlarm.NewUserEncouragement ->
                context.getString(R.string.new_user_encouragement_notification_title)
        }

    /**
     * Only NewUserBusinessEncouragement formats its body, inserting businessName into the string
     * resource.
     */
    private fun getNotificationBody(alarm: LocalAlarm, context: Context): String =
        when (alarm) {
            is LocalAlarm.ReferralEncouragement ->
                context.getString(R.string.referral_notification_encouragement)
            is LocalAlarm.NewUserBusinessEncouragement ->
                (context.getString(R.string.new_user_business_encouragement_notification_body)).formatSafe(alarm.businessName,
                )
            is LocalAlarm.NewUserEncouragement ->
                context.getString(R.string.new_user_encouragement_notification_body)
        }

    private fun prepareNotificationOnClickIntent(context: Context, alarm: LocalAlarm): Intent =
        Intent(context, MainActivity::class.java).apply {
            clearHistory()

            // Task extras are added only when they are set, so the referral click intent carries
            // neither of them.
            alarm.pushTaskType?.let { putExtra("task_type", it) }
            alarm.pushTaskId?.let { putExtra("task_id", it) }

            // Each subtype adds one extra that tells MainActivity what to open. The businessId is
            // passed as a string, and the search list is empty.
            when (alarm) {
                is LocalAlarm.ReferralEncouragement -> putExtra("referral", true)
                is LocalAlarm.NewUserBusinessEncouragement ->
                    putExtra("show_business", alarm.businessId.toString())
                is LocalAlarm.NewUserEncouragement -> putStringArrayListExtra("search", ArrayList<String>())
            }
        }
}
