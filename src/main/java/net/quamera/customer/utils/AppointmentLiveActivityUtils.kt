/*
 * Turns push payloads for an appointment live activity into one ongoing notification per
 * notification id, and keeps that notification in step with later events. onEventReceived parses
 * the JSON payload with Gson and sends START, UPDATE and END to their handlers. START posts the
 * notification and caches its attributes, UPDATE rebuilds it from those cached attributes, and END
 * drops the cache and dismisses it. An UPDATE therefore only has an effect after a START for the
 * same id and before its END. prepareNotification assembles the text, tap target and buttons,
 * picking a tips or pay variant from resolvedLayout, and every tap opens MainActivity through a
 * PendingIntent whose extras name the appointment and the notification.
 */
package net.quamera.customer.utils

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat

import com.google.gson.Gson

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityEventAction
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.data.pushnotification.liveactivity.LiveActivityEvent
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityAttributes
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityContentState
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityLayout
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityStage
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.receivers.AppointmentLiveActivityDeleteReceiver
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.liveactivity.LiveActivityUtils
import net.quamera.shared.currency.api.toMajorUnits
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.shared.utils.strings.formatValues

object AppointmentLiveActivityUtils {

    /**
     * Entry point for one live-activity push. Each event reads a different payload key: START
     * needs "attributes" and UPDATE needs "content-state". END needs no payload. A payload that is
     * missing or does not parse makes the branch return quietly, so nothing is posted or cached.
     */
    fun onEventReceived(
        context: Context,
        data: Map<String, String>,
        event: LiveActivityEvent,
        notificationId: Int,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver
    ) {
        when (event) {
            LiveActivityEvent.START -> {
                // Attributes come only from START. Later updates cannot carry them, which is why
                // handleStart caches them.
                val attributes = data["attributes"].getData<AppointmentLiveActivityAttributes>() ?: return
                handleStart(
                    context = context,
                    attributes = attributes,
                    notificationId = notificationId,
                    localizationHelperResolver = localizationHelperResolver,
                    cacheResolver = cacheResolver,
                    analyticsResolver = analyticsResolver,
                )
            }

            LiveActivityEvent.UPDATE -> {
                // The content state holds only the stage, so the update must rejoin the attributes
                // cached at START.
                val state = data["content-state"].getData<AppointmentLiveActivityContentState>() ?: return
                handleUpdate(
                    context = context,
                    contentState = state,
                    notificationId = notificationId,
                    localizationHelperResolver = localizationHelperResolver,
                    cacheResolver = cacheResolver
                )
            }

            LiveActivityEvent.END -> {
                handleEnd(
                    context = context,
                    notificationId = notificationId,
                    cacheResolver = cacheResolver
                )
            }
        }
    }

    /**
     * Any Gson parse failure is caught by runCatching and turned into null. Gson also returns null
     * for a null string, so a missing map entry takes the same path.
     */
    private inline fun <reified T> String?.getData(): T? = runCatching {
        Gson().fromJson(this, T::class.java)
    }.getOrNull()

    /**
     * Posts the first notification, then caches and reports it. The promotion check runs after
     * posting, for the same id, and the one result is used both in the cache and in the analytics
     * event.
     */
    private fun handleStart(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
    ) {
        PushNotificationsUtils.notifyNotification(
            notificationId = notificationId,
            notification = prepareNotification(
                context = context,
                attributes = attributes,
                notificationId = notificationId,
                isCompleted = false,
                localizationHelperResolver = localizationHelperResolver,
                cacheResolver = cacheResolver
            ),
            context = context
        )
        val isPromoted = LiveActivityUtils.isNotificationPromoted(context, notificationId)
        AppointmentLiveActivityCacheUtils.save(
            notificationId = notificationId,
            attributes = attributes,
            isPromoted = isPromoted,
            cacheResolver = cacheResolver,
        )
        AppointmentLiveActivityAnalyticsUtils.report(
            eventAction = AppointmentLiveActivityEventAction.VIEW_OPENED,
            appointmentId = attributes.appointmentId,
            layout = attributes.resolvedLayout,
            isNotificationPromoted = isPromoted,
            analyticsResolver = analyticsResolver,
        )
    }

    /**
     * Rebuilds the notification from cached attributes. With no cache entry for this id, for
     * example when START was never handled or END already removed it, the update is dropped.
     */
    private fun handleUpdate(
        context: Context,
        contentState: AppointmentLiveActivityContentState,
        notificationId: Int,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        cacheResolver: CacheResolver,
    ) {
        val attributes = AppointmentLiveActivityCacheUtils.getCachedNotification(
            notificationId = notificationId,
            cacheResolver = cacheResolver
        )?.attributes ?: return
        when (contentState.stage) {
            AppointmentLiveActivityStage.COMPLETED -> {
                // Posting again with the same id replaces the existing notification. isCompleted =
                // true swaps the time range for the completed text in both the body and the short
                // critical text.
                PushNotificationsUtils.notifyNotification(
                    notificationId = notificationId,
                    notification = prepareNotification(
                        context = context,
                        attributes = attributes,
                        notificationId = notificationId,
                        isCompleted = true,
                        localizationHelperResolver = localizationHelperResolver,
                        cacheResolver = cacheResolver
                    ),
                    context = context
                )
            }

            AppointmentLiveActivityStage.IN_PROGRESS,
            null -> {
                // Do nothing for now
            }
        }
    }

    /**
     * The cache entry is removed along with the notification, so any UPDATE arriving later for
     * this id finds no attributes and is ignored.
     */
    private fun handleEnd(
        context: Context,
        notificationId: Int,
        cacheResolver: CacheResolver,
    ) {
        AppointmentLiveActivityCacheUtils.remove(
            notificationId = notificationId,
            cacheResolver = cacheResolver
        )
        PushNotificationsUtils.dismissNotification(notificationId, context)
    }

    /**
     * Used by both START and COMPLETED, so the two notifications differ only in their copy.
     * Layout, buttons, tap intent and delete intent come from the same attributes each time.
     */
    private fun prepareNotification(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
        isCompleted: Boolean,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        cacheResolver: CacheResolver,
    ): Notification {
        val builder = NotificationCompat.Builder(
            context, "channel_id_1"
        ).setSmallIcon(R.drawable.icon_app_icon_notification)

        return builder
            .setCopyAndStyle(
                context = context,
                attributes = attributes,
                isCompleted = isCompleted,
                localizationHelperResolver = localizationHelperResolver
            )
            .setContentIntent(
                createWidgetNavigationIntent(
                    context = context,
                    attributes = attributes,
                    notificationId = notificationId
                )
            )
            .addButtons(
                context = context,
                attributes = attributes,
                notificationId = notificationId,
                cacheResolver = cacheResolver
            )
            .setDeleteIntent(
                AppointmentLiveActivityDeleteReceiver.createPendingIntent(
                    context = context,
                    notificationId = notificationId
                )
            )
            .setRequestPromotedOngoing(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    private fun NotificationCompat.Builder.setCopyAndStyle(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        isCompleted: Boolean,
        localizationHelperResolver: BasicLocalizationHelperResolver,
    ): NotificationCompat.Builder {
        // TIP_PRESETS puts the staffer name into the title. QUAMERA_PAY uses a fixed string.
        val title = when (attributes.resolvedLayout) {
            // The pay layout ignores the staffer. Only the tips layout formats a name into its
            // title.
            AppointmentLiveActivityLayout.QUAMERA_PAY -> context.resources.getString(
                R.string.live_activity_appointment_quamera_pay_description
            )

            AppointmentLiveActivityLayout.TIP_PRESETS -> (context.resources.getString(R.string.live_activity_appointment_description)).formatSafe(attributes.staffer?.name
            )
        }
        // The same string feeds both the second body row and the short critical text, so the two
        // always match.
        val shortCriticalText = if (isCompleted) {
            context.resources.getString(R.string.live_activity_appointment_detail_completed)
        } else {
            formatAppointmentTimeRange(attributes = attributes, localizationHelperResolver)
        }
        val text = formatNotificationBody(
            emojiSequence = attributes.iconCategory?.emojiSequence,
            serviceName = attributes.serviceName,
            shortCriticalText = shortCriticalText,
        )

        setContentTitle(title)
        setContentText(text)
        setShortCriticalText(shortCriticalText)
        setStyle(NotificationCompat.BigTextStyle().bigText(text))
        return this
    }

    /**
     * Builds a two-row body. Emoji and service name are joined by a space into the first row, and
     * that row and the time or completed text are joined with "•". The flags passed to
     * formatValues are left exactly as they are.
     */
    internal fun formatNotificationBody(
        emojiSequence: String?,
        serviceName: String?,
        shortCriticalText: String,
    ): String = arrayOf(
        // First (Top) Row
        arrayOf(emojiSequence, serviceName).formatValues(" ", false),
        // Second (Bottom) Row
        shortCriticalText,
    ).formatValues("•", true)

    /**
     * Returns an empty string if either date fails to convert. The body's second row and the short
     * critical text then carry no time range rather than failing.
     */
    private fun formatAppointmentTimeRange(
        attributes: AppointmentLiveActivityAttributes,
        localizationHelperResolver: BasicLocalizationHelperResolver,
    ): String {
        val startDate =
            DateFormatUtils.formatAsInstantFromUtc(attributes.startDate)?.let(Date::from) ?: return ""
        val endDate =
            DateFormatUtils.formatAsInstantFromUtc(attributes.endDate)?.let(Date::from) ?: return ""
        return localizationHelperResolver.formatShortTimes(startDate, endDate)
    }

    /**
     * One branch per layout. The tips layout may add several buttons, while the pay layout adds at
     * most one.
     */
    private fun NotificationCompat.Builder.addButtons(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
        cacheResolver: CacheResolver,
    ): NotificationCompat.Builder {
        when (attributes.resolvedLayout) {
            AppointmentLiveActivityLayout.TIP_PRESETS -> {
                addTipsButtons(
                    context = context,
                    attributes = attributes,
                    notificationId = notificationId,
                    cacheResolver = cacheResolver
                )
            }

            AppointmentLiveActivityLayout.QUAMERA_PAY -> {
                addQuameraPayButton(
                    context = context,
                    attributes = attributes,
                    notificationId = notificationId,
                    cacheResolver = cacheResolver
                )
            }
        }
        return this
    }

    private fun NotificationCompat.Builder.addTipsButtons(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
        cacheResolver: CacheResolver,
    ) {
        // No tips list means no buttons. Each tip gets a button only when the currency is cached,
        // the amount parses and the tip has an id; otherwise that tip is skipped on its own.
        attributes.tipsValues?.forEach { tipValue ->
            val amount = cacheResolver.currency?.parseDouble(
                tipValue.fullTipAmount?.toMajorUnits(),
            )

            safeLet(amount, tipValue.tipId) { amountText, tipId ->
                val action = NotificationCompat.Action.Builder(
                    null,
                    amountText,
                    createTipsNavigationIntent(
                        context = context,
                        attributes = attributes,
                        tipId = tipId,
                        requestCode = tipId,
                        notificationId = notificationId,
                    )
                ).build()

                addAction(action)
            }
        }
    }

    private fun NotificationCompat.Builder.addQuameraPayButton(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
        cacheResolver: CacheResolver,
    ) {
        // With no cached currency or no payment amount, no pay button is added, but the
        // notification still posts.
        val totalPrice =
            cacheResolver.currency?.parseDouble(attributes.paymentAmountCents?.toMajorUnits())
                ?: return
        val buttonText = (context.resources.getString(R.string.live_activity_appointment_quamera_pay_button_pay_now)).formatSafe(totalPrice
        )

        val action = NotificationCompat.Action.Builder(
            null,
            buttonText,
            createQuameraPayNavigationIntent(
                context = context,
                attributes = attributes,
                notificationId = notificationId,
                payNowClicked = true,
                requestCode = notificationId + 1,
            )
        ).build()

        addAction(action)
    }

    /**
     * The tap on the notification body. It reuses the button builders, but with no tip selected
     * and pay_now_clicked false, so MainActivity can tell a body tap from a button tap.
     */
    private fun createWidgetNavigationIntent(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
    ): PendingIntent = when (attributes.resolvedLayout) {
        AppointmentLiveActivityLayout.TIP_PRESETS -> createTipsNavigationIntent(
            context = context,
            attributes = attributes,
            tipId = null,
            requestCode = notificationId,
            notificationId = notificationId,
        )

        AppointmentLiveActivityLayout.QUAMERA_PAY -> createQuameraPayNavigationIntent(
            context = context,
            attributes = attributes,
            notificationId = notificationId,
            payNowClicked = false,
            requestCode = notificationId,
        )
    }

    private fun createQuameraPayNavigationIntent(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        notificationId: Int,
        payNowClicked: Boolean,
        requestCode: Int,
    ): PendingIntent {
        // Every extra is a string or primitive, and the appointment id is sent as its string form.
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("appointment_live_activity_quamera_pay", attributes.appointmentId.toString())
        intent.putExtra("pay_now_clicked", payNowClicked)
        intent.putExtra("notification_id", notificationId)
        intent.putExtra("DATA_NOTIFICATION", true)

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same request
        // code, which lets a rebuilt notification reuse its slots. The flags pass through
        // addImmutableFlag before use.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Shared by the body tap, where tipId is null, and by each tip button. The staffer id and
     * selected tip id are added only when they are present.
     */
    @VisibleForTesting
    internal fun createTipsNavigationIntent(
        context: Context,
        attributes: AppointmentLiveActivityAttributes,
        tipId: Int?,
        requestCode: Int,
        notificationId: Int,
    ): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("appointment_live_activity_tips", attributes.appointmentId.toString())
        attributes.staffer?.id?.let { staffId ->
            intent.putExtra("staffer_id", staffId.toString())
        }
        tipId?.let {
            intent.putExtra("selected_tip_id", it.toString())
        }
        intent.putExtra("notification_id", notificationId)
        intent.putExtra("DATA_NOTIFICATION", true)

        // As with the pay intent, the request code decides whether this intent is new or updates
        // an existing one, so callers choose it to keep buttons apart.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }
}
