/*
 * Builds and posts the app's push notifications on one high-importance channel, and can also
 * cancel them, look them up and open their settings page. prepareAndSendNotification is the main
 * path: it parses the type string and stores args in the shared args field. It then lets
 * addProperExtras copy those args into the click intent as type-specific extras and picks an id,
 * and sendNotification wraps the intent in a PendingIntent and posts it. The args field holds a
 * value only during that call, so addProperExtras sees args only when called from there.
 * initChannels must run before posting so that the channel id used by the builder exists, and the
 * posting paths shown first check the notification permission and return silently without it.
 */
package net.quamera.customer.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic
import kotlin.random.Random
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.R
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationEventAction
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationScreenName
import net.quamera.customer.lib.data.cust.pushnotification.NotificationMessageType
import net.quamera.customer.lib.data.cust.pushnotification.NotificationMessageType.*
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.extensions.clearHistory

@Suppress("MemberVisibilityCanBePrivate")
object PushNotificationsUtils {

    private const val NOTIFICATION_CHANNEL_NAME = "Quamera"
    private const val NOTIFICATION_CHANNEL_ID = "channel_id_1"

    /**
     * Holds the args of the notification being prepared. prepareAndSendNotification sets and
     * clears it, and addProperExtras reads it in between.
     */
    private var args: List<String>? = null

    enum class CustomTaskType(val value: String) {
        ITERABLE("iterable"),
        ITERABLE_OPEN_URL("iterable_open_url"),
    }

    /**
     * Seeded with the current time on first use. generateRandomId draws its ids from it.
     */
    private val randomGenerator: Random by lazy { Random(System.currentTimeMillis()) }

    @JvmStatic
    fun initChannels(context: Context) {
        // No channel is created when the NotificationManager service can't be obtained. If a
        // channel with this id already exists on the device, the lights and vibration settings
        // below are not applied to it.
        getNotificationManager(context)?.also { notificationManager ->
            val groupChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(false)
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(groupChannel)
        }
    }

    /**
     * Posts an already built notification under notificationId, replacing one shown under the same
     * id. Without the notification permission nothing is posted.
     */
    fun notifyNotification(notificationId: Int, notification: Notification, context: Context) {
        if (!PermissionUtils.isPermissionGranted(context = context, permissionGroup = PermissionGroup.NOTIFICATIONS)) return
        getNotificationManager(context)?.notify(notificationId, notification)
    }

    /**
     * The notification this app is showing under notificationId, or null when none is shown.
     */
    fun getCurrentlyActiveNotification(context: Context, notificationId: Int): Notification? =
        NotificationManagerCompat.from(context).activeNotifications.firstOrNull { it.id == notificationId }?.notification

    fun canPostPromotedNotifications(context: Context): Boolean =
        NotificationManagerCompat.from(context).canPostPromotedNotifications()

    @JvmStatic
    fun dismissNotification(notificationId: Int, context: Context) {
        getNotificationManager(context)?.also { notificationManager ->
            notificationManager.cancel(notificationId)
        }
    }

    /**
     * Sends one push. The parsed NotificationMessageType decides both the extras put on
     * intentToShow and the notification id. intentToShow is changed in place.
     */
    fun prepareAndSendNotification(
        context: Context,
        messageToShow: String?,
        type: String?,
        args: List<String>?,
        intentToShow: Intent,
        title: String?,
        analyticsResolver: AnalyticsResolver,
    ) {
        // A null result takes the null branch in addProperExtras, which stores the raw type string
        // instead.
        val typeFromString = NotificationMessageType.getFromString(type)
        // Must be set before addProperExtras runs, because that method reads this field rather
        // than taking args as a parameter.
        this.args = args

        addProperExtras(
            intent = intentToShow,
            notificationMessageType = typeFromString,
            type = type,
            analyticsResolver = analyticsResolver,
        )

        // Pop-up notifications get their id from the first arg, so a later push with the same
        // first arg replaces the shown one. Other types get a fresh random id, so they stack.
        sendNotification(
            context = context,
            notificationId = getNotificationId(typeFromString, args),
            messageToShow = messageToShow,
            onClickIntent = intentToShow,
            title = title,
        )

        // Cleared so that the args of this push don't carry into a later call.
        this.args = null
    }

    /**
     * nextInt(from, until) excludes the upper bound, so ids fall in Int.MIN_VALUE..-1 and are
     * always negative.
     */
    fun generateRandomId(): Int = randomGenerator.nextInt(Int.MIN_VALUE, 0)

    /**
     * Posts a notification whose tap opens onClickIntent. A null or empty title falls back to the
     * app name, and the intent gets DATA_NOTIFICATION=true added in place.
     */
    fun sendNotification(
        context: Context,
        notificationId: Int,
        messageToShow: String?,
        onClickIntent: Intent,
        title: String?,
    ) {
        val isPermissionGranted = PermissionUtils.isPermissionGranted(
            context = context,
            permissionGroup = PermissionGroup.NOTIFICATIONS
        )
        if (!isPermissionGranted) return
        getNotificationManager(context)?.also { notificationManager ->
            onClickIntent.putExtra("DATA_NOTIFICATION", true)

            // notificationId doubles as the request code. PendingIntents are matched by request
            // code and intent but not by extras, so a repeated id with FLAG_CANCEL_CURRENT
            // replaces the earlier PendingIntent's extras. Distinct ids keep each notification's
            // own extras.
            val onClickPendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                onClickIntent,
                PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT),
            )

            // The message goes into the ticker, the content text and a BigTextStyle, so long text
            // can be expanded. PRIORITY_MAX matters only on systems without channels; elsewhere
            // the channel's importance applies.
            val notification: Notification = NotificationCompat.Builder(
                context,
                NOTIFICATION_CHANNEL_ID
            )
                .setContentIntent(onClickPendingIntent)
                .setAutoCancel(true)
                .setTicker(messageToShow)
                .setSmallIcon(R.drawable.icon_app_icon_notification)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageToShow))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(messageToShow)
                .setContentTitle(
                    title.takeIf { !it.isNullOrEmpty() }
                        ?: context.getString(R.string.app_name)
                )
                .build()

            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Reports a RECEIVED event only when taskType is not null, not empty and not the literal
     * string "null"; otherwise nothing is reported.
     */
    fun reportPushNotification(
        taskType: String?,
        taskId: String? = null,
        analyticsResolver: AnalyticsResolver,
    ) {
        if (taskType.isNotNullIncludingValue()) {
            analyticsResolver.reportCustomerNotificationAction(
                eventAction = CustomerNotificationEventAction.RECEIVED,
                taskType = CustomerNotificationScreenName.TaskType(
                    taskType = taskType ?: ""
                ),
                taskId = taskId
            )
        }
    }

    /**
     * Example: OPEN_POP_UP_NOTIFICATION with args ["17"] gives id 17. A missing or non-numeric
     * first arg yields null, which is handed to zeroIfLessOrNull. Any other type gets a random
     * negative id.
     */
    private fun getNotificationId(
        notificationMessageType: NotificationMessageType?,
        args: List<String>?,
    ): Int =
        if (notificationMessageType == NotificationMessageType.OPEN_POP_UP_NOTIFICATION) {
            args?.firstOrNull()?.toIntOrNull().zeroIfLessOrNull()
        } else generateRandomId()

    /**
     * Turns the args field, not a parameter, into intent extras chosen by message type. When args
     * is null no extras are added, not even the unknown-type marker, but clearHistory still runs
     * on the intent.
     */
    private fun addProperExtras(
        intent: Intent,
        notificationMessageType: NotificationMessageType?,
        type: String?,
        analyticsResolver: AnalyticsResolver,
    ) {
        args?.also { args ->
            when (notificationMessageType) {
                BUSINESS ->
                    intent.putArgsIfAvailable("push_show_business" to args.firstOrNull())

                SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY ->
                    intent.putArgsIfAvailable("show-appointment-detail-for-quamera-pay" to args.firstOrNull())

                SHOW_BUSINESS ->
                    intent.putArgsIfAvailable("push_show_business" to args.firstOrNull())

                // Example: args ["55"] puts add_review=55 and Review_Source=Push. subbooking_id
                // and experiment_variant are added only if a non-empty second or third arg exists.
                // With no first arg nothing is added, not even Review_Source.
                BUSINESS_ADD_REVIEW ->
                    intent.putArgsIfAvailable(
                        "add_review" to args.firstOrNull(),
                        "Review_Source" to "Push",
                        "subbooking_id" to args.getOrNull(1),
                        "experiment_variant" to args.getOrNull(2)
                    )

                TRANSACTION_CALL_FOR_PAYMENT -> {
                    intent.putArgsIfAvailable("transaction.call_for_payment" to args.firstOrNull())

                    // report pending quamera pay analytics event
                    analyticsResolver.reportPBAPushReceived(args)
                }

                BOOKING ->
                    intent.putArgsIfAvailable("show-booking" to args.firstOrNull())

                // The search types pass the whole args list, not only its first element.
                SEARCH ->
                    intent.putStringArrayListExtra("search", ArrayList(args))

                SEARCH_TREATMENT ->
                    intent.putStringArrayListExtra("search_treatment", ArrayList(args))

                CARD_MANAGEMENT ->
                    intent.putArgsIfAvailable("card_management" to args.firstOrNull())

                QUAMERA_GIFT_CARD_WALLET ->
                    intent.putArgsIfAvailable("quamera_gift_card_wallet" to args.firstOrNull())

                QUAMERA_GIFT_CARD_CONFIGURATION ->
                    intent.putArgsIfAvailable("quamera_gift_card_configuration" to args.firstOrNull())

                // Slashes become commas, so "12/34" is stored as "12,34". With no first arg
                // nothing is added.
                SHOW_BUSINESSES ->
                    args.firstOrNull()?.also { intent.putExtra("show_businesses", it.replace("/", ",")) }

                // Added whatever args contains, as long as args is non-null.
                TRANSACTION_ADD_PAYMENT_METHOD ->
                    intent.putExtra("add_payment_method", true)

                NO_SHOW_CONFIRMATION ->
                    intent.putArgsIfAvailable("push_no_show_confirmation" to args.firstOrNull())

                OPEN_POP_UP_NOTIFICATION ->
                    intent.putArgsIfAvailable("open_pop_up_notification" to args.firstOrNull())

                STANDALONE_TIP_APPOINTMENT ->
                    intent.putArgsIfAvailable("standalone_tip_appointment" to args.firstOrNull(),
                        "staffer_id" to args.getOrNull(1))

                // This type adds no extra.
                REFERRAL_C2B_REWARD_CHANGE ->
                    Unit
                null -> {
                    type?.also { intent.putExtra("UNKNOWN_NOTIFICATION_TYPE", it) }
                }
            }
        }
        intent.clearHistory()
    }

    /**
     * Adds extras only if the mandatory pair holds a non-empty value. Each optional pair is then
     * added only when it is non-empty, and all of them are skipped when the mandatory value is
     * missing.
     */
    private fun Intent.putArgsIfAvailable(mandatoryArg: Pair<String, String?>, vararg args: Pair<String, String?>) {
        mandatoryArg.second?.let { second ->
            second.letNotEmpty {
                // If mandatory arg has value put it to extra
                putExtra(mandatoryArg.first, mandatoryArg.second)

                // Put all optional extras if they happen to hold something, ignore them if not
                args.forEach { arg ->
                    arg.second.letNotEmpty {
                        putExtra(arg.first, arg.second)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun openSystemSettings(context: Context) {
        // Opens the system settings page for this app's notification channel. The channel id must
        // match the one created in initChannels.
        context.startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, NOTIFICATION_CHANNEL_ID)
            }
        )
    }

    /**
     * Null when the service can't be obtained, and every caller then does nothing.
     */
    private fun getNotificationManager(context: Context): NotificationManager? =
        ContextCompat.getSystemService(context, NotificationManager::class.java)
}
