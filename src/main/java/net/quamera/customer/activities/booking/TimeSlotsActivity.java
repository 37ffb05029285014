/*
 * Runs the booking screen where a customer picks a day, a time slot and a staffer for one or more
 * services, and keeps a server dry run of the appointment in step with each choice. Startup runs
 * initData, then posted view setup, then an optional family-and-friends fetch, then one of three
 * start paths: book again, search with date, or business details followed by time slots. Each
 * time-slot response goes through updateAvailableSlots, which picks a day and hour or fetches a
 * later month, and then usually to saveAppointment. The dry-run listener writes the server's
 * answer back into the shared view model state. Confirm runs the long-wait dialog, the recurring
 * question and the marketing consent in that order before leaving the screen.
 */
package net.quamera.customer.activities.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import net.quamera.common.base.navigation.BaseExitDataObject;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.common.base.utils.mvvm.EventObserver;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.common.ui.images.ImageSource;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.android.utils.bitmap.BitmapUtils;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.file.FileUtils;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.basic.android.utils.text.TextUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject;
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogExitDataObject;
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject;
import net.quamera.customer.basic.logic.navigation.login.EmailLoginWelcomeActivityExitDataObject;
import net.quamera.customer.basic.logic.navigation.login.PhoneLoginWelcomeExitDataObject;
import net.quamera.customer.basic.logic.utils.constants.FileConstants;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.booking.analytics.BookingEventAction;
import net.quamera.customer.calendar.utils.CalendarHelper;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.CustomerBookingStartedRequest;
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest;
import net.quamera.customer.lib.connection.request.cust.GetAddonsForServiceRequest;
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesRequest;
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse;
import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse;
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse;
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse;
import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.ServiceVariantMode;
import net.quamera.customer.lib.data.ServiceVariantMultiMode;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.TimeInterval;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.business.resource.ResourceAvailability;
import net.quamera.customer.lib.data.business.resource.ResourceAvailabilityType;
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping;
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots;
import net.quamera.customer.lib.data.business.timeslots.TimeSlot;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotSubbooking;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsComboParams;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsRequestParams;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.BciAgreements;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBookForParams;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.lib.data.utils.AppointmentDetailsUtil;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel;
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel;
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel;
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel;
import net.quamera.customer.mvvm.booking.StafferAndCustomerViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsTimeSlotsIntroViewModel;
import net.quamera.customer.utils.AddOnsUtils;
import net.quamera.customer.utils.AppointmentUtils;
import net.quamera.customer.utils.BlurUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.LocalAlarm;
import net.quamera.customer.utils.LocalAlarmsUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.ServiceUtils;
import net.quamera.customer.utils.StafferUtils;
import net.quamera.customer.utils.TimeSlotsUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.AnalyticsUtils;
import net.quamera.customer.utils.datadog.BookingCujFlow;
import net.quamera.customer.views.StafferSimpleItemView;
import net.quamera.customer.views.TimeSlotView;
import net.quamera.customer.views.TimeSlotsServiceItemView.FamilyAndFriendsState;
import net.quamera.customer.views.TimeSlotsServiceItemView;
import net.quamera.customer.views.TravelingServiceView;
import net.quamera.customer.views.booking.ShowMoreSlotsButtonView;
import net.quamera.customer.views.booking.StafferAndCustomerItemView;
import net.quamera.customer.views.header.TextHeaderView;
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject;
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject;
import retrofit2.Call;

/**
 * Booking screen where the customer picks a time slot.
 * Screen for choosing a date, time slot and staffer for a booking. Each choice is sent as a
 * dry-run save whose response refreshes the summary.
 * Booking screen for picking a time slot. It holds the staffer row, the calendar, the services
 * list with drag support, the horizontal slot list and the customer note. Most state lives in
 * TimeSlotsViewModel, reached through getViewModel().
 */
public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {
	private static final String TAG = "TimeSlotsActivity";
	private static final String SORTED_RESOURCES = "sortedResources";

	/**
	 * Staffer list behind the horizontal staffer row and the staffer selector.
	 * StaffersRecyclerAdapter treats position 0 as the "anyone" entry. Several places rebuild it
	 * with ResourceWithOrder.sortResources, and onSaveInstanceState stores it so initData can
	 * restore it after recreation.
	 */
	private ArrayList<ResourceWithOrder> sortedResources = new ArrayList<>();

	/**
	 * Staffer id from the entry data; initData writes it into the first subbooking and the view
	 * model's selected resource.
	 */
	private Integer mStafferId;
	/**
	 * Set only when the screen opens with an entry date. showNoServiceMsgForSelectedDate compares
	 * it with the selected resource to decide whether the wait-list staffer is still the one being
	 * viewed.
	 */
	private Integer mWaitListStafferId;

	@Nullable
	private Integer mVariantId;

	/**
	 * Subbooking index that the staffer or customer selector was opened for; beBackWithData,
	 * changeSelectedStaffer and changeStafferOfCombo read it when the result comes back.
	 */
	private int editedSubbookingPosition;
	/**
	 * Set to -1 when the whole subbooking is edited rather than one of its combo children.
	 */
	// Position of the combo child being edited, -1 when none
	private int editedComboChildInSubbookingPosition = -1;

	/**
	 * Payment data from the last successful dry run; it feeds getBookingNavigationParams and the
	 * fee and prepayment fields below.
	 */
	private AppointmentPayment mAppointmentPayment;

	/**
	 * Categories from the business details response. They are also committed to the cache under
	 * "service_categories", and initData reads that cache entry back when the view model already
	 * holds business details.
	 */
	private ArrayList<ServiceCategory> mServiceCategories;
	/**
	 * Entry-data calendars; exactly two entries mark the search-with-date start path, and entry 0
	 * becomes the preferred hour.
	 */
	private List<Calendar> bookAvailableFor;

	private boolean fromDeepLink;
	/**
	 * When true and no slot is found, updateAvailableSlots may request the next month instead of
	 * showing the no-slots message.
	 */
	private boolean goToFirstFreeSlot;
	/**
	 * Chooses between scanning the whole month of the date in use (true) and matching that exact
	 * day (false) in findFirstFreeTimeSlot.
	 */
	private boolean goToFirstFreeSlotInMonth;
	/**
	 * When true, a search that found nothing restarts from today's month rather than from the
	 * selected date.
	 */
	private boolean goToTodayIfSlotNotFoundInSelectedMonth;
	private boolean fromWaitList;
	/**
	 * Passed unchanged to every analytics report and to the booking navigation params.
	 */
	private boolean mExactSearch;

	@Nullable
	private List<FamilyAndFriendsMember> familyAndFriendsMembers;

	/**
	 * Taken from mAppointmentPayment after each successful dry run and used only for analytics and
	 * navigation params; a dry run without payment data leaves the previous values in place.
	 */
	private Double mPrepayment;
	private Double mCancellationFee;

	private boolean isNewCustomerFlow;

	/**
	 * Makes reportCBStartedForCustomer run at most once per activity instance, after the first
	 * successful dry run of a new booking.
	 */
	private boolean mCBStartedForCustomerReported;

	private CalendarView calendarView;
	private TextView customerNoteView;
	private RecyclerView timeSlotsRecyclerView;
	private RecyclerView staffersRecyclerView;
	private TextView noSlotsDescriptionView;
	private View noSlotsView;
	private View firstAvailableView;
	private View addServiceView;
	private ServicesAdapter servicesAdapter;
	private TravelingServiceView travelingServiceView;
	/**
	 * Set once any drag changes the service order and never cleared here; saveAppointment sends it
	 * as preserveOrder on every later dry run.
	 */
	private boolean appointmentDragged;
	private View disablePromotionsFilter;
	private View joinWaitListView;
	private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
	private StaffersRecyclerAdapter staffersRecyclerAdapter;
	private View changeStafferView;
	/**
	 * Set when a service is added from the service picker; the next successful dry run scrolls the
	 * services list to its last item and clears it.
	 */
	private boolean scrollToBottom;

	/**
	 * Bundle kept from onCreate because init runs later, from confViewsObserveViewModelAndStart,
	 * and needs it to restore sortedResources.
	 */
	private Bundle savedInstanceState;
	private AppointmentTime bookAppointmentTime;
	/**
	 * Read from the cache in initData; code that uses it checks for null in most places.
	 */
	private Config config;

	/**
	 * Final, so it is assigned exactly once, by its initializer.
	 */
	private final int DEFAULT_MAX_SEARCH_FOR_FREE_SLOT_COUNT = 3;

	/**
	 * Entry-data date. It seeds preferredTimeSlot, and the no-slots message compares it with the
	 * selected day to detect that a wait-list slot has been taken.
	 */
	private Date date;

	/**
	 * Days with slots that the search works on: either the full list from the last response or one
	 * staffer's list, as chosen by updateSelectedResource.
	 */
	private List<TimeSlotWithDate> timeSlots;
	/**
	 * Unfiltered list from the last time-slot response. saveAppointment uses it to choose a start
	 * time when the first subbooking has none.
	 */
	private List<TimeSlotWithDate> allStaffersTimeSlots;
	/**
	 * Per-staffer slot lists. They are replaced only when the first subbooking has no combo
	 * children, so a combo response keeps the previous lists.
	 */
	private List<StafferTimeSlots> staffersTimeSlots;
	/**
	 * Hour to reselect after slots reload. updateAvailableSlots replaces it with the day's first
	 * hour when it is not on the chosen day, and a successful dry run sets it to the server's
	 * start time.
	 */
	private Calendar preferredTimeSlot;
	/**
	 * Parallel to timeSlotHoursDiscounts: index i of both lists describes the same slot.
	 * updateAvailableSlots rebuilds both, and the slot adapter takes copies.
	 */
	private List<Calendar> timeSlotHours;
	private List<String> timeSlotHoursDiscounts;
	// from existing appointment
	private AppointmentDetails originalAppointmentDetails;
	/**
	 * When true, every subbooking's service must have its default add-ons loaded before a
	 * time-slot request. A failed add-on request sets it to false, which stops further add-on
	 * fetches.
	 */
	private boolean hasBusinessAddons = false;
	private boolean onlyPromotionsTimeSlots;
	/**
	 * Entry-data start time to reproduce. updateAvailableSlots clears it the first time no slot
	 * matches it and then searches from today.
	 */
	private Date mPatternBookedFrom;

	private boolean isCBSectionTitleAutomatic;
	private String cbSectionTitle;
	/**
	 * Set when a service other than the first is removed. A successful dry run that returns no
	 * start time then shows the no-slots message once.
	 */
	private boolean noServiceMessageShouldRefresh = false;
	private String usedBeforeServicesQuestion;
	private String customerNote;
	/**
	 * Example of the flag: updateAvailableSlots sets it before moving to the next month, the
	 * calendar's month callback then clears it instead of reloading, so the search is not
	 * restarted by its own page change.
	 */
	private boolean ignoreCalendarMonthChange;  // true if calendar month change is done by switching the month without user interaction
	/**
	 * Month cursor of a multi-month search for a free slot; null while no such search is running.
	 */
	private Calendar calendarForSearchFirstFreeSlot;
	/**
	 * Set when a service is added or the screen starts with known business details; the next
	 * successful dry run then offers the add-on dialog for the last subbooking.
	 */
	private boolean shouldShowAddonsSelectionModalAfterLoadingData = false;
	/**
	 * Set when the add-on dialog returns; updateAvailableSlots reads it to decide whether to warn
	 * that the preferred slot was lost, and clears it.
	 */
	private boolean addonsQuantityChanged = false;
	/**
	 * Set when the add-on dialog is opened from a service row; it gates the slot check after a
	 * first-service add-on change and the lost-slot warning.
	 */
	private boolean wasAddonsDialogShownAfterClickingOnServiceBox = false;

	/**
	 * Final references: the maps can be cleared or refilled but never replaced, so code holding a
	 * reference to them keeps seeing the same instance.
	 */
	// Default add-ons keyed by service id
	private final HashMap<Integer, ArrayList<AddOn>> serviceIdToDefaultAddOnsMap = new HashMap<>();
	// Add-ons of the original appointment keyed by subbooking id
	private final HashMap<Integer, ArrayList<AddOn>> originalSubbookingIdToAddOnsMap = new HashMap<>();

	/**
	 * Tells whether the warning modal about the changed time slot after changing add-ons
	 * should be shown after loading data
	 */
	private boolean shouldShowTimeSlotWarningModalAfterChanging = false;
	/**
	 * Set after the first service changes (removal, drag, combo staffer, add-on edit). The next
	 * time-slot response clears it and decides whether the selected day can stay or a new
	 * free-slot search starts.
	 */
	private boolean checkTimeSlotAfterChangingFirstService;

	/**
	 * Index of the subbooking whose add-ons dialog is open, or -1 when none; beBackWithData
	 * ignores add-on results while it is -1.
	 */
	private int subbookingDuringEditingAddOnIndex = -1;
	private List<Resource> staffers;

	/**
	 * Answer to the recurring-customer question; null until asked, which makes
	 * checkUserRecurringOrTryToSaveBooking ask it.
	 */
	private Boolean isUserRecurring;
	/**
	 * Marketing consent value: set from the consent dialog or copied from the dry-run agreements,
	 * and null while neither has happened.
	 */
	private Boolean webCommunicationAgreementGranted;

	/**
	 * Handles the business details response. On success it stores the details, staff and
	 * categories, sets up the note, promotions filter and staffer row, and then asks for time
	 * slots.
	 */
	private RequestResultListener onBusinessDetailsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			TimeSlotsActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A null response only hides the progress dialog and leaves the screen as it
					// is.
					if (baseResponse == null) {
						TimeSlotsActivity.this.hideProgressDialog();
					} else if (!baseResponse.hasException()) {
						BusinessDetailsResponse businessDetailsResponse = (BusinessDetailsResponse) baseResponse;
						TimeSlotsActivity.this.getViewModel().businessDetails = businessDetailsResponse.getBusinessDetails();
						TimeSlotsActivity.this.getViewModel().legalFooterNoteVisible = businessDetailsResponse.getLegalFooterVisible();
						List<ServiceCategory> serviceCategories = TimeSlotsActivity.this.getViewModel().businessDetails.getServiceCategories();
						if (serviceCategories != null) {
							// Copies the categories so the list survives the next step, which
							// clears them from the details object.
							TimeSlotsActivity.this.mServiceCategories = new ArrayList<>(TimeSlotsActivity.this.getViewModel().businessDetails.getServiceCategories());
						} else {
							TimeSlotsActivity.this.mServiceCategories = null;
						}
						TimeSlotsActivity.this.hasBusinessAddons = AddOnsUtils.isAtLeastOneServiceWithAddons(TimeSlotsActivity.this.mServiceCategories);
						// The categories are cached and then removed from businessDetails;
						// initData reads them back from the cache when the view model already
						// holds the details.
						TimeSlotsActivity.this.getCacheResolver().commitSerializedObject("service_categories", TimeSlotsActivity.this.mServiceCategories);
						TimeSlotsActivity.this.getViewModel().businessDetails.setServiceCategories(null);
						List<Resource> staff = TimeSlotsActivity.this.getViewModel().businessDetails.getStaff();
						if (staff != null) {
							TimeSlotsActivity.this.staffers = new ArrayList<>(TimeSlotsActivity.this.getViewModel().businessDetails.getStaff());
						} else {
							TimeSlotsActivity.this.staffers = null;
						}
						// These run after staffers and categories are set, because the note label,
						// promotions filter and staffer row all read them.
						TimeSlotsActivity.this.confCustomerNote();
						TimeSlotsActivity.this.showPromotionsFilterIfNeeded();
						TimeSlotsActivity.this.showStaffersListBeforeDryRunIfNeeded();
						// Uses the preferred slot so a date from the entry data or the edit flow
						// decides which months are asked for.
						TimeSlotsActivity.this.getViewModel().getTimeSlotsForService(TimeSlotsActivity.this.preferredTimeSlot);
						TimeSlotsActivity.this.showLegalFooterNoteIfNeeded();
					} else {
						// Any failure reports the error, shows a toast and leaves the screen.
						TimeSlotsActivity.this.hideProgressDialog();
						AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
						UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
						TimeSlotsActivity.this.backPressed();
					}
				}
			});
		}
	};
	/**
	 * Handles the time-slot response: stores the lists, picks a day and slot through
	 * updateAvailableSlots, and then starts a dry run or shows a disabled state.
	 */
	private RequestResultListener onServiceTimeSlotsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			TimeSlotsActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (baseResponse != null) {
						if (!baseResponse.hasException()) {
							ServiceTimeSlotsAndResourcesForBookingResponse serviceTimeSlotsAndResourcesForBookingResponse = (ServiceTimeSlotsAndResourcesForBookingResponse) baseResponse;
							// The calendar first gets the full list; updateSelectedResource may
							// narrow both it and timeSlots to one staffer's days.
							TimeSlotsActivity.this.calendarView.setAvailableTimeSlots(serviceTimeSlotsAndResourcesForBookingResponse.getTimeSlots());
							TimeSlotsActivity.this.timeSlots = serviceTimeSlotsAndResourcesForBookingResponse.getTimeSlots();
							TimeSlotsActivity.this.allStaffersTimeSlots = serviceTimeSlotsAndResourcesForBookingResponse.getTimeSlots();
							// Per-staffer lists are only taken when the first subbooking has no
							// combo children.
							if (TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0).getComboChildren() == null || TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0).getComboChildren().isEmpty()) {
								TimeSlotsActivity.this.staffersTimeSlots = serviceTimeSlotsAndResourcesForBookingResponse.getStaffTimeSlots();
							}
							TimeSlotsActivity.this.updateSelectedResource();
							// After the first service changed, the selected day is kept if it
							// still has a slot for the current filter; otherwise all three search
							// flags turn on and the search starts from today.
							if (TimeSlotsActivity.this.checkTimeSlotAfterChangingFirstService) {
								TimeSlotsActivity.this.checkTimeSlotAfterChangingFirstService = false;
								TimeSlotWithDate firstFreeTimeSlot = TimeSlotsActivity.this.findFirstFreeTimeSlot(TimeSlotsActivity.this.getViewModel().calendarSelectedDate, false, false);
								if (firstFreeTimeSlot != null) {
									TimeSlotsActivity.this.goToFirstFreeSlotInMonth = false;
									TimeSlotsActivity.this.goToFirstFreeSlot = false;
									TimeSlotsActivity.this.goToTodayIfSlotNotFoundInSelectedMonth = false;
								} else {
									TimeSlotsActivity.this.goToFirstFreeSlotInMonth = true;
									TimeSlotsActivity.this.goToFirstFreeSlot = true;
									TimeSlotsActivity.this.goToTodayIfSlotNotFoundInSelectedMonth = true;
								}
							}
							// False means another month was requested and that response will run
							// this listener again, so nothing else happens here and the progress
							// dialog stays up.
							boolean updateAvailableSlots = TimeSlotsActivity.this.updateAvailableSlots(false);
							Log.d(TimeSlotsActivity.TAG, "endFounding = " + updateAvailableSlots);
							TimeSlotsActivity.this.staffersRecyclerAdapter.refresh();
							if (updateAvailableSlots) {
								// A chosen slot goes into the first subbooking with the selected
								// staffer and is dry-run.
								if (TimeSlotsActivity.this.getViewModel().selectedTimeSlot != null) {
									SubbookingParams.Builder builder = new SubbookingParams.Builder(TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0));
									builder.bookedFrom(TimeSlotsActivity.this.getViewModel().selectedTimeSlot.getTime());
									builder.stafferId(TimeSlotsActivity.this.getViewModel().selectedResourceId);
									TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(0, builder.build());
									TimeSlotsActivity.this.saveAppointment();
									return;
								}
								TimeSlotsActivity.this.hideProgressDialog();
								// No slot anywhere: in the edit flow the original details are
								// restored from a deep copy so the dry run below has an
								// appointment to work on.
								if (TimeSlotsActivity.this.getViewModel().appointmentDetails == null && TimeSlotsActivity.this.originalAppointmentDetails != null) {
									TimeSlotsActivity.this.getViewModel().appointmentDetails = TimeSlotsActivity.this.originalAppointmentDetails.deepCopy();
								}
								// With known details, all start times are cleared and the dry run
								// lets saveAppointment choose a start on the selected day.
								if (TimeSlotsActivity.this.getViewModel().appointmentDetails != null) {
									TimeSlotsActivity.this.clearTimes(0);
									TimeSlotsActivity.this.saveAppointment();
									return;
								}
								// Without details, an entry date still gives the first subbooking
								// a start and a dry run.
								if (TimeSlotsActivity.this.date != null) {
									SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0));
									subbookingBuilder.bookedFrom(TimeSlotsActivity.this.date);
									subbookingBuilder.stafferId(TimeSlotsActivity.this.getViewModel().selectedResourceId);
									TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(0, subbookingBuilder.build());
									TimeSlotsActivity.this.saveAppointment();
									return;
								}
								// Only a new booking with no details, no date and no slot reaches
								// the fully booked screen.
								TimeSlotsActivity.this.reportBookingNoTimeSlots("No Free Time Slots", baseResponse.getHttpStatusCode());
								TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.NO_FREE_TIME_SLOTS, baseResponse.getHttpStatusCode());
							}
							return;
						} else if (baseResponse.getException() instanceof RequestConnectionException) {
							TimeSlotsActivity.this.hideProgressDialog();
							RequestConnectionException requestConnectionException = (RequestConnectionException) baseResponse.getException();
							if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
								if ("booking_id".equals(requestConnectionException.getErrors().get(0).getField())) {
									AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
									TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
									TimeSlotsActivity.this.backPressed();
									return;
								} else if ("business_blocked".equals(requestConnectionException.getErrors().get(0).getCode())) {
									TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.BUSINESS_BLOCKED, baseResponse.getHttpStatusCode());
									return;
								} else {
									TimeSlotsActivity.this.reportBookingWrong("Time Slots Error Response", baseResponse.getHttpStatusCode());
									AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
									TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
									TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.GENERIC, baseResponse.getHttpStatusCode());
									return;
								}
							} else {
								TimeSlotsActivity.this.reportBookingWrong("Time Slots Bad Response", baseResponse.getHttpStatusCode());
								AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
								TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
								TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.GENERIC, baseResponse.getHttpStatusCode());
								return;
							}
						} else {
							TimeSlotsActivity.this.hideProgressDialog();
							TimeSlotsActivity.this.reportBookingWrong("Time Slots Bad Response", baseResponse.getHttpStatusCode());
							AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
							TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
							TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.GENERIC, baseResponse.getHttpStatusCode());
							return;
						}
					}
					// A null response only hides the progress dialog.
					TimeSlotsActivity.this.hideProgressDialog();
				}
			});
		}
	};
	/**
	 * Handles the appointment dry-run response. On success, the server's details become the source
	 * for the params, summary, staffer list and confirm state.
	 * Final like onBtnConfirmClicked, so both listeners are assigned exactly once, by their
	 * initializers; the other listeners are non-final and may be reassigned later.
	 */
	private final RequestResultListener onCreateAppointmentRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			TimeSlotsActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The progress dialog is hidden first, whatever the outcome.
					TimeSlotsActivity.this.hideProgressDialog();
					if (baseResponse != null) {
						if (baseResponse.hasException()) {
							if (baseResponse.getException() instanceof RequestConnectionException) {
								RequestConnectionException requestConnectionException = (RequestConnectionException) baseResponse.getException();
								if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
									// A "matcher_conflict" code is only reported to analytics, and
									// "only_existing_clients" shows the no-new-clients view; other
									// errors report and show a toast.
									if ("matcher_conflict".equals(requestConnectionException.getErrors().get(0).getCode())) {
										TimeSlotsActivity.this.reportBookingNotPossible();
									} else if ("only_existing_clients".equals(requestConnectionException.getErrors().get(0).getCode())) {
										TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.NO_NEW_CLIENTS, baseResponse.getHttpStatusCode());
									} else {
										AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
										TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, baseResponse.getException());
										UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
									}
								} else {
									AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
									TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, baseResponse.getException());
									UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
								}
							} else {
								AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
								TimeSlotsActivity.this.getViewModel().trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, baseResponse.getException());
								UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
							}
							// On error the params are rebuilt from the last accepted details, so
							// the next dry run starts from a state the server already accepted.
							if (TimeSlotsActivity.this.getViewModel().appointmentDetails != null) {
								TimeSlotsActivity.this.getViewModel().setAppointmentParams(AppointmentParams.create(TimeSlotsActivity.this.getViewModel().appointmentDetails, TimeSlotsActivity.this.getCacheResolver().getLoggedInAccount(), TimeSlotsActivity.this.getViewModel().getAnalyticsParams()));
								TimeSlotsActivity.this.sortedResources = ResourceWithOrder.sortResources(TimeSlotsActivity.this, TimeSlotsActivity.this.staffers, ((SubbookingDetails) TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability());
							} else {
								// Without details, staffers are ordered without availability data.
								TimeSlotsActivity.this.sortedResources = ResourceWithOrder.sortResources(TimeSlotsActivity.this, TimeSlotsActivity.this.staffers, null);
							}
							TimeSlotsActivity.this.staffersRecyclerAdapter.refresh();
							TimeSlotsActivity.this.servicesAdapter.notifyDataSetChanged();
							TimeSlotsActivity.this.timeSlotsRecyclerAdapter.notifyDataSetChanged();
							// The confirm button and the add-services link follow the view model's
							// validation of the current appointment.
							boolean appointmentValid = TimeSlotsActivity.this.getViewModel().validateAppointment();
							TimeSlotsActivity.this.binding.confirmButton.setEnabled(appointmentValid);
							TimeSlotsActivity.this.setAddMoreServicesVisibility(appointmentValid);
							return;
						}
						// Success: the server's details replace the local ones and become the
						// source for the params, summary, staffer row and confirm state.
						AppointmentResponse appointmentResponse = (AppointmentResponse) baseResponse;
						TimeSlotsActivity.this.getViewModel().appointmentDetails = appointmentResponse.getAppointmentDetails();
						// A response without payment data keeps the previous fee and prepayment
						// values.
						TimeSlotsActivity.this.mAppointmentPayment = appointmentResponse.getAppointmentPayment();
						if (TimeSlotsActivity.this.mAppointmentPayment != null) {
							TimeSlotsActivity.this.mCancellationFee = TimeSlotsActivity.this.mAppointmentPayment.getCancellationFee();
							TimeSlotsActivity.this.mPrepayment = TimeSlotsActivity.this.mAppointmentPayment.getPrepayment();
						}
						TimeSlotsActivity.this.updateConfirmButton();
						TimeSlotsActivity.this.getViewModel().setAppointmentParams(AppointmentParams.create(TimeSlotsActivity.this.getViewModel().appointmentDetails, TimeSlotsActivity.this.getCacheResolver().getLoggedInAccount(), TimeSlotsActivity.this.getViewModel().getAnalyticsParams()));
						TimeSlotsActivity.this.getViewModel().handlePreAuthData(appointmentResponse.getPreAuthData(), appointmentResponse.getCancellationFeePreAuthFlow());
						AppointmentDetailsUtil.changeAnyStafferToOnlyOneIfNeeded(TimeSlotsActivity.this.getViewModel().appointmentDetails, TimeSlotsActivity.this.staffers);
						// The server's start time becomes the preferred slot, so the next slot
						// reload reselects that hour.
						if (TimeSlotsActivity.this.getViewModel().appointmentDetails.getBookedFromAsDate() != null) {
							if (TimeSlotsActivity.this.preferredTimeSlot == null) {
								TimeSlotsActivity.this.preferredTimeSlot = Calendar.getInstance();
							}
							TimeSlotsActivity.this.preferredTimeSlot.setTime(TimeSlotsActivity.this.getViewModel().appointmentDetails.getBookedFromAsDate());
						} else if (TimeSlotsActivity.this.noServiceMessageShouldRefresh) {
							TimeSlotsActivity.this.noServiceMessageShouldRefresh = false;
							TimeSlotsActivity.this.showNoServiceMsgForSelectedDate();
						}
						if (shouldShowStaffersRecyclerView()) {
							TimeSlotsActivity.this.staffersRecyclerView.setVisibility(View.VISIBLE);
						} else {
							TimeSlotsActivity.this.staffersRecyclerView.setVisibility(View.GONE);
						}
						TimeSlotsActivity.this.binding.total.setText(TimeSlotsActivity.this.getViewModel().appointmentDetails.getTotal());
						// Duration runs from the first subbooking's start to the last one's end;
						// for 10:00 to 11:30 minutesBetween gives 90, shown through
						// Hour(90).toDurationString().
						if (TimeSlotsActivity.this.getViewModel().appointmentDetails != null && TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings() != null && !TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().isEmpty() && TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0).getBookedFromAsDate() != null && TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate() != null) {
							TimeSlotsActivity.this.binding.duration.setText(new Hour((int) DateUtils.minutesBetween(TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0).getBookedFromAsDate(), TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate())).toDurationString());
						}
						// Traveling price: the edit flow shows the appointment's own formatted
						// price, while a new booking translates the business price and price type
						// with the default currency, or passes null without business traveling
						// data. The last argument tells whether a policy text exists.
						if (TimeSlotsActivity.this.getViewModel().appointmentDetails.getTraveling() != null) {
							TimeSlotsActivity.this.travelingServiceView.setVisibility(View.VISIBLE);
							TimeSlotsActivity.this.travelingServiceView.assign(TimeSlotsActivity.this.originalAppointmentDetails != null ? TimeSlotsActivity.this.getViewModel().appointmentDetails.getTraveling().getFormattedPrice() : (TimeSlotsActivity.this.getViewModel().businessDetails == null || TimeSlotsActivity.this.getViewModel().businessDetails.getTraveling() == null) ? null : TextUtils.translatePriceType(TimeSlotsActivity.this, TimeSlotsActivity.this.getViewModel().businessDetails.getTraveling().getPrice(), TimeSlotsActivity.this.getViewModel().businessDetails.getTraveling().getPriceType(), TimeSlotsActivity.this.config.getDefaultCurrency()), !StringJavaUtils.isNullOrEmpty(TimeSlotsActivity.this.getViewModel().appointmentDetails.getTraveling().getPolicy()));
						} else {
							TimeSlotsActivity.this.travelingServiceView.setVisibility(View.GONE);
						}
						// The staffer order is rebuilt from the first subbooking's availability
						// returned by the server.
						TimeSlotsActivity.this.sortedResources = ResourceWithOrder.sortResources(TimeSlotsActivity.this, TimeSlotsActivity.this.staffers, ((SubbookingDetails) TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability());
						TimeSlotsActivity.this.staffersRecyclerAdapter.refresh();
						TimeSlotsActivity.this.servicesAdapter.notifyDataSetChanged();
						TimeSlotsActivity.this.timeSlotsRecyclerAdapter.notifyDataSetChanged();
						boolean appointmentValid = TimeSlotsActivity.this.getViewModel().validateAppointment();
						TimeSlotsActivity.this.binding.confirmButton.setEnabled(appointmentValid);
						TimeSlotsActivity.this.setAddMoreServicesVisibility(appointmentValid);
						// An invalid appointment is reported; with more than one service a
						// conflict dialog is also shown.
						if (!appointmentValid) {
							TimeSlotsActivity.this.reportBookingNotPossible();
							if (TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings() != null && TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().size() > 1) {
								TimeSlotsActivity.this.navigateTo(new ConfirmDialogEntryDataObject((ConfirmDialogParams.ImageParams) null, (String) null, (String) null, TimeSlotsActivity.this.getString(R.string.time_slot_conflict), new ConfirmDialogEntryDataObject.ButtonData(TimeSlotsActivity.this.getString(R.string.ok), () -> Unit.INSTANCE)));
							}
						}
						// After a service was added, the list scrolls to its last item, the
						// footer.
						if (TimeSlotsActivity.this.scrollToBottom) {
							TimeSlotsActivity.this.scrollToBottom = false;
							TimeSlotsActivity.this.binding.servicesRecyclerView.smoothScrollToPosition(TimeSlotsActivity.this.servicesAdapter.getItemCount() - 1);
						}
						// Reported once per instance and only for new bookings.
						if (!TimeSlotsActivity.this.mCBStartedForCustomerReported && TimeSlotsActivity.this.originalAppointmentDetails == null) {
							TimeSlotsActivity.this.reportCBStartedForCustomer();
						}
						// After a service was added, its add-ons dialog is offered for the last
						// subbooking, using its service's default add-ons merged with the ones it
						// already has.
						if (TimeSlotsActivity.this.shouldShowAddonsSelectionModalAfterLoadingData && TimeSlotsActivity.this.getViewModel().appointmentDetails != null && TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings() != null && !TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().isEmpty()) {
							TimeSlotsActivity.this.shouldShowAddonsSelectionModalAfterLoadingData = false;
							int size = TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().size() - 1;
							SubbookingDetails subbookingDetails = TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(size);
							ArrayList<AddOn> addOns = subbookingDetails.getAddOns();
							ArrayList arrayList = new ArrayList();
							ArrayList<AddOn> sumTwoAddonsListWithoutRepeating = AddOnsUtils.sumTwoAddonsListWithoutRepeating(subbookingDetails.getService() != null ? TimeSlotsActivity.this.serviceIdToDefaultAddOnsMap.get(Integer.valueOf(subbookingDetails.getService().getServiceId())) : arrayList, addOns);
							// The dialog is skipped when the merged list is empty, when the
							// details carry no available actions, or when only the time or note
							// may change.
							if (!sumTwoAddonsListWithoutRepeating.isEmpty() && TimeSlotsActivity.this.getViewModel().appointmentDetails.getAvailableActions() != null && !TimeSlotsActivity.this.getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
								TimeSlotsActivity.this.subbookingDuringEditingAddOnIndex = size;
								TimeSlotsActivity.this.navigateTo(new AddOnsDialogViewModel.EntryDataObject(subbookingDetails.getService().getName(), sumTwoAddonsListWithoutRepeating));
							}
						} else if (TimeSlotsActivity.this.shouldShowTimeSlotWarningModalAfterChanging) {
							TimeSlotsActivity.this.shouldShowTimeSlotWarningModalAfterChanging = false;
							TimeSlotsActivity.this.navigateTo(new ConfirmDialogEntryDataObject(new ConfirmDialogParams.ImageParams.Image(new ImageSource.Resource(R.drawable.calendar_error), 24, false, Integer.valueOf(R.drawable.calendar_error)), TimeSlotsActivity.this.getString(R.string.add_ons_slot_warning_title), null, TimeSlotsActivity.this.getString(R.string.add_ons_slot_warning_dsc), new ConfirmDialogEntryDataObject.ButtonData(TimeSlotsActivity.this.getString(R.string.ok), () -> Unit.INSTANCE)));
						}
					}
				}
			});
		}

		// The staffer row is shown for a single service with more than one business staffer, an
		// availability map with more than two entries, and no change-time-or-note-only
		// restriction.
		private boolean shouldShowStaffersRecyclerView() {
			return TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().size() == 1 && TimeSlotsActivity.this.staffers != null && TimeSlotsActivity.this.staffers.size() > 1 && ((SubbookingDetails) TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability() != null && ((SubbookingDetails) TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability().getStaffersAvailability() != null && ((SubbookingDetails) TimeSlotsActivity.this.getViewModel().appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability().getStaffersAvailability().size() > 2 && (TimeSlotsActivity.this.getViewModel().appointmentDetails.getAvailableActions() == null || !TimeSlotsActivity.this.getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote());
		}
	};
	/**
	 * Slot tap: the tag holds the slot's Calendar set in onBindViewHolder.
	 */
	private View.OnClickListener onTimeSlotClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tapping the slot that is already preferred does nothing, so no extra dry run is
			// sent.
			if (TimeSlotsActivity.this.preferredTimeSlot != null && TimeSlotsActivity.this.preferredTimeSlot.equals(v.getTag())) {
				return;
			}
			TimeSlotsActivity.this.unselectAllTimeSlots();
			TimeSlotsActivity.this.getViewModel().onSelectedTimeSlotUpdated((Calendar) v.getTag(), false);
			// Cleared here; a successful dry run sets it again from the server's start time.
			TimeSlotsActivity.this.preferredTimeSlot = null;
			v.setSelected(true);
			// Only the first subbooking keeps a start time; the rest are recalculated on save
			for (int i = 0; i < TimeSlotsActivity.this.getAppointmentParams().getSubbookings().size(); i++) {
				SubbookingParams subbookingParams = TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(i);
				SubbookingParams.Builder builder = new SubbookingParams.Builder(subbookingParams);
				if (i == 0) {
					builder.bookedFrom(TimeSlotsActivity.this.getViewModel().selectedTimeSlot.getTime());
				} else {
					builder.bookedFrom(null);
				}
				builder.bookedTill(null);
				TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(i, builder.build());
			}
			// Enabled before the dry run; the response sets the button again from validation.
			TimeSlotsActivity.this.binding.confirmButton.setEnabled(true);
			TimeSlotsActivity.this.saveAppointment();
		}
	};
	/**
	 * Reacts to day taps, month paging and the promotions switch of the calendar.
	 */
	private CalendarView.OnCalendarViewStatusListener onCalendarViewStatusChanged = new CalendarView.OnCalendarViewStatusListener() {
		@Override
		public void onSelectedDateChanged(Calendar calendarSelectedDate) {
			Log.d(TimeSlotsActivity.TAG, "onSelectedDateChanged");
			// A null date is ignored.
			if (calendarSelectedDate == null) {
				return;
			}
			if (TimeSlotsActivity.this.getViewModel().getShowNoAvailabilityView()) {
				TimeSlotsActivity.this.configureLayoutForNoAvailabilityView(false);
			}
			TimeSlotsActivity.this.getViewModel().calendarSelectedDate = calendarSelectedDate;
			// The search flags are turned off so only the tapped day is looked at.
			TimeSlotsActivity.this.goToFirstFreeSlotInMonth = false;
			TimeSlotsActivity.this.goToFirstFreeSlot = false;
			TimeSlotsActivity.this.calendarForSearchFirstFreeSlot = null;
			TimeSlotsActivity.this.shouldShowTimeSlotWarningModalAfterChanging = false;
			TimeSlotsActivity.this.clearTimes(0);
			TimeSlotsActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TimeSlotsActivity.this.showProgressDialog();
					// With the search flags off this matches only the tapped day and its return
					// value is not needed; no match shows the no-slots message.
					TimeSlotsActivity.this.updateAvailableSlots(false);
					// A slot on the day becomes the first subbooking's start for the dry run; the
					// staffer already in the params is kept.
					if (TimeSlotsActivity.this.getViewModel().selectedTimeSlot != null) {
						SubbookingParams.Builder builder = new SubbookingParams.Builder(TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0));
						builder.bookedFrom(TimeSlotsActivity.this.getViewModel().selectedTimeSlot.getTime());
						TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(0, builder.build());
						TimeSlotsActivity.this.saveAppointment();
						return;
					}
					// No slot: the dry run is sent without a start, so saveAppointment picks the
					// day's first slot or the start of the day.
					TimeSlotsActivity.this.hideProgressDialog();
					TimeSlotsActivity.this.clearTimes(0);
					TimeSlotsActivity.this.saveAppointment();
					TimeSlotsActivity.this.addServiceView.setVisibility(View.GONE);
					TimeSlotsActivity.this.staffersRecyclerAdapter.notifyDataSetChanged();
					TimeSlotsActivity.this.servicesAdapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onMonthChanged(boolean keepSelectedDate, boolean animate) {
			Log.d(TimeSlotsActivity.TAG, "onMonthChanged " + keepSelectedDate);
			TimeSlotsActivity.this.getViewModel().calendarSelectedDate = TimeSlotsActivity.this.calendarView.getSelectedDate();
			TimeSlotsActivity.this.configureLayoutForNoAvailabilityView(false);
			if (!TimeSlotsActivity.this.ignoreCalendarMonthChange) {
				// Paging without keeping the date makes the search take the first free slot of the
				// new month.
				TimeSlotsActivity.this.goToFirstFreeSlotInMonth = !keepSelectedDate;
				TimeSlotsActivity.this.clearTimes(0);
				TimeSlotsActivity.this.getViewModel().getTimeSlotsForService();
				return;
			}
			TimeSlotsActivity.this.ignoreCalendarMonthChange = false;
		}

		@Override
		public void onPromotionsFilterClicked(boolean onlyPromotionsTimeSlots) {
			TimeSlotsActivity.this.configureLayoutForNoAvailabilityView(false);
			TimeSlotsActivity.this.onlyPromotionsTimeSlots = onlyPromotionsTimeSlots;
			if (TimeSlotsActivity.this.onlyPromotionsTimeSlots) {
				TimeSlotsActivity.this.getAnalyticsResolver().reportPromotionsFilterClicked(TimeSlotsActivity.this.getViewModel().businessId);
				UiUtils.showSuccessToast(TimeSlotsActivity.this, R.string.time_slot_showing_promotions_only);
			}
			TimeSlotsActivity.this.calendarForSearchFirstFreeSlot = null;
			TimeSlotsActivity.this.goToFirstFreeSlotInMonth = true;
			TimeSlotsActivity.this.goToFirstFreeSlot = true;
			TimeSlotsActivity.this.goToTodayIfSlotNotFoundInSelectedMonth = true;
			TimeSlotsActivity.this.getViewModel().getTimeSlotsForService();
		}
	};
	/**
	 * Only the left header button has an action, which leaves the screen.
	 */
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			TimeSlotsActivity.this.backPressed();
		}

		@Override
		public void onRightObjClicked() {
		}
	};
	/**
	 * Confirm: reports the click and cancels the referral alarm, then sends a logged-out user to
	 * login; otherwise the long-wait dialog and save chain start.
	 */
	private final View.OnClickListener onBtnConfirmClicked = view -> {
		getViewModel().reportBookingActionEvent(BookingEventAction.PROCEED_CLICKED, null, Integer.valueOf(getViewModel().calculateTotalServicesCount()), String.valueOf(getViewModel().isServiceWithOneStaffer()), true);
		LocalAlarmsUtils.cancelAlarm(this, LocalAlarm.ReferralEncouragement.INSTANCE);
		if (getCacheResolver().getAccessToken() == null) {
			getViewModel().navigateToLogin();
			return;
		}
		showLongWaitingTimeConfirmDialogIfNeeded();
	};

	/**
	 * Kinds of disabled screen shown by showDisabledBookingView; each selects its own title and
	 * description.
	 */
	private enum DisabledBookingType {
		GENERIC,
		NO_FREE_TIME_SLOTS,
		BUSINESS_BLOCKED,
		NO_NEW_CLIENTS
	}

	public TimeSlotsActivity() {
	}

	@Override
	protected int layoutRes() {
		return R.layout.activity_time_slots;
	}

	@Override
	protected void legacyBeBackWithData(int requestCode, int resultCode, Intent data) {
		super.legacyBeBackWithData(requestCode, resultCode, data);
		if (requestCode == NavigationUtilsOld.SelectService.REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				scrollToBottom = true;
				// Missing extras default to 0 for both ids.
				int serviceId = data.getIntExtra("service_id", 0);
				int variantId = data.getIntExtra("variant_id", 0);

				SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder()
						.serviceVariantMultiMode(new ServiceVariantMultiMode.Builder()
								.mode(ServiceVariantMode.VARIANT)
								.id(variantId)
								.build())
						.serviceId(serviceId);

				// The add-ons dialog for the new service is offered after the next successful dry
				// run.
				shouldShowAddonsSelectionModalAfterLoadingData = true;
				// When the service's default add-ons are not known yet they are fetched first;
				// that request adds the subbooking and saves it.
				if (hasBusinessAddons && !serviceIdToDefaultAddOnsMap.containsKey(subbookingParamsBuilder.getServiceId())) {
					requestServiceAddOnsForDryRun(subbookingParamsBuilder.build());
					return;
				}
				if (hasBusinessAddons) {
					// A new list is made so changes to the subbooking's add-ons leave the cached
					// defaults untouched.
					subbookingParamsBuilder.addOns(new ArrayList<>(serviceIdToDefaultAddOnsMap.get(subbookingParamsBuilder.getServiceId())));
				}
				getAppointmentParams().getSubbookings().add(subbookingParamsBuilder.build());
				saveAppointmentAfterSelectingService();
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.OLD_BOOKING_CONFIRM.requestCode) {
			// The old confirm screen can ask for login or report an invalid slot, which reloads
			// the time slots.
			OldBookingConfirmViewModel.ExitDataObject exitDataObject =
					(OldBookingConfirmViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");
			if (exitDataObject != null) {
				OldBookingConfirmViewModel.Result result = exitDataObject.getResult();
				if (result == OldBookingConfirmViewModel.Result.LOGIN_NEEDED) {
					getViewModel().navigateToLogin();
				} else if (result == OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID) {
					getViewModel().getTimeSlotsForService();
				}
			}
		} else if (requestCode == NavigationUtilsOld.RequestEnterText.REQUEST) {
			// The edited note is stored and redrawn; it goes to the server with the next dry run.
			if (resultCode == Activity.RESULT_OK) {
				customerNote = data.getStringExtra("text");
				confCustomerNote();
			}
		}
	}

	@Override
	protected void beBackWithData(CommonExitDataObject dataObject) {
		super.beBackWithData(dataObject);
		if (dataObject instanceof StafferAndCustomerSelectViewModel.ExitDataObject) {
			if (((StafferAndCustomerSelectViewModel.ExitDataObject) dataObject).isResultOk()) {
				StafferAndCustomerSelectViewModel.ExitDataObject exitDataObject = (StafferAndCustomerSelectViewModel.ExitDataObject) dataObject;
				if (exitDataObject.getSelectedPosition() != null) {
					if (StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER.equals(exitDataObject.getCurrentlySelecting())) {
						// The selected position indexes sortedResources, and out-of-range
						// positions are ignored.
						if (sortedResources != null && exitDataObject.getSelectedPosition() >= 0 &&
								exitDataObject.getSelectedPosition() < sortedResources.size()) {
							Resource selectedResource = sortedResources.get(exitDataObject.getSelectedPosition()).getResource();

							// A combo child is being edited only when the combo selector set its
							// index; openStafferSelector resets it to -1.
							if (editedComboChildInSubbookingPosition != -1) {
								changeStafferOfCombo(selectedResource);
							} else {
								changeSelectedStaffer(selectedResource);
							}
						}
					} else if (StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER.equals(exitDataObject.getCurrentlySelecting())) {
						// Customer position 0 means booking for oneself; position n maps to
						// familyAndFriendsMembers.get(n - 1), so position 2 picks the second
						// member.
						if (exitDataObject.getSelectedPosition() == 0) {
							getAppointmentParams().setFamilyAndFriendsBookForParams(null);
						} else if (familyAndFriendsMembers != null) {
							if (exitDataObject.getSelectedPosition() > 0 &&
									exitDataObject.getSelectedPosition() - 1 < familyAndFriendsMembers.size()) {
								getAppointmentParams().setFamilyAndFriendsBookForParams(new FamilyAndFriendsBookForParams(
										familyAndFriendsMembers.get(exitDataObject.getSelectedPosition() - 1).getId()));
							}
						}
						// The dry run runs after any customer choice, even an out-of-range one
						// that changed nothing.
						saveAppointment();
					}
				}
			}
		} else if (dataObject instanceof AddOnsDialogViewModel.ExitDataObject) {
			if (((AddOnsDialogViewModel.ExitDataObject) dataObject).isResultOk() && subbookingDuringEditingAddOnIndex != -1) {
				// The slot is rechecked only when the first service's add-ons were changed from
				// its service row.
				checkTimeSlotAfterChangingFirstService = wasAddonsDialogShownAfterClickingOnServiceBox &&
						subbookingDuringEditingAddOnIndex == 0;

				getAppointmentParams().getSubbookings().get(subbookingDuringEditingAddOnIndex)
						.setAddOns((ArrayList<AddOn>) ((AddOnsDialogViewModel.ExitDataObject) dataObject).getAddOns());
				subbookingDuringEditingAddOnIndex = -1;
				addonsQuantityChanged = true;
				// New add-ons can change the duration, so slots are reloaded rather than only
				// dry-run.
				getViewModel().getTimeSlotsForService();
			}
		} else if (dataObject instanceof OldBookingSummaryAndTransactionViewModel.ExitDataObject) {
			OldBookingSummaryAndTransactionViewModel.ExitDataObject exitDataObject = (OldBookingSummaryAndTransactionViewModel.ExitDataObject) dataObject;
			if (exitDataObject.getResult() == OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.LOGIN_NEEDED) {
				getViewModel().navigateToLogin();
			} else if (exitDataObject.getResult() == OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.INVALID_TIMESLOT) {
				getViewModel().getTimeSlotsForService();
			}
		} else if (dataObject instanceof MarketingConsentDialogExitDataObject) {
			MarketingConsentDialogExitDataObject exitDataObject = (MarketingConsentDialogExitDataObject) dataObject;
			if (exitDataObject.getAccepted() != null) {
				// The consent answer is stored in the params and saving continues in a posted
				// action.
				webCommunicationAgreementGranted = exitDataObject.getAccepted();
				getAppointmentParams().setBciAgreements(new BciAgreements(webCommunicationAgreementGranted));
				postDelayedAction(this::tryToSaveBooking);
			}
		} else if ((dataObject instanceof EmailLoginWelcomeActivityExitDataObject || dataObject instanceof PhoneLoginWelcomeExitDataObject) &&
				((BaseExitDataObject) dataObject).isResultOk()) {
			// After login, traveling data is dropped and family members are fetched before the
			// appointment is dry-run again.
			getAppointmentParams().setTraveling(null);
			requestFamilyAndFriendsMembersIfNeeded(this::saveAppointment);
		}
	}

	// region lifecycle methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate so the bundle is in place whenever init reads it.
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void confViewsObserveViewModelAndStart(CommonEntryDataObject entryDataObject, Object navArgs) {
		super.confViewsObserveViewModelAndStart(entryDataObject, navArgs);
		// Initialisation waits for the entry data delivered here.
		init((TimeSlotsViewModel.EntryDataObject) entryDataObject, savedInstanceState);
	}

	@Override
	public void observeViewModel() {
		// Maps view model events to activity methods; the time-slot event carries the two month
		// bounds of the request.
		getViewModel().getGoToAddressHintEvent().observe(getLifecycleOwner(), new EventObserver<>(event -> {
			NavigationUtilsOld.AddressHints.startActivityForBooking(TimeSlotsActivity.this, getBookingNavigationParams());
			return Unit.INSTANCE;
		}));
		getViewModel().getGetTimeSlotsForServiceEvent().observe(getLifecycleOwner(), new EventObserver<>(event -> {
			getTimeSlotsForService(event.getFirst(), event.getSecond());
			return Unit.INSTANCE;
		}));
		getViewModel().getSaveAppointmentEvent().observe(getLifecycleOwner(), new EventObserver<>(event -> {
			saveAppointment();
			return Unit.INSTANCE;
		}));
		getViewModel().getChangeSelectedStafferEvent().observe(getLifecycleOwner(), new EventObserver<>(event -> {
			changeSelectedStaffer(event);
			return Unit.INSTANCE;
		}));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Restored in initData under the same key.
		outState.putSerializable("sortedResources", sortedResources);
		super.onSaveInstanceState(outState);
	}

	// endregion

	// region methods

	private void init(TimeSlotsViewModel.EntryDataObject entryData, Bundle savedInstanceState) {
		// Data is set up at once; view lookup and setup are posted to run after the current
		// message, and the start data is requested only after family members are known.
		initData(entryData, savedInstanceState);
		postDelayedAction(0, () -> {
			findViews();
			confViewsOld();
			configRescheduleViewIfNeeded();
			requestFamilyAndFriendsMembersIfNeeded(this::proceedRequestingStartData);
		});
	}

	/**
	 * Fetches the privacy link and then takes one of three start paths: book again, search with
	 * date, or the normal flow.
	 */
	private void proceedRequestingStartData() {
		getViewModel().fetchDataPrivacyUrl(() -> {
			// The callback can arrive after the activity is closing, so the UI is touched only
			// while it is alive.
			if (!isFinishing() && !isDestroyed()) {
				runOnUiThread(() -> showLegalFooterNoteIfNeeded(getViewModel().getDataPrivacyUrl()));
			}
			return Unit.INSTANCE;
		});
		if (getViewModel().bookAgainParams != null) {
			getViewModel().requestBookAgain(() -> {
				runOnUiThread(() -> handleBookAgainAppointment(getViewModel().bookAgainAppointmentDetails));
				return Unit.INSTANCE;
			});
		} else if (comingFromSearchWithDate()) {
			handleSearchWithDateResults();
		} else {
			if (getViewModel().businessDetails == null) {
				getBusinessDetails();
			} else {
				// With business details already present, the add-ons dialog is offered after the
				// first dry run.
				shouldShowAddonsSelectionModalAfterLoadingData = true;
				getViewModel().getTimeSlotsForService();
			}
		}
	}

	private boolean comingFromSearchWithDate() {
		// Only exactly two calendars count; any other size takes the normal path.
		return (bookAvailableFor != null && bookAvailableFor.size() == 2);
	}

	/**
	 * Builds the first appointment params and search state from the entry data, either for a new
	 * booking or for editing an existing one.
	 */
	private void initData(TimeSlotsViewModel.EntryDataObject entryData, Bundle savedInstanceState) {
		config = getCacheResolver().getConfig(false);

		originalAppointmentDetails = entryData.getOriginalAppointmentDetails();
		// When the view model still holds business details, staffers come from them and categories
		// from the cache.
		if (getViewModel().businessDetails != null) {
			staffers = getViewModel().businessDetails.getStaff();
			mServiceCategories = getCacheResolver().getSerializedObject("service_categories",
					new TypeToken<ArrayList<ServiceCategory>>() {
					});
			hasBusinessAddons = AddOnsUtils.isAtLeastOneServiceWithAddons(mServiceCategories);
		}

		mVariantId = entryData.getVariantId();
		mStafferId = entryData.getStafferId();
		mPatternBookedFrom = entryData.getPatternBookedFrom();
		date = entryData.getDate();
		fromWaitList = entryData.getFromWaitlist();
		bookAvailableFor = entryData.getBookAvailableFor();
		bookAppointmentTime = entryData.getBookAppointmentTime();
		cbSectionTitle = entryData.getCbSectionTitle();
		isCBSectionTitleAutomatic = entryData.isCBSectionTitleAutomatic();

		mExactSearch = entryData.getExactSearch();
		fromDeepLink = entryData.getFromDeepLink();

		if (originalAppointmentDetails == null) {
			// normal booking flow
			if (mPatternBookedFrom != null) {
				preferredTimeSlot = Calendar.getInstance();
				preferredTimeSlot.setTime(mPatternBookedFrom);
			} else if (date != null) {
				mWaitListStafferId = mStafferId;
				preferredTimeSlot = Calendar.getInstance();
				preferredTimeSlot.setTime(date);
				goToFirstFreeSlotInMonth = false;
				goToFirstFreeSlot = false;
				goToTodayIfSlotNotFoundInSelectedMonth = false;
			}

			// New bookings start with one subbooking holding the variant, service and staffer from
			// the entry data.
			getViewModel().setAppointmentParams(new AppointmentParams());
			SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder();

			ServiceVariantMultiMode.Builder serviceVariantMultiModeBuilder =
					new ServiceVariantMultiMode.Builder();
			serviceVariantMultiModeBuilder
					.mode(ServiceVariantMode.VARIANT)
					.id(mVariantId);

			subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantMultiModeBuilder.build());
			subbookingParamsBuilder.serviceId(entryData.getServiceId());
			subbookingParamsBuilder.stafferId(mStafferId);

			getViewModel().updateSelectedResourceId(mStafferId);

			getAppointmentParams().getSubbookings().add(subbookingParamsBuilder.build());
		} else {
			// edit appointment flow
			mVariantId = originalAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode().getId();

			getViewModel().updateSelectedResourceId(originalAppointmentDetails.getSubbookings().get(0).getStafferId());

			preferredTimeSlot = Calendar.getInstance();
			preferredTimeSlot.setTime(originalAppointmentDetails.getBookedFromAsDate());
			getViewModel().setAppointmentParams(AppointmentParams.create(originalAppointmentDetails,
					getCacheResolver().getLoggedInAccount(), getViewModel().getAnalyticsParams()));

			// Each subbooking gets its duration in minutes from its start and end; 9:00 to 9:45
			// gives 45.
			for (int i = 0; i < getAppointmentParams().getSubbookings().size(); i++) {
				SubbookingParams subbookingParams = getAppointmentParams().getSubbookings().get(i);
				SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(subbookingParams);
				subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingParamsBuilder.getBookedFromAsDate(),
						subbookingParamsBuilder.getBookedTillAsDate()));
				getAppointmentParams().getSubbookings().set(i, subbookingParamsBuilder.build());
			}

			this.customerNote = originalAppointmentDetails.getCustomerNote();

			// Original add-ons are kept by subbooking id so default add-ons can later be merged
			// with them.
			for (SubbookingDetails subbooking : originalAppointmentDetails.getSubbookings()) {
				originalSubbookingIdToAddOnsMap.put(subbooking.getId(), subbooking.getAddOns());
			}
		}

		// Both flags are set true after either branch; confViewsOld turns them off again when a
		// preferred slot exists.
		goToFirstFreeSlot = true;
		goToFirstFreeSlotInMonth = true;

		timeSlotHours = new ArrayList<>();
		timeSlotHoursDiscounts = new ArrayList<>();
		isNewCustomerFlow = entryData.isNewCustomerFlow();

		if (savedInstanceState != null) {
			// sortedResources restored after recreation, replacing the empty list.
			sortedResources = (ArrayList<ResourceWithOrder>) savedInstanceState.getSerializable("sortedResources");
		}
	}

	/**
	 * The calendar, slot list and staffer row live in a header view, and the add-service link,
	 * note and traveling row in a footer view; ServicesAdapter serves both as single fixed rows.
	 */
	private void findViews() {
		binding.servicesRecyclerView.setNestedScrollingEnabled(true);
		View headerView = LayoutInflater.from(this).inflate(R.layout.view_time_slots_header, null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.view_time_slots_footer, null);
		servicesAdapter = new ServicesAdapter();
		servicesAdapter.setHeaderView(headerView);
		servicesAdapter.setFooterView(footerView);

		calendarView = headerView.findViewById(R.id.cvCalendar);
		timeSlotsRecyclerView = headerView.findViewById(R.id.timeSlotsRecyclerView);
		noSlotsView = headerView.findViewById(R.id.noSlotsView);
		noSlotsDescriptionView = headerView.findViewById(R.id.noSlotDescription);
		firstAvailableView = headerView.findViewById(R.id.firstAvailable);
		changeStafferView = headerView.findViewById(R.id.changeStaffer);
		joinWaitListView = headerView.findViewById(R.id.joinWaitList);
		disablePromotionsFilter = headerView.findViewById(R.id.disablePromotionsFilter);

		addServiceView = footerView.findViewById(R.id.txtAddMoreServices);
		customerNoteView = footerView.findViewById(R.id.customerNote);
		staffersRecyclerView = headerView.findViewById(R.id.staffersRecyclerView);
		travelingServiceView = footerView.findViewById(R.id.traveling);
	}

	// endregion


	private void confViewsOld() {
		// Staffer row, header, calendar, confirm button, services list, slot list and the
		// listeners of the header and footer views.
		staffersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		staffersRecyclerAdapter = new StaffersRecyclerAdapter();
		staffersRecyclerView.setAdapter(staffersRecyclerAdapter);

		binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

		calendarView.setCalendarViewStatusListener(onCalendarViewStatusChanged);

		showPromotionsFilterIfNeeded();

		if (preferredTimeSlot != null) {
			// A clone is used so later changes to preferredTimeSlot do not move the calendar's
			// selected date.
			getViewModel().calendarSelectedDate = (Calendar) preferredTimeSlot.clone();
			goToFirstFreeSlotInMonth = false;
			goToFirstFreeSlot = false;
		}
		calendarView.setSelectedDate(getViewModel().calendarSelectedDate, null, true, false);
		calendarView.setSetFirstDayAfterMonthChanged(true);

		binding.confirmButton.setOnClickListener(onBtnConfirmClicked);

		binding.servicesRecyclerView.setAdapter(servicesAdapter);
		// After each layout pass this checks whether the family-and-friends intro should be shown
		// over the first visible staffer-or-customer control.
		binding.servicesRecyclerView.setLayoutManager(new WideLinearLayoutManager(this) {

			private Boolean familyAndFriendsTimeSlotsIntroShown;

			@Override
			public void onLayoutCompleted(RecyclerView.State state) {
				super.onLayoutCompleted(state);
				if (familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty()) {
					// The cached flag is read once and then kept in the field.
					if (familyAndFriendsTimeSlotsIntroShown == null) {
						familyAndFriendsTimeSlotsIntroShown = getCacheResolver().getBoolean("family_and_friends_time_slots_intro_shown", false);
					}
					if (!familyAndFriendsTimeSlotsIntroShown) {
						View lastFaceView = binding.servicesRecyclerView.findViewById(R.id.stafferOrCustomerChange);
						if (lastFaceView != null && lastFaceView.getVisibility() == View.VISIBLE) {
							float faceY = UiUtils.getViewYOnScreen(lastFaceView);
							// A y of 0 or less is treated as not on screen and waits for a later
							// layout.
							if (faceY > 0) {
								// Marked as shown before the screenshot, so the intro appears at
								// most once even if saving the blurred image fails.
								familyAndFriendsTimeSlotsIntroShown = true;
								getCacheResolver().commitBoolean("family_and_friends_time_slots_intro_shown", true);
								try {
									File blurredImageFile = FileUtils.getPrivateFile(TimeSlotsActivity.this,
											FileConstants.FileName.FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_BLURRED_BACKGROUND,
											true);
									BitmapUtils.saveBitmapToUri(TimeSlotsActivity.this,
											BlurUtils.blur(TimeSlotsActivity.this),
											Uri.fromFile(blurredImageFile),
											FileConstants.INSTANCE.getIMAGE_COMPRESS_FORMAT(),
											100,
											true);
								} catch (Exception e) {
									// A failed save is only logged; the intro still opens with the
									// control's y position.
									e.printStackTrace();
								}
								navigateTo(new FamilyAndFriendsTimeSlotsIntroViewModel.EntryDataObject(faceY));
							}
						}
					}
				}
			}
		});

		// Drag and swipe on service rows go through SimpleItemTouchHelperCallback to
		// ServicesAdapter.
		SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(servicesAdapter);
		ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
		touchHelper.attachToRecyclerView(binding.servicesRecyclerView);

		binding.servicesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view);
				// Every row except adapter position 1 gets a 16dp top gap.
				if (position != 1) {
					outRect.top = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
				}
			}
		});

		timeSlotsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		timeSlotsRecyclerAdapter = new TimeSlotsRecyclerAdapter();
		timeSlotsRecyclerView.setAdapter(timeSlotsRecyclerAdapter);

		addServiceView.setOnClickListener(v -> {
			// Without categories the tap does nothing; otherwise they are cached again for the
			// service picker.
			if (mServiceCategories != null) {
				getCacheResolver().commitSerializedObject("service_categories", mServiceCategories);
				NavigationUtilsOld.SelectService.startActivity(this, getViewModel().getBookingSource(), getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getTraveling() != null, getViewModel().businessId);
				getViewModel().reportBookingActionEvent(BookingEventAction.ADD_ANOTHER_SERVICE);
			}
		});
		final int offset24dp = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
		final int offset8dp = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL) {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// The last slot gets 24dp on the right, the first 24dp on the left, and the rest
				// 8dp on the left; a single slot gets 24dp on both sides.
				if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
					outRect.right = offset24dp;
				}
				if (parent.getChildAdapterPosition(view) == 0) {
					outRect.left = offset24dp;
				} else {
					outRect.left = offset8dp;
				}
			}
		};
		// The divider draws nothing and only spaces the items.
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.transparent));
		timeSlotsRecyclerView.addItemDecoration(dividerItemDecoration);

		confCustomerNote();

		customerNoteView.setOnClickListener(v -> NavigationUtilsOld.RequestEnterText.startActivity(TimeSlotsActivity.this, getNoteLabel(),
				R.drawable.comment_green,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
				customerNote, getString(R.string.ok)
		));
		binding.backButton.setOnClickListener((View.OnClickListener) v -> {
			backPressed();
		});
		firstAvailableView.setOnClickListener(v -> onFindFirstAvailableClicked());
		changeStafferView.setOnClickListener(v -> openStafferSelector(0));
		joinWaitListView.setOnClickListener(v -> getViewModel().onJoinWaitListClicked());
		disablePromotionsFilter.setOnClickListener(v -> calendarView.setPromotionsFilterEnabled(false));

		travelingServiceView.setListener(() -> {
			// The policy screen opens only when the dry-run details carry a non-empty policy.
			if (getViewModel().appointmentDetails != null
					&& getViewModel().appointmentDetails.getTraveling() != null
					&& !StringJavaUtils.isNullOrEmpty(getViewModel().appointmentDetails.getTraveling().getPolicy())
			) {
				navigateTo(new ShowTextEntryDataObject(TimeSlotsActivity.this.getString(R.string.traveling_fee_and_policy),
						getViewModel().appointmentDetails.getTraveling().getPolicy()));
			}
		});

		setAddMoreServicesVisibility(true);

		TimeSlotsUtils.setupTimeSlotChangedSnackBar(binding.snackBarView, getViewModel());

		// The no-availability view's action closes that layout and runs the free-slot search.
		TimeSlotsUtils.setupNewNoAvailabilityView(binding.newNoAvailabilityView, getViewModel(), () -> {
			configureLayoutForNoAvailabilityView(false);
			onFindFirstAvailableClicked();
			return Unit.INSTANCE;
		});

		showStaffersListBeforeDryRunIfNeeded();
		showLegalFooterNoteIfNeeded();
	}

	private void showLegalFooterNoteIfNeeded(@Nullable String businessLegalFooterNote) {
		// The note is only made visible; nothing here hides it again when the flag is false.
		if (getViewModel().legalFooterNoteVisible) {
			binding.timeslotsPartnerObligation.setVisibility(View.VISIBLE);
			// The click hands the given link, possibly null, to the view model.
			binding.timeslotsPartnerObligation.setOnSpanClickedListener((view, tappedUrl) -> {
				getViewModel().onPartnerInformationClicked(businessLegalFooterNote);
			});
		}
	}

	private void showLegalFooterNoteIfNeeded() {
		showLegalFooterNoteIfNeeded(null);
	}

	/**
	 * Starts a full search from today's month with the current staffer filter.
	 */
	private void onFindFirstAvailableClicked() {
		goToFirstFreeSlotInMonth = true;
		goToFirstFreeSlot = true;
		goToTodayIfSlotNotFoundInSelectedMonth = true;
		// False means another month was requested, and its response continues the flow.
		boolean dryRunEnabled = updateAvailableSlots(false);
		SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(0));
		getAppointmentParams().getSubbookings().set(0, builder.build());
		if (dryRunEnabled) {
			// A slot found becomes the first subbooking's start for a dry run.
			if (getViewModel().selectedTimeSlot != null) {
				builder.bookedFrom(getViewModel().selectedTimeSlot.getTime());
				getAppointmentParams().getSubbookings().set(0, builder.build());
				saveAppointment();
			} else {
				hideProgressDialog();

				// With no slot, the first subbooking's times are cleared locally and the rows
				// refresh without a server call.
				SubbookingDetails subbookingDetails = getViewModel().appointmentDetails.getSubbookings().get(0);
				subbookingDetails.setBookedFrom(null);
				subbookingDetails.setBookedTill(null);
				addServiceView.setVisibility(View.GONE);
				staffersRecyclerAdapter.refresh();
				servicesAdapter.notifyDataSetChanged();
			}
		}
	}

	private String getNoteLabel() {
		String defaultNote = getString(R.string.time_slot_customer_note_hint);
		// The financial-institution hint is used only for one API country and only when the
		// business is marked as such.
		if ("pl".equals(getCacheResolver().getApiCountry())) {
			if (getViewModel().businessDetails != null && getViewModel().businessDetails.isFinancialInstitution()) {
				return getString(R.string.time_slot_customer_note_hint_financial_institutions);
			}
		}
		return defaultNote;
	}

	/**
	 * Shows the staffer row before any dry run, from book-again availability or from the services
	 * that list the variant.
	 */
	private void showStaffersListBeforeDryRunIfNeeded() {
		// Book-again path: a single non-combo subbooking and unknown staffers use its availability
		// map when it has more than two entries.
		if (getViewModel().bookAgainAppointmentDetails != null) {
			if (getViewModel().bookAgainAppointmentDetails.getSubbookings().size() == 1) {
				if (getViewModel().bookAgainAppointmentDetails.getSubbookings().get(0).getComboChildren() != null) {
					return;
				}
				if (staffers == null) {
					if (getViewModel().bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability() != null) {
						if (getViewModel().bookAgainAppointmentDetails.getSubbookings().size() == 1) {
							if (getViewModel().bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability().size() > 2) {
								sortedResources = ResourceWithOrder.sortResources(this, null, getViewModel().bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability());
								if (getViewModel().appointmentDetails != null
										&& getViewModel().appointmentDetails.getAvailableActions() != null
										&& getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
									staffersRecyclerView.setVisibility(View.GONE);
								} else {
									staffersRecyclerView.setVisibility(View.VISIBLE);
								}
								staffersRecyclerAdapter.refresh();
								return;
							}
						}
					}
				}
			}
		}
		// Otherwise it looks for a service with more than one staffer id that contains the first
		// variant, and shows the business staffers listed by that service.
		if (mVariantId != null && mServiceCategories != null && getAppointmentParams().getSubbookings().size() == 1) {
			for (ServiceCategory serviceCategory : mServiceCategories) {
				for (Service service : serviceCategory.getServices()) {
					if (service.getStafferIds() != null && service.getStafferIds().size() > 1) {
						Variant rightVariant = null;
						for (Variant variant : service.getVariants()) {
							if (mVariantId.equals(variant.getId())) {
								rightVariant = variant;
								break;
							}
						}

						if (rightVariant != null) {
							ArrayList<Resource> resourceWithOrders = new ArrayList<>();
							for (Resource resource : staffers) {
								if (service.getStafferIds().contains(resource.getId())) {
									resourceWithOrders.add(resource);
								}
							}
							if (resourceWithOrders.size() > 1) {
								sortedResources = ResourceWithOrder.sortResources(this, resourceWithOrders, null);
								if (getViewModel().appointmentDetails != null
										&& getViewModel().appointmentDetails.getAvailableActions() != null
										&& getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
									staffersRecyclerView.setVisibility(View.GONE);
								} else {
									staffersRecyclerView.setVisibility(View.VISIBLE);
								}
								staffersRecyclerAdapter.refresh();
							}
							// The search stops at the first such service, whether or not the row
							// was shown.
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * A business can turn the note off; otherwise a stored note is drawn in dark text and an empty
	 * one shows the hint in light text.
	 */
	private void confCustomerNote() {
		if (getViewModel().businessDetails != null && getViewModel().businessDetails.getDisableCustomerNote()) {
			customerNoteView.setVisibility(View.GONE);
		} else {
			customerNoteView.setVisibility(View.VISIBLE);
			if (!StringJavaUtils.isNullOrEmpty(customerNote)) {
				customerNoteView.setText(customerNote);
				customerNoteView.setTextAppearance(R.style.TextRegSmall);
				customerNoteView.setTextColor(ContextCompat.getColor(this, R.color.gray_very_dark));
			} else {
				customerNoteView.setText(getNoteLabel());
				customerNoteView.setTextAppearance(R.style.TextSmallLight);
				customerNoteView.setTextColor(ContextCompat.getColor(this, R.color.gray));
			}
		}
	}

	/**
	 * The filter is shown only when promotions are available and the first variant has a discount.
	 * The break leaves only the variant loop, so later services are still scanned without changing
	 * the result.
	 */
	private void showPromotionsFilterIfNeeded() {
		boolean visible = false;
		if (getViewModel().promotionsAvailable() && mServiceCategories != null && mVariantId != null) {
			for (ServiceCategory serviceCategory : mServiceCategories) {
				for (Service service : serviceCategory.getServices()) {
					for (Variant variant : service.getVariants()) {
						if (variant.getId() == mVariantId.intValue() && variant.getDiscount() != null) {
							visible = true;
							break;
						}
					}
				}
			}
		}
		calendarView.setPromotionsFilterVisibility(visible);
		if (!visible) {
			// A hidden filter also stops slots from being limited to promotions.
			onlyPromotionsTimeSlots = false;
		}
	}

	/**
	 * Opens the staffer picker for a non-combo subbooking, ordered by that subbooking's
	 * availability.
	 */
	private void openStafferSelector(int position) {
		editedComboChildInSubbookingPosition = -1;
		editedSubbookingPosition = position;
		final ResourcesAvailabilityMapping availabilityMapping = getViewModel().appointmentDetails.getSubbookings().get(position).getSubbookingAvailability();
		sortedResources = ResourceWithOrder.sortResources(this, staffers, availabilityMapping);
		Resource selectedResource = getViewModel().appointmentDetails.getSubbookings().get(position).getStaffer();

		boolean familyAndFriendsModeFF = familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty();
		FamilyAndFriendsAppointmentMember familyAndFriendsMember = null;
		if (getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData() != null) {
			familyAndFriendsMember = getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember();
		}

		// Without family-and-friends members or a booked-for member, only the staffer list is
		// shown; otherwise the combined staffer-and-customer screen opens.
		if (familyAndFriendsMember == null && !familyAndFriendsModeFF) {
			navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.staff_members_longer),
					StafferAndCustomerItemView.Params.createFromResourceList(sortedResources, availabilityMapping, selectedResource),
					StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER));
		} else {
			navigateTo(new StafferAndCustomerViewModel.EntryDataObject(
					new StafferAndCustomerViewModel.StaffersEntryData(sortedResources, availabilityMapping, selectedResource),
					new StafferAndCustomerViewModel.CustomersEntryData(familyAndFriendsMembers, familyAndFriendsMember),
					getViewModel().businessDetails.isVersumPartner()));
		}
	}

	/**
	 * Opens the customer picker; the service rows use it for combo subbookings, whose staffers are
	 * chosen per child.
	 */
	private void openCustomerSelector(int editedSubbook)
	{
		this.editedSubbookingPosition = editedSubbook;

		FamilyAndFriendsAppointmentMember selectedCustomer = null;
		if (getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData() != null)
		{
			selectedCustomer = getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember();
		}

		navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.client), getString(R.string.staffer_and_customer_extra_description), StafferAndCustomerItemView.Params.createFromMembersList(familyAndFriendsMembers,
		                selectedCustomer,
		                getCacheResolver().getLoggedInAccount(), getResourcesResolver()),
				StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER));
	}

	/**
	 * Remembers both indexes so beBackWithData routes the result to changeStafferOfCombo.
	 */
	private void openStafferSelectorForCombo(int editedSubbookingPos, int editedComboChild)
	{
		final SubbookingDetails comboChild = getViewModel().appointmentDetails.getSubbookings().get(editedSubbookingPos).getComboChildren().get(editedComboChild);
		final ResourcesAvailabilityMapping availabilityMapping = comboChild.getSubbookingAvailability();
		final Resource selectedStaffer = comboChild.getStaffer();
		this.editedSubbookingPosition = editedSubbookingPos;
		this.editedComboChildInSubbookingPosition = editedComboChild;
		sortedResources = ResourceWithOrder.sortResources(this, staffers, availabilityMapping);

		navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.staff_members_longer), StafferAndCustomerItemView.Params.createFromResourceList(sortedResources, availabilityMapping, selectedStaffer),
				StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER));
	}

	/**
	 * Analytics wrappers that share the business, source, search, config, details and fee values.
	 */
	private void reportBookingWrong(final String message, final Integer status)
	{
		getAnalyticsResolver().reportBookingWrong(getViewModel().businessId, getViewModel().getBookingSource(), mExactSearch, config, getViewModel().businessDetails, getViewModel().appointmentDetails, mCancellationFee, mPrepayment, message, status);
	}

	private void reportBookingNoTimeSlots(final String message, final Integer status)
	{
		getAnalyticsResolver().reportBookingNoTimeSlots(getViewModel().businessId, getViewModel().getBookingSource(), mExactSearch, config, getViewModel().businessDetails, getViewModel().appointmentDetails, mCancellationFee, mPrepayment, message, status);
	}

	private void reportBookingNotPossible()
	{
		getAnalyticsResolver().reportBookingNotPossible(getViewModel().businessId, getViewModel().getBookingSource(), mExactSearch, config, getViewModel().businessDetails, getViewModel().appointmentDetails, mCancellationFee, mPrepayment);
	}

	/**
	 * Reports the start of booking once, and for logged-in users also posts it to the server.
	 */
	private void reportCBStartedForCustomer()
	{
		getAnalyticsResolver().reportCBStartedForCustomerOld(getViewModel().getBookingSource(), getViewModel().businessDetails, getViewModel().appointmentDetails, cbSectionTitle, isCBSectionTitleAutomatic, getViewModel().calculateTotalServicesCount(), getViewModel().listingId);

		// Set before the request, so a failed post is not retried.
		mCBStartedForCustomerReported = true;

		if (getCacheResolver().getLoggedInAccount() != null)
		{
			CustomerBookingStartedRequest request = getRequestEndpoint(CustomerBookingStartedRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(
					AnalyticsUtils.createCustomerBookingStartedModel(getViewModel().businessId, getViewModel().getBookingSource(), getViewModel().appointmentDetails,
							getCacheResolver())), (response) -> runOnUiThread(() ->
			{
				// The response is only logged.
				if (response != null)
				{
					String message = "responseSuccess - CB_Started_For_Customer";
					if (response.hasException())
					{
						message = "responseException - CB_Started_For_Customer";
					}
					Log.d(TAG, message);
				}
			}));
		}
	}

	private void configRescheduleViewIfNeeded()
	{
		if (originalAppointmentDetails != null)
		{
			binding.header.setTitle(R.string.time_slot_change_appointment);
			binding.confirmButton.setText(R.string.save_changes);
		}
	}

	private void updateConfirmButton()
	{
		// Label order: a payment flow says continue, the edit flow says save changes, and the rest
		// say book.
		if (getBookingNavigationParams().isAppointmentWithPayment())
		{
			binding.confirmButton.setText(R.string.continue_label);
		}
		else if (originalAppointmentDetails != null)
		{
			binding.confirmButton.setText(R.string.save_changes);
		}
		else
		{
			binding.confirmButton.setText(R.string.book);
		}
	}

	/**
	 * Staffer change for a whole subbooking; the first one also changes which slots are shown.
	 */
	private void changeSelectedStaffer(Resource staffer)
	{
		if (editedSubbookingPosition == 0)
		{
			changeStafferOfFirstService(staffer);
			return;
		}
		// Later subbookings get the staffer and lose their times from that index on, so the server
		// re-times them; an index out of range still sends a dry run.
		if (editedSubbookingPosition < getAppointmentParams().getSubbookings().size())
		{
			final SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(editedSubbookingPosition));
			paramsBuilder.stafferId(staffer.getId());
			getAppointmentParams().getSubbookings().set(editedSubbookingPosition, paramsBuilder.build());
			clearTimes(editedSubbookingPosition);
		}

		saveAppointment();
	}

	/**
	 * Filters the slots to the new staffer and keeps the day when it still has a slot, otherwise
	 * searches from today. Runs only after a dry run has produced details.
	 */
	private void changeStafferOfFirstService(Resource staffer)
	{
		if (getViewModel().appointmentDetails != null)
		{
			showProgressDialog();

			calendarForSearchFirstFreeSlot = null;
			getViewModel().updateSelectedResourceId(staffer.getId());
			updateSelectedResource();

			if (findFirstFreeTimeSlot(getViewModel().calendarSelectedDate, false, false) != null)
			{
				goToFirstFreeSlotInMonth = false;
				goToFirstFreeSlot = false;
				goToTodayIfSlotNotFoundInSelectedMonth = false;
			}
			else
			{
				goToFirstFreeSlotInMonth = true;
				goToFirstFreeSlot = true;
				goToTodayIfSlotNotFoundInSelectedMonth = true;
			}

			// fromUser is true, so a slot on a different day than the preferred one is flagged to
			// the view model.
			final boolean allowNotifyDataSetChangedCall = updateAvailableSlots(true);

			// set new staffer
			final SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(0));
			paramsBuilder.stafferId(getViewModel().selectedResourceId);
			getAppointmentParams().getSubbookings().set(0, paramsBuilder.build());

			if (allowNotifyDataSetChangedCall)
			{
				if (getViewModel().selectedTimeSlot != null)
				{
					// The same builder is built again, so the params get both the staffer and the
					// start.
					paramsBuilder.bookedFrom(getViewModel().selectedTimeSlot.getTime());
					getAppointmentParams().getSubbookings().set(0, paramsBuilder.build());

					saveAppointment();
				}
				else
				{
					hideProgressDialog();

					// update staffer name in appointment details
					final SubbookingDetails subbooking = getViewModel().appointmentDetails.getSubbookings().get(0);
					subbooking.setStaffer(staffer);
					subbooking.setBookedFrom(null);
					subbooking.setBookedTill(null);

					// hide add service button
					addServiceView.setVisibility(View.GONE);

					staffersRecyclerAdapter.refresh();
					servicesAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Assigns the staffer to one combo child, clears times from that subbooking on, and reloads
	 * slots with the slot check turned on.
	 */
	private void changeStafferOfCombo(Resource staffer)
	{
		// assign staffer to selected combo child
		final SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(editedSubbookingPosition))
				.assignStafferToCombo(editedComboChildInSubbookingPosition, staffer.getId());
		getAppointmentParams().getSubbookings().set(editedSubbookingPosition, paramsBuilder.build());
		clearTimes(editedSubbookingPosition);
		checkTimeSlotAfterChangingFirstService = true;

		// request time slots and resources for combo
		getViewModel().getTimeSlotsForService();
	}

	/**
	 * Fetches family members only when the feature is on, a token exists and they are not loaded;
	 * a failed request leaves them null and the callback still runs.
	 */
	private void requestFamilyAndFriendsMembersIfNeeded(final Runnable onRequestFinished)
	{
		if (config != null && config.getFamilyAndFriendsEnabled() && !StringJavaUtils.isNullOrEmpty(getCacheResolver().getAccessToken()) && familyAndFriendsMembers == null)
		{
			showProgressDialog();

			FamilyAndFriendsRequest request = getRequestEndpoint(FamilyAndFriendsRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), (resultData) ->
			{
				if (resultData != null)
				{
					if (!resultData.hasException())
					{
						FamilyAndFriendsResponse response = (FamilyAndFriendsResponse) resultData;
						familyAndFriendsMembers = response.safeGetMembersAvailableToBook();
					}

					runOnUiThread(onRequestFinished);
				}
			});
		}
		else
		{
			runOnUiThread(onRequestFinished);
		}
	}

	/**
	 * The response goes to onBusinessDetailsRequestResult.
	 */
	private void getBusinessDetails()
	{
		showProgressDialog();
		final BusinessDetailsRequest request = getRequestEndpoint(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(getViewModel().businessId, getCacheResolver().getGender(), null, null, null), onBusinessDetailsRequestResult);
	}

	/**
	 * Requests slots between two months for the first subbooking, after making sure each service's
	 * default add-ons are loaded.
	 */
	private void getTimeSlotsForService(Calendar month1, Calendar month2)
	{
		for (SubbookingParams subbookingParams : getAppointmentParams().getSubbookings())
		{
			// The first subbooking missing defaults starts an add-on request and returns; that
			// request calls this method again, so services are loaded one per pass.
			if (hasBusinessAddons && !serviceIdToDefaultAddOnsMap.containsKey(subbookingParams.getServiceId()))
			{
				// A missing service id is looked up from mVariantId in the categories; the lookup
				// is skipped when it finds nothing.
				if (subbookingParams.getServiceId() <= 0)
				{
					Integer serviceId = ServiceUtils.findServiceIdForServiceVariantId(mVariantId, mServiceCategories);
					if (serviceId != null)
					{
						subbookingParams.setServiceId(serviceId);
					}
				}

				requestServiceAddOnsForTimeSlots(month1, month2, subbookingParams);
				return;
			}
			else if (subbookingParams.getAddOns() != null && serviceIdToDefaultAddOnsMap.get(subbookingParams.getServiceId()) != null && subbookingParams.getAddOns()
					.size() < serviceIdToDefaultAddOnsMap.get(subbookingParams.getServiceId()).size())
			{
				subbookingParams.setAddOns(AddOnsUtils.sumTwoAddonsListWithoutRepeating(originalSubbookingIdToAddOnsMap.get(subbookingParams.getSubbookingId()), serviceIdToDefaultAddOnsMap
						.get(subbookingParams.getServiceId())));
			}
		}
		showProgressDialog();

		// Locale.US keeps the dates in ASCII digits whatever the device locale is.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		final ServiceTimeSlotsAndResourcesRequest request = getRequestEndpoint(ServiceTimeSlotsAndResourcesRequest.class);
		final ArrayList<TimeSlotSubbooking> timeSlotSubbookings = new ArrayList<>();
		// Only the first subbooking's add-ons, variant and combo children are sent.
		timeSlotSubbookings.add(new TimeSlotSubbooking(getAppointmentParams().getSubbookings().get(0).getAddOns(), getAppointmentParams().getSubbookings().get(0).getServiceVariantMultiMode()
		                .getId(),
				TimeSlotsComboParams.getParamsFromSubbooking(getAppointmentParams().getSubbookings().get(0).getComboChildren())));
		final TimeSlotsRequestParams requestParams = new TimeSlotsRequestParams(sdf.format(month1.getTime()), sdf.format(month2.getTime()), timeSlotSubbookings);

		final Call<ServiceTimeSlotsAndResourcesForBookingResponse> call;
		// The edit flow asks for slots as seen by the existing booking.
		if (originalAppointmentDetails != null)
		{
			call = request.getForExistingBooking(getViewModel().businessId,
					originalAppointmentDetails.getAppointmentUid(), requestParams);
		}
		else
		{
			call = request.get(getViewModel().businessId, requestParams);
		}

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, onServiceTimeSlotsRequestResult);
	}

	private void requestServiceAddOnsForDryRun(SubbookingParams subbookingParams)
	{
		requestAddonsForService(subbookingParams, false, null, null, false);
	}

	private void requestServiceAddOnsForTimeSlots(Calendar month1, Calendar month2, SubbookingParams subbookingParams)
	{
		requestAddonsForService(subbookingParams, true, month1, month2, false);
	}

	/**
	 * Loads a service's default add-ons, merges them into the subbooking, and then continues with
	 * slots or with adding the subbooking.
	 */
	private void requestAddonsForService(SubbookingParams subbookingParams, boolean timeSlots, Calendar startCal, Calendar endCal, boolean deletePrevious)
	{
		showProgressDialog();
		final GetAddonsForServiceRequest request = getRequestEndpoint(GetAddonsForServiceRequest.class);
		final Call<GetAddonsForServiceResponse> call = request.get(getViewModel().businessId, subbookingParams.getServiceId(), 1, 1000);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, (resultData) -> runOnUiThread(() ->
		{
			hideProgressDialog();
			if (resultData != null)
			{
				if (resultData.hasException())
				{
					// On failure add-ons are turned off for the rest of the screen and the flow
					// continues without them.
					hasBusinessAddons = false;
					UiUtils.showToastFromException(this, resultData);
				}
				else
				{
					final GetAddonsForServiceResponse response = (GetAddonsForServiceResponse) resultData;
					final ArrayList<AddOn> addons = response.getAddons();
					serviceIdToDefaultAddOnsMap.put(subbookingParams.getServiceId(), addons);

					// Edit flow subbookings merge the original add-ons with the defaults; others
					// merge their current ones.
					if (originalSubbookingIdToAddOnsMap.containsKey(subbookingParams.getSubbookingId()))
					{
						subbookingParams.setAddOns(AddOnsUtils.sumTwoAddonsListWithoutRepeating(originalSubbookingIdToAddOnsMap.get(subbookingParams.getSubbookingId()), addons));
					}
					else
					{
						subbookingParams.setAddOns(AddOnsUtils.sumTwoAddonsListWithoutRepeating(subbookingParams.getAddOns(), addons));
					}
				}
				if (timeSlots)
				{
					getTimeSlotsForService(startCal, endCal);
				}
				else
				{
					// Both shown callers pass false, so the subbooking is appended to the list.
					if (deletePrevious)
					{
						final ArrayList<SubbookingParams> subbookings = new ArrayList<>();
						subbookings.add(subbookingParams);
						getAppointmentParams().getSubbookings().clear();
						getAppointmentParams().getSubbookings().addAll(subbookings);
					}
					else
					{
						getAppointmentParams().getSubbookings().add(subbookingParams);
					}
					saveAppointmentAfterSelectingService();
				}
			}
		}));
	}

	/**
	 * Dry-runs after a service was added from the picker.
	 */
	private void saveAppointmentAfterSelectingService()
	{
		// with a single service the promotions filter is reset and hidden; otherwise the appointment is saved directly
		if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings() != null && getViewModel().appointmentDetails.getSubbookings().size() == 1)
		{
			if (onlyPromotionsTimeSlots)
			{
				calendarView.setPromotionsFilterEnabled(false);
			}
			else
			{
				saveAppointment();
			}
			calendarView.setPromotionsFilterVisibility(false);
		}
		else
		{
			saveAppointment();
		}
	}

	/**
	 * Sends the current params as a dry run, filling in a first start time when it is missing.
	 */
	private void saveAppointment() {
		if (!getAppointmentParams().getSubbookings().isEmpty()) {
			SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(0));
			if (builder.getBookedFromAsDate() == null) {
				// A missing start becomes the first slot of the selected day from the unfiltered
				// list; a day with a first slot at 9:30 gives 9:30.
				TimeSlotWithDate timeSlotWithDate = findMatchedTimeSlot(allStaffersTimeSlots, getViewModel().calendarSelectedDate);
				Calendar dateCalendar = Calendar.getInstance();
				if (timeSlotWithDate != null) {
					dateCalendar.setTime(timeSlotWithDate.getDateAsDate());
					Hour hour = timeSlotWithDate.getSlots().get(0).getSlotAsHour();
					dateCalendar.set(Calendar.HOUR_OF_DAY, hour.getHour());
					dateCalendar.set(Calendar.MINUTE, hour.getMinute());
				} else {
					Calendar selectedCalendar = (Calendar) getViewModel().calendarSelectedDate.clone();
					// Not today: book from the start of the selected day instead of the current time
					if (!DateUtils.isSameDay(dateCalendar, selectedCalendar)) {
						selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
						selectedCalendar.set(Calendar.MINUTE, 0);
						dateCalendar = selectedCalendar;
					}
				}
				builder.bookedFrom(dateCalendar.getTime());
				getAppointmentParams().getSubbookings().set(0, builder.build());
			}
		}
		showProgressDialog();
		// Incomplete appointments are allowed in the dry run.
		getAppointmentParams().setForceIncomplete(true);
		getAppointmentParams().setCustomerNote(customerNote);
		getAppointmentParams().setPreserveOrder(appointmentDragged);
		try {
			if (originalAppointmentDetails != null) {
				EditAppointmentRequest dryRunRequest = getRequestEndpoint(EditAppointmentRequest.class, new RequestType.Quamera(true));
				QuameraApplication.getConnectionHandlerAsync()
						.addRequest(dryRunRequest.putDryRun(originalAppointmentDetails.getAppointmentUid(), getAppointmentParams()), onCreateAppointmentRequestResult);
			} else {
				// New bookings send an empty service question list; edit dry runs go to the
				// existing appointment's id.
				getAppointmentParams().setServiceQuestions(new ArrayList<>());
				CreateAppointmentRequest dryRunRequest = getRequestEndpoint(CreateAppointmentRequest.class, new RequestType.Quamera(true));
				QuameraApplication.getConnectionHandlerAsync()
						.addRequest(dryRunRequest.postDryRun(getViewModel().businessId, getAppointmentParams()), onCreateAppointmentRequestResult);
			}
		} catch (Exception e) {
			// A failure to build the request is logged and the dialog hidden.
			e.printStackTrace();
			hideProgressDialog();
		}
	}

	/**
	 * Saving waits for the recurring question, then the marketing consent, and only then moves on;
	 * each answer calls back into this chain.
	 */
	private void checkUserRecurringOrTryToSaveBooking() {
		if (getViewModel().appointmentDetails != null) {
			// Deep-link bookings skip both questions and are marked recurring below.
			if (!fromDeepLink && isCustomerRecurringNull() && isUserRecurring == null) {
				// The recurring question is asked before the marketing consent
				requestQuestionAndShowUsedServicesBeforeDialog();
			} else if (!fromDeepLink && (isUserRecurring != null || getViewModel().appointmentDetails.getAskForConsent()) && webCommunicationAgreementGranted == null &&
					Agreement.getAgreement(getViewModel().appointmentDetails.getBciAgreements(), "web_communication_agreement") != null) {
				// If we want this marketing consent we should open it here - so after question was already asked
				showMarketingConsentDialog();
			} else {
				if (isCustomerRecurringNull()) {
					if(fromDeepLink) {
						getAppointmentParams().setRecurring(true);
					} else if (isUserRecurring != null) {
						// We set isUserRecurring as a value to booking params if it was asked
						getAppointmentParams().setRecurring(isUserRecurring);
					}
				}
				// Without a dialog answer, the server's agreement value is copied into the params.
				if (webCommunicationAgreementGranted == null && getViewModel().appointmentDetails.getBciAgreements() != null) {
					// Copy the backend value of the agreement to the appointment params
					for (Agreement bciAgreement : getViewModel().appointmentDetails.getBciAgreements()) {
						if ("web_communication_agreement".equals(bciAgreement.getName())) {
							webCommunicationAgreementGranted = bciAgreement.getValue();
						}
					}
					getAppointmentParams().setBciAgreements(new BciAgreements(webCommunicationAgreementGranted));
				} else if (webCommunicationAgreementGranted != null && getAppointmentParams().getBciAgreements() == null) {
					getAppointmentParams().setBciAgreements(new BciAgreements(webCommunicationAgreementGranted));
				}
				tryToSaveBooking();
			}
		}
	}

	/**
	 * True when the details have no customer info or no recurring value.
	 */
	private boolean isCustomerRecurringNull() {
		return getViewModel().appointmentDetails.getCustomerInfo() == null || getViewModel().appointmentDetails.getCustomerInfo().getRecurring() == null;
	}

	/**
	 * Asks the view model's question; new customers may see the discovery poll before the consent
	 * dialog, and others go straight to consent.
	 */
	private void requestQuestionAndShowUsedServicesBeforeDialog() {
		getViewModel().requestQuestionAndShowUsedServicesBeforeDialog(isUserRecurring -> {
			this.isUserRecurring = isUserRecurring;
			// The answer is saved in the appointment params right away
			getAppointmentParams().setRecurring(this.isUserRecurring);

			// A new customer may be asked how they found the provider before the marketing consent
			if (!this.isUserRecurring) {
				getViewModel().loadProviderDiscoveryPollIfEligible(() -> {
							postDelayedAction(this::showMarketingConsentDialog);
							return Unit.INSTANCE;
						}
				);
			} else {
				postDelayedAction(this::showMarketingConsentDialog);
			}
			return Unit.INSTANCE;
		});
	}

	private void showMarketingConsentDialog() {
		getViewModel().showMarketingConsentDialog();
	}

	/**
	 * An empty note is sent as null.
	 */
	private void tryToSaveBooking() {
		if (customerNote != null) {
			getAppointmentParams().setCustomerNote(customerNote.isEmpty() ? null : customerNote);
		}
		BookingNavigationParams bookingNavigationParams = getBookingNavigationParams();

		// If address needs to be provided, open it and add the reservation.
		if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getTraveling() != null && originalAppointmentDetails == null) {
			if (getViewModel().appointmentDetails.getTraveling().isAddressCompleteExceptGeolocation()) {
				NavigationUtilsOld.AccountAddress.startActivityForBooking(this, getViewModel().appointmentDetails.getTraveling().translateToLocation(), true, bookingNavigationParams);
			} else {
				NavigationUtilsOld.AddressHints.startActivityForBooking(this, bookingNavigationParams);
			}
		} else {
			// Otherwise move to the booking summary (and appointment confirmation), or service questions.
			if (bookingNavigationParams.isAppointmentWithServiceQuestions()) {
				navigateTo(new ServiceQuestionsViewModel.EntryDataObject(bookingNavigationParams));
			} else {
				getViewModel().trackBookingProceedClickedAction(bookingNavigationParams);
				navigateTo(new OldBookingSummaryAndTransactionViewModel.EntryDataObject(bookingNavigationParams));
			}
		}
	}

	/**
	 * Built fresh on each call from the current state.
	 */
	private BookingNavigationParams getBookingNavigationParams() {
		return new BookingNavigationParams(getViewModel().getBookingCujFlow(),
				getViewModel().businessDetails,
				getViewModel().appointmentDetails,
				getAppointmentParams(),
				mAppointmentPayment,
				originalAppointmentDetails,
				AnalyticsUtils.putPropertiesForBookingEvents(
						getViewModel().getBookingSource(),
						mExactSearch,
						config,
						getViewModel().businessDetails,
						getViewModel().appointmentDetails,
						mCancellationFee,
						mPrepayment,
						cbSectionTitle,
						isCBSectionTitleAutomatic,
						getViewModel().listingId,
						getCacheResolver()
				),
				getViewModel().wasBookingModified(originalAppointmentDetails, customerNote),
				null,
				isNewCustomerFlow,
				"customer_appointment",
				getViewModel().cancellationFeePreAuthMessage,
				getUtilsResolver()
		);
	}

	/**
	 * Narrows the slots to the selected staffer's list, or uses the full list when anyone is
	 * selected or no per-staffer lists exist.
	 */
	private void updateSelectedResource() {
		Log.d(TAG, "updateSelectedResource " + getViewModel().selectedResourceId);
		if (!getViewModel().isAnyoneSelected() && staffersTimeSlots != null) {
			for (StafferTimeSlots slots : staffersTimeSlots) {
				// Null and -1 ids are skipped; a staffer with no list gets an empty list, which
				// shows no days.
				if (slots.getStafferId() != null && slots.getStafferId() != -1 && getViewModel().selectedResourceId.equals(slots.getStafferId())) {
					timeSlots = slots.getTimeSlots();
					calendarView.setAvailableTimeSlots(slots.getTimeSlots());
					return;
				}
			}
			timeSlots = new ArrayList<>();
			calendarView.setAvailableTimeSlots(timeSlots);

		} else {
			timeSlots = allStaffersTimeSlots;
			calendarView.setAvailableTimeSlots(timeSlots);
		}
	}

	/**
	 * Picks the day and hour to show. It returns false only when it sent a request for another
	 * month, and true after choosing a slot or showing the no-slots message.
	 */
	private boolean updateAvailableSlots(boolean fromUser) {
		Log.d(TAG, "updateAvailableSlots");
		unselectAllTimeSlots();

		noSlotsView.setVisibility(View.GONE);
		timeSlotsRecyclerView.setVisibility(View.VISIBLE);
		timeSlotHours.clear();
		timeSlotHoursDiscounts.clear();

		Calendar today = Calendar.getInstance();

		Calendar dateToUse = getViewModel().calendarSelectedDate;
		// During a multi-month search the cursor month is used instead of the selected day.
		if (calendarForSearchFirstFreeSlot != null) {
			dateToUse = calendarForSearchFirstFreeSlot;
		}
		// Iterate through the entire schedule if the first available time slot should be selected.
		TimeSlotWithDate firstFreeTimeSlot = findFirstFreeTimeSlot(dateToUse, goToFirstFreeSlotInMonth || goToFirstFreeSlot, comingFromSearchWithDate());

		if (firstFreeTimeSlot == null) {
			// No slot for the pattern date: search for the first free slot from today on
			if (mPatternBookedFrom != null) {
				mPatternBookedFrom = null;
				goToFirstFreeSlotInMonth = true;
				goToFirstFreeSlot = true;
				calendarForSearchFirstFreeSlot = null;
				getViewModel().calendarSelectedDate = Calendar.getInstance();
				calendarView.setSelectedDate(getViewModel().calendarSelectedDate, null, true, false);

				List<Calendar> startAndEndCalendar = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(getViewModel().calendarSelectedDate);
				getTimeSlotsForService(startAndEndCalendar.get(0), startAndEndCalendar.get(1));
				ignoreCalendarMonthChange = true;
				return false;
			} else if (goToTodayIfSlotNotFoundInSelectedMonth) {
				dateToUse = Calendar.getInstance();
			}

			// Not found in this month: load the next month, within the business's maximum lead time
			if (goToFirstFreeSlot && CalendarHelper.getMonthDifference(dateToUse, today) < getMaxLeadTimeInMonths()) {
				if (calendarForSearchFirstFreeSlot == null) {
					// The cursor is the same object as dateToUse, not a copy, so the add below
					// also moves that Calendar.
					calendarForSearchFirstFreeSlot = dateToUse;
				}
				// When restarting from today the first request uses today's month without adding
				// one.
				if (!goToTodayIfSlotNotFoundInSelectedMonth) {
					calendarForSearchFirstFreeSlot.add(Calendar.MONTH, 1);
				}
				List<Calendar> startAndEndCalendar = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(calendarForSearchFirstFreeSlot);
				Calendar start = startAndEndCalendar.get(0);
				Calendar end = startAndEndCalendar.get(1);

				ignoreCalendarMonthChange = true;
				goToTodayIfSlotNotFoundInSelectedMonth = false;
				getTimeSlotsForService(start, end);
				return false;
			} else {
				// There were no time slots available for the intension, but there are maybe for another date; unselect current time slot.
				calendarForSearchFirstFreeSlot = null;
				ignoreCalendarMonthChange = false;
				goToFirstFreeSlot = false;
				getViewModel().onSelectedTimeSlotUpdated(null, false);

				goToTodayIfSlotNotFoundInSelectedMonth = false;
				showNoServiceMsgForSelectedDate();
				return true;
			}
		}
		// A day was found, so the search state is reset.
		calendarForSearchFirstFreeSlot = null;  // No longer selecting the next first date.
		goToTodayIfSlotNotFoundInSelectedMonth = false;
		goToFirstFreeSlot = false;

		// In case of during date picker usage, the date could switch.
		Calendar day = Calendar.getInstance();
		day.setTime(firstFreeTimeSlot.getDateAsDate());
		getViewModel().calendarSelectedDate = day;
		calendarView.setSelectedDate(getViewModel().calendarSelectedDate, null, false, false);

		int scrollContentIndex = -1;
		Calendar firstHour = null;

		boolean preferredTimeSlotFound = false;
		// Each slot becomes a Calendar on that day; the one matching the preferred hour is
		// selected, flagged when the user changed staffer and it falls on another day.
		for (TimeSlot timeSlot : firstFreeTimeSlot.getSlots()) {
			Hour availableHour = timeSlot.getSlotAsHour();
			Calendar cal = (Calendar) day.clone();
			cal.set(Calendar.HOUR_OF_DAY, availableHour.getHour());
			cal.set(Calendar.MINUTE, availableHour.getMinute());
			if (firstHour == null) {
				firstHour = (Calendar) cal.clone();
			}
			timeSlotHours.add((Calendar) cal.clone());
			timeSlotHoursDiscounts.add(timeSlot.getPromotion());
			if (preferredTimeSlot != null) {
				if (CalendarHelper.isSameHour(cal, preferredTimeSlot)) {
					preferredTimeSlotFound = true;
					getViewModel().onSelectedTimeSlotUpdated((Calendar) cal.clone(), fromUser && !CalendarHelper.isSameDay(cal, preferredTimeSlot));
					scrollContentIndex = timeSlotHours.size() - 1;
				}
			}
		}
		// Without a match the first hour is selected and becomes the new preferred slot, and an
		// add-on change from a service row schedules the lost-slot warning.
		if (!preferredTimeSlotFound) {
			if (addonsQuantityChanged && preferredTimeSlot != null && wasAddonsDialogShownAfterClickingOnServiceBox) {
				addonsQuantityChanged = false;
				shouldShowTimeSlotWarningModalAfterChanging = true;
			}
			getViewModel().onSelectedTimeSlotUpdated(firstHour, fromUser);
			if (firstHour != null) {
				preferredTimeSlot = (Calendar) firstHour.clone();
			} else {
				preferredTimeSlot = null;
			}
			scrollContentIndex = 0;
		}
		// Do not show view types of the previous time slots and animate the new time slots after some delay, so that view types are correct.
		Log.d(TAG, "updateAvailableSlots scroll = " + scrollContentIndex);
		// Slots are first drawn without selection and redrawn with it after 700 ms, then scrolled
		// to 300 ms later.
		timeSlotsRecyclerAdapter.notifyOnlyAvailableTimeSlots();
		final int scrollTo = scrollContentIndex;
		postDelayedAction(700, () -> {
			timeSlotsRecyclerAdapter.notifyWithSelectedTimeSlot();
			if (scrollTo >= 0) {
				timeSlotsRecyclerView.postDelayed(() -> timeSlotsRecyclerView.smoothScrollToPosition(scrollTo), 300);
			}
		});
		addonsQuantityChanged = false;
		return true;
	}

	/**
	 * Months the free-slot search may look ahead: 3 without business details, otherwise the lead
	 * time divided by 43200 with integer division, at least 1. 129600 gives 3; 20000 gives 0,
	 * raised to 1.
	 */
	private int getMaxLeadTimeInMonths() {
		if (getViewModel().businessDetails == null) {
			return 3;
		} else {
			// The lead time is in minutes; 43200 minutes make 30 days
			return Math.max(1, getViewModel().businessDetails.getBookingMaxLeadTime() / 43200);
		}
	}

	/**
	 * Null without slot data; otherwise either the first fitting day of the month or the exact
	 * day.
	 */
	private TimeSlotWithDate findFirstFreeTimeSlot(Calendar currentCalendar, boolean inMonth, boolean comingFromSearch) {
		// Check if the available time slots have been received.
		if (timeSlots == null || timeSlots.isEmpty()) {
			return null;
		}

		if (inMonth) {
			// Iterate the given month.
			return findFirstFreeTimeSlotInMonth(currentCalendar, comingFromSearch);
		} else {
			return findMatchedTimeSlot(timeSlots, currentCalendar);
		}
	}

	/**
	 * First day in the list with slots whose date equals the calendar's date, ignoring time.
	 */
	private TimeSlotWithDate findMatchedTimeSlot(List<TimeSlotWithDate> timeSlotWithDates, Calendar currentCalendar) {
		if (currentCalendar != null && timeSlotWithDates != null) {
			for (TimeSlotWithDate timeSlot : timeSlotWithDates) {
				if (timeSlot.getSlots() != null && !timeSlot.getSlots().isEmpty()) {
					int dateDifference = CalendarHelper.compareDateWithoutTime(currentCalendar.getTime(), timeSlot.getDateAsDate());

					if (dateDifference == 0) {
						return timeSlot;
					}
				}
			}
		}
		return null;
	}

	/**
	 * First day in list order with slots in the same month and, when firstFromNow is set, not
	 * before the given date.
	 */
	private TimeSlotWithDate findFirstFreeTimeSlotInMonth(Calendar currentCalendar, boolean firstFromNow) {
		for (TimeSlotWithDate timeSlot : timeSlots) {
			// Check that the selected time slot has available time slots.
			if (timeSlot.getSlots() != null && !timeSlot.getSlots().isEmpty()) {
				// Check that the time slot is in the given month and, if required, not before the given date.
				Calendar cal = Calendar.getInstance();
				cal.setTime(timeSlot.getDateAsDate());

				if (CalendarHelper.isSameMonth(cal, currentCalendar)) {
					if (!firstFromNow || CalendarHelper.compareDateWithoutTime(cal, currentCalendar) >= 0) {
						return timeSlot;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Shows the no-slots state: a promotions-only message, a taken wait-list slot message, or the
	 * no-availability layout.
	 */
	private void showNoServiceMsgForSelectedDate() {
		noSlotsView.setVisibility(View.VISIBLE);
		timeSlotsRecyclerView.setVisibility(View.GONE);

		// When both ids are present they must match; otherwise it is true only when no wait-list
		// staffer exists. Wait-list id 5 with no selected resource gives false.
		boolean isWaitListStafferSelected = mWaitListStafferId != null && getViewModel().selectedResourceId != null
				? mWaitListStafferId.equals(getViewModel().selectedResourceId)
				: mWaitListStafferId == null;
		if (calendarView.isPromotionsFilterEnabled()) {
			noSlotsDescriptionView.setText(net.quamera.customer.R.string.time_slot_no_available_promotions_only);
			firstAvailableView.setVisibility(View.GONE);
			changeStafferView.setVisibility(View.GONE);
			joinWaitListView.setVisibility(View.GONE);
			disablePromotionsFilter.setVisibility(View.VISIBLE);
		} else if (date != null && fromWaitList && isWaitListStafferSelected && getViewModel().calendarSelectedDate != null && DateUtils.isSameDay(date, getViewModel().calendarSelectedDate.getTime())) {
			noSlotsDescriptionView.setText(net.quamera.customer.R.string.wait_list_beaten);
			firstAvailableView.setVisibility(View.VISIBLE);
			changeStafferView.setVisibility(View.GONE);
			joinWaitListView.setVisibility(View.GONE);
			disablePromotionsFilter.setVisibility(View.GONE);
			getAnalyticsResolver().reportWaitlistLooser(getViewModel().businessId, getViewModel().appointmentDetails, getViewModel().calendarSelectedDate.getTime());
		} else {
			disablePromotionsFilter.setVisibility(View.GONE);
			getViewModel().onNoTimeSlotsAvailable();
			configureLayoutForNoAvailabilityView(true);
			getAnalyticsResolver().reportFullyBookedDay(getViewModel().businessId, getViewModel().appointmentDetails,
					getViewModel().calendarSelectedDate.getTime(), getViewModel().isWaitListEnabled(), getViewModel().isAnyoneSelected());
		}

		// Confirm stays off until a slot is chosen again.
		binding.confirmButton.setEnabled(false);
	}

	@Override
	public void confViews() {
	}

	/**
	 * Hiding the layout also tells the view model that availability is being recalculated.
	 */
	private void configureLayoutForNoAvailabilityView(boolean show) {
		if (!show) {
			getViewModel().onAvailabilityRecalculation();
		}

		TimeSlotsUtils.configureLayoutForNoAvailabilityView(show,
				binding.mainLayout, binding.servicesRecyclerView, noSlotsView, binding.summaryLayout);
	}

	private void unselectAllTimeSlots() {
		// Clears the selection in the view model and redraws the slots.
		getViewModel().onSelectedTimeSlotUpdated(null,false);
		timeSlotsRecyclerAdapter.notifyWithSelectedTimeSlot();
	}

	/**
	 * Replaces the screen with an empty state for the given reason and reports the error code.
	 */
	private void showDisabledBookingView(DisabledBookingType disabledBookingType, int rc) {
		binding.header.setVisibility(View.GONE);
		binding.servicesRecyclerView.setVisibility(View.GONE);
		binding.confirmButton.setVisibility(View.GONE);
		binding.emptyLayout.setVisibility(View.VISIBLE);

		if (DisabledBookingType.NO_FREE_TIME_SLOTS.equals(disabledBookingType)) {
			binding.emptyTitle.setText(R.string.shoot);
			// The fully booked description needs business details and a variant; without them only
			// the title changes.
			if (getViewModel().businessDetails != null && mVariantId != null)
				binding.emptyDescription.setText(ContextUtils.fromHtml(StringUtils.formatSafe(getString(R.string.time_slot_booking_no_slot_description),
						getViewModel().businessDetails.getName(),
						TextUtils.translateTimeInterval(this, new TimeInterval(getViewModel().businessDetails.getBookingMaxLeadTime().intValue())),
						getServiceName(mVariantId)
				)));
		} else if (DisabledBookingType.BUSINESS_BLOCKED.equals(disabledBookingType)) {
			binding.emptyTitle.setText(R.string.time_slot_business_blocked);
			binding.emptyDescription.setText(R.string.time_slot_business_blocked_description);
		} else if (DisabledBookingType.NO_NEW_CLIENTS.equals(disabledBookingType)) {
			binding.emptyTitle.setText(R.string.time_slot_no_new_clients);
			binding.emptyDescription.setText(R.string.time_slot_no_new_clients_description);
		} else {
			binding.emptyTitle.setText(R.string.time_slot_booking_not_available);
			binding.emptyDescription.setText(R.string.time_slot_booking_not_available_description);
		}

		getAnalyticsResolver().reportCBStartedError(getViewModel().getBookingSource(), rc);
	}

	/**
	 * Name of the service owning the variant, or an empty string when not found.
	 */
	private String getServiceName(Integer serviceVariantId) {
		if (serviceVariantId != null && mServiceCategories != null) {
			for (ServiceCategory category : mServiceCategories) {
				for (Service service : category.getServices()) {
					for (Variant variant : service.getVariants()) {
						if (serviceVariantId.equals(variant.getId())) {
							return service.getName();
						}
					}
				}
			}
		}

		return "";
	}

	/**
	 * Rebuilds params from the book-again appointment and searches from the first free slot.
	 */
	private void handleBookAgainAppointment(AppointmentDetails appointmentDetails) {
		this.getViewModel().appointmentDetails = appointmentDetails;

		getViewModel().setAppointmentParams(AppointmentParams.create(this.getViewModel().appointmentDetails, getCacheResolver().getLoggedInAccount(), getViewModel().getAnalyticsParams()));
		for (int i = 0; i < getAppointmentParams().getSubbookings().size(); i++) {
			SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(i));
			// Only subbookings with both times get a duration.
			if (subbookingParamsBuilder.getBookedFromAsDate() != null && subbookingParamsBuilder.getBookedTillAsDate() != null) {
				subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate()));
				getAppointmentParams().getSubbookings().set(i, subbookingParamsBuilder.build());
			}
		}
		mVariantId = this.getViewModel().appointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode().getId();
		getViewModel().updateSelectedResourceId(this.getViewModel().appointmentDetails.getSubbookings().get(0).getStafferId());
		preferredTimeSlot = null; // we want to find first free slot
		goToFirstFreeSlot = true;
		goToFirstFreeSlotInMonth = true;
		if (getViewModel().businessDetails == null) {
			getBusinessDetails();
		} else {
			getViewModel().getTimeSlotsForService();
		}
	}

	/**
	 * Uses the search date and day-part as the preferred start and looks for a slot from that day
	 * on.
	 */
	private void handleSearchWithDateResults() {
		SubbookingParams params = getAppointmentParams().getSubbookings().get(0);
		SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(params);

		Calendar selectedHour = bookAvailableFor.get(0);
		// The day-part from the search sets the hour and minute when the config has thresholds.
		if (config != null && config.getDaytimeThresholds() != null) {
			Hour startHour = TimeSlotsUtils.mapAppointmentTimeToStartHour(bookAppointmentTime, config.getDaytimeThresholds());
			if (startHour != null) {
				selectedHour.set(Calendar.HOUR_OF_DAY, startHour.getHour());
				selectedHour.set(Calendar.MINUTE, startHour.getMinute());
			}
		}

		// One Calendar object serves as preferred slot, search cursor and calendar date.
		preferredTimeSlot = selectedHour;
		calendarForSearchFirstFreeSlot = selectedHour;
		goToFirstFreeSlot = true;
		// Exact-day matching with the next-month search allowed.
		goToFirstFreeSlotInMonth = false;

		getViewModel().calendarSelectedDate = preferredTimeSlot;
		calendarView.setSelectedDate(getViewModel().calendarSelectedDate, null, true, false);
		paramsBuilder.bookedFrom(selectedHour.getTime());
		getAppointmentParams().getSubbookings().set(0, paramsBuilder.build());

		if (getViewModel().businessDetails == null) {
			getBusinessDetails();
		} else {
			getViewModel().getTimeSlotsForService();
		}
	}

	private void setAddMoreServicesVisibility(boolean servicesVisible) {
		// The view model decides, given whether the appointment is valid and the edit flow.
		ViewKt.setVisible(addServiceView, getViewModel().shouldAddMoreServicesBeVisible(servicesVisible, originalAppointmentDetails));
	}

	/**
	 * Clears start and end from the given index to the end; clearTimes(2) on four subbookings
	 * clears indexes 2 and 3.
	 */
	private void clearTimes(int fromIndex) {
		Log.d(TAG, "clearTimes");

		for (int i = fromIndex; i < getAppointmentParams().getSubbookings().size(); i++) {
			SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(i));
			builder.bookedFrom(null);
			builder.bookedTill(null);
			getAppointmentParams().getSubbookings().set(i, builder.build());
		}
	}

	/**
	 * A long waiting time asks first; confirm continues saving and change closes the dialog only.
	 */
	private void showLongWaitingTimeConfirmDialogIfNeeded() {
		if (AppointmentDetailsUtil.isLongWaitingTime(getViewModel().appointmentDetails)) {
			navigateTo(
					new ConfirmDialogEntryDataObject(
							new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
							getResourcesResolver().getString(R.string.long_waiting_time),
							null,
							getResourcesResolver().getString(R.string.long_waiting_time_description),
							null,
							new ConfirmDialogEntryDataObject.ButtonData(getResourcesResolver().getString(R.string.confirm), () -> {
								checkUserRecurringOrTryToSaveBooking();
								return Unit.INSTANCE;
							}),
							new ConfirmDialogEntryDataObject.ButtonData(getResourcesResolver().getString(R.string.change), new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White), () -> {
								return Unit.INSTANCE;
							})
					)
			);
		} else {
			checkUserRecurringOrTryToSaveBooking();
		}
	}

	/**
	 * Removing the last remaining service or an index out of range is refused, and the rows
	 * refresh to undo the gesture.
	 */
	private void removeService(int index) {
		if (index >= getAppointmentParams().getSubbookings().size() || getAppointmentParams().getSubbookings().size() == 1) {
			this.servicesAdapter.notifyDataSetChanged();
			return;
		}

		Date startDate = getViewModel().appointmentDetails.getBookedFromAsDate();
		getAppointmentParams().getSubbookings().remove(index);

		// Removing the first service makes the next one first with the old start, variant and
		// staffer, and reloads its slots.
		if (index == 0) {
			for (int i = 0; i < getAppointmentParams().getSubbookings().size(); i++) {
				SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(i));
				if (i == 0) {
					mVariantId = builder.getServiceVariantMultiMode().getId();
					getViewModel().updateSelectedResourceId(builder.getStafferId());
					builder.bookedFrom(startDate);
				} else {
					builder.bookedFrom(null);
				}
				builder.bookedTill(null);
				getAppointmentParams().getSubbookings().set(i, builder.build());
			}

			this.checkTimeSlotAfterChangingFirstService = true;
			getViewModel().getTimeSlotsForService();
		} else {
			// Removing another service only needs a dry run.
			noServiceMessageShouldRefresh = true;
			saveAppointment();
		}

		showPromotionsFilterIfNeeded();
	}

	private AppointmentParams getAppointmentParams() {
		return getViewModel().getAppointmentParams();
	}

	private class TimeSlotViewHolder extends RecyclerView.ViewHolder {

		private TimeSlotView mView;

		private TimeSlotViewHolder(TimeSlotView v) {
			super(v);
			mView = v;
		}
	}

	private class ShowMoreSlotsViewHolder extends RecyclerView.ViewHolder {

		private ShowMoreSlotsButtonView mView;

		private ShowMoreSlotsViewHolder(ShowMoreSlotsButtonView v) {
			super(v);
			mView = v;
		}
	}

	/**
	 * Horizontal slot list fed from copies of the hour and discount lists, with an optional
	 * trailing "show more" button.
	 */
	private class TimeSlotsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final int TYPE_ITEM = 0;
		private final int TYPE_SHOW_AVAILABLE_SLOTS = 1;
		private boolean mSkipSelectedTimeSlot;
		private List<Calendar> hours;
		private List<String> discounts;

		private TimeSlotsRecyclerAdapter() {

		}

		/**
		 * Redraw without selection, the first step of updateAvailableSlots' two-step refresh.
		 */
		private void notifyOnlyAvailableTimeSlots() {
			setNewData();
			mSkipSelectedTimeSlot = true;
			notifyDataSetChanged();
		}

		private void notifyWithSelectedTimeSlot() {
			setNewData();
			mSkipSelectedTimeSlot = false;
			notifyDataSetChanged();
		}

		/**
		 * Copies keep the adapter steady while updateAvailableSlots clears and refills the shared
		 * lists.
		 */
		private void setNewData() {
			if (timeSlotHours != null) {
				hours = new ArrayList<>(timeSlotHours);
			} else {
				hours = null;
			}

			if (timeSlotHoursDiscounts != null) {
				discounts = new ArrayList<>(timeSlotHoursDiscounts);
			} else {
				discounts = new ArrayList<>();
			}
		}

		// Create new views (invoked by the layout manager)
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
														  int viewType) {

			if (viewType == TYPE_SHOW_AVAILABLE_SLOTS) {
				ShowMoreSlotsButtonView v = new ShowMoreSlotsButtonView(TimeSlotsActivity.this);
				return new ShowMoreSlotsViewHolder(v);
			} else {
				TimeSlotView v = new TimeSlotView(TimeSlotsActivity.this);
				v.setOnClickListener(onTimeSlotClicked);
				return new TimeSlotViewHolder(v);
			}
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof TimeSlotViewHolder) {
				final Calendar hour = this.hours.get(position);

				TimeSlotView holderView = ((TimeSlotViewHolder) holder).mView;
				// The tag is the Calendar that onTimeSlotClicked reads back.
				holderView.setTag(hour);
				holderView.assignTimeSlot(LocalizationHelper.formatShortTime(hour.getTime(), TimeSlotsActivity.this));
				// Discounts are hidden for multi-service appointments.
				if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings().size() > 1) {
					holderView.hideDiscount();
				} else {
					holderView.assignDiscount(this.discounts.get(position));
				}
				holderView.setTimeSlotSelected(!mSkipSelectedTimeSlot && getViewModel().isTimeSlotSelected(hour));
			} else if (holder instanceof ShowMoreSlotsViewHolder) {
				ShowMoreSlotsViewHolder holderView = (ShowMoreSlotsViewHolder) holder;
				// The button switches the first service to the first sorted resource.
				holderView.mView.setOnClicked(() -> {
					changeStafferOfFirstService(sortedResources.get(0).getResource());
					return Unit.INSTANCE;
				});
			}
		}

		@Override
		public int getItemViewType(int position) {
			// The extra button is the last item; with 5 hours the count is 6 and position 5 is the
			// button.
			return getViewModel().alternativeSwitchToAnyoneVisible() && position == getItemCount() - 1
					? TYPE_SHOW_AVAILABLE_SLOTS
					: TYPE_ITEM;
		}

		@Override
		public int getItemCount() {
			if (this.hours == null) {
				return 0;
			}
			return getViewModel().alternativeSwitchToAnyoneVisible()
					? hours.size() + 1
					: hours.size();
		}
	}

	private class StafferViewHolder extends RecyclerView.ViewHolder {
		private StafferSimpleItemView mView;

		public StafferViewHolder(StafferSimpleItemView v) {
			super(v);
			mView = v;
		}
	}

	/**
	 * Horizontal staffer row; position 0 is selected when anyone is selected, others when their id
	 * matches the selected resource.
	 */
	public class StaffersRecyclerAdapter extends RecyclerView.Adapter<StafferViewHolder> {

		@Override
		public StafferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			StafferSimpleItemView v = new StafferSimpleItemView(TimeSlotsActivity.this);
			v.setStafferSimpleItemListener(resource -> {
				if (getViewModel().getShowNoAvailabilityView()) {
					configureLayoutForNoAvailabilityView(false);
				}

				changeStafferOfFirstService(resource);
			});
			StafferViewHolder holder = new StafferViewHolder(v);
			return holder;
		}

		@Override
		public void onBindViewHolder(StafferViewHolder holder, int pos) {
			Resource resource = sortedResources.get(pos).getResource();
			boolean isSelected = pos == 0
					? getViewModel().isAnyoneSelected()
					: resource.getId().equals(getViewModel().selectedResourceId);
			boolean staffHasFreshTimeslots = false;
			if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings() != null && getViewModel().appointmentDetails.getSubbookings().size() > 0) {
				final SubbookingDetails subbookingDetails = getViewModel().appointmentDetails.getSubbookings().get(0);
				if (subbookingDetails.getSubbookingAvailability() != null
						&& subbookingDetails.getSubbookingAvailability().getStaffersAvailability() != null) {
					// A staffer is marked as having slots when the first subbooking's availability
					// says OK for that id.
					ResourceAvailability status = subbookingDetails.getSubbookingAvailability().getStaffersAvailability().get(resource.getId());
					if (status != null && status.getType() == ResourceAvailabilityType.OK)
						staffHasFreshTimeslots = true;
				}
			}
			holder.mView.assign(resource, isSelected, staffHasFreshTimeslots, pos == 0);
		}

		@Override
		public int getItemCount() {
			if (sortedResources == null)
				return 0;

			return sortedResources.size();
		}

		/**
		 * Redraws and scrolls to the first subbooking's staffer; its index in staffersTimeSlots
		 * plus 1 is the position, and the last match wins.
		 */
		private void refresh() {
			notifyDataSetChanged();
			Integer stafferSelectedId = null;
			if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings().size() > 0 && getViewModel().appointmentDetails.getSubbookings().get(0).getStaffer() != null)
				stafferSelectedId = getViewModel().appointmentDetails.getSubbookings().get(0).getStaffer().getId();
			if (stafferSelectedId == null) {
				staffersRecyclerView.scrollToPosition(0);
			} else {
				int pos = 0;
				if (staffersTimeSlots != null) {
					for (int i = 0; i < staffersTimeSlots.size(); i++) {
						if (stafferSelectedId.equals(staffersTimeSlots.get(i).getStafferId())) {
							pos = i + 1;
						}
					}
				}
				staffersRecyclerView.scrollToPosition(pos);
			}
		}
	}

	/**
	 * Rows: header at 0, subbookings 1 to n, footer at n + 1; without details only header and
	 * footer. With 3 subbookings the count is 5 and the footer is at 4.
	 */
	private class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

		private static final int TYPE_HEADER = 0;
		private static final int TYPE_ITEM = 1;
		private static final int TYPE_FOOTER = 2;

		private HeadersHolder mHeaderHolder;
		private HeadersHolder mFooterHolder;

		private Paint mSwipePaint;

		private TextPaint mSwipeDeletePaint;
		private String mSwipeDeleteText;

		private int mSwipeOffset;

		private int mFromPosition;
		private int mToPosition;

		private Rect mSwipeRect;

		/**
		 * Paints for the red swipe background and the white remove label.
		 */
		public ServicesAdapter() {
			mSwipePaint = new Paint();
			mSwipePaint.setColor(ContextCompat.getColor(TimeSlotsActivity.this, R.color.red_status));
			mSwipePaint.setAntiAlias(true);

			mSwipeDeletePaint = new TextPaint();
			mSwipeDeletePaint.setTypeface(FontUtils.getTypefaceRegular(TimeSlotsActivity.this));
			mSwipeDeletePaint.setAntiAlias(true);
			mSwipeDeletePaint.setColor(ContextCompat.getColor(TimeSlotsActivity.this, R.color.white));
			mSwipeDeletePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg_small));
			mSwipeDeleteText = getString(R.string.remove);

			mSwipeRect = new Rect();

			mSwipeOffset = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		}

		public void setHeaderView(View view) {
			mHeaderHolder = new HeadersHolder(view);
		}

		public void setFooterView(View view) {
			mFooterHolder = new HeadersHolder(view);
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_HEADER;
			}
			else if (getViewModel().appointmentDetails == null && position == 1) {
				return TYPE_FOOTER;
			}
			else if (position == getViewModel().appointmentDetails.getSubbookings().size() + 1) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public int getItemCount() {
			if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings() != null) {
				return getViewModel().appointmentDetails.getSubbookings().size() + 2;
			}
			return 2;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == TYPE_ITEM) {
				TimeSlotsServiceItemView view = new TimeSlotsServiceItemView(TimeSlotsActivity.this);
				return new ServiceHolder(view);
			}
			else if (viewType == TYPE_HEADER) {
				// The header and footer holders are single instances made in setHeaderView and
				// setFooterView.
				return mHeaderHolder;
			}
			return mFooterHolder;
		}

		/**
		 * Delete and drag are offered only for more than one service and without the
		 * change-time-or-note restriction.
		 */
		private boolean shouldShowDeleteAndDragDropButton() {
			return !isChangeTimeOrNoteOnly() && getViewModel().appointmentDetails.getSubbookings().size() > 1;
		}

		private boolean isChangeTimeOrNoteOnly() {
			return getViewModel().appointmentDetails.getAvailableActions() != null
					&& getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote();
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof ServiceHolder) {
				// The no-availability layout collapses service rows to 0 by 0.
				ViewKt.setVisible(holder.itemView, !getViewModel().getShowNoAvailabilityView());
				if (getViewModel().getShowNoAvailabilityView()) {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
				}
				else {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

					position = position - 1; // take into account header

					Resource staffer = null;
					// On the first row, when the subbooking's staffer differs from the selected
					// resource, the matching business staffer is passed so the row shows the new
					// choice.
					if (position == 0 &&
							getViewModel().appointmentDetails.getSubbookings().get(position).getStafferId() != null &&
							!getViewModel().appointmentDetails.getSubbookings().get(position).getStafferId().equals(getViewModel().selectedResourceId) &&
							staffers != null) {
						for (Resource currentStaffer : staffers) {
							if (currentStaffer.getId().equals(getViewModel().selectedResourceId)) {
								staffer = currentStaffer;
								break;
							}
						}
					}

					boolean otherStaffersAvailable = StafferUtils.areOtherStaffersAvailable(staffers, getViewModel().appointmentDetails.getSubbookings().get(position).getSubbookingAvailability());
					// indicate if family and friends selection is available for the booking.
					boolean showFamilyAndFriends = familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty();


					FamilyAndFriendsAppointmentMember bookedForMember = getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData() != null
							? getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember()
							: null;

					FamilyAndFriendsState familyAndFriendsState = (bookedForMember == null && !showFamilyAndFriends)
							? FamilyAndFriendsState.Hidden.INSTANCE
							: new FamilyAndFriendsState.Available(bookedForMember);

					TimeSlotsServiceItemView serviceItemView = ((ServiceHolder) holder).getServiceView();
					// Staffer or customer change is allowed when other staffers or family members
					// exist, unless only time or note may change.
					serviceItemView.assign(getViewModel().appointmentDetails.getSubbookings().get(position), familyAndFriendsState, staffer, position, shouldShowDeleteAndDragDropButton(),
							(otherStaffersAvailable || showFamilyAndFriends) && !isChangeTimeOrNoteOnly(),
							getAppointmentParams().getSubbookings().get(position).getAddOns(), !isChangeTimeOrNoteOnly(),
							staffers, getResourcesResolver(), getLocalizationHelperResolver(), getExternalToolsResolver());
					serviceItemView.setListener(new TimeSlotsServiceItemView.Listener() {

						@Override
						public void onDeleteClicked(int position) {
							removeService(position);
						}

						@Override
						public void onChangeStafferOrCustomerClicked(int position) {
							// Combo rows change the customer; combo staffers are changed per
							// child.
							if (getViewModel().appointmentDetails.getSubbookings().get(position).getComboChildren() != null &&
									!getViewModel().appointmentDetails.getSubbookings().get(position).getComboChildren().isEmpty()) {
								openCustomerSelector(position);
							}
							else {
								openStafferSelector(position);
							}
						}

						@Override
						public void onChangeStafferInComboClicked(int subbookingPosition, int subbookingInComboPosition) {
							openStafferSelectorForCombo(subbookingPosition, subbookingInComboPosition);
						}

						@Override
						public void onAddOnClicked(int position) {
							// The view model decides whether the add-ons dialog opens; the
							// callback marks it as opened from the service row.
							getViewModel().onAddOnCLicked(position, () -> {
								subbookingDuringEditingAddOnIndex = position;
								wasAddonsDialogShownAfterClickingOnServiceBox = true;

								return Unit.INSTANCE;
							});
						}

						@Override
						public void onPeakHoursClicked() {
							getViewModel().onPeakHoursClicked();
						}

						@Override
						public void onComboAddOnClicked(int subbookingIndex, int subbookingInComboIndex) {
							// no action
						}
					});
				}
			}
			else if (holder instanceof HeadersHolder && holder.getItemViewType() == TYPE_FOOTER) {
				ViewKt.setVisible(holder.itemView, !getViewModel().getShowNoAvailabilityView());
				if (getViewModel().getShowNoAvailabilityView()) {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
				}
				else {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
				}
			}
		}

		@Override
		public void onItemMove(int fromPosition, int toPosition) {
			// The header and footer cannot be targets; the target is kept as a subbooking index.
			if (toPosition != 0 && toPosition != getItemCount() - 1) {
				mToPosition = toPosition - 1; // take into account header
				notifyItemMoved(fromPosition, toPosition);
			}
		}

		/**
		 * Called when a drag ends; it moves the subbooking and clears all times.
		 */
		@Override
		public void onItemSelected() {
			// A drop at its start position changes nothing.
			if (mFromPosition == mToPosition) {
				return; // only if changed
			}

			appointmentDragged = true;

			Date firstServiceTime = getViewModel().appointmentDetails.getBookedFromAsDate();

			getAppointmentParams().getSubbookings().add(mToPosition, getAppointmentParams().getSubbookings().remove(mFromPosition));

			// clear subbookings start and end times
			List<SubbookingParams> subbookingParamsList = new ArrayList<>();
			for (SubbookingParams subbookingParams : getAppointmentParams().getSubbookings()) {
				SubbookingParams.Builder builder = new SubbookingParams.Builder(subbookingParams);
				builder.bookedFrom(null);
				builder.bookedTill(null);
				subbookingParamsList.add(builder.build());
			}

			getAppointmentParams().getSubbookings().clear();
			getAppointmentParams().getSubbookings().addAll(subbookingParamsList);

			// When neither end is index 0 the first service is unchanged and a dry run is enough.
			if (mFromPosition != 0 && mToPosition != 0) {
				saveAppointment();
			}
			else {
				// Otherwise the new first service gets the old start, variant and staffer, and
				// slots reload. Dragging from 2 to 0 takes this path.
				SubbookingParams firstSubbookingParams = getAppointmentParams().getSubbookings().get(0);
				SubbookingParams.Builder firstSubbookingParamsBuilder = new SubbookingParams.Builder(firstSubbookingParams);
				mVariantId = firstSubbookingParamsBuilder.getServiceVariantMultiMode().getId();
				getViewModel().updateSelectedResourceId(firstSubbookingParamsBuilder.getStafferId());
				firstSubbookingParamsBuilder.bookedFrom(firstServiceTime);
				getAppointmentParams().getSubbookings().set(0, firstSubbookingParamsBuilder.build());

				checkTimeSlotAfterChangingFirstService = true;
				getViewModel().getTimeSlotsForService();
			}
		}

		@Override
		public void setDragStartPosition(int position) {
			// Receives a subbooking index; the callback has already subtracted the header.
			mFromPosition = position;
			mToPosition = position;
		}

		@Override
		public void onItemDismiss(int position) {
			// Adapter position minus one for the header.
			removeService(position - 1);
		}

		@Override
		public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
				View itemView = viewHolder.itemView;
				float height = (float) itemView.getBottom() - itemView.getTop();

				// Only leftward swipes draw the red area and the remove label, right-aligned with
				// a 16dp inset and centered vertically.
				if (dX < 0) {
					RectF rect = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
					c.drawRect(rect, mSwipePaint);

					mSwipeDeletePaint.getTextBounds(mSwipeDeleteText, 0, mSwipeDeleteText.length(), mSwipeRect);
					c.drawText(mSwipeDeleteText, (itemView.getRight() - mSwipeOffset) - mSwipeRect.width(), itemView.getTop() + height / 2 + mSwipeRect.height() / 2, mSwipeDeletePaint);
				}
			}
		}
	}

	private class ServiceHolder extends RecyclerView.ViewHolder {

		private TimeSlotsServiceItemView mServiceView;

		public ServiceHolder(TimeSlotsServiceItemView view) {
			super(view);
			mServiceView = view;
		}

		public TimeSlotsServiceItemView getServiceView() {
			return mServiceView;
		}
	}

	private class HeadersHolder extends RecyclerView.ViewHolder {
		private View mView;

		public HeadersHolder(View itemView) {
			super(itemView);
			mView = itemView;
		}

		public View getView() {
			return mView;
		}
	}

	/**
	 * Callbacks from SimpleItemTouchHelperCallback to the services adapter.
	 */
	public interface ItemTouchHelperAdapter {
		void onItemMove(int fromPosition, int toPosition);

		void onItemSelected();

		void setDragStartPosition(int position);

		void onItemDismiss(int position);

		void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);
	}

	public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

		private final ItemTouchHelperAdapter mAdapter;

		private boolean mIsDragging;

		public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
			mAdapter = adapter;

			mIsDragging = false;
		}

		/**
		 * Drag and swipe are turned off when only time or note may change.
		 */
		@Override
		public boolean isLongPressDragEnabled() {
			return getViewModel().appointmentDetails == null || getViewModel().appointmentDetails.getAvailableActions() == null || !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote();
		}

		@Override
		public boolean isItemViewSwipeEnabled() {
			return getViewModel().appointmentDetails == null || getViewModel().appointmentDetails.getAvailableActions() == null || !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote();
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Only service rows in multi-service appointments move, and only vertical drag flags
			// are returned.
			if (viewHolder instanceof ServiceHolder && getViewModel().appointmentDetails.getSubbookings().size() > 1) {
				int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
				return makeMovementFlags(dragFlags, 0);
			}
			else {
				return 0;
			}
		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
			mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
			return true;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
		}

		@Override
		public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
			// Drag start stores the subbooking index; the idle state after a drag commits the move
			// once.
			if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
				mIsDragging = true;
				mAdapter.setDragStartPosition(viewHolder.getAdapterPosition() - 1);
			}
			else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mIsDragging) {
				mIsDragging = false;
				mAdapter.onItemSelected();
			}
		}

		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			// The adapter draws first, then the default translation runs.
			mAdapter.onItemDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}
}
