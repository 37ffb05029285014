/*
 * Shows a "meet me again" pop-up built from a MeetMeAgainPopUpNotification and reports every user
 * step to booking analytics. start fills the Compose state and, when the notification carries a
 * pattern hash, asks the server to check the pattern. Book-now and dismiss each send a USED or
 * REJECTED action to the server. When the server accepts the action, the dialog closes with an OK
 * result; after a USED action it first opens either the time-slot picker or the business details.
 * The two lateinit fields are set only in start, so every other method must run after it.
 */
package net.quamera.customer.mvvm.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.basic.android.views.compose.ServiceNameWithPriceAndTimeParams
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.lib.connection.request.cust.CheckPatternRequest
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.data.cust.notifications.MeetMeAgainPopUpNotification
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class MeetMeAgainDialogViewModel : BaseViewModel<MeetMeAgainDialogViewModel.EntryDataObject>() {

	/**
	 * Compose-observed text for the dialog; it stays empty until start copies it from the
	 * notification message.
	 */
	var header: String by mutableStateOf("")
	var paragraph: String by mutableStateOf("")
	var serviceNameWithPriceAndTimeParams: ServiceNameWithPriceAndTimeParams? by mutableStateOf(null)

	/**
	 * Only PatternPush or PatternPopup is ever assigned, depending on how the dialog was reached.
	 */
	private lateinit var bookingSource: AnalyticsConstants.BookingSource
	private lateinit var meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification

	/**
	 * Stays null unless the pattern check returns a date; it is then passed to the time-slot
	 * screen as patternBookedFrom.
	 */
	private var patternDate: Date? = null


	/**
	 * Back counts as a cancel: it is reported and the dialog closes without applyResultOk, and no
	 * server action is sent.
	 */
	override fun backPressed() {
		reportBookingActionEvent(BookingEventAction.CANCEL_CLICKED)
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		bookingSource = if (data.navigatedFromPush) AnalyticsConstants.BookingSource.PatternPush else AnalyticsConstants.BookingSource.PatternPopup

		meetMeAgainPopUpNotification = data.meetMeAgainPopUpNotification
		header = meetMeAgainPopUpNotification.message?.header ?: ""
		paragraph = meetMeAgainPopUpNotification.message?.paragraph ?: ""
		// The price is formatted with the cached currency; if either is missing, the text falls
		// back to an empty string.
		serviceNameWithPriceAndTimeParams = ServiceNameWithPriceAndTimeParams(
			meetMeAgainPopUpNotification.serviceVariant?.name ?: "",
			cacheResolver.currency?.parseDouble(meetMeAgainPopUpNotification.serviceVariant?.variant?.price) ?: ""
		)

		// The pattern check is requested only for a non-null hash that StringUtils.letNotEmpty
		// accepts.
		meetMeAgainPopUpNotification.patternHash?.let { patternHash ->
			StringUtils.letNotEmpty(patternHash) {
				requestCheckPattern(it)
			}
		}

		// This is reported last because reportBookingActionEvent reads bookingSource and the
		// notification, which are set above.
		reportBookingActionEvent(BookingEventAction.VIEW_OPENED)
	}

	fun onBookNowClicked() {
		reportBookingActionEvent(BookingEventAction.BOOK_NOW_CLICKED)
		requestPopUpNotificationAction(PopUpNotificationAction.USED)
	}

	fun onDismissClicked() {
		reportBookingActionEvent(BookingEventAction.DISMISS_CLICKED)
		requestPopUpNotificationAction(PopUpNotificationAction.REJECTED)
	}

	/**
	 * A missing date or a request error rejects the notification, and that closes the dialog once
	 * the server accepts it.
	 */
	private fun requestCheckPattern(patternHash: String) {
		getRequestEndpoint(CheckPatternRequest::class.java).post(patternHash).resolve(
			callback = {
				if (it.patternDate != null) {
					patternDate = it.patternDate
				} else {
					requestPopUpNotificationAction(PopUpNotificationAction.REJECTED)
				}
			},
			errorCallback = {
				requestPopUpNotificationAction(PopUpNotificationAction.REJECTED)
			}
		)
	}

	private fun requestPopUpNotificationAction(action: PopUpNotificationAction) {
		// Only a success callback is given, so finishWithResult runs only after the server accepts
		// the action.
		getRequestEndpoint(PopUpNotificationActionRequest::class.java).put(meetMeAgainPopUpNotification.id, action).resolve(
			callback = {
				if (action == PopUpNotificationAction.USED) {
					val business = meetMeAgainPopUpNotification.business
					val serviceVariant = meetMeAgainPopUpNotification.serviceVariant
					val serviceVariantVariant = meetMeAgainPopUpNotification.serviceVariant?.variant
					// Book directly only when both the service and its variant are still active
					if (serviceVariant != null
						&& serviceVariant.isActive == true
						&& serviceVariantVariant != null
						&& serviceVariantVariant.active == true
					) {
						// The button report and the navigation run in one coroutine in
						// viewModelScope, so the report comes first.
						viewModelScope.launch {
							analyticsResolver.reportBookingBookButtonClicked(
								businessId = business?.id.zeroIfLessOrNull(),
								buttonLocation = SegmentBookButtonLocation.MEET_ME_AGAIN_POPUP,
								serviceVariantId = meetMeAgainPopUpNotification.serviceVariant?.variant?.id
							)
							// The factory result is cast to CommonEntryDataObject before
							// navigateTo; the business id falls back through zeroIfLessOrNull.
							navigateTo(
								TimeSlotsNavigationUtils.createTimeSlotsEntryDataObject(
									this@MeetMeAgainDialogViewModel,
									businessId = business?.id.zeroIfLessOrNull(),
									bookingSource = bookingSource,
									externalToolsResolver = externalToolsResolver,
									cacheResolver = cacheResolver,
									variantId = meetMeAgainPopUpNotification.serviceVariant?.variant?.id,
									stafferId = meetMeAgainPopUpNotification.resource?.id,
									patternBookedFrom = patternDate
								) as CommonEntryDataObject
							)
						}
					} else {
						// If either the service or its variant is missing or inactive, the user
						// goes to the business details, with the staffer preselected when one is
						// known.
						navigateTo(
							BusinessDetailsViewModel.EntryDataObject(
								businessId = business?.id.zeroIfLessOrNull(),
								bookingSource = bookingSource,
								business = business,
								resourceId = meetMeAgainPopUpNotification.resource?.id
							)
						)
					}
				}
				finishWithResult(ExitDataObject().applyResultOk())
			}
		)
	}

	/**
	 * Every event is tagged with the PATTERNS screen, the booking source, the business id and the
	 * appointment id.
	 */
	private fun reportBookingActionEvent(eventAction: BookingEventAction) {
		analyticsResolver.reportBookingAction(
			eventAction,
			BookingScreenName.PATTERNS,
			BookingEventParams.createForMeetMeAgain(
				bookingSource = bookingSource,
				businessId = meetMeAgainPopUpNotification.business?.id,
				appointmentId = meetMeAgainPopUpNotification.appointmentId
			)
		)
	}

	/**
	 * navigatedFromPush decides the booking source, and the notification supplies all the content
	 * and ids.
	 */
	class EntryDataObject(
		val navigatedFromPush: Boolean,
		val meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MEET_ME_AGAIN_DIALOG)

	class ExitDataObject : BaseExitDataObject()
}
