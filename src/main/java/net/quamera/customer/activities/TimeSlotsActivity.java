/*
 * Lets a customer choose the day, time slot, staffer, add-ons and extra services of a booking, for
 * a new booking or a change to an existing appointment, and then passes the result on to the
 * address, service-question, payment or confirmation screens. mAppointmentParamsBuilder is the
 * editable draft. Each change is sent as a dry run through saveAppointment, and the reply replaces
 * appointmentDetails, rebuilds the draft and redraws the services list, staffer strip and slot
 * list. Start-up runs initData, findViews and confViews, an optional family-and-friends fetch,
 * then business details and a time slots request. That reply goes through updateAvailableSlots,
 * which picks a day and slot and may first request later months. Flags such as goToFirstFreeSlot,
 * ignoreCalendarMonthChange and checkTimeSlotAfterChangingFirstService carry state between a
 * request and its asynchronous reply, and the listeners use runOnUiThread before touching views.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i_2;
import androidx.recyclerview.widget.l_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseControllerActivity;
import net.quamera.customer.activities.base.BaseExitDataObject;
import net.quamera.customer.calendar.utils.CalendarHelper;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.data.TimeSlotsEntryDataObject;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.CustomerBookingStartedRequest;
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest;
import net.quamera.customer.lib.connection.request.cust.GetAddonsForServiceRequest;
import net.quamera.customer.lib.connection.request.cust.GetBusinessDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesRequest;
import net.quamera.customer.lib.connection.request.utils.UsedServicesBeforeRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AppointmentResponse;
import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse;
import net.quamera.customer.lib.connection.response.cust.GetBusinessDetailsResponse;
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse;
import net.quamera.customer.lib.connection.response.utils.UsedServicesBeforeResponse;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.AppointmentDetailsUtil;
import net.quamera.customer.lib.data.BaseVariant;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.ResourceAvailability;
import net.quamera.customer.lib.data.ResourceAvailabilityType;
import net.quamera.customer.lib.data.ResourcesAvailabilityMapping;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.ServiceVariantMode;
import net.quamera.customer.lib.data.ServiceVariantMultiMode;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.TimeInterval;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots;
import net.quamera.customer.lib.data.business.timeslots.TimeSlot;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotSubbooking;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsComboParams;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsRequestParams;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.AppointmentPayment;
import net.quamera.customer.lib.data.cust.BciAgreements;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBookForParams;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.lib.utils.BitmapUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel;
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel;
import net.quamera.customer.mvvm.booking.StafferAndCustomerViewModel;
import net.quamera.customer.mvvm.bookingpayment.BookingPaymentViewModel;
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsTimeSlotsIntroViewModel;
import net.quamera.customer.receivers.LocalAlarmsReceiver;
import net.quamera.customer.utils.AddOnsUtils;
import net.quamera.customer.utils.BlurUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.DateUtils;
import net.quamera.customer.utils.FileUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.ServiceUtils;
import net.quamera.customer.utils.StafferUtils;
import net.quamera.customer.utils.TextUtils;
import net.quamera.customer.utils.TimeslotsUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.AnalyticsUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.StafferSimpleItemView;
import net.quamera.customer.views.TimeSlotView;
import net.quamera.customer.views.TimeSlotsServiceItemView;
import net.quamera.customer.views.TravelingServiceView;
import net.quamera.customer.views.booking.StafferAndCustomerItemView;
import net.quamera.customer.views.header.TextHeaderView;

import qa.j0_2;

/**
 * Entry data arrive through onCreateWithData, and screens opened from here report back through
 * beBackWithData and legacyBeBackWithData. backPressed finishes with an empty ExitDataObject, so
 * the caller receives no booking data from this screen.
 */
public class TimeSlotsActivity extends BaseControllerActivity<TimeSlotsEntryDataObject> {

    private static final String TAG = "TimeSlotsActivity";

    /**
     * Bundle key under which onSaveInstanceState stores sortedResources; initData reads it back
     * when the activity is recreated, so selector positions still map to the same resources.
     */
    private static final String SORTED_RESOURCES = "sortedResources";

    /**
     * Full staff list taken from the business details. It is used to sort resources for the
     * pickers, to find the staffer shown as preferred on the first service row, and to decide
     * whether the staffer strip or the change-staffer button makes sense (more than one staffer).
     */
    private ArrayList<BaseResource> staffers;

    private BusinessDetails mBusinessDetails;
    private ArrayList<ServiceCategory> mServiceCategories;
    private Config config;
    /**
     * Last appointment returned by a successful dry run, or the past appointment in the book-again
     * flow. It is null until one of those arrives. The services adapter, validation and the
     * confirm path all read from it, and on a failed dry run the draft is rebuilt from it.
     */
    private AppointmentDetails appointmentDetails;
    /**
     * Draft sent to the server. Subbooking 0 drives the time slots request: its variant, add-ons
     * and combo children are the only ones sent there. After each successful dry run the draft is
     * replaced by one built from the returned appointment.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    private AppointmentPayment mAppointmentPayment;

    private TextHeaderView header;
    private View emptyLayout;
    private TextView emptyTitleView;
    private TextView emptyDescriptionView;
    private View disablePromotionsFilter;
    private RecyclerView servicesRecyclerView;
    private RecyclerView staffersRecyclerView;
    private TextView totalView;
    private TextView durationView;
    private ServicesAdapter servicesAdapter;
    private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
    private CalendarView calendarView;
    private View noSlotsView;
    private TextView noSlotsDescriptionView;
    private View changeStafferView;
    private View firstAvailableView;
    private View joinWaitListView;
    private TextView confirmButton;
    private View addServiceView;
    private TextView customerNoteView;
    private RecyclerView timeSlotsRecyclerView;
    private View backButton;
    private Handler handler;
    private TravelingServiceView travelingServiceView;

    private StaffersRecyclerAdapter staffersRecyclerAdapter;

    private String usedBeforeServicesQuestion;
    private String customerNote;
    /**
     * Variant of the first subbooking. It is used to look up a missing service id, to decide
     * whether the promotions filter and staffer strip appear, and to name the service on the
     * no-free-slots screen. It is reassigned whenever a different service becomes first.
     */
    private Integer mVariantId;
    private Integer mStafferId;
    private int mBusinessId;
    /**
     * Start time requested by the caller for a new booking. It only seeds preferredTimeSlot.
     * updateAvailableSlots clears it the first time no matching day is found and restarts the
     * search from today.
     */
    private Date mPatternBookedFrom;
    /**
     * Wait-list date for a new booking. When no slot is free it becomes the booking start, and on
     * that day the no-slots panel shows the wait-list-lost message instead of the normal options.
     */
    private Date mWaitListDate;
    /**
     * Staffer the wait-list entry was for, copied from mStafferId. showNoServiceMsgForSelectedDate
     * compares it with selectedResourceId.
     */
    private Integer mWaitListStafferId;
    /**
     * Past appointment to repeat. When set, proceedRequestingStartData takes the book-again path
     * before any other, and showStaffersListBeforeDryRunIfNeeded uses its availability to show the
     * staffer strip early.
     */
    private AppointmentDetails bookAgainAppointmentDetails;
    /**
     * Dates from a search. comingFromSearchWithDate requires exactly two entries, and only the
     * first is used as the target day.
     */
    private List<Calendar> bookAvailableFor;
    private AppointmentTime bookAppointmentTime;

    /**
     * Appointment being changed. When non-null, time slots are fetched for the existing booking,
     * dry runs use the edit endpoint, the texts switch to reschedule wording, and
     * wasBookingModified compares the result against it.
     */
    private AppointmentDetails originalAppointmentDetails;

    /**
     * Number of months the forward search for a free slot may cover when business details are not
     * loaded yet (see getMaxLeadTimeInMonths).
     */
    private final int DEFAULT_MAX_SEARCH_FOR_FREE_SLOT_COUNT = 3;

    /**
     * Time the customer wants to keep. updateAvailableSlots selects the slot with the same hour on
     * the chosen day. If none matches, the first slot of that day becomes the new preferred time.
     */
    private Calendar preferredTimeSlot;
    /**
     * Slot currently highlighted in the slot list. Its time is written as bookedFrom of subbooking
     * 0 before a dry run. It is null when the chosen day has no slot.
     */
    private Calendar selectedTimeSlot;
    private String cbSectionTitle;
    private boolean isCBSectionTitleAutomatic;
    private boolean fromDeepLink;
    /**
     * Staffer chosen for the first service. Null or -1 means any staffer: the strip's first entry
     * is checked and updateSelectedResource uses every staffer's slots.
     */
    private Integer selectedResourceId;
    /**
     * Per-staffer slots from the last response, kept only when the first service is not a combo.
     * updateSelectedResource uses them to narrow timeSlots to one staffer.
     */
    private ArrayList<StafferTimeSlots> staffersTimeSlots;
    private ArrayList<TimeSlotWithDate> timeSlots;
    /**
     * Slots of all staffers combined, as returned by the server. saveAppointment and the no-slots
     * panel read this list even while timeSlots is narrowed to one staffer.
     */
    private ArrayList<TimeSlotWithDate> allStaffersTimeSlots;
    /**
     * Backing list of the staffer strip. A position returned by the staffer picker indexes into
     * this list, so it must not be re-sorted between opening a picker and reading its result.
     */
    private ArrayList<ResourceWithOrder> sortedResources = new ArrayList<>();
    private List<FamilyAndFriendsMember> familyAndFriendsMembers;

    /**
     * Index of the subbooking whose staffer or customer is being chosen. The picker results in
     * beBackWithData apply to this index.
     */
    private int editedSubbookingPosition;
    /**
     * Combo child being edited inside editedSubbookingPosition. -1 means the staffer picker was
     * opened for a whole subbooking, which sends the result to changeSelectedStaffer instead of
     * changeStafferOfCombo.
     */
    private int editedComboChildInSubbookingPosition = -1;
    /**
     * One-shot flag read in the time slots listener. After the first service changes, it decides
     * whether the chosen day still has a slot or whether a full forward search has to start.
     */
    private boolean checkTimeSlotAfterChangingFirstService;
    /**
     * When this or goToFirstFreeSlot is true, findFirstFreeTimeSlot searches the whole month of
     * the target date instead of only the selected day.
     */
    private boolean goToFirstFreeSlotInMonth;
    private boolean goToFirstFreeSlot;

    /**
     * True when at least one service of the business has add-ons. Only then are a service's
     * default add-ons fetched before slots are requested or a service is added.
     */
    private boolean hasBusinessAddons = false;
    /**
     * Set when data are first loaded or a service is added. The next successful dry run opens the
     * add-ons dialog for the last subbooking, once.
     */
    private boolean shouldShowAddonsSelectionModalAfterLoadingData = false;
    private boolean addonsQuantityChanged = false;
    /**
     * Set when the add-ons dialog was opened from a service row. Together with
     * addonsQuantityChanged it makes updateAvailableSlots warn that the previous time no longer
     * fits.
     */
    private boolean wasAddonsDialogShownAfterClickingOnServiceBox = false;
    /**
     * One-shot flag: the next successful dry run shows the warning that the chosen slot changed
     * after editing add-ons. Choosing another calendar day clears it.
     */
    private boolean shouldShowTimeSlotWarningModalAfterChanging = false;

    /**
     * Default add-ons per service id, filled by requestAddonsForService. A missing key makes
     * getTimeSlotsForService and the add-service result fetch them first.
     */
    private final HashMap<Integer, ArrayList<AddOn>> serviceIdToDefaultAddOnsMap = new HashMap<>();
    /**
     * Add-ons each subbooking had in the appointment being changed, keyed by subbooking id. They
     * are merged with the service defaults so earlier choices survive a reload.
     */
    private final HashMap<Integer, ArrayList<AddOn>> originalSubbookingIdToAddOnsMap = new HashMap<>();
    /**
     * Subbooking whose add-ons dialog is open. The dialog result is written to this index, and -1
     * means the result is ignored.
     */
    private int subbookingDuringEditingAddOnIndex = -1;

    /**
     * Month cursor of the forward search for a free slot. updateAvailableSlots moves it forward
     * one month per request and resets it to null once a slot is found or the search gives up.
     */
    private Calendar calendarForSearchFirstFreeSlot;
    /**
     * When true and the target month has no slot, the next search starts from the current month
     * instead of moving one month past the target.
     */
    private boolean goToTodayIfSlotNotFoundInSelectedMonth;
    private boolean scrollToBottom;
    /**
     * Set just before code moves the calendar to another month. onMonthChanged then skips its own
     * slots request once and clears the flag.
     */
    private boolean ignoreCalendarMonthChange;
    /**
     * Set after the user reorders services by dragging. It is sent with every later dry run as
     * preserveOrder.
     */
    private boolean appointmentDragged;
    /**
     * Set when a service other than the first is removed. If the next dry run returns no start
     * time, the no-slots message is shown again.
     */
    private boolean noServiceMessageShouldRefresh;
    private boolean isNewCustomerInviteFlow;

    /**
     * Chooses the title and description shown by showDisabledBookingView when the whole booking
     * screen is replaced by the empty layout.
     */
    private enum DisabledBookingType {
        GENERIC,
        NO_FREE_TIME_SLOTS,
        BUSINESS_BLOCKED,
        NO_NEW_CLIENTS
    }

    /**
     * Answer to the used-before question: null until legacy result 122 arrives. Once set,
     * confirming skips the question and sends the value as the recurring flag.
     */
    private Boolean isUserRecurring;
    private Boolean webCommunicationAgreement;

    private String mBookingSource;
    private boolean mExactSearch;
    /**
     * Ensures the booking-started analytics event and request are sent at most once per screen,
     * after the first successful dry run of a new booking.
     */
    private boolean mCBStartedForCustomerReported;
    private Double mCancellationFee, mPrepayment;
    /**
     * Mirrors the calendar's promotions-only filter. It is reset to false whenever
     * showPromotionsFilterIfNeeded hides the filter.
     */
    private boolean onlyPromotionsTimeSlots;

    /**
     * Times of the slots for the shown day, with the matching promotion at the same index in
     * timeSlotHoursDiscounts. updateAvailableSlots rebuilds both lists together, and the slot
     * adapter reads both by position.
     */
    private List<Calendar> timeSlotHours;
    private List<String> timeSlotHoursDiscounts;

    /**
     * Handles the business details reply. On success it stores the categories, notes whether any
     * service has add-ons, sets up the note, promotions filter and staffer strip, then requests
     * slots around preferredTimeSlot. A failure shows a toast and leaves the screen. A null reply
     * only hides the progress dialog.
     */
    private RequestResultListener onBusinessDetailsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                if (response == null) {
                    hideProgressDialog();
                } else if (response.hasException()) {
                    hideProgressDialog();
                    UiUtils.showToastFromException(TimeSlotsActivity.this, response);
                    backPressed();
                } else {
                    GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
                    mBusinessDetails = getBusinessDetailsResponse.getBusinessDetails();
                    mServiceCategories = mBusinessDetails.getServiceCategories();
                    // hasBusinessAddons must be known before getTimeSlotsForService below, because
                    // it decides whether default add-ons are fetched first.
                    hasBusinessAddons = AddOnsUtils.isAtLeastOneServiceWithAddons(mServiceCategories);
                    QuameraApplication.setServiceCategories(mServiceCategories);
                    // From here on the categories are read from mServiceCategories or the
                    // application-wide store, not from mBusinessDetails.
                    mBusinessDetails.setServiceCategories(null);

                    staffers = mBusinessDetails.getStaffMembersList();

                    confCustomerNote();
                    showPromotionsFilterIfNeeded();
                    // Now that staffers and categories exist, the staffer strip can be filled
                    // before the first dry run.
                    showStaffersListBeforeDryRunIfNeeded();

                    // preferredTimeSlot may be null here, in which case the period around the
                    // calendar's selected date is requested.
                    getTimeSlotsForService(preferredTimeSlot);
                }
            });
        }
    };

    /**
     * Handles the time slots reply. Errors become a return to the caller, a blocked-business
     * screen or a generic disabled screen. On success the slots are stored, narrowed to the
     * selected staffer and passed through updateAvailableSlots. The resulting slot, wait-list date
     * or cleared times are then sent as a dry run.
     */
    private RequestResultListener onServiceTimeSlotsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                if (response != null) {
                    if (response.hasException()) {
                        hideProgressDialog();
                        if (response.getException() instanceof RequestConnectionException) {
                            RequestConnectionException requestConnectionException = (RequestConnectionException) response.getException();
                            if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
                                // The first error decides the outcome: an error on the booking_id
                                // field closes the screen without showing the disabled view.
                                if ("booking_id".equals(requestConnectionException.getErrors().get(0).getField())) {
                                    backPressed();
                                } else if ("business_blocked".equals(requestConnectionException.getErrors().get(0).getCode())) {
                                    showDisabledBookingView(DisabledBookingType.BUSINESS_BLOCKED, response.getHttpStatusCode());
                                } else {
                                    reportBookingWrong("Time Slots Error Response", response.getHttpStatusCode());
                                    showDisabledBookingView(DisabledBookingType.GENERIC, response.getHttpStatusCode());
                                }
                            } else {
                                reportBookingWrong("Time Slots Bad Response", response.getHttpStatusCode());
                                showDisabledBookingView(DisabledBookingType.GENERIC, response.getHttpStatusCode());
                            }
                        } else {
                            reportBookingWrong("Time Slots Bad Response", response.getHttpStatusCode());
                            showDisabledBookingView(DisabledBookingType.GENERIC, response.getHttpStatusCode());
                        }
                    } else {
                        // The calendar first receives all staffers' slots. updateSelectedResource
                        // below may replace them with one staffer's.
                        ServiceTimeSlotsAndResourcesForBookingResponse servicesAndTimeSlotsResponse = (ServiceTimeSlotsAndResourcesForBookingResponse) response;
                        calendarView.setAvailableTimeSlots(servicesAndTimeSlotsResponse.getTimeSlots());
                        timeSlots = servicesAndTimeSlotsResponse.getTimeSlots();
                        allStaffersTimeSlots = servicesAndTimeSlotsResponse.getTimeSlots();

                        // For a combo first service the per-staffer lists are not replaced.
                        // updateSelectedResource then works on the earlier value; a null value
                        // makes it fall back to all staffers' slots.
                        if (mAppointmentParamsBuilder.getSubbooking(0).getComboChildren() == null || mAppointmentParamsBuilder.getSubbooking(0).getComboChildren().isEmpty()) {
                            staffersTimeSlots = servicesAndTimeSlotsResponse.getStaffTimeSlots();
                        }

                        updateSelectedResource();

                        // After the first service changes, the selected day is checked first. If
                        // it still has a slot it is kept. Otherwise a month search starts from
                        // today and moves forward month by month.
                        if (checkTimeSlotAfterChangingFirstService) {
                            checkTimeSlotAfterChangingFirstService = false;
                            TimeSlotWithDate firstFreeSlot = findFirstFreeTimeSlot(calendarView.getSelectedDate(), false, false);
                            if (firstFreeSlot != null) {
                                goToFirstFreeSlotInMonth = false;
                                goToFirstFreeSlot = false;
                                goToTodayIfSlotNotFoundInSelectedMonth = false;
                            } else {
                                goToFirstFreeSlotInMonth = true;
                                goToFirstFreeSlot = true;
                                goToTodayIfSlotNotFoundInSelectedMonth = true;
                            }
                        }

                        // A false result means updateAvailableSlots has just requested another
                        // period. That reply comes back into this listener, so nothing more is
                        // done now. True means the search has ended, with or without a slot.
                        boolean endFounding = updateAvailableSlots();
                        Log.d(TAG, "endFounding = " + endFounding);

                        staffersRecyclerAdapter.refresh();

                        // Slot found: its time and the chosen staffer are written into subbooking
                        // 0 so the dry run can place the other services after it.
                        if (endFounding) {
                            if (selectedTimeSlot != null) {
                                SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                                subbookingBuilderStart.bookedFrom(selectedTimeSlot.getTime());
                                subbookingBuilderStart.stafferId(selectedResourceId);
                                mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());

                                saveAppointment();
                            } else {
                                hideProgressDialog();

                                // With no slot and no dry-run result yet, a rescheduled
                                // appointment works on copy() of the original, leaving
                                // originalAppointmentDetails itself as the reference for
                                // wasBookingModified.
                                if (appointmentDetails == null && originalAppointmentDetails != null) {
                                    appointmentDetails = originalAppointmentDetails.copy();
                                }

                                // An existing appointment is sent again without times, so the
                                // server returns details that show the services with no start.
                                if (appointmentDetails != null) {
                                    //original appointment case
                                    clearTimes(0);
                                    saveAppointment();
                                } else if (mWaitListDate != null) {
                                    SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                                    subbookingBuilder.bookedFrom(mWaitListDate);
                                    subbookingBuilder.stafferId(selectedResourceId);
                                    mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilder.build());

                                    saveAppointment();
                                } else {
                                    // New booking with no slot in the searched months and no
                                    // wait-list date: the whole screen switches to the
                                    // no-free-slots view.
                                    reportBookingNoTimeSlots("No Free Time Slots", response.getHttpStatusCode());
                                    showDisabledBookingView(DisabledBookingType.NO_FREE_TIME_SLOTS, response.getHttpStatusCode());
                                }
                            }
                        }
                    }
                } else {
                    hideProgressDialog();
                }
            });
        }
    };

    /**
     * Handles the dry-run reply of saveAppointment. On error it rolls the draft back to the last
     * accepted appointment. On success it adopts the returned appointment and then updates times,
     * the staffer strip, the total and duration, traveling, validity, scrolling, analytics and any
     * pending add-ons dialog or warning.
     */
    private final RequestResultListener onCreateAppointmentRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                // The dialog is hidden before the null check, so a null reply only ends the
                // progress state.
                hideProgressDialog();
                if (response == null) {
                    return;
                }

                if (response.hasException()) {
                    if (response.getException() instanceof RequestConnectionException) {
                        RequestConnectionException requestConnectionException = (RequestConnectionException) response.getException();
                        if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
                            if ("matcher_conflict".equals(requestConnectionException.getErrors().get(0).getCode())) {
                                reportBookingNotPossible();
                                NavigationUtilsOld.HintDialogOld.startActivity(TimeSlotsActivity.this, null, requestConnectionException.getErrors().get(0).getDescription());
                            } else if ("only_existing_clients".equals(requestConnectionException.getErrors().get(0).getCode())) {
                                showDisabledBookingView(DisabledBookingType.NO_NEW_CLIENTS, response.getHttpStatusCode());
                            } else {
                                UiUtils.showToastFromException(TimeSlotsActivity.this, response);
                            }
                        } else {
                            UiUtils.showToastFromException(TimeSlotsActivity.this, response);
                        }
                    } else {
                        UiUtils.showToastFromException(TimeSlotsActivity.this, response);
                    }

                    // Rolls the draft back to the last accepted appointment, so the rejected
                    // change (such as a slot or staffer) disappears from the next request. With no
                    // accepted appointment yet, only the staffer order is reset.
                    if (appointmentDetails != null) {
                        mAppointmentParamsBuilder = new AppointmentParams.Builder(appointmentDetails, QuameraApplication.getLoggedInAccount());
                        sortedResources = ResourceWithOrder.sortResources(TimeSlotsActivity.this, staffers, appointmentDetails.getSubbookings().get(0).getSubbookingAvailability());
                    } else {
                        sortedResources = ResourceWithOrder.sortResources(TimeSlotsActivity.this, staffers, null);
                    }
                    staffersRecyclerAdapter.refresh();
                    servicesAdapter.notifyDataSetChanged();
                    timeSlotsRecyclerAdapter.notifyDataSetChanged();
                    // validateAppointment returns false for a null appointment, so confirm stays
                    // disabled until a dry run has returned complete times for every service.
                    boolean isAppointmentValid = validateAppointment(appointmentDetails);
                    confirmButton.setEnabled(isAppointmentValid);
                    // When isAppointmentValid is true, appointmentDetails is non-null, so
                    // getAvailableActions can be read safely. Adding services is hidden for
                    // appointments that only allow changing the time or note.
                    if (isAppointmentValid && !appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                        addServiceView.setVisibility(View.VISIBLE);
                    } else {
                        addServiceView.setVisibility(View.GONE);
                    }
                } else {
                    // From here the server's appointment is the source of truth. The draft is
                    // rebuilt from it, so any computed times and staffers go into the next
                    // request.
                    AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                    appointmentDetails = appointmentResponse.getAppointmentDetails();
                    mAppointmentPayment = appointmentResponse.getAppointmentPayment();

                    if (mAppointmentPayment != null) {
                        mCancellationFee = mAppointmentPayment.getCancellationFee();
                        mPrepayment = mAppointmentPayment.getPrepayment();
                    }

                    // The draft is rebuilt before changeAnyStafferToOnlyOneIfNeeded is applied to
                    // appointmentDetails.
                    mAppointmentParamsBuilder = new AppointmentParams.Builder(appointmentDetails, QuameraApplication.getLoggedInAccount());
                    AppointmentDetailsUtil.changeAnyStafferToOnlyOneIfNeeded(appointmentDetails, staffers);

                    // The returned start becomes the preferred time, so the next slot
                    // recalculation keeps the same hour. Without a start, a pending flag from
                    // removeService shows the no-slots message instead.
                    if (appointmentDetails.getBookedFromAsDate() != null) {
                        if (preferredTimeSlot == null) {
                            preferredTimeSlot = Calendar.getInstance();
                        }
                        preferredTimeSlot.setTime(appointmentDetails.getBookedFromAsDate());
                    } else if (noServiceMessageShouldRefresh) {
                        noServiceMessageShouldRefresh = false;
                        showNoServiceMsgForSelectedDate();
                    }

                    // The strip needs one service, more than one staffer, more than two
                    // availability entries and an appointment that allows more than time or note
                    // changes (see shouldShowStaffersRecyclerView).
                    if (shouldShowStaffersRecyclerView()) {
                        staffersRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        staffersRecyclerView.setVisibility(View.GONE);
                    }

                    totalView.setText(appointmentDetails.getTotal());

                    // Duration runs from the first service's start to the last service's end. For
                    // example, 10:00 to 11:30 gives 90 minutes, which Hour(90) formats as the
                    // duration text. It is skipped when either end is missing.
                    if (appointmentDetails != null && appointmentDetails.getSubbookings() != null && !appointmentDetails.getSubbookings().isEmpty() &&
                            appointmentDetails.getSubbookings().get(0).getBookedFromAsDate() != null && appointmentDetails.getSubbookings().get(appointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate() != null) {
                        long duration = DateUtils.minutesBetween(appointmentDetails.getSubbookings().get(0).getBookedFromAsDate(),
                                appointmentDetails.getSubbookings().get(appointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate());
                        durationView.setText(new Hour((int) duration).toDurationString());
                    }

                    // When rescheduling, the price shown is the one formatted on the appointment.
                    // For a new booking it is built from the business traveling price and price
                    // type in the configured default currency. The row is tappable only when a
                    // policy text exists.
                    if (appointmentDetails.getTraveling() != null) {
                        travelingServiceView.setVisibility(View.VISIBLE);
                        String price = null;
                        if (originalAppointmentDetails != null) {
                            price = appointmentDetails.getTraveling().getFormattedPrice();
                        } else if (mBusinessDetails != null && mBusinessDetails.getTraveling() != null) {
                            price = TextUtils.translatePriceType(TimeSlotsActivity.this, mBusinessDetails.getTraveling().getPrice(),
                                    mBusinessDetails.getTraveling().getPriceType(), config.getDefaultCurrency());
                        }
                        travelingServiceView.assign(price, !StringUtils.isNullOrEmpty(appointmentDetails.getTraveling().getPolicy()));
                    } else {
                        travelingServiceView.setVisibility(View.GONE);
                    }

                    // Staffers are re-sorted by the first service's availability in the new reply
                    // before the strip is refreshed.
                    sortedResources = ResourceWithOrder.sortResources(TimeSlotsActivity.this, staffers,
                            appointmentDetails.getSubbookings().get(0).getSubbookingAvailability());

                    staffersRecyclerAdapter.refresh();
                    servicesAdapter.notifyDataSetChanged();
                    timeSlotsRecyclerAdapter.notifyDataSetChanged();
                    boolean isAppointmentValid = validateAppointment(appointmentDetails);
                    confirmButton.setEnabled(isAppointmentValid);
                    addServiceView.setVisibility(isAppointmentValid && !appointmentDetails.getAvailableActions().isChangeTimeOrNote() ? View.VISIBLE : View.GONE);

                    // An incomplete result is reported as a booking that is not possible. The
                    // conflict hint is shown only when more than one service is booked.
                    if (!isAppointmentValid) {
                        reportBookingNotPossible();
                        if (appointmentDetails.getSubbookings() != null && appointmentDetails.getSubbookings().size() > 1) {
                            NavigationUtilsOld.HintDialogOld.startActivity(TimeSlotsActivity.this, null, getString(R.string.time_slot_conflict));
                        }
                    }

                    // Set after a service is added (legacy result 16), so the new last row scrolls
                    // into view once.
                    if (scrollToBottom) {
                        scrollToBottom = false;
                        servicesRecyclerView.smoothScrollToPosition(servicesAdapter.getItemCount() - 1);
                    }

                    // Only new bookings report the start event; a reschedule never sends it.
                    if (!mCBStartedForCustomerReported && originalAppointmentDetails == null) {
                        reportCBStartedForCustomer();
                    }

                    // Once per load or added service, the add-ons dialog opens for the last
                    // subbooking if it has add-ons and the appointment allows more than time or
                    // note changes. The add-on warning is checked only when this branch does not
                    // run.
                    if (shouldShowAddonsSelectionModalAfterLoadingData && appointmentDetails != null && appointmentDetails.getSubbookings() != null && !appointmentDetails.getSubbookings().isEmpty()) {
                        shouldShowAddonsSelectionModalAfterLoadingData = false;
                        int lastIndex = appointmentDetails.getSubbookings().size() - 1;
                        SubbookingDetails lastSubbooking = appointmentDetails.getSubbookings().get(lastIndex);
                        ArrayList<AddOn> addOnsWithPrices = lastSubbooking.getAddOns();
                        if (addOnsWithPrices != null && !addOnsWithPrices.isEmpty() && !appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                            subbookingDuringEditingAddOnIndex = lastIndex;
                            navigateTo(new AddOnsDialogViewModel.EntryDataObject(lastSubbooking.getService().getName(), addOnsWithPrices));
                        }
                    } else if (shouldShowTimeSlotWarningModalAfterChanging) {
                        shouldShowTimeSlotWarningModalAfterChanging = false;
                        NavigationUtilsOld.HintDialogOld.startActivity(TimeSlotsActivity.this, getString(R.string.add_ons_slot_warning_title), getString(R.string.add_ons_slot_warning_dsc), null, R.drawable.calendar_error);
                    }
                }
            });
        }
    };

    /**
     * Slot click. The view's tag holds the slot Calendar set in onBindViewHolder. Only the first
     * service gets the new start; the other services' times are cleared so the dry run places them
     * after it.
     */
    private View.OnClickListener onTimeSlotClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // preferredTimeSlot is null right after a click and is set again from the dry-run
            // reply, so a repeat tap on the slot the server already accepted sends nothing.
            if (preferredTimeSlot != null && preferredTimeSlot.equals(v.getTag())) {
                return;
            }
            unselectAllTimeSlots();
            selectedTimeSlot = (Calendar) v.getTag();
            preferredTimeSlot = null;
            v.setSelected(true);

            // Every subbooking's end time is cleared, and its start too except for index 0, so no
            // stale time from the earlier slot is sent.
            for (int i = 0; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(i);
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbooking);

                if (i == 0) {
                    subbookingBuilder.bookedFrom(selectedTimeSlot.getTime());
                } else {
                    subbookingBuilder.bookedFrom(null);
                }
                subbookingBuilder.bookedTill(null);
                mAppointmentParamsBuilder.setSubbooking(i, subbookingBuilder.build());
            }

            // Confirm is enabled right away; the dry-run reply then sets it from
            // validateAppointment.
            confirmButton.setEnabled(true);
            saveAppointment();
        }
    };

    /**
     * Reacts to calendar changes. Month changes request that month's slots, day changes
     * recalculate slots from data already loaded, and the promotions filter restarts the forward
     * search.
     */
    private CalendarView.OnCalendarViewStatusListener onCalendarViewStatusChanged = new CalendarView.OnCalendarViewStatusListener() {
        @Override
        public void onMonthChanged(boolean dayChanged, boolean dayAdjusted) {
            Log.d(TAG, "onMonthChanged " + dayChanged);
            // A month change that code started itself is skipped once. A user month change without
            // a chosen day searches the first free slot in that month.
            if (!ignoreCalendarMonthChange) {
                goToFirstFreeSlotInMonth = !dayChanged;
                clearTimes(0);
                getTimeSlotsForService(null);
            } else {
                ignoreCalendarMonthChange = false;
            }
        }

        @Override
        public void onSelectedDateChanged(Calendar date) {
            Log.d(TAG, "onSelectedDateChanged");
            if (date == null) {
                return;
            }
            // Resets every search state so an earlier forward search or add-on warning cannot move
            // the calendar away from the day the user picked.
            goToFirstFreeSlotInMonth = false;
            goToFirstFreeSlot = false;
            calendarForSearchFirstFreeSlot = null;
            shouldShowTimeSlotWarningModalAfterChanging = false;
            clearTimes(0);
            runOnUiThread(() -> {
                showProgressDialog();
                updateAvailableSlots();

                // updateAvailableSlots set selectedTimeSlot from the preferred hour or the day's
                // first slot.
                if (selectedTimeSlot != null) {
                    SubbookingParams.Builder subbookingBuilderFirst = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                    subbookingBuilderFirst.bookedFrom(selectedTimeSlot.getTime());
                    mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderFirst.build());
                    saveAppointment();
                } else {
                    // No slot on that day: the draft is sent without times so the server returns
                    // the services with no start, and adding services is hidden.
                    hideProgressDialog();
                    clearTimes(0);
                    saveAppointment();
                    addServiceView.setVisibility(View.GONE);

                    staffersRecyclerAdapter.notifyDataSetChanged();
                    servicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onPromotionsFilterClicked(boolean isPromotionsFilterEnabled) {
            onlyPromotionsTimeSlots = isPromotionsFilterEnabled;
            if (onlyPromotionsTimeSlots) {
                RealAnalyticsResolver.getInstance().reportPromotionsFilterClicked(mBusinessId);
                UiUtils.showSuccessToast(TimeSlotsActivity.this, R.string.time_slot_showing_promotions_only);
            }
            calendarForSearchFirstFreeSlot = null;
            goToFirstFreeSlotInMonth = true;
            goToFirstFreeSlot = true;
            goToTodayIfSlotNotFoundInSelectedMonth = true;
            getTimeSlotsForService(null);
        }

        @Override
        public void onExpandMonthClicked(boolean shouldExpand) {

        }
    };

    /**
     * The header's left control acts like back; the right one does nothing here.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            backPressed();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    /**
     * Confirm: a customer without an access token is sent to the welcome screen first. Otherwise
     * the long-waiting warning and the recurring-customer check run before navigation.
     */
    private final View.OnClickListener onBtnConfirmClicked = v -> {
        // The referral encouragement alarm is cancelled as soon as confirm is tapped, even if the
        // customer still has to log in.
        LocalAlarmsReceiver.unScheduleReferralEncouragement(this);

        if (QuameraApplication.getAccessToken() == null) {
            NavigationUtilsOld.RequestWelcome.startActivity(this, null, null,
                    null, "book_appointment");
        } else {
            showLongWaitingTimeConfirmDialogIfNeeded();
        }
    };

    @Override
    protected void onCreateWithData(TimeSlotsEntryDataObject entryDataObject, Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_slots);
        init(entryDataObject, savedInstanceState);
    }

    /**
     * initData must run before confViews, which reads preferredTimeSlot. The family-and-friends
     * members are fetched before any start data so the first services row shows the customer
     * option.
     */
    private void init(TimeSlotsEntryDataObject entryDataObject, Bundle savedInstanceState) {
        initData(entryDataObject, savedInstanceState);
        findViews();
        confViews();

        configRescheduleViewIfNeeded();

        requestFamilyAndFriendsMembersIfNeeded(this::proceedRequestingStartData);
    }

    /**
     * Copies the entry data into fields and builds the first draft. A new booking gets one
     * subbooking from the given service, variant and staffer; a reschedule copies every subbooking
     * of the original with its duration.
     */
    private void initData(TimeSlotsEntryDataObject entryDataObject, Bundle savedInstanceState) {
        config = QuameraApplication.getConfig();

        mBusinessId = entryDataObject.getBusinessId();
        mBusinessDetails = entryDataObject.getBusinessDetails();
        originalAppointmentDetails = entryDataObject.getOriginalAppointmentDetails();

        if (mBusinessDetails != null) {
            staffers = mBusinessDetails.getStaffMembersList();
            mServiceCategories = QuameraApplication.getServiceCategories();
            hasBusinessAddons = AddOnsUtils.isAtLeastOneServiceWithAddons(mServiceCategories);
        }
        mVariantId = entryDataObject.getVariantId();
        mStafferId = entryDataObject.getStafferId();
        mPatternBookedFrom = entryDataObject.getPatternBookedFrom();
        mWaitListDate = entryDataObject.getWaitlistDate();
        bookAgainAppointmentDetails = entryDataObject.getBookAgainAppointmentDetails();
        bookAvailableFor = entryDataObject.getBookAvailableFor();
        bookAppointmentTime = entryDataObject.getBookAppointmentTime();
        mBookingSource = entryDataObject.getBookingSource();
        cbSectionTitle = entryDataObject.getCbSectionTitle();
        isCBSectionTitleAutomatic = entryDataObject.isCBSectionTitleAutomatic();
        mExactSearch = entryDataObject.getExactSearch();
        fromDeepLink = entryDataObject.getFromDeepLink();

        // Only new bookings use the pattern or wait-list date; when rescheduling, the original
        // start is always the preferred time.
        if (originalAppointmentDetails == null) {
            if (mPatternBookedFrom != null) {
                preferredTimeSlot = Calendar.getInstance();
                preferredTimeSlot.setTime(mPatternBookedFrom);
            } else if (mWaitListDate != null) {
                mWaitListStafferId = mStafferId;
                preferredTimeSlot = Calendar.getInstance();
                preferredTimeSlot.setTime(mWaitListDate);

                goToFirstFreeSlotInMonth = false;
                goToFirstFreeSlot = false;
                goToTodayIfSlotNotFoundInSelectedMonth = false;
            }
            // The draft holds one subbooking in VARIANT mode. selectedResourceId starts as the
            // given staffer, so the strip and slot narrowing follow it.
            mAppointmentParamsBuilder = new AppointmentParams.Builder();
            SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder();
            ServiceVariantMultiMode.Builder variantBuilder = new ServiceVariantMultiMode.Builder();
            variantBuilder.mode(ServiceVariantMode.VARIANT).id(mVariantId);
            subbookingBuilder.serviceVariantMultiMode(variantBuilder.build());
            subbookingBuilder.serviceId(entryDataObject.getServiceId());
            subbookingBuilder.stafferId(mStafferId);
            selectedResourceId = mStafferId;
            mAppointmentParamsBuilder.addSubbooking(subbookingBuilder.build());
        } else {
            // When rescheduling, the first original service supplies the variant, staffer and
            // preferred start.
            mVariantId = originalAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode().getId();
            selectedResourceId = originalAppointmentDetails.getSubbookings().get(0).getStafferId();
            preferredTimeSlot = Calendar.getInstance();
            preferredTimeSlot.setTime(originalAppointmentDetails.getBookedFromAsDate());
            mAppointmentParamsBuilder = new AppointmentParams.Builder(originalAppointmentDetails, QuameraApplication.getLoggedInAccount());

            // Each subbooking's duration is the minutes between its booked start and end, for
            // example 10:00 to 10:45 gives 45, so the time the server gives stays the same when
            // the start moves.
            for (int i = 0; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(i);
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbooking);
                subbookingBuilder.duration((int) DateUtils.minutesBetween(subbookingBuilder.getBookedFromAsDate(), subbookingBuilder.getBookedTillAsDate()));
                mAppointmentParamsBuilder.setSubbooking(i, subbookingBuilder.build());
            }

            customerNote = originalAppointmentDetails.getCustomerNote();

            // The original add-ons per subbooking id are kept so later loads of service defaults
            // are merged with them instead of replacing them.
            for (SubbookingDetails subbooking : originalAppointmentDetails.getSubbookings()) {
                originalSubbookingIdToAddOnsMap.put(subbooking.getId(), subbooking.getAddOns());
            }
        }
        // Both search flags start true on every path. confViews switches them off again when a
        // preferred time exists, and the entry paths in proceedRequestingStartData may set them
        // once more.
        goToFirstFreeSlot = true;
        goToFirstFreeSlotInMonth = true;
        timeSlotHours = new ArrayList<>();
        timeSlotHoursDiscounts = new ArrayList<>();
        handler = new Handler();

        this.isNewCustomerInviteFlow = entryDataObject.isNewCustomerInviteFlow();

        // After recreation the staffer order saved in onSaveInstanceState is restored so picker
        // positions still match.
        if (savedInstanceState != null) {
            sortedResources = (ArrayList<ResourceWithOrder>) savedInstanceState.getSerializable(SORTED_RESOURCES);
        }
    }

    /**
     * Looks up the views. The calendar, slot list, no-slots panel and staffer strip live in an
     * inflated header; the add-service, note and traveling views live in an inflated footer. Both
     * are handed to the services adapter as its first and last rows.
     */
    private void findViews() {
        header = findViewById(R.id_2.header);
        emptyLayout = findViewById(R.id_2.emptyLayout);
        emptyTitleView = findViewById(R.id_2.emptyTitle);
        emptyDescriptionView = findViewById(R.id_2.emptyDescription);
        backButton = findViewById(R.id_2.backButton);

        servicesRecyclerView = findViewById(R.id_2.servicesRecyclerView);
        servicesRecyclerView.setNestedScrollingEnabled(true);

        // Header and footer are inflated without a parent because the services adapter adds them
        // as list rows.
        final View headerLayout = LayoutInflater.from(this).inflate(R.layout.view_time_slots_header, null);
        final View footerLayout = LayoutInflater.from(this).inflate(R.layout.view_time_slots_footer, null);
        servicesAdapter = new ServicesAdapter();
        servicesAdapter.setHeaderView(headerLayout);
        servicesAdapter.setFooterView(footerLayout);
        calendarView = headerLayout.findViewById(R.id_2.cvCalendar);
        timeSlotsRecyclerView = headerLayout.findViewById(R.id_2.timeSlotsRecyclerView);
        noSlotsView = headerLayout.findViewById(R.id_2.noSlotsView);
        noSlotsDescriptionView = headerLayout.findViewById(R.id_2.noSlotDescription);
        firstAvailableView = headerLayout.findViewById(R.id_2.firstAvailable);
        changeStafferView = headerLayout.findViewById(R.id_2.changeStaffer);
        joinWaitListView = headerLayout.findViewById(R.id_2.joinWaitList);
        disablePromotionsFilter = headerLayout.findViewById(R.id_2.disablePromotionsFilter);

        confirmButton = findViewById(R.id_2.btnConfirm);
        addServiceView = footerLayout.findViewById(R.id_2.txtAddMoreServices);
        customerNoteView = footerLayout.findViewById(R.id_2.customerNote);
        staffersRecyclerView = headerLayout.findViewById(R.id_2.staffersRecyclerView);
        totalView = findViewById(R.id_2.total);
        durationView = findViewById(R.id_2.duration);

        travelingServiceView = footerLayout.findViewById(R.id_2.traveling);
    }

    /**
     * Wires adapters, listeners, spacing and click handling. It also sets the calendar's first
     * date: the preferred time when there is one, otherwise today.
     */
    private void confViews() {
        staffersRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        staffersRecyclerAdapter = new StaffersRecyclerAdapter();
        staffersRecyclerView.setAdapter(staffersRecyclerAdapter);

        header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        calendarView.setCalendarViewStatusListener(onCalendarViewStatusChanged);
        showPromotionsFilterIfNeeded();
        // The calendar gets a clone, so its changes do not move preferredTimeSlot. Having a target
        // time means the first search looks only at that day.
        if (preferredTimeSlot != null) {
            calendarView.setSelectedDate((Calendar) preferredTimeSlot.clone(), null, true, false);
            goToFirstFreeSlotInMonth = false;
            goToFirstFreeSlot = false;
        } else {
            calendarView.setSelectedDate(Calendar.getInstance(), null, true, false);
        }
        calendarView.setSetFirstDayAfterMonthChanged(true);
        confirmButton.setOnClickListener(onBtnConfirmClicked);

        addServiceView.setVisibility(View.VISIBLE);

        servicesRecyclerView.setAdapter(servicesAdapter);
        // Layout manager that, after each layout pass, may show the family-and-friends intro once.
        // It needs members to book for and the customer button visible on screen.
        servicesRecyclerView.setLayoutManager(new WideLinearLayoutManager(this) {

            private Boolean familyAndFriendsTimeSlotsIntroShown;

            // The preference flag is read lazily and cached in the field, so later layout passes
            // cost nothing once it is known.
            @Override
            public void onLayoutCompleted(RecyclerView.z_2 state) {
                super.onLayoutCompleted(state);

                if (familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty()) {
                    if (familyAndFriendsTimeSlotsIntroShown == null) {
                        familyAndFriendsTimeSlotsIntroShown = QuameraApplication.getAppPreferences().getFlag("family_and_friends_time_slots_intro_shown");
                    }

                    // The flag is saved before navigating, so the intro is shown at most once even
                    // if saving the background fails.
                    if (!familyAndFriendsTimeSlotsIntroShown) {
                        View customerButton = servicesRecyclerView.findViewById(R.id_2.stafferOrCustomerChange);

                        if (customerButton != null && customerButton.getVisibility() == View.VISIBLE) {
                            float y = UiUtils.getViewYOnScreen(customerButton);
                            if (y > 0) {
                                familyAndFriendsTimeSlotsIntroShown = true;
                                QuameraApplication.getAppPreferences().setFlag("family_and_friends_time_slots_intro_shown", true);

                                // A blurred capture of the screen is saved to a private file for
                                // the intro. Any failure is only printed and the intro still
                                // opens.
                                try {
                                    File file = FileUtils.getPrivateFile(TimeSlotsActivity.this, FileUtils.FileName.FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_BLURRED_BACKGROUND, true);
                                    BitmapUtils.saveBitmapToUri(TimeSlotsActivity.this, BlurUtils.blur(TimeSlotsActivity.this), Uri.fromFile(file), FileUtils.IMAGE_COMPRESS_FORMAT, 100, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The button's y position is passed so the intro can point at it.
                                navigateTo(new FamilyAndFriendsTimeSlotsIntroViewModel.EntryDataObject(y));
                            }
                        }
                    }
                }
            }
        });
        // The callback forwards drag, drop, swipe and drawing events to servicesAdapter, which
        // applies them to the draft.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(servicesAdapter);
        new l_2(callback).g(servicesRecyclerView);

        // Adds space above every row except adapter position 1, the first service (or the footer
        // when there is no appointment yet), so it sits tight under the header.
        servicesRecyclerView.addItemDecoration(new RecyclerView.n_2() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.z_2 state) {
                if (parent.getChildAdapterPosition(view) != 1) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                }
            }
        });
        timeSlotsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        timeSlotsRecyclerAdapter = new TimeSlotsRecyclerAdapter();
        timeSlotsRecyclerView.setAdapter(timeSlotsRecyclerAdapter);

        // Adding a service needs the categories, so it does nothing before business details
        // arrive. The categories are stored application-wide for the selection screen, and its
        // result returns as legacy request 16.
        addServiceView.setOnClickListener(view -> {
            if (mServiceCategories != null) {
                QuameraApplication.setServiceCategories(mServiceCategories);
                NavigationUtilsOld.SelectService.startActivity(this, appointmentDetails != null && appointmentDetails.getTraveling() != null, mBusinessDetails);
            }
        });

        // Slot spacing: the first item gets 24dp on the left, the others 8dp, and the last one
        // also gets 24dp on the right. With three slots the left offsets are 24, 8 and 8, and the
        // third has 24 on the right.
        final int offset24dp = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
        final int offset8dp = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        i_2 itemDecoration = new i_2(this, LinearLayoutManager.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.z_2 state) {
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
        itemDecoration.setDrawable(androidx.core.content.a_2.e(this, R.color.transparent));
        timeSlotsRecyclerView.addItemDecoration(itemDecoration);

        confCustomerNote();
        // Opens text entry with the current note. The answer comes back as legacy request 14.
        customerNoteView.setOnClickListener(view -> NavigationUtilsOld.RequestEnterText.startActivity(TimeSlotsActivity.this, getNoteLabel(),
                R.drawable.comment_green, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                customerNote, getString(R.string.ok)));

        backButton.setOnClickListener(view -> {
            backPressed();
        });

        // First-available button: turns on the full forward search and recomputes from the slots
        // already loaded. updateAvailableSlots may instead request a later month, and then the
        // time slots listener finishes the job.
        firstAvailableView.setOnClickListener(view -> {
            goToFirstFreeSlotInMonth = true;
            goToFirstFreeSlot = true;
            goToTodayIfSlotNotFoundInSelectedMonth = true;
            boolean endFounding = updateAvailableSlots();

            // Subbooking 0 is rebuilt unchanged first, so the builder can be reused below to add
            // the found start.
            SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
            mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());

            if (endFounding) {
                if (selectedTimeSlot != null) {
                    subbookingBuilderStart.bookedFrom(selectedTimeSlot.getTime());
                    mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());

                    saveAppointment();
                } else {
                    // No slot anywhere within the lead time: the times are cleared only on the
                    // local appointment copy and the rows are redrawn without a new dry run.
                    hideProgressDialog();

                    SubbookingDetails subbookingDetailsStart = appointmentDetails.getSubbookings().get(0);
                    subbookingDetailsStart.setBookedFrom(null);
                    subbookingDetailsStart.setBookedTill(null);

                    addServiceView.setVisibility(View.GONE);
                    staffersRecyclerAdapter.refresh();
                    servicesAdapter.notifyDataSetChanged();
                }
            }
        });

        // Change-staffer button on the no-slots panel always edits the first service.
        changeStafferView.setOnClickListener(view -> openStafferSelector(0));

        joinWaitListView.setOnClickListener(view -> NavigationUtilsOld.WaitListJoin.startActivity(TimeSlotsActivity.this, mBusinessDetails, appointmentDetails, calendarView.getSelectedDate()));

        disablePromotionsFilter.setOnClickListener(view -> calendarView.setPromotionsFilterEnabled(false));

        // Traveling row opens the fee and policy text, only when the appointment has traveling
        // with a non-empty policy.
        travelingServiceView.setListener(() -> {
            if (appointmentDetails != null && appointmentDetails.getTraveling() != null) {
                if (!StringUtils.isNullOrEmpty(appointmentDetails.getTraveling().getPolicy())) {
                    NavigationUtilsOld.ShowText.startActivity(TimeSlotsActivity.this, getString(R.string.traveling_fee_and_policy),
                            appointmentDetails.getTraveling().getPolicy(), true, true);
                }
            }
        });

        // This only applies when appointmentDetails is already set at this point.
        if (appointmentDetails != null && appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
            addServiceView.setVisibility(View.GONE);
        }

        showStaffersListBeforeDryRunIfNeeded();
    }

    /**
     * Switches the title and confirm label to reschedule wording when an existing appointment is
     * being changed.
     */
    private void configRescheduleViewIfNeeded() {
        if (originalAppointmentDetails != null) {
            header.setTitle(R.string.time_slot_change_appointment);
            confirmButton.setText(R.string.save_changes);
        }
    }

    /**
     * Fetches the members the customer may book for, once per screen, when the feature is on and
     * the user has an access token. The callback runs on the UI thread after a reply, even when
     * the reply is an error. A null reply leaves the callback unrun.
     */
    private void requestFamilyAndFriendsMembersIfNeeded(Runnable onRequestFinished) {
        if (config != null && config.getFamilyAndFriendsEnabled() && !StringUtils.isNullOrEmpty(QuameraApplication.getAccessToken()) && familyAndFriendsMembers == null) {
            showProgressDialog();
            FamilyAndFriendsRequest request = QuameraApplication.getRetrofit().b(FamilyAndFriendsRequest.class);

            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), response -> {
                if (response != null) {
                    if (!response.hasException()) {
                        FamilyAndFriendsResponse familyAndFriendsResponse = (FamilyAndFriendsResponse) response;
                        familyAndFriendsMembers = familyAndFriendsResponse.safeGetMembersAvailableToBook();
                    }

                    // On error the members stay null, so the customer option stays hidden, and the
                    // flow continues.
                    runOnUiThread(onRequestFinished);
                }
            });
        } else {
            runOnUiThread(onRequestFinished);
        }
    }

    /**
     * Chooses the start path, with book-again first, then search-with-date, then a plain booking.
     * Each path ends in a business details request or a time slots request.
     */
    private void proceedRequestingStartData() {
        if (bookAgainAppointmentDetails != null) {
            runOnUiThread(() -> handleBookAgainAppointment(bookAgainAppointmentDetails));
        } else if (comingFromSearchWithDate()) {
            handleSearchWithDateResults();
        } else {
            if (mBusinessDetails == null) {
                getBusinessDetails();
            } else {
                // Only on the plain path with business details already present is the add-ons
                // dialog armed for the first dry run; without details the business listener
                // requests slots without it.
                shouldShowAddonsSelectionModalAfterLoadingData = true;
                getTimeSlotsForService(null);
            }
        }
    }

    /**
     * Starts from a searched day. The first searched date, with its hour set from the requested
     * time of day when config thresholds map it to one, becomes both the preferred time and the
     * search cursor.
     */
    private void handleSearchWithDateResults() {
        SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(0);
        SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbooking);

        // This Calendar is the list element itself, and it is also stored in preferredTimeSlot and
        // calendarForSearchFirstFreeSlot. Advancing the search cursor a month therefore moves the
        // preferred time as well.
        Calendar preferredTimeSlot = bookAvailableFor.get(0);
        // Example: a searched day of the 14th with a time of day that maps to 9:00 gives the 14th
        // at 9:00. Without thresholds or a mapped hour, the time from the search list is kept.
        if (config != null && config.getDaytimeThresholds() != null) {
            Hour hour = TimeslotsUtils.mapAppointmentTimeToStartHour(bookAppointmentTime, config.getDaytimeThresholds());
            if (hour != null) {
                preferredTimeSlot.set(Calendar.HOUR_OF_DAY, hour.getHour());
                preferredTimeSlot.set(Calendar.MINUTE, hour.getMinute());
            }
        }
        this.preferredTimeSlot = preferredTimeSlot;
        calendarForSearchFirstFreeSlot = preferredTimeSlot;
        // Month search starting from the searched day: comingFromSearchWithDate makes
        // findFirstFreeTimeSlotInMonth skip earlier days of that month, so slots on the 10th are
        // ignored and the 16th can be chosen.
        goToFirstFreeSlot = true;
        goToFirstFreeSlotInMonth = false;

        calendarView.setSelectedDate(preferredTimeSlot, null, true, false);
        subbookingBuilder.bookedFrom(preferredTimeSlot.getTime());
        mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilder.build());

        if (mBusinessDetails == null) {
            getBusinessDetails();
        } else {
            getTimeSlotsForService(null);
        }
    }

    /**
     * Repeats a past appointment. Its details serve as both the displayed appointment and the
     * draft. The first service supplies the variant and staffer, and its start, if any, becomes
     * the preferred time.
     */
    private void handleBookAgainAppointment(AppointmentDetails bookAgainAppointmentDetails) {
        this.appointmentDetails = bookAgainAppointmentDetails;
        mAppointmentParamsBuilder = new AppointmentParams.Builder(bookAgainAppointmentDetails, QuameraApplication.getLoggedInAccount());

        // Durations are copied only for subbookings that have both times. The others are sent
        // without a duration.
        for (int i = 0; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
            SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(i);
            SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbooking);

            if (subbookingBuilder.getBookedFromAsDate() != null && subbookingBuilder.getBookedTillAsDate() != null) {
                subbookingBuilder.duration((int) DateUtils.minutesBetween(subbookingBuilder.getBookedFromAsDate(), subbookingBuilder.getBookedTillAsDate()));
                mAppointmentParamsBuilder.setSubbooking(i, subbookingBuilder.build());
            }
        }

        mVariantId = bookAgainAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode().getId();
        selectedResourceId = bookAgainAppointmentDetails.getSubbookings().get(0).getStafferId();

        // Without a past start, the search covers the whole month and moves forward as needed.
        preferredTimeSlot = bookAgainAppointmentDetails.getBookedFromAsDate() != null ? Calendar.getInstance() : null;
        if (preferredTimeSlot != null) {
            preferredTimeSlot.setTime(bookAgainAppointmentDetails.getBookedFromAsDate());
            goToFirstFreeSlot = false;
            goToFirstFreeSlotInMonth = false;
            calendarView.setSelectedDate(preferredTimeSlot, null, true, false);
        } else {
            goToFirstFreeSlot = true;
            goToFirstFreeSlotInMonth = true;
        }

        if (mBusinessDetails == null) {
            getBusinessDetails();
        } else {
            getTimeSlotsForService(null);
        }
    }

    /**
     * Requests the business details for the current gender. The reply goes to
     * onBusinessDetailsRequestResult, which continues with the time slots request.
     */
    private void getBusinessDetails() {
        showProgressDialog();
        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().b(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(mBusinessId, QuameraApplication.getGender(), null, null, null),
                onBusinessDetailsRequestResult);
    }

    /**
     * Requests slots for the period CalendarHelper derives around the given date, or around the
     * calendar's selected date when none is given.
     */
    private void getTimeSlotsForService(Calendar dateFrom) {
        showProgressDialog();
        Calendar selectedDate = dateFrom != null ? dateFrom : calendarView.getSelectedDate();
        List<Calendar> range = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(selectedDate);
        Calendar startDate = range.get(0);
        Calendar endDate = range.get(1);
        getTimeSlotsForService(startDate, endDate);
    }

    /**
     * Sends the time slots request for a date range. Add-ons come first: if any service's defaults
     * are missing, they are fetched and this method is called again with the same range. Each pass
     * loads one service, until all are cached and the request is sent.
     */
    private void getTimeSlotsForService(Calendar startDate, Calendar endDate) {

        for (SubbookingParams subbooking : mAppointmentParamsBuilder.getSubbookings()) {
            if (hasBusinessAddons && !serviceIdToDefaultAddOnsMap.containsKey(subbooking.getServiceId())) {
                // A service id of 0 or less means it was not known (for example the default from
                // the add-service result); it is looked up from mVariantId.
                if (subbooking.getServiceId() <= 0) {
                    Integer serviceId = ServiceUtils.findServiceIdForServiceVariantId(mVariantId, mServiceCategories);

                    if (serviceId != null) {
                        subbooking.setServiceId(serviceId);
                    }
                }
                // Returning here stops the loop. requestServiceAddOnsForTimeSlots calls back into
                // this method once the defaults are stored.
                requestServiceAddOnsForTimeSlots(startDate, endDate, subbooking);
                return;
            } else {
                // A subbooking with fewer add-ons than its service's defaults gets the original
                // add-ons merged with the defaults without repeats, so every default appears in
                // the request.
                if (subbooking.getAddOns() != null && serviceIdToDefaultAddOnsMap.get(subbooking.getServiceId()) != null && subbooking.getAddOns().size() < serviceIdToDefaultAddOnsMap.get(subbooking.getServiceId()).size()) {
                    subbooking.setAddOns(AddOnsUtils.sumTwoAddonsListWithoutRepeating(originalSubbookingIdToAddOnsMap.get(subbooking.getSubbookingId()), serviceIdToDefaultAddOnsMap.get(subbooking.getServiceId())));
                }
            }
        }

        showProgressDialog();

        // Dates are sent as year-month-day, for example the first of March 2024 becomes
        // 2024-03-01, formatted in the device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ServiceTimeSlotsAndResourcesRequest request = QuameraApplication.getRetrofit().b(ServiceTimeSlotsAndResourcesRequest.class);

        // Only the first subbooking's add-ons, variant and combo children are sent. Later services
        // are placed by the dry run, not by this slot search.
        ArrayList<TimeSlotSubbooking> subbookings = new ArrayList<>();
        subbookings.add(new TimeSlotSubbooking(mAppointmentParamsBuilder.getSubbooking(0).getAddOns(),
                mAppointmentParamsBuilder.getSubbooking(0).getServiceVariantMultiMode().getId(),
                TimeSlotsComboParams.getParamsFromSubbooking(mAppointmentParamsBuilder.getSubbooking(0).getComboChildren())));

        TimeSlotsRequestParams requestParams = new TimeSlotsRequestParams(
                dateFormat.format(startDate.getTime()),
                dateFormat.format(endDate.getTime()),
                subbookings
        );

        // Rescheduling asks for slots on the existing appointment, identified by its uid, so its
        // own time can be offered; a new booking asks by business.
        oh.b_2<ServiceTimeSlotsAndResourcesForBookingResponse> timeSlotsRequest = originalAppointmentDetails != null
                ? request.getForExistingBooking(mBusinessId, originalAppointmentDetails.getAppointmentUid(), requestParams)
                : request.get(mBusinessId, requestParams);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                timeSlotsRequest, onServiceTimeSlotsRequestResult
        );
    }

    /**
     * Shows a warning dialog when the appointment has a long waiting time. Confirm continues to
     * the recurring check; the other button's callback performs no action. Without a long wait the
     * check runs directly.
     */
    private void showLongWaitingTimeConfirmDialogIfNeeded() {
        if (AppointmentDetailsUtil.isLongWaitingTime(appointmentDetails)) {
            navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                    ConfirmDialogParams.Type.Warning,
                    R.drawable.control_warning_large,
                    getResourcesResolver().getString(R.string.long_waiting_time),
                    null,
                    getResourcesResolver().getString(R.string.long_waiting_time_description),
                    new ConfirmDialogViewModel.ButtonData(
                            getResourcesResolver().getString(R.string.confirm),
                            () -> {
                                checkUserRecurringOrTryToSaveBooking();
                                return j0_2.a;
                            }
                    ),
                    new ConfirmDialogViewModel.ButtonData(
                            getResourcesResolver().getString(R.string.change),
                            new ActionButtonParams.d_2.a_2(ActionButtonParams.PrimaryColor.White),
                            () -> {
                                return j0_2.a;
                            }
                    )
            ));
        } else {
            checkUserRecurringOrTryToSaveBooking();
        }
    }

    /**
     * Before saving, the server needs to know whether the customer has visited before. A deep
     * link, a value from the server or an earlier answer settles it; otherwise the used-before
     * question opens and its answer returns as legacy request 122.
     */
    private void checkUserRecurringOrTryToSaveBooking() {
        if (appointmentDetails == null) {
            return;
        }
        if ((fromDeepLink || (appointmentDetails.getCustomerInfo() != null && appointmentDetails.getCustomerInfo().isRecurring() != null)) || isUserRecurring != null) {
            // The recurring flag is set only when the server's customer info has none. A deep link
            // counts as recurring and takes priority over an answered question.
            if (appointmentDetails.getCustomerInfo() == null || appointmentDetails.getCustomerInfo().isRecurring() == null) {
                if (fromDeepLink) {
                    mAppointmentParamsBuilder.recurring(true);
                } else if (isUserRecurring != null) {
                    mAppointmentParamsBuilder.recurring(isUserRecurring);
                }
            }
            //in other case this is not even set - isUserRecurring == null

            if (appointmentDetails.getBciAgreements() != null) {
                // The last agreement named web_communication_agreement wins. If none matches, the
                // field's earlier value, possibly null, is sent.
                for (Agreement agreement : appointmentDetails.getBciAgreements()) {
                    if ("web_communication_agreement".equals(agreement.getName())) {
                        webCommunicationAgreement = agreement.getValue();
                    }
                }
                mAppointmentParamsBuilder.bciAgreements(new BciAgreements(webCommunicationAgreement));
            }

            tryToSaveBooking();
        } else {
            requestUsedServicesBeforeQuestion();
        }
    }

    /**
     * Loads a service's default add-ons, caches them and merges them into the subbooking, using
     * the original add-ons for a rescheduled subbooking. It then either re-requests slots for the
     * given range or adds (or substitutes) the subbooking in the draft and runs a dry run. Errors
     * show a toast and stop the flow.
     */
    private void requestAddonsForService(SubbookingParams subbooking, boolean reloadingTimeSlots, Calendar startDate, Calendar endDate, boolean replaceSubbookings) {
        showProgressDialog();
        oh.b_2<GetAddonsForServiceResponse> timeSlotsRequest =
                QuameraApplication.getRetrofit().b(GetAddonsForServiceRequest.class).get(mBusinessId, subbooking.getServiceId());
        QuameraApplication.getConnectionHandlerAsync().addRequest(timeSlotsRequest, response -> {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(TimeSlotsActivity.this, response);
                    } else {
                        GetAddonsForServiceResponse getAddonsForServiceResponse = (GetAddonsForServiceResponse) response;

                        ArrayList<AddOn> defaultAddOns = getAddonsForServiceResponse.getAddons();
                        // Cached by service id before merging, so the time slots loop in
                        // getTimeSlotsForService moves on to the next service.
                        serviceIdToDefaultAddOnsMap.put(subbooking.getServiceId(), defaultAddOns);

                        if (originalSubbookingIdToAddOnsMap.containsKey(subbooking.getSubbookingId())) {
                            subbooking.setAddOns(AddOnsUtils.sumTwoAddonsListWithoutRepeating(originalSubbookingIdToAddOnsMap.get(subbooking.getSubbookingId()), defaultAddOns));
                        } else {
                            subbooking.setAddOns(AddOnsUtils.sumTwoAddonsListWithoutRepeating(subbooking.getAddOns(), defaultAddOns));
                        }

                        // reloadingTimeSlots continues the interrupted slot request; otherwise
                        // this was an added service, and it goes into the draft here.
                        if (reloadingTimeSlots) {
                            getTimeSlotsForService(startDate, endDate);
                        } else {
                            if (replaceSubbookings) {
                                ArrayList<SubbookingParams> list = new ArrayList<>();
                                list.add(subbooking);

                                mAppointmentParamsBuilder.subbookings(list);
                            } else {
                                mAppointmentParamsBuilder.addSubbooking(subbooking);
                            }
                            saveAppointmentAfterSelectingService();
                        }
                    }
                }
            });
        });
    }

    /**
     * Used by getTimeSlotsForService: after loading, it requests slots again for the same range.
     */
    private void requestServiceAddOnsForTimeSlots(Calendar startDate, Calendar endDate, SubbookingParams subbooking) {
        requestAddonsForService(subbooking, true, startDate, endDate, false);
    }

    /**
     * Used for a newly added service: after loading, the service is appended and a dry run
     * follows.
     */
    private void requestServiceAddOnsForDryRun(SubbookingParams subbooking) {
        requestAddonsForService(subbooking, false, null, null, false);
    }

    /**
     * Fetches the text of the used-before question and opens it. On an error the last stored text,
     * possibly null, is used. A null reply opens nothing.
     */
    private void requestUsedServicesBeforeQuestion() {
        UsedServicesBeforeRequest request = QuameraApplication.getRetrofit().b(UsedServicesBeforeRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), response -> {
            runOnUiThread(() -> {
                if (response != null) {
                    if (!response.hasException()) {
                        UsedServicesBeforeResponse usedServicesBeforeResponse = (UsedServicesBeforeResponse) response;
                        usedBeforeServicesQuestion = usedServicesBeforeResponse.getUiText();
                    }
                    NavigationUtilsOld.BookingUsedBefore.startActivity(TimeSlotsActivity.this, mBusinessDetails,
                            usedBeforeServicesQuestion, appointmentDetails.getBciAgreements());
                }
            });
        });
    }

    /**
     * Routes a confirmed booking to the next screen. A new booking with traveling goes to address
     * entry first; then service questions, then payment. Without any of these, the confirmation
     * screen opens, or, for an unchanged reschedule, the screen simply closes.
     */
    private void tryToSaveBooking() {
        mAppointmentParamsBuilder.customerNote(customerNote);

        BookingNavigationParams bookingNavigationParams = getBookingNavigationParams();
        // A stored address with everything but the geolocation opens the account address screen
        // prefilled; otherwise address hints open.
        if (appointmentDetails.getTraveling() != null && originalAppointmentDetails == null) {
            if (appointmentDetails.getTraveling().isAddressCompleteExceptGeolocation()) {
                NavigationUtilsOld.AccountAddress.startActivityForBooking(this, appointmentDetails.getTraveling().translateToLocation(), true, bookingNavigationParams);
            } else {
                NavigationUtilsOld.AddressHints.startActivityForBooking(this, bookingNavigationParams);
            }
        } else if (bookingNavigationParams.isAppointmentWithServiceQuestions()) {
            NavigationUtilsOld.RequestServiceQuestions.startActivity(this, bookingNavigationParams);
        } else if (bookingNavigationParams.isAppointmentWithPayment()) {
            navigateTo(new BookingPaymentViewModel.EntryDataObject(bookingNavigationParams));
        } else {
            // Rescheduling with nothing changed needs no request, so it acts like back.
            if (wasBookingModified()) {
                NavigationUtilsOld.BookingConfirm.startActivity(this, bookingNavigationParams);
            } else {
                mOnHeaderStatusListener.onLeftObjClicked();
            }
        }
    }

    /**
     * Hides the note when the business disables it. Otherwise it shows the entered note in dark
     * regular text, or the hint label in light gray text when the note is empty.
     */
    private void confCustomerNote() {
        if (mBusinessDetails != null && mBusinessDetails.disableCustomerNote()) {
            customerNoteView.setVisibility(View.GONE);
        } else {
            customerNoteView.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullOrEmpty(customerNote)) {
                customerNoteView.setText(customerNote);
                ContextUtils.setTextAppearance(customerNoteView, TimeSlotsActivity.this, R.style.TextRegSmall);
                customerNoteView.setTextColor(androidx.core.content.a_2.c(TimeSlotsActivity.this, R.color.gray_very_dark));
            } else {
                customerNoteView.setText(getNoteLabel());
                ContextUtils.setTextAppearance(customerNoteView, TimeSlotsActivity.this, R.style.TextSmallLight);
                customerNoteView.setTextColor(androidx.core.content.a_2.c(TimeSlotsActivity.this, R.color.gray));
            }
        }
    }

    /**
     * The hint for financial institutions is used only when the API country is pl.
     */
    private String getNoteLabel() {
        String hint = getString(R.string.time_slot_customer_note_hint);
        if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
            if (mBusinessDetails != null && mBusinessDetails.isFinancialInstitution()) {
                hint = getString(R.string.time_slot_customer_note_hint_financial_institutions);
            }
        }

        return hint;
    }

    /**
     * Sends the draft as a dry run; the reply goes to onCreateAppointmentRequestResult. If the
     * first service has no start, one is filled in: the first slot of the selected day from all
     * staffers' slots, else midnight of that day, or the current time when that day is today.
     */
    private void saveAppointment() {
        AppointmentParams.Builder params = mAppointmentParamsBuilder;
        if (params != null && params.getSubbookings() != null && params.getSubbookings().size() > 0) {
            SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(params.getSubbooking(0));
            // Example: the selected day is tomorrow and has no slots, so the start becomes
            // tomorrow 00:00; if the selected day is today, the start is now.
            if (subbookingBuilderStart.getBookedFromAsDate() == null) {
                // The slots of all staffers are used here, even if one staffer is selected and
                // timeSlots is narrowed to them.
                TimeSlotWithDate slot = findMatchedTimeSlot(allStaffersTimeSlots, calendarView.getSelectedDate());
                Calendar preferredDate = Calendar.getInstance();
                if (slot != null) {
                    preferredDate.setTime(slot.getDateAsDate());
                    Hour min = slot.getSlots().get(0).getSlotAsHour();

                    preferredDate.set(Calendar.HOUR_OF_DAY, min.getHour());
                    preferredDate.set(Calendar.MINUTE, min.getMinute());
                } else {
                    // on another day than today start from midnight of the selected day, otherwise from now
                    Calendar selected = (Calendar) calendarView.getSelectedDate().clone();
                    if (!DateUtils.isSameDay(preferredDate, selected)) {
                        selected.set(Calendar.HOUR_OF_DAY, 0);
                        selected.set(Calendar.MINUTE, 0);
                        preferredDate = selected;
                    }
                }
                subbookingBuilderStart.bookedFrom(preferredDate.getTime());
                params.setSubbooking(0, subbookingBuilderStart.build());
            }
        }
        showProgressDialog();

        // Every dry run is sent with forceIncomplete set, along with the current note and the drag
        // order flag.
        mAppointmentParamsBuilder.forceIncomplete(true);
        mAppointmentParamsBuilder.customerNote(customerNote);
        mAppointmentParamsBuilder.preserveOrder(appointmentDragged);

        try {
            // Editing uses the edit endpoint keyed by the appointment uid; a new booking posts to
            // the business and always sends an empty service questions list.
            if (originalAppointmentDetails != null) {
                EditAppointmentRequest request = QuameraApplication.getRetrofit(true).b(EditAppointmentRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.putDryRun(originalAppointmentDetails.getAppointmentUid(),
                        mAppointmentParamsBuilder.build()), onCreateAppointmentRequestResult);
            } else {
                mAppointmentParamsBuilder.serviceQuestions(new ArrayList<>());
                CreateAppointmentRequest request = QuameraApplication.getRetrofit(true).b(CreateAppointmentRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.postDryRun(mBusinessId,
                        mAppointmentParamsBuilder.build()), onCreateAppointmentRequestResult);
            }
        } catch (Exception e) {
            // A failure while building or queuing the request only prints the stack and hides the
            // progress dialog, so the screen keeps its earlier state.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Dry run after adding a service. If the appointment had one service before, the promotions
     * filter is hidden, because it only applies to a single service.
     */
    private void saveAppointmentAfterSelectingService() {
        // With the filter on, turning it off triggers a full slot recalculation through the
        // calendar listener, which ends in a dry run, so none is sent here.
        if (appointmentDetails != null && appointmentDetails.getSubbookings() != null && appointmentDetails.getSubbookings().size() == 1) {
            if (onlyPromotionsTimeSlots) {
                calendarView.setPromotionsFilterEnabled(false); //to force recalculation
            } else {
                saveAppointment();
            }
            calendarView.setPromotionsFilterVisibility(false);
        } else {
            saveAppointment();
        }
    }

    /**
     * Removes start and end from every subbooking from firstIndex on, so the server lays those
     * services out again. Earlier services keep their times.
     */
    private void clearTimes(int firstIndex) {
        Log.d(TAG, "clearTimes");
        if (mAppointmentParamsBuilder != null) {
            for (int i = firstIndex; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                subbookingBuilderStart.bookedFrom(null);
                subbookingBuilderStart.bookedTill(null);
                mAppointmentParamsBuilder.setSubbooking(i, subbookingBuilderStart.build());
            }
        }
    }

    /**
     * Removes a service from the draft. The last remaining service and out-of-range positions
     * cannot be removed; the list is only redrawn, which puts a swiped row back.
     */
    private void removeService(int position) {
        if (position < mAppointmentParamsBuilder.getSubbookings().size() && mAppointmentParamsBuilder.getSubbookings().size() != 1) {
            Date preferredStartDate = appointmentDetails.getBookedFromAsDate();

            mAppointmentParamsBuilder.getSubbookings().remove(position);

            // Removing the first service makes the next one first. Its variant and staffer drive
            // the slot search, the old start is kept as the wished start, and slots are requested
            // again with the day check armed.
            if (position == 0) {
                for (int i = 0; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                    SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                    subbookingBuilderStart.bookedFrom(null);
                    subbookingBuilderStart.bookedTill(null);
                    mAppointmentParamsBuilder.setSubbooking(i, subbookingBuilderStart.build());
                }

                SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(0);
                SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(subbooking);
                mVariantId = subbookingBuilderStart.getServiceVariantMultiMode().getId();
                selectedResourceId = subbookingBuilderStart.getStafferId();
                subbookingBuilderStart.bookedFrom(preferredStartDate);
                mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());
                checkTimeSlotAfterChangingFirstService = true;
                getTimeSlotsForService(null);
            } else {
                // Removing a later service keeps the first start; only a dry run is needed. If no
                // start comes back, the no-slots message is refreshed.
                noServiceMessageShouldRefresh = true;
                saveAppointment();
            }
            showPromotionsFilterIfNeeded();
        } else {
            servicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back always ends the screen with an empty result; no draft is returned.
     */
    @Override
    protected void backPressed() {
        finishWithResult(new ExitDataObject());
    }

    /**
     * Bundles everything the next booking screens need: the details, payment, draft, original
     * appointment, analytics properties and whether anything changed.
     */
    private BookingNavigationParams getBookingNavigationParams() {
        return new BookingNavigationParams(this.mBusinessDetails, this.appointmentDetails, this.mAppointmentPayment,
                originalAppointmentDetails, mAppointmentParamsBuilder, (HashMap) AnalyticsUtils.putPropertiesForBookingEvents(mBookingSource, mExactSearch,
                config, mBusinessDetails, appointmentDetails, mCancellationFee, mPrepayment, cbSectionTitle, isCBSectionTitleAutomatic),
                wasBookingModified(), null, isNewCustomerInviteFlow);
    }

    /**
     * Tells whether a reschedule differs from the original. A new booking always counts as
     * changed.
     */
    private boolean wasBookingModified() {
        if (originalAppointmentDetails == null) {
            return true;
        }
        List<SubbookingDetails> subbookings = originalAppointmentDetails.getSubbookings();
        List<SubbookingDetails> subbookingsNew = appointmentDetails.getSubbookings();
        if (subbookings.size() != subbookingsNew.size()) {
            return true;
        }
        // Subbookings are compared by index: variant id, start, end, appliance id and staffer id.
        // Null on only one side counts as a change; null on both sides counts as equal.
        for (int i = 0; i < subbookings.size(); i++) {
            if (subbookings.get(i).getService().getVariant() != null && subbookingsNew.get(i).getService().getVariant() != null) {
                if (subbookings.get(i).getService().getVariant().getId() != (subbookingsNew.get(i).getService().getVariant().getId())) {
                    return true;
                }
            } else if (subbookings.get(i).getService().getVariant() != null || subbookingsNew.get(i).getService().getVariant() != null) {
                return true;
            }

            if (!subbookings.get(i).getBookedFrom().equals(subbookingsNew.get(i).getBookedFrom())) {
                return true;
            }
            if (!subbookings.get(i).getBookedTill().equals(subbookingsNew.get(i).getBookedTill())) {
                return true;
            }
            if (subbookings.get(i).getAppliance() != null && subbookingsNew.get(i).getAppliance() != null) {
                if (!subbookings.get(i).getAppliance().getId().equals(subbookingsNew.get(i).getAppliance().getId())) {
                    return true;
                }
            } else if (subbookings.get(i).getAppliance() != null || subbookingsNew.get(i).getAppliance() != null) {
                return true;
            }

            if (subbookings.get(i).getStafferId() != null && subbookingsNew.get(i).getStafferId() != null) {
                if (!subbookings.get(i).getStafferId().equals(subbookingsNew.get(i).getStafferId())) {
                    return true;
                }
            } else if (subbookings.get(i).getStafferId() != null || subbookingsNew.get(i).getStafferId() != null) {
                return true;
            }
        }

        // Everything else equal: the booking counts as unchanged only when the note field's text
        // equals the original note and the overall start is the same.
        if (customerNoteView.getText().equals(originalAppointmentDetails.getCustomerNote()) &&
                originalAppointmentDetails.getBookedFromAsDate().equals(appointmentDetails.getBookedFromAsDate())) {
            return false;
        }

        return true;
    }

    /**
     * Results from screens opened with request codes. Several of them restore the draft from the
     * returned extra and then either go to the welcome screen or request slots again.
     */
    @Override
    protected void legacyBeBackWithData(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 16:
                // service selected to add to the appointment
                if (resultCode == RESULT_OK) {
                    scrollToBottom = true;

                    // Missing ids default to 0; getTimeSlotsForService later treats a service id
                    // of 0 or less as unknown.
                    int serviceId = data.getIntExtra("service_id", 0);
                    int variantId = data.getIntExtra("variant_id", 0);

                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder()
                            .serviceVariantMultiMode(new ServiceVariantMultiMode.Builder().mode(ServiceVariantMode.VARIANT).id(variantId).build())
                            .serviceId(serviceId)
                    ;

                    shouldShowAddonsSelectionModalAfterLoadingData = true;

                    // A service whose default add-ons are not cached yet is loaded first and added
                    // in requestAddonsForService; otherwise it gets a copy of the cached defaults
                    // and is added at once.
                    if (hasBusinessAddons && !serviceIdToDefaultAddOnsMap.containsKey(subbookingParamsBuilder.getServiceId())) {
                        requestServiceAddOnsForDryRun(subbookingParamsBuilder.build());
                    } else {
                        if (hasBusinessAddons) {
                            subbookingParamsBuilder.addOns(new ArrayList<>(serviceIdToDefaultAddOnsMap.get(subbookingParamsBuilder.getServiceId())));
                        }
                        mAppointmentParamsBuilder.addSubbooking(subbookingParamsBuilder.build());
                        saveAppointmentAfterSelectingService();
                    }
                }
                break;
            case 122:
                // answer to the "used services before" question
                if (data != null) {
                    // Without result data the agreement counts as declined.
                    webCommunicationAgreement = data.getBooleanExtra("web_communication_agreement", false);
                } else {
                    webCommunicationAgreement = false;
                }
                // Only RESULT_OK counts as a returning customer; any other code, including a
                // cancel, is sent as not recurring.
                isUserRecurring = resultCode == RESULT_OK;
                RealAnalyticsResolver.getInstance().reportBookingNewCustomer(mBusinessId, mBusinessDetails, appointmentDetails, isUserRecurring, webCommunicationAgreement);
                mAppointmentParamsBuilder.recurring(isUserRecurring);
                mAppointmentParamsBuilder.bciAgreements(new BciAgreements(webCommunicationAgreement));

                // tryToSaveBooking runs half a second later on a new Handler, after this result
                // has been handled.
                new Handler().postDelayed(this::tryToSaveBooking, 500);
                break;
            case 39:
                if (resultCode == RESULT_OK) {
                    // Traveling is removed from the draft; the dry run follows once the
                    // family-and-friends members are known.
                    mAppointmentParamsBuilder.traveling(null);
                    requestFamilyAndFriendsMembersIfNeeded(this::saveAppointment);
                }
                break;
            case 73:
                // Code 2 restores the returned draft and opens the welcome screen; code 3 restores
                // it and requests slots again.
                if (resultCode == 2) {
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params_builder");
                    NavigationUtilsOld.RequestWelcome.startActivity(this);
                } else if (resultCode == 3) {
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params_builder");
                    getTimeSlotsForService(null);
                }
                break;
            case 21:
                // Code 3 opens the welcome screen and code 4 requests slots again; the draft is
                // kept.
                if (resultCode == 3) {
                    NavigationUtilsOld.RequestWelcome.startActivity(this);
                } else if (resultCode == 4) {
                    getTimeSlotsForService(null);
                }
                break;
            case 14:
                // customer note entered
                if (resultCode == RESULT_OK) {
                    customerNote = data.getStringExtra("text");
                    confCustomerNote();
                }
                break;
            case 26:
                // Same handling as request 73, plus code 4, which reopens address hints with fresh
                // navigation params.
                if (resultCode == 2) {
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params_builder");
                    NavigationUtilsOld.RequestWelcome.startActivity(this);
                } else if (resultCode == 3) {
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params_builder");
                    getTimeSlotsForService(null);
                } else if (resultCode == 4) {
                    NavigationUtilsOld.AddressHints.startActivityForBooking(this, getBookingNavigationParams());
                }
                break;
            case 102:
                if (resultCode == 2) {
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params_builder");
                    NavigationUtilsOld.RequestWelcome.startActivity(this);
                } else if (resultCode == 3) {
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params_builder");
                    getTimeSlotsForService(null);
                }
                break;
        }
    }

    /**
     * Opens the staffer picker for a subbooking, with staffers sorted by that subbooking's
     * availability. When family-and-friends data exist, or the appointment is already booked for a
     * member, a combined staffer-and-customer picker opens instead.
     */
    private void openStafferSelector(int subbookingPosition) {
        editedComboChildInSubbookingPosition = -1;
        editedSubbookingPosition = subbookingPosition;

        // sortedResources is replaced here, and the picker's returned position indexes into it, so
        // it must not change until the result arrives.
        ResourcesAvailabilityMapping subbookingMapping = appointmentDetails.getSubbookings().get(editedSubbookingPosition).getSubbookingAvailability();
        sortedResources = ResourceWithOrder.sortResources(this, staffers, subbookingMapping);
        BaseResource selectedResource = appointmentDetails.getSubbookings().get(subbookingPosition).getStaffer();

        boolean areFamilyAndFriendsMembersAvailable = familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty();

        FamilyAndFriendsAppointmentMember bookedForMember = appointmentDetails.getFamilyAndFriendsAppointmentData() != null ? appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember() : null;

        if (bookedForMember == null && !areFamilyAndFriendsMembersAvailable) {
            navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.staff_members_longer),
                    StafferAndCustomerItemView.Params.createFromResourceList(sortedResources, subbookingMapping, selectedResource, getUtilsResolver()),
                    StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER
            ));

        } else {
            // The combined picker also gets a flag from the business details, so mBusinessDetails
            // must be loaded at this point.
            navigateTo(new StafferAndCustomerViewModel.EntryDataObject(
                    new StafferAndCustomerViewModel.StaffersEntryData(sortedResources, subbookingMapping, selectedResource),
                    new StafferAndCustomerViewModel.CustomersEntryData(familyAndFriendsMembers, bookedForMember),
                    mBusinessDetails.isVersumPartner()));
        }
    }

    /**
     * Opens the customer picker for a subbooking (used for combo services). In the result,
     * position 0 clears the member and any other position n maps to familyAndFriendsMembers entry
     * n - 1.
     */
    private void openCustomerSelector(int subbookingPosition) {
        editedSubbookingPosition = subbookingPosition;

        FamilyAndFriendsAppointmentMember selectedMember = appointmentDetails.getFamilyAndFriendsAppointmentData() != null ? appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember() : null;

        navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.client),
                getString(R.string.staffer_and_customer_extra_description),
                StafferAndCustomerItemView.Params.createFromMembersList(familyAndFriendsMembers, selectedMember, getCachedValuesResolver().getLoggedInAccount(), getUtilsResolver(), getResourcesResolver()),
                StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER
        ));
    }

    /**
     * Opens the staffer picker for one child of a combo service, with staffers sorted by that
     * child's availability; the result goes to changeStafferOfCombo.
     */
    private void openStafferSelectorForCombo(int subbookingPosition, int comboChildPosition) {
        SubbookingDetails subbooking = appointmentDetails.getSubbookings().get(subbookingPosition).getComboChildren().get(comboChildPosition);
        ResourcesAvailabilityMapping subbookingMapping = subbooking.getSubbookingAvailability();
        BaseResource selectedResource = subbooking.getStaffer();

        editedSubbookingPosition = subbookingPosition;
        editedComboChildInSubbookingPosition = comboChildPosition;
        sortedResources = ResourceWithOrder.sortResources(this, staffers, subbookingMapping);
        navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.staff_members_longer),
                StafferAndCustomerItemView.Params.createFromResourceList(sortedResources, subbookingMapping, selectedResource, getUtilsResolver()),
                StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER
        ));
    }

    /**
     * Applies a picked staffer. The first service goes through the slot recalculation in
     * changeStafferOfFirstService. Any other service gets the staffer, and its own and later times
     * are cleared before a dry run.
     */
    private void changeSelectedStaffer(BaseResource stafferSelected) {
        if (editedSubbookingPosition == 0) {
            changeStafferOfFirstService(stafferSelected);
        } else {
            // The position is checked against the draft's size; the dry run is sent even when it
            // is out of range.
            if (editedSubbookingPosition < mAppointmentParamsBuilder.getSubbookings().size()) {
                SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(editedSubbookingPosition);
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbooking);
                subbookingBuilder.stafferId(stafferSelected.getId());
                mAppointmentParamsBuilder.setSubbooking(editedSubbookingPosition, subbookingBuilder.build());
                clearTimes(editedSubbookingPosition);
            }

            saveAppointment();
        }
    }

    /**
     * Changes the first service's staffer using the per-staffer slots already loaded, without a
     * new slots request. The selected day is kept if that staffer has a slot on it; otherwise a
     * forward search from today starts. Also used by taps on the staffer strip.
     */
    private void changeStafferOfFirstService(BaseResource stafferSelected) {
        if (appointmentDetails == null) {
            return;
        }
        showProgressDialog();

        calendarForSearchFirstFreeSlot = null;

        selectedResourceId = stafferSelected.getId();
        updateSelectedResource();
        // timeSlots is now that staffer's list, so this checks only their slots on the selected
        // day.
        TimeSlotWithDate firstFreeSlot = findFirstFreeTimeSlot(calendarView.getSelectedDate(), false, false);
        if (firstFreeSlot != null) {
            goToFirstFreeSlotInMonth = false;
            goToFirstFreeSlot = false;
            goToTodayIfSlotNotFoundInSelectedMonth = false;
        } else {
            goToFirstFreeSlotInMonth = true;
            goToFirstFreeSlot = true;
            goToTodayIfSlotNotFoundInSelectedMonth = true;
        }
        // False means a later month was requested, and the time slots listener will finish writing
        // the staffer and slot.
        boolean endFounding = updateAvailableSlots();

        // The staffer is written to the draft before the result check, so a pending forward search
        // already carries it.
        SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
        subbookingBuilderStart.stafferId(selectedResourceId);
        mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());

        if (endFounding) {
            if (selectedTimeSlot != null) {
                subbookingBuilderStart.bookedFrom(selectedTimeSlot.getTime());
                mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());
                saveAppointment();
            } else {
                hideProgressDialog();

                // With no slot at all, the local appointment shows the new staffer without times
                // and no dry run is sent.
                SubbookingDetails subbookingDetailsStart = appointmentDetails.getSubbookings().get(0);
                subbookingDetailsStart.setStaffer(stafferSelected);
                subbookingDetailsStart.setBookedFrom(null);
                subbookingDetailsStart.setBookedTill(null);

                addServiceView.setVisibility(View.GONE);
                staffersRecyclerAdapter.refresh();
                servicesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Assigns a staffer to one combo child, clears times from that subbooking on and requests
     * slots again. The slots request carries the first subbooking's combo children.
     */
    private void changeStafferOfCombo(BaseResource stafferSelected) {
        SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(editedSubbookingPosition))
                .assignStafferToCombo(editedComboChildInSubbookingPosition, stafferSelected.getId());
        mAppointmentParamsBuilder.setSubbooking(editedSubbookingPosition, subbookingBuilder.build());
        clearTimes(editedSubbookingPosition);
        checkTimeSlotAfterChangingFirstService = true;
        getTimeSlotsForService(null);
    }

    /**
     * Results from view-model screens: staffer and customer pickers, the add-ons dialog and the
     * payment screen. Each one updates the draft and then sends a dry run or requests slots again.
     */
    @Override
    protected void beBackWithData(final BaseExitDataObject result) {
        if (result instanceof StafferAndCustomerViewModel.ExitDataObject) {
            if (result.isResultOk()) {
                StafferAndCustomerViewModel.ExitDataObject exitDataObject = (StafferAndCustomerViewModel.ExitDataObject) result;
                // The combined picker always sets the member: an id books for that member and null
                // books for the account holder.
                if (exitDataObject.getSelectedCustomerId() != null) {
                    mAppointmentParamsBuilder.bookForFamilyAndFriendsMember(new FamilyAndFriendsBookForParams(exitDataObject.getSelectedCustomerId()));
                } else {
                    mAppointmentParamsBuilder.bookForFamilyAndFriendsMember(null);
                }

                // With a staffer picked, the staffer path also sends the dry run; otherwise only
                // the customer changed and a dry run is sent directly.
                if (exitDataObject.getSelectedStaffer() != null) {
                    changeSelectedStaffer(exitDataObject.getSelectedStaffer());
                } else {
                    saveAppointment();
                }
            }
        } else if (result instanceof StafferAndCustomerSelectViewModel.ExitDataObject) {
            if (result.isResultOk()) {
                StafferAndCustomerSelectViewModel.ExitDataObject exitDataObject = (StafferAndCustomerSelectViewModel.ExitDataObject) result;
                if (exitDataObject.getSelectedPosition() != null) {
                    if (StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER.equals(exitDataObject.getCurrentlySelecting())) {

                        // The position indexes sortedResources as it was sorted when the picker
                        // opened.
                        BaseResource stafferSelected = sortedResources.get(exitDataObject.getSelectedPosition()).getResource();

                        if (editedComboChildInSubbookingPosition != -1) {
                            changeStafferOfCombo(stafferSelected);
                        } else {
                            changeSelectedStaffer(stafferSelected);
                        }
                    } else if (StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER.equals(exitDataObject.getCurrentlySelecting())) {
                        // Position 0 books for the logged-in account; position n books for member
                        // n - 1.
                        if (exitDataObject.getSelectedPosition() == 0) {
                            mAppointmentParamsBuilder.bookForFamilyAndFriendsMember(null);
                        } else {
                            mAppointmentParamsBuilder.bookForFamilyAndFriendsMember(new FamilyAndFriendsBookForParams(familyAndFriendsMembers.get(exitDataObject.getSelectedPosition() - 1).getId()));
                        }
                        saveAppointment();
                    }
                }
            }
        } else if (result instanceof AddOnsDialogViewModel.ExitDataObject) {
            // Ignored unless the dialog targeted a subbooking; cancelling leaves the add-ons
            // unchanged.
            if (result.isResultOk() && subbookingDuringEditingAddOnIndex != -1) {
                // Only add-on changes made from the first service's row re-check the day, since
                // only the first service's add-ons are sent with the slots request.
                checkTimeSlotAfterChangingFirstService = wasAddonsDialogShownAfterClickingOnServiceBox && subbookingDuringEditingAddOnIndex == 0;
                // The add-ons are set directly on the draft's subbooking, then slots are reloaded,
                // because the duration may have changed.
                mAppointmentParamsBuilder.getSubbookings().get(subbookingDuringEditingAddOnIndex).setAddOns((ArrayList<AddOn>) ((AddOnsDialogViewModel.ExitDataObject) result).getAddOns());
                subbookingDuringEditingAddOnIndex = -1;
                addonsQuantityChanged = true;
                getTimeSlotsForService(null);
            }
        } else if (result instanceof BookingPaymentViewModel.ExitDataObject) {
            // After payment, a login requirement opens the welcome screen and an invalid slot
            // reloads slots; other results are not handled here.
            BookingPaymentViewModel.ExitDataObject exit = (BookingPaymentViewModel.ExitDataObject) result;
            if (exit.getResult() == BookingPaymentViewModel.ExitDataObject.Result.LOGIN_NEEDED) {
                NavigationUtilsOld.RequestWelcome.startActivity(this);
            } else if (exit.getResult() == BookingPaymentViewModel.ExitDataObject.Result.INVALID_TIMESLOT) {
                getTimeSlotsForService(null);
            }
        }
    }

    /**
     * Saves the staffer order so picker results can still be mapped after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SORTED_RESOURCES, sortedResources);
        super.onSaveInstanceState(outState);
    }

    /**
     * A search result provides exactly two dates; any other count is treated as a normal booking.
     */
    private boolean comingFromSearchWithDate() {
        return bookAvailableFor != null && bookAvailableFor.size() == 2;
    }

    /**
     * Records the booking-started event in analytics and, for a logged-in user, posts it to the
     * server. The reply is only logged, and the flag is set before posting, so a failure is not
     * retried.
     */
    private void reportCBStartedForCustomer() {
        RealAnalyticsResolver.getInstance().reportCBStartedForCustomer(mBookingSource, mBusinessDetails,
                appointmentDetails, cbSectionTitle, isCBSectionTitleAutomatic);

        mCBStartedForCustomerReported = true;

        if (QuameraApplication.getLoggedInAccount() != null) {
            CustomerBookingStartedRequest request = QuameraApplication.getRetrofit().b(CustomerBookingStartedRequest.class);

            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(AnalyticsUtils.createCustomerBookingStartedModel(
                    mBusinessId, mBookingSource, appointmentDetails)),
                    response -> runOnUiThread(() -> {
                        if (response != null) {
                            Log.d(TAG, response.hasException() ?
                                    "responseException - " + "CB_Started_For_Customer" :
                                    "responseSuccess - " + "CB_Started_For_Customer");
                        }
                    }));
        }
    }

    /**
     * Sends an analytics event for a failed slot load, with booking context, fees and the HTTP
     * code.
     */
    private void reportBookingWrong(String error, Integer httpCode) {
        RealAnalyticsResolver.getInstance().reportBookingWrong(mBusinessId, mBookingSource,
                mExactSearch, config, mBusinessDetails, appointmentDetails, mCancellationFee,
                mPrepayment, error, httpCode);
    }

    private void reportBookingNoTimeSlots(String error, Integer httpCode) {
        RealAnalyticsResolver.getInstance().reportBookingNoTimeSlots(mBusinessId, mBookingSource,
                mExactSearch, config, mBusinessDetails, appointmentDetails, mCancellationFee,
                mPrepayment, error, httpCode);
    }

    private void reportBookingNotPossible() {
        RealAnalyticsResolver.getInstance().reportBookingNotPossible(mBusinessId, mBookingSource,
                mExactSearch, config, mBusinessDetails, appointmentDetails, mCancellationFee,
                mPrepayment);
    }

    /**
     * Replaces the booking screen with the empty layout. The header, list and confirm button are
     * hidden, texts are chosen by type and an error event with the HTTP code is reported. Nothing
     * in the shown code restores the hidden views.
     */
    private void showDisabledBookingView(DisabledBookingType type, int httpErrorCode) {
        header.setVisibility(View.GONE);
        servicesRecyclerView.setVisibility(View.GONE);

        confirmButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        if (DisabledBookingType.NO_FREE_TIME_SLOTS.equals(type)) {
            emptyTitleView.setText(R.string.shoot);

            // The detailed no-slots text needs the business and the variant. It fills in the
            // business name, the maximum lead time and the service name; otherwise the description
            // is left unchanged.
            if (mBusinessDetails != null && mVariantId != null) {
                emptyDescriptionView.setText(ContextUtils.fromHtml(StringUtils.formatSafe(
                        getString(R.string.time_slot_booking_no_slot_description),
                        mBusinessDetails.getName(),
                        TextUtils.translateTimeInterval(this,
                                new TimeInterval(mBusinessDetails.getBookingMaxLeadTime())),
                        getServiceName(mVariantId))));
            }
        } else if (DisabledBookingType.BUSINESS_BLOCKED.equals(type)) {
            emptyTitleView.setText(R.string.time_slot_business_blocked);
            emptyDescriptionView.setText(R.string.time_slot_business_blocked_description);
        } else if (DisabledBookingType.NO_NEW_CLIENTS.equals(type)) {
            emptyTitleView.setText(R.string.time_slot_no_new_clients);
            emptyDescriptionView.setText(R.string.time_slot_no_new_clients_description);
        } else {
            emptyTitleView.setText(R.string.time_slot_booking_not_available);
            emptyDescriptionView.setText(R.string.time_slot_booking_not_available_description);
        }

        RealAnalyticsResolver.getInstance().reportCBStartedError(mBookingSource, httpErrorCode);
    }

    /**
     * Shows the no-slots panel for the selected day and chooses its actions: disabling the
     * promotions filter, a lost wait-list day, or the first-available, wait-list and
     * change-staffer options. Confirm is disabled in every case.
     */
    private void showNoServiceMsgForSelectedDate() {
        noSlotsView.setVisibility(View.VISIBLE);
        timeSlotsRecyclerView.setVisibility(View.GONE);

        // Same staffer when both ids are set and equal, or when no wait-list staffer exists. For
        // example, a wait-list staffer 5 with any staffer selected (null) gives false.
        boolean sameStaffer = (mWaitListStafferId != null && selectedResourceId != null) ? mWaitListStafferId.equals(selectedResourceId) : mWaitListStafferId == null;

        // With the promotions filter on, the only action offered is turning the filter off.
        if (calendarView.isPromotionsFilterEnabled()) {
            noSlotsDescriptionView.setText(R.string.time_slot_no_available_promotions_only);
            firstAvailableView.setVisibility(View.GONE);
            changeStafferView.setVisibility(View.GONE);
            joinWaitListView.setVisibility(View.GONE);
            disablePromotionsFilter.setVisibility(View.VISIBLE);
        } else if (mWaitListDate != null && sameStaffer && calendarView.getSelectedDate() != null && DateUtils.isSameDay(mWaitListDate, calendarView.getSelectedDate().getTime())) {
            // The wait-list day is fully booked again for the same staffer, so only a message is
            // shown and a lost-wait-list event is reported.
            noSlotsDescriptionView.setText(R.string.wait_list_beaten);
            firstAvailableView.setVisibility(View.GONE);
            changeStafferView.setVisibility(View.GONE);
            joinWaitListView.setVisibility(View.GONE);
            disablePromotionsFilter.setVisibility(View.GONE);
            RealAnalyticsResolver.getInstance().reportWaitlistLooser(mBusinessId, appointmentDetails, calendarView.getSelectedDate());
        } else {
            disablePromotionsFilter.setVisibility(View.GONE);
            noSlotsDescriptionView.setText(R.string.time_slot_no_available);

            // The wait list is offered only for a single-service appointment whose business does
            // not disable it; without business details it is not offered.
            boolean onlyOneService = appointmentDetails != null && appointmentDetails.getSubbookings() != null && appointmentDetails.getSubbookings().size() == 1;
            boolean waitlistEnabled = mBusinessDetails != null ? (!mBusinessDetails.isWaitlistDisabled() && onlyOneService) : false;
            // Checks all staffers' slots, so change-staffer appears only when someone else still
            // has a slot that day.
            boolean hasForSelectedDate = findMatchedTimeSlot(allStaffersTimeSlots, calendarView.getSelectedDate()) != null;

            if (waitlistEnabled) {
                firstAvailableView.setVisibility(View.VISIBLE);

                // Join wait list also needs a loaded appointment and a business without the
                // partner flag.
                if (this.appointmentDetails != null && !mBusinessDetails.isVersumPartner()) {
                    joinWaitListView.setVisibility(View.VISIBLE);
                } else {
                    joinWaitListView.setVisibility(View.GONE);
                }
                changeStafferView.setVisibility(View.GONE);
            } else {
                firstAvailableView.setVisibility(View.VISIBLE);
                joinWaitListView.setVisibility(View.GONE);

                // Change staffer needs a specific staffer selected (not null or -1), more than one
                // staffer, a single service and slots from others on that day.
                if (this.appointmentDetails != null && (selectedResourceId != null && selectedResourceId != -1) && this.staffers != null && this.staffers.size() > 1 && onlyOneService && hasForSelectedDate) {
                    changeStafferView.setVisibility(View.VISIBLE);
                } else {
                    changeStafferView.setVisibility(View.GONE);
                }
            }
            // Reported whenever the standard panel is shown, with whether the wait list was
            // offered and whether any staffer was selected.
            RealAnalyticsResolver.getInstance().reportFullyBookedDay(mBusinessId, this.appointmentDetails, calendarView.getSelectedDate(), waitlistEnabled,
                    selectedResourceId == null || selectedResourceId == -1);
        }
        confirmButton.setEnabled(false);
    }

    /**
     * Shows the promotions filter only for a single-service draft whose variant has a discount.
     * Hiding it also clears onlyPromotionsTimeSlots.
     */
    private void showPromotionsFilterIfNeeded() {
        boolean onlyOneService = mAppointmentParamsBuilder != null && mAppointmentParamsBuilder.getSubbookings() != null && mAppointmentParamsBuilder.getSubbookings().size() == 1;
        boolean shouldBeVisible = false;

        if (onlyOneService && mServiceCategories != null && mVariantId != null) {
            for (ServiceCategory serviceCategory : mServiceCategories) {
                for (Service service : serviceCategory.getServices()) {
                    for (Variant variant : service.getVariants()) {
                        // break leaves only the variant loop; the outer loops keep running, but
                        // the result stays true.
                        if (variant.getId() == mVariantId.intValue() && variant.getDiscount() != null) {
                            shouldBeVisible = true;
                            break;
                        }
                    }
                }
            }
        }

        calendarView.setPromotionsFilterVisibility(shouldBeVisible);
        // A hidden filter must not keep limiting the slots, so the local flag is reset.
        if (!shouldBeVisible) {
            onlyPromotionsTimeSlots = false;
        }
    }

    /**
     * Finds the service name for a variant by scanning every category and service, falling back to
     * an empty name.
     */
    private String getServiceName(Integer variantId) {
        if (variantId != null && mServiceCategories != null) {
            for (ServiceCategory serviceCategory : mServiceCategories) {
                for (Service service : serviceCategory.getServices()) {
                    for (Variant variant : service.getVariants()) {
                        if (variantId.equals(variant.getId())) {
                            return service.getName();
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Fills the staffer strip before the first dry run returns. It uses either a book-again
     * appointment's availability or the staffers linked to the chosen service.
     */
    private void showStaffersListBeforeDryRunIfNeeded() {
        // A book-again combo service shows no early strip.
        if (bookAgainAppointmentDetails != null && bookAgainAppointmentDetails.getSubbookings().size() == 1 && bookAgainAppointmentDetails.getSubbookings().get(0).getComboChildren() != null) {
            return;
        }

        // Book-again with one service and no staff list yet: the strip is built from that
        // service's availability alone, when it has more than two entries.
        if (bookAgainAppointmentDetails != null && bookAgainAppointmentDetails.getSubbookings().size() == 1 && staffers == null && bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability() != null && bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability().size() > 2) {
            sortedResources = ResourceWithOrder.sortResources(this, null, bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability());
            if (appointmentDetails != null && appointmentDetails.getAvailableActions() != null && appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                staffersRecyclerView.setVisibility(View.GONE);
            } else {
                staffersRecyclerView.setVisibility(View.VISIBLE);
            }
            staffersRecyclerAdapter.refresh();
        } else if (mVariantId != null && mServiceCategories != null) {
            // Otherwise the strip is built only for a single-service draft.
            boolean onlyOneService = mAppointmentParamsBuilder != null && mAppointmentParamsBuilder.getSubbookings() != null && mAppointmentParamsBuilder.getSubbookings().size() == 1;
            if (onlyOneService) {
                for (ServiceCategory serviceCategory : mServiceCategories) {
                    for (Service service : serviceCategory.getServices()) {
                        // Services with one staffer or none are skipped; there would be nothing to
                        // choose.
                        if (service.getStafferIds() == null || service.getStafferIds().size() <= 1) {
                            continue;
                        }

                        boolean shouldBeVisible = false;

                        // Matches the service that owns the chosen variant.
                        for (BaseVariant variant : service.getVariants()) {
                            if (mVariantId.equals(variant.getId())) {
                                shouldBeVisible = true;
                                break;
                            }
                        }

                        if (shouldBeVisible) {
                            // Keeps only business staffers linked to that service. The strip
                            // appears when more than one remains, and is hidden for appointments
                            // that only allow time or note changes.
                            ArrayList<BaseResource> filteredStaffers = new ArrayList<>();
                            for (BaseResource baseResource : staffers) {
                                if (service.getStafferIds().contains(baseResource.getId())) {
                                    filteredStaffers.add(baseResource);
                                }
                            }

                            if (filteredStaffers.size() > 1) {
                                sortedResources = ResourceWithOrder.sortResources(this, filteredStaffers, null);
                                if (appointmentDetails != null && appointmentDetails.getAvailableActions() != null && appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                                    staffersRecyclerView.setVisibility(View.GONE);
                                } else {
                                    staffersRecyclerView.setVisibility(View.VISIBLE);
                                }
                                staffersRecyclerAdapter.refresh();
                            }
                            // Stops at the first service that owns the variant, whether or not the
                            // strip was shown.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the day to show from timeSlots: the first day with slots in the date's month when
     * findFirstInNextMonth is true, otherwise the date's own day if it has slots. Empty data give
     * null.
     */
    private TimeSlotWithDate findFirstFreeTimeSlot(Calendar currentDate, boolean findFirstInNextMonth, boolean dateMustNotBePast) {
        if (timeSlots == null || timeSlots.isEmpty()) {
            return null;
        }

        if (findFirstInNextMonth) {
            return findFirstFreeTimeSlotInMonth(currentDate, dateMustNotBePast);
        } else {
            return findMatchedTimeSlot(timeSlots, currentDate);
        }
    }

    /**
     * Walks timeSlots in server order and returns the first day with slots in the same month as
     * currentDate. With dateMustNotBePast, days before currentDate's date are skipped too.
     */
    private TimeSlotWithDate findFirstFreeTimeSlotInMonth(Calendar currentDate, boolean dateMustNotBePast) {
        for (TimeSlotWithDate timeSlot : timeSlots) {
            if (timeSlot.getSlots() == null || timeSlot.getSlots().isEmpty()) {
                continue;
            }

            Calendar slotDate = Calendar.getInstance();
            slotDate.setTime(timeSlot.getDateAsDate());
            if (CalendarHelper.isSameMonth(slotDate, currentDate) && (!dateMustNotBePast || CalendarHelper.compareDateWithoutTime(slotDate, currentDate) >= 0)) {
                return timeSlot;
            }
        }
        return null;
    }

    /**
     * Returns the day whose date, ignoring time, equals calendarDate and that has at least one
     * slot; null dates, lists or no match give null.
     */
    private TimeSlotWithDate findMatchedTimeSlot(List<TimeSlotWithDate> timeSlots, Calendar calendarDate) {
        if (calendarDate != null && timeSlots != null) {
            for (TimeSlotWithDate timeSlot : timeSlots) {
                if (timeSlot.getSlots() == null || timeSlot.getSlots().isEmpty()) {
                    continue;
                }

                if (CalendarHelper.compareDateWithoutTime(calendarDate.getTime(), timeSlot.getDateAsDate()) == 0) {
                    return timeSlot;
                }
            }
        }
        return null;
    }

    /**
     * Picks the day and slot to show from the loaded slots and fills the slot list. It returns
     * false when it has instead requested another period (the reply comes back through the time
     * slots listener). It returns true when finished, with selectedTimeSlot set, or null when no
     * slot exists.
     */
    private boolean updateAvailableSlots() {
        Log.d(TAG, "updateAvailableSlots");

        // The old selection and lists are cleared first, so a return without a slot leaves no
        // stale times behind.
        unselectAllTimeSlots();
        noSlotsView.setVisibility(View.GONE);
        timeSlotsRecyclerView.setVisibility(View.VISIBLE);
        timeSlotHours.clear();
        timeSlotHoursDiscounts.clear();

        Calendar nowCalendar = Calendar.getInstance();
        Calendar selectedMonth = calendarView.getSelectedDate();

        // During a forward search the cursor month is used instead of the calendar's date.
        if (calendarForSearchFirstFreeSlot != null) {
            selectedMonth = calendarForSearchFirstFreeSlot;
        }

        // The month is searched when either flag is set; the search-with-date flow also skips days
        // before the target date.
        TimeSlotWithDate firstFreeSlot = findFirstFreeTimeSlot(selectedMonth, goToFirstFreeSlotInMonth || goToFirstFreeSlot, comingFromSearchWithDate());
        if (firstFreeSlot == null) {
            // The pattern start gets one chance: if its period has no slot, it is dropped and the
            // search restarts from today's period with full month search.
            if (mPatternBookedFrom != null) {
                mPatternBookedFrom = null;
                goToFirstFreeSlotInMonth = true;
                goToFirstFreeSlot = true;
                calendarForSearchFirstFreeSlot = null;
                calendarView.setSelectedDate(Calendar.getInstance(), null, true, false);
                List<Calendar> range = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(calendarView.getSelectedDate());
                getTimeSlotsForService(range.get(0), range.get(1));
                ignoreCalendarMonthChange = true;
                return false;
            } else if (goToTodayIfSlotNotFoundInSelectedMonth) {
                // Fall back to the current month instead of moving past the target month.
                selectedMonth = Calendar.getInstance();
            }

            // The forward search continues while the month difference between the search month and
            // now is below the lead-time limit. With a limit of 3, the search asks for later
            // months one by one and stops once the difference reaches 3.
            if (goToFirstFreeSlot && CalendarHelper.getMonthDifference(selectedMonth, nowCalendar) < getMaxLeadTimeInMonths()) {
                if (calendarForSearchFirstFreeSlot == null) {
                    calendarForSearchFirstFreeSlot = selectedMonth;
                }

                // After the jump to today, the first round searches the current month itself;
                // later rounds move the cursor one month ahead.
                if (!goToTodayIfSlotNotFoundInSelectedMonth) {
                    calendarForSearchFirstFreeSlot.add(Calendar.MONTH, 1);
                }

                List<Calendar> range = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(calendarForSearchFirstFreeSlot);
                Calendar dateFrom = range.get(0);
                Calendar dateTo = range.get(1);
                // The calendar moves to the requested month, so its month-change callback must not
                // start a second request.
                ignoreCalendarMonthChange = true;
                goToTodayIfSlotNotFoundInSelectedMonth = false;
                getTimeSlotsForService(dateFrom, dateTo);
                //go to next month and request for times slots
                return false;
            } else {
                // Search over: all search state is reset, no slot is selected and the no-slots
                // panel is shown. True tells callers to handle the no-slot case.
                calendarForSearchFirstFreeSlot = null;
                ignoreCalendarMonthChange = false;
                goToFirstFreeSlot = false;
                selectedTimeSlot = null;
                goToTodayIfSlotNotFoundInSelectedMonth = false;
                showNoServiceMsgForSelectedDate();
            }
            return true;
        } else {
            // Slot found: the forward search state is reset so later day or month changes start
            // fresh.
            calendarForSearchFirstFreeSlot = null;
            goToTodayIfSlotNotFoundInSelectedMonth = false;
            goToFirstFreeSlot = false;
        }

        // The calendar moves to the found day without notifying the listener.
        Calendar selectedDayOfMonth = Calendar.getInstance();
        selectedDayOfMonth.setTime(firstFreeSlot.getDateAsDate());
        calendarView.setSelectedDate(selectedDayOfMonth, null, false, false);

        int scroll = -1;
        boolean foundSelected = false;
        Calendar firstSlotTime = null;

        // Each slot time becomes a Calendar on the found day, with its promotion at the same
        // index. The slot matching the preferred hour becomes selected, and its index is used to
        // scroll.
        for (TimeSlot timeSlot : firstFreeSlot.getSlots()) {
            final Hour slotAsHour = timeSlot.getSlotAsHour();
            Calendar timeSlotLocal = (Calendar) selectedDayOfMonth.clone();
            timeSlotLocal.set(Calendar.HOUR_OF_DAY, slotAsHour.getHour());
            timeSlotLocal.set(Calendar.MINUTE, slotAsHour.getMinute());

            if (firstSlotTime == null) {
                firstSlotTime = (Calendar) timeSlotLocal.clone();
            }

            timeSlotHours.add((Calendar) timeSlotLocal.clone());
            timeSlotHoursDiscounts.add(timeSlot.getPromotion());

            if (preferredTimeSlot != null && CalendarHelper.isSameHour(timeSlotLocal, preferredTimeSlot)) {
                selectedTimeSlot = (Calendar) timeSlotLocal.clone();
                foundSelected = true;
                scroll = timeSlotHours.size() - 1;
            }
        }

        // No slot at the preferred hour: the first slot of the day is chosen and becomes the new
        // preferred time, and the list scrolls to the start.
        if (!foundSelected) {
            // If this happened right after changing add-ons from a service row, the next dry run
            // shows a warning that the time moved.
            if (addonsQuantityChanged && preferredTimeSlot != null && wasAddonsDialogShownAfterClickingOnServiceBox) {
                addonsQuantityChanged = false;
                shouldShowTimeSlotWarningModalAfterChanging = true;
            }
            selectedTimeSlot = firstSlotTime;

            if (selectedTimeSlot != null) {
                preferredTimeSlot = (Calendar) selectedTimeSlot.clone();
            } else {
                preferredTimeSlot = null;
            }
            scroll = 0;
        }

        Log.d(TAG, "updateAvailableSlots scroll = " + scroll);

        // The list is first drawn with no selection; 700 ms later it is redrawn with the
        // selection, and 300 ms after that it scrolls to the selected index.
        timeSlotsRecyclerAdapter.notifyOnlyAvailableTimeSlots();

        final int finalScroll = scroll;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TimeSlotsActivity.this.timeSlotsRecyclerAdapter.notifyWithSelectedTimeSlot();

                if (finalScroll >= 0) {
                    TimeSlotsActivity.this.timeSlotsRecyclerView.postDelayed(() -> timeSlotsRecyclerView.smoothScrollToPosition(finalScroll), 300);
                }
            }
        }, 700);

        // The add-on change is consumed here, whether or not the warning was armed.
        addonsQuantityChanged = false;

        return true;
    }

    /**
     * Narrows timeSlots and the calendar to the selected staffer. An unknown staffer gets an empty
     * list. Any staffer (null or -1), or missing per-staffer data, uses all staffers' slots.
     */
    private void updateSelectedResource() {
        Log.d(TAG, "updateSelectedResource " + selectedResourceId);
        if (selectedResourceId != null && selectedResourceId != -1 && staffersTimeSlots != null) {
            boolean found = false;
            for (StafferTimeSlots stafferTimeSlots : staffersTimeSlots) {
                if (stafferTimeSlots.getStafferId() != null && stafferTimeSlots.getStafferId() != -1
                        && selectedResourceId.equals(stafferTimeSlots.getStafferId())) {
                    timeSlots = stafferTimeSlots.getTimeSlots();
                    calendarView.setAvailableTimeSlots(stafferTimeSlots.getTimeSlots());
                    found = true;
                    break;
                }
            }
            if (!found) {
                timeSlots = new ArrayList<>();
                calendarView.setAvailableTimeSlots(timeSlots);
            }
            return;
        }
        timeSlots = allStaffersTimeSlots;
        calendarView.setAvailableTimeSlots(timeSlots);
    }

    /**
     * Valid only when the appointment and every subbooking have both start and end; a null
     * appointment or empty list is invalid.
     */
    private boolean validateAppointment(AppointmentDetails details) {
        if (details == null || details.getBookedFromAsDate() == null || details.getBookedTillAsDate() == null
                || details.getSubbookings() == null || details.getSubbookings().size() == 0) {
            return false;
        }
        for (SubbookingDetails subbooking : details.getSubbookings()) {
            if (subbooking.getBookedFromAsDate() == null || subbooking.getBookedTillAsDate() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops the selection and redraws the slot list so no slot stays highlighted.
     */
    private void unselectAllTimeSlots() {
        selectedTimeSlot = null;
        timeSlotsRecyclerAdapter.notifyWithSelectedTimeSlot();
    }

    /**
     * Reads appointmentDetails without a null check, so callers must have one.
     */
    private boolean shouldShowStaffersRecyclerView() {
        return appointmentDetails.getSubbookings().size() == 1 && staffers != null && staffers.size() > 1
                && appointmentDetails.getSubbookings().get(0).getSubbookingAvailability() != null
                && appointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability() != null
                && appointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability().size() > 2
                && (appointmentDetails.getAvailableActions() == null || !appointmentDetails.getAvailableActions().isChangeTimeOrNote());
    }

    /**
     * Horizontal staffer strip over sortedResources. Tapping an item changes the first service's
     * staffer. Position 0 is treated as the any-staffer entry.
     */
    public class StaffersRecyclerAdapter extends RecyclerView.Adapter<StafferViewHolder> {

        @Override
        public StafferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StafferSimpleItemView simpleItemView = new StafferSimpleItemView(TimeSlotsActivity.this);
            // Item taps go straight to changeStafferOfFirstService, bypassing the picker and
            // editedSubbookingPosition.
            simpleItemView.setStafferSimpleItemListener(TimeSlotsActivity.this::changeStafferOfFirstService);
            return new StafferViewHolder(simpleItemView);
        }

        @Override
        public void onBindViewHolder(StafferViewHolder holder, int position) {
            BaseResource resource = sortedResources.get(position).getResource();
            // Position 0 is checked when no staffer is selected (null or negative); any other
            // position is checked when its id equals selectedResourceId.
            boolean checked = position == 0 ? (selectedResourceId == null || selectedResourceId < 0) : resource.getId().equals(selectedResourceId);
            boolean available = false;
            // A staffer counts as available only when the first service's availability lists them
            // with type OK; missing data mean unavailable.
            if (appointmentDetails != null && appointmentDetails.getSubbookings() != null && appointmentDetails.getSubbookings().size() > 0 && appointmentDetails.getSubbookings().get(0).getSubbookingAvailability() != null
                    && appointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability() != null) {
                ResourceAvailability stafferAv = appointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability().get(resource.getId());
                if (stafferAv != null) {
                    available = stafferAv.getType() == ResourceAvailabilityType.OK;
                }
            }

            holder.mView.assign(resource, checked, available, position == 0);
        }

        @Override
        public int getItemCount() {
            if (sortedResources == null) return 0;
            return sortedResources.size();
        }

        /**
         * Redraws the strip and scrolls to the staffer of the first service. The position is their
         * index in staffersTimeSlots plus 1, for the first entry; the last match wins, and no
         * match gives position 0.
         */
        private void refresh() {
            notifyDataSetChanged();

            Integer selectedId = null;
            if (appointmentDetails != null &&
                    appointmentDetails.getSubbookings().size() > 0 &&
                    appointmentDetails.getSubbookings().get(0).getStaffer() != null) {
                selectedId = appointmentDetails.getSubbookings().get(0).getStaffer().getId();
            }

            if (selectedId == null) {
                staffersRecyclerView.scrollToPosition(0);

            } else {
                int scroll = 0;
                if (staffersTimeSlots != null) {
                    for (int i = 0; i < staffersTimeSlots.size(); i++) {
                        if (selectedId.equals(staffersTimeSlots.get(i).getStafferId())) {
                            scroll = i + 1;
                        }
                    }
                }

                staffersRecyclerView.scrollToPosition(scroll);
            }

        }
    }

    /**
     * Horizontal list of slot times for one day, backed by timeSlotHours and
     * timeSlotHoursDiscounts; item clicks go to onTimeSlotClicked.
     */
    private class TimeSlotsRecyclerAdapter extends RecyclerView.Adapter<TimeSlotViewHolder> {
        /**
         * While true, every item is drawn unselected; updateAvailableSlots uses this for the
         * first, delayed-selection pass.
         */
        private boolean mSkipSelectedTimeSlot;

        @Override
        public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TimeSlotView simpleItemView = new TimeSlotView(TimeSlotsActivity.this);
            simpleItemView.setOnClickListener(onTimeSlotClicked);
            return new TimeSlotViewHolder(simpleItemView);
        }

        @Override
        public void onBindViewHolder(TimeSlotViewHolder holder, int position) {
            Calendar timeSlot = timeSlotHours.get(position);
            TimeSlotView mView = holder.mView;
            // The Calendar tag is what onTimeSlotClicked reads as the chosen start.
            mView.setTag(timeSlot);
            mView.assignTimeSlot(LocalizationHelper.formatShortTime(timeSlot.getTime(), TimeSlotsActivity.this));
            // Promotions are hidden when more than one service is booked, matching the promotions
            // filter, which only applies to a single service.
            if (appointmentDetails != null && appointmentDetails.getSubbookings().size() > 1) {
                mView.hideDiscount();
            } else {
                mView.assignDiscount(timeSlotHoursDiscounts.get(position));
            }
            // Selected only outside the skip pass and when the slot has the same day and hour as
            // selectedTimeSlot.
            boolean selected = mSkipSelectedTimeSlot || selectedTimeSlot == null
                    || !CalendarHelper.isSameDay(timeSlot, selectedTimeSlot)
                    || !CalendarHelper.isSameHour(timeSlot, selectedTimeSlot) ? false : true;
            mView.setTimeSlotSelected(selected);
        }

        @Override
        public int getItemCount() {
            return timeSlotHours == null ? 0 : timeSlotHours.size();
        }

        private void notifyOnlyAvailableTimeSlots() {
            mSkipSelectedTimeSlot = true;
            notifyDataSetChanged();
        }

        private void notifyWithSelectedTimeSlot() {
            mSkipSelectedTimeSlot = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Converts the business's maximum lead time to months, treating it as minutes: it is divided
     * by 43200 (60 × 24 × 30), at least 1. For example, 129600 gives 3, and anything below 43200
     * gives 1.
     */
    private int getMaxLeadTimeInMonths() {
        if (mBusinessDetails == null) {
            return DEFAULT_MAX_SEARCH_FOR_FREE_SLOT_COUNT;
        }

        return Math.max(1, mBusinessDetails.getBookingMaxLeadTime() / (60 * 24 * 30));
    }

    private class StafferViewHolder extends RecyclerView.c0_2 {
        private StafferSimpleItemView mView;

        public StafferViewHolder(StafferSimpleItemView itemView) {
            super(itemView);
            mView = itemView;
        }
    }

    private class TimeSlotViewHolder extends RecyclerView.c0_2 {
        private TimeSlotView mView;

        private TimeSlotViewHolder(TimeSlotView itemView) {
            super(itemView);
            mView = itemView;
        }
    }

    /**
     * Forwards drag, drop, swipe and drawing from the services list to an ItemTouchHelperAdapter.
     * It turns the start and end of a drag into setDragStartPosition and onItemSelected calls.
     */
    public class SimpleItemTouchHelperCallback extends l_2.e_2 {
        private final ItemTouchHelperAdapter mAdapter;
        private boolean mIsDragging;

        public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
            mAdapter = adapter;
            mIsDragging = false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView,
                                    RecyclerView.c0_2 viewHolder) {
            // Only service rows can move, and only when there are at least two services; the
            // header and footer never move.
            if (viewHolder instanceof ServiceHolder && appointmentDetails.getSubbookings().size() > 1) {
                // drag up and down, no swipe
                return makeMovementFlags(3, 0);
            }
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.c0_2 source,
                              RecyclerView.c0_2 target) {
            // Adapter positions are passed through unchanged; onItemMove converts them to service
            // indexes.
            mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging and swiping are disabled for appointments that only allow time or note
            // changes; with no appointment yet they are enabled.
            return appointmentDetails == null || !appointmentDetails.getAvailableActions().isChangeTimeOrNote();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return appointmentDetails == null || !appointmentDetails.getAvailableActions().isChangeTimeOrNote();
        }

        @Override
        public void onSwiped(RecyclerView.c0_2 viewHolder, int direction) {
            mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            mAdapter.onItemDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onSelectedChanged(RecyclerView.c0_2 viewHolder,
                                      int actionState) {
            // When the selection starts, trigger the drag animation
            if (actionState == 2) {
                mIsDragging = true;
                // Adapter position minus 1 is the service index, because position 0 is the header.
                mAdapter.setDragStartPosition(viewHolder.getAdapterPosition() - 1);
            } else if (actionState == 0 && mIsDragging) {
                // When the selection ends, trigger the drop animation
                mIsDragging = false;
                // On release the adapter applies the move to the draft.
                mAdapter.onItemSelected();
            }
        }
    }

    /**
     * Contract between the touch callback and the services adapter. Moves are shown at once but
     * applied to the draft only in onItemSelected, after setDragStartPosition recorded the start.
     */
    public interface ItemTouchHelperAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);

        void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);

        void setDragStartPosition(int fromPosition);

        void onItemSelected();
    }

    /**
     * Holder for one service row, giving access to its item view.
     */
    private class ServiceHolder extends RecyclerView.c0_2 {
        private TimeSlotsServiceItemView mServiceView;

        public ServiceHolder(TimeSlotsServiceItemView itemView) {
            super(itemView);
            mServiceView = itemView;
        }

        public TimeSlotsServiceItemView getServiceView() {
            return mServiceView;
        }
    }

    /**
     * Holder for the header or footer. Each one is created once and returned for every request of
     * its view type.
     */
    private class HeadersHolder extends RecyclerView.c0_2 {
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
     * Services list with the header at position 0, one row per subbooking at position i + 1, and
     * the footer last. It also applies drag reordering and swipe removal to the draft and draws
     * the red remove background behind a swiped row.
     */
    private class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.c0_2> implements ItemTouchHelperAdapter {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;

        /**
         * Built by setHeaderView and setFooterView in findViews, before the adapter is attached in
         * confViews, because onCreateViewHolder returns them as they are.
         */
        private HeadersHolder mHeaderHolder;
        private HeadersHolder mFooterHolder;
        private int mFromPosition;
        private int mToPosition;
        private Paint mSwipePaint;
        private String mSwipeDeleteText;
        private int mSwipeOffset;
        private Rect mSwipeRect;
        private TextPaint mSwipeDeletePaint;


        public ServicesAdapter() {
            mSwipePaint = new Paint();
            mSwipePaint.setColor(androidx.core.content.a_2.c(TimeSlotsActivity.this, R.color.red_status));
            mSwipePaint.setAntiAlias(true);

            mSwipeDeletePaint = new TextPaint();
            mSwipeDeletePaint.setTypeface(FontUtils.getTypefaceRegular(TimeSlotsActivity.this));
            mSwipeDeletePaint.setAntiAlias(true);
            mSwipeDeletePaint.setColor(androidx.core.content.a_2.c(TimeSlotsActivity.this, R.color.white));
            mSwipeDeletePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg_small));

            mSwipeDeleteText = getString(R.string.remove);
            mSwipeRect = new Rect();
            mSwipeOffset = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
        }

        @Override
        public RecyclerView.c0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Service rows get a new view each time; header and footer reuse their single prebuilt
            // holders.
            if (viewType == TYPE_ITEM) {
                TimeSlotsServiceItemView serviceItemView = new TimeSlotsServiceItemView(TimeSlotsActivity.this);
                return new ServiceHolder((TimeSlotsServiceItemView) serviceItemView);
            }

            if (viewType == TYPE_HEADER) {
                return mHeaderHolder;
            }

            return mFooterHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.c0_2 holder, int position) {
            if (holder instanceof ServiceHolder) {
                // Row positions start at 1 after the header, so position 1 shows subbooking 0.
                final int positionInList = position - 1;

                BaseResource preferedStaffer = null;
                // On the first row, when the appointment's staffer differs from the one picked in
                // the strip, the picked staffer is passed as preferred so the row can show it
                // while the dry run is pending.
                if (positionInList == 0 && appointmentDetails.getSubbookings().get(positionInList).getStafferId() != null && !appointmentDetails.getSubbookings().get(positionInList).getStafferId().equals(selectedResourceId) && staffers != null) {
                    for (BaseResource staffer : staffers) {
                        if (staffer.getId().equals(selectedResourceId)) {
                            preferedStaffer = staffer;
                            break;
                        }
                    }
                }

                // The change action is offered when other staffers are available or
                // family-and-friends members exist, and the appointment allows more than time or
                // note changes.
                boolean canBeChanged = StafferUtils.areOtherStaffersAvailable(staffers,
                        appointmentDetails.getSubbookings().get(positionInList).getSubbookingAvailability());

                boolean isFamilyAndFriendsFeatureAvailable = familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty();

                // The customer option is hidden only when nobody is booked for and there are no
                // members; otherwise it shows the current member, which may be null.
                FamilyAndFriendsAppointmentMember selectedMember = appointmentDetails.getFamilyAndFriendsAppointmentData() != null ? appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember() : null;

                TimeSlotsServiceItemView.FamilyAndFriendsState afState;
                if (selectedMember == null && !isFamilyAndFriendsFeatureAvailable) {
                    afState = TimeSlotsServiceItemView.FamilyAndFriendsState.Hidden.INSTANCE;
                } else {
                    afState = new TimeSlotsServiceItemView.FamilyAndFriendsState.Available(selectedMember);
                }

                TimeSlotsServiceItemView timeSlotsServiceItemView = ((ServiceHolder) holder).getServiceView();
                timeSlotsServiceItemView.assign(
                        appointmentDetails.getSubbookings().get(positionInList),
                        afState,
                        preferedStaffer,
                        positionInList,
                        shouldShowDeleteAndDragDropButton(),
                        canBeChanged || isFamilyAndFriendsFeatureAvailable ? !appointmentDetails.getAvailableActions().isChangeTimeOrNote() : false,
                        mAppointmentParamsBuilder.getSubbookings().get(positionInList).getAddOns(),
                        !appointmentDetails.getAvailableActions().isChangeTimeOrNote(),
                        staffers,
                        getResourcesResolver(),
                        getLocalizationHelperResolver()
                );
                // A new listener is set on every bind, so the callbacks always see this row's
                // current position.
                TimeSlotsServiceItemView.Listener listener = new TimeSlotsServiceItemView.Listener() {
                    @Override
                    public void onDeleteClicked(int deleteId) {
                        removeService(deleteId);
                    }

                    @Override
                    public void onChangeStafferOrCustomerClicked(int i) {
                        // Combo rows open the customer picker here; their staffers are changed per
                        // child through onChangeStafferInComboClicked.
                        if (appointmentDetails.getSubbookings().get(i).getComboChildren() != null && !appointmentDetails.getSubbookings().get(i).getComboChildren().isEmpty()) {
                            openCustomerSelector(i);
                        } else {
                            openStafferSelector(i);
                        }
                    }

                    @Override
                    public void onChangeStafferInComboClicked(int subbookingPosition, int comboChildPosition) {
                        openStafferSelectorForCombo(subbookingPosition, comboChildPosition);
                    }

                    @Override
                    public void onAddOnClicked(int subbookingPosition) {
                        // subbookingPosition is stored so the dialog result in beBackWithData
                        // applies its add-ons to that subbooking.
                        if (appointmentDetails != null && !appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                            subbookingDuringEditingAddOnIndex = subbookingPosition;
                            SubbookingDetails subbookingDetails = appointmentDetails.getSubbookings().get(positionInList);
                            navigateTo(new AddOnsDialogViewModel.EntryDataObject(subbookingDetails.getService().getName(), mAppointmentParamsBuilder.getSubbooking(subbookingDuringEditingAddOnIndex).getAddOns()));
                            wasAddonsDialogShownAfterClickingOnServiceBox = true;
                        }
                    }

                    @Override
                    public void onComboAddOnClicked(int i, int i1) {
                    }
                };

                timeSlotsServiceItemView.setListener(listener);
            }
        }

        private boolean shouldShowDeleteAndDragDropButton(){
            return !appointmentDetails.getAvailableActions().isChangeTimeOrNote() && appointmentDetails.getSubbookings().size() > 1;
        }

        /**
         * Example with two subbookings: 0 is the header, 1 and 2 are services and 3 is the footer.
         * With no appointment, position 1 is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (appointmentDetails == null && position == 1) {
                return TYPE_FOOTER;
            } else if (position == appointmentDetails.getSubbookings().size() + 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Header plus footer plus one row per subbooking; before any appointment there are only
         * header and footer.
         */
        @Override
        public int getItemCount() {
            if (appointmentDetails == null || appointmentDetails.getSubbookings() == null) {
                //1 for header and 1 for footer
                return 2;
            }

            return appointmentDetails.getSubbookings().size() + 2;
        }

        /**
         * Moves the row on screen only. Targets on the header or footer are refused, and the
         * target is stored as a service index for onItemSelected.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            if (toPosition == 0 || toPosition == getItemCount() - 1) {
                return;
            }

            mToPosition = toPosition - 1;
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Applies a finished drag to the draft. The subbooking moves to its new index and every
         * time is cleared. If the first service changed, it drives a new slot search while keeping
         * the old start as the wished time; otherwise a dry run follows.
         */
        @Override
        public void onItemSelected() {
            // A drag released at its start changes nothing.
            if (mFromPosition == mToPosition) {
                return;
            }
            appointmentDragged = true;

            // The start is read before the list changes, so the new first service can keep the old
            // start time.
            Date bookedFrom = appointmentDetails.getBookedFromAsDate();

            SubbookingParams subbookingMoved = mAppointmentParamsBuilder.getSubbookings().remove(mFromPosition);
            mAppointmentParamsBuilder.getSubbookings().add(mToPosition, subbookingMoved);
            List<SubbookingParams> listAdd = new ArrayList<>();
            for (SubbookingParams subbooking2 : mAppointmentParamsBuilder.getSubbookings()) {
                SubbookingParams.Builder subbookingBuilderMoved = new SubbookingParams.Builder(subbooking2);
                subbookingBuilderMoved.bookedFrom(null);
                subbookingBuilderMoved.bookedTill(null);
                listAdd.add(subbookingBuilderMoved.build());
            }

            mAppointmentParamsBuilder.subbookings(listAdd);

            // Example: dragging the third row to the top gives from 2 and to 0, so the new first
            // service's variant and staffer are used and slots are requested again.
            if (mFromPosition == 0 || mToPosition == 0) {
                SubbookingParams subbooking = mAppointmentParamsBuilder.getSubbooking(0);
                SubbookingParams.Builder subbookingBuilderStart = new SubbookingParams.Builder(subbooking);
                mVariantId = subbookingBuilderStart.getServiceVariantMultiMode().getId();
                selectedResourceId = subbookingBuilderStart.getStafferId();
                subbookingBuilderStart.bookedFrom(bookedFrom);
                mAppointmentParamsBuilder.setSubbooking(0, subbookingBuilderStart.build());
                checkTimeSlotAfterChangingFirstService = true;
                getTimeSlotsForService(null);
            } else {
                saveAppointment();
            }
        }

        /**
         * Both indexes start equal, so a drag without any move is ignored in onItemSelected.
         */
        @Override
        public void setDragStartPosition(int fromPosition) {
            mFromPosition = fromPosition;
            mToPosition = fromPosition;
        }

        /**
         * Swipe positions include the header, so 1 is subtracted to get the service index.
         */
        @Override
        public void onItemDismiss(int position) {
            removeService(position - 1);
        }

        /**
         * For action state 1 with a leftward offset, it paints a red rectangle from the row's
         * right edge over the swiped width, with the remove label 16dp from the right edge.
         */
        @Override
        public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == 1) {
                View itemView = viewHolder.itemView;
                float height = (float) itemView.getBottom() - (float) itemView.getTop();

                if (dX < 0) {
                    RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                    c.drawRect(background, mSwipePaint);

                    mSwipeDeletePaint.getTextBounds(mSwipeDeleteText, 0, mSwipeDeleteText.length(), mSwipeRect);
                    // The baseline is the row's middle plus half the text height. For a row at top
                    // 100 with height 80 and text height 20, it is 150.
                    c.drawText(mSwipeDeleteText, (float) itemView.getRight() - mSwipeOffset - mSwipeRect.width(),
                            (float) itemView.getTop() + height / 2 + mSwipeRect.height() / 2, mSwipeDeletePaint);
                }
            }
        }

        /**
         * Must be called before the adapter creates views; onCreateViewHolder returns this holder
         * for the footer type.
         */
        public void setFooterView(View footerView) {
            mFooterHolder = new HeadersHolder(footerView);
        }

        public void setHeaderView(View headerView) {
            mHeaderHolder = new HeadersHolder(headerView);
        }
    }

    /**
     * Empty result returned by backPressed; it carries no data back to the caller.
     */
    static class ExitDataObject extends BaseExitDataObject {

    }
}
