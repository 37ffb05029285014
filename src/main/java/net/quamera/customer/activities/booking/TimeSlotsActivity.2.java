package net.quamera.customer.activities.booking;

import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.common.ui.images.ImageSource;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.android.utils.text.TextUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.booking.analytics.BookingEventAction;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse;
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse;
import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment;
import net.quamera.customer.lib.data.utils.AppointmentDetailsUtil;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.utils.AddOnsUtils;
import net.quamera.customer.utils.AppointmentUtils;
import net.quamera.customer.utils.LocalAlarm;
import net.quamera.customer.utils.LocalAlarmsUtils;
import net.quamera.customer.utils.datadog.BookingCujFlow;
import net.quamera.customer.views.TravelingServiceView;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * Screen for choosing a date, time slot and staffer for a booking. Each choice is sent as a
 * dry-run save whose response refreshes the summary.
 */
public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {
    private static final String TAG;
    private List<TimeSlotWithDate> allStaffersTimeSlots;
    private AppointmentPayment mAppointmentPayment;
    private Double mCancellationFee;
    private Double mPrepayment;
    private ArrayList<ServiceCategory> mServiceCategories;
    private AppointmentDetails originalAppointmentDetails;
    private Date date;
    private Calendar preferredTimeSlot;
    private List<Resource> staffers;
    private List<StafferTimeSlots> staffersTimeSlots;
    private List<TimeSlotWithDate> timeSlots;
    private ArrayList<ResourceWithOrder> sortedResources = new ArrayList<>();
    private View addServiceView;
    private TravelingServiceView travelingServiceView;
    private Config config;

    // Position of the combo child being edited, -1 when none
    private int editedComboChildInSubbookingPosition = -1;
    private boolean hasBusinessAddons = false;
    private boolean shouldShowAddonsSelectionModalAfterLoadingData = false;
    private boolean addonsQuantityChanged = false;
    private boolean wasAddonsDialogShownAfterClickingOnServiceBox = false;
    /**
     * Tells whether the warning modal about the changed time slot after changing add-ons
     * should be shown after loading data
     */
    private boolean shouldShowTimeSlotWarningModalAfterChanging = false;
    // Default add-ons keyed by service id
    private final HashMap<Integer, ArrayList<AddOn>> serviceIdToDefaultAddOnsMap = new HashMap<>();
    // Add-ons of the original appointment keyed by subbooking id
    private final HashMap<Integer, ArrayList<AddOn>> originalSubbookingIdToAddOnsMap = new HashMap<>();
    private RecyclerView staffersRecyclerView;
    private StaffersRecyclerAdapter staffersRecyclerAdapter;
    private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
    /**
     * Free-slot search flags. They are set by the time-slot, calendar and promotions handlers.
     */
    private boolean goToFirstFreeSlotInMonth;
    private boolean ignoreCalendarMonthChange;
    private boolean goToFirstFreeSlot;
    private boolean goToTodayIfSlotNotFoundInSelectedMonth;
    private boolean checkTimeSlotAfterChangingFirstService;
    private CalendarView calendarView;
    private ServicesAdapter servicesAdapter;
    private Calendar calendarForSearchFirstFreeSlot;
    private final int DEFAULT_MAX_SEARCH_FOR_FREE_SLOT_COUNT = 3;
    /**
     * Index of the subbooking whose add-ons dialog is open; -1 when none.
     */
    private int subbookingDuringEditingAddOnIndex = -1;
    private boolean scrollToBottom;
    private boolean onlyPromotionsTimeSlots;
    private boolean noServiceMessageShouldRefresh;
    private boolean mCBStartedForCustomerReported;

    /**
     * Chooses the disabled-booking view. GENERIC covers error responses, NO_FREE_TIME_SLOTS a
     * search with no slot and no preset date, BUSINESS_BLOCKED the business_blocked code, and
     * NO_NEW_CLIENTS the only_existing_clients code.
     */
    private enum DisabledBookingType {
        GENERIC,
        NO_FREE_TIME_SLOTS,
        BUSINESS_BLOCKED,
        NO_NEW_CLIENTS
    }

    public TimeSlotsActivity() {
    }

    /**
     * Handles the business details response. It stores details, staff and categories, then starts
     * the first time-slot request.
     */
    private RequestResultListener onBusinessDetailsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            // The response is handled on the UI thread because views and adapters are touched.
            TimeSlotsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null response only hides the progress dialog; an error response
                    // additionally reports, shows a toast and leaves the screen.
                    if (baseResponse == null) {
                        TimeSlotsActivity.this.hideProgressDialog();
                    } else if (!baseResponse.hasException()) {
                        BusinessDetailsResponse businessDetailsResponse = (BusinessDetailsResponse) baseResponse;
                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails = businessDetailsResponse.getBusinessDetails();
                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).legalFooterNoteVisible = businessDetailsResponse.getLegalFooterVisible();
                        List<ServiceCategory> serviceCategories = ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getServiceCategories();
                        if (serviceCategories != null) {
                            // A separate list is copied out because the categories are cleared
                            // from businessDetails a few lines below.
                            TimeSlotsActivity.this.mServiceCategories = new ArrayList<>(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getServiceCategories());
                        } else {
                            TimeSlotsActivity.this.mServiceCategories = null;
                        }
                        TimeSlotsActivity timeSlotsActivity = TimeSlotsActivity.this;
                        timeSlotsActivity.hasBusinessAddons = AddOnsUtils.isAtLeastOneServiceWithAddons(timeSlotsActivity.mServiceCategories);
                        TimeSlotsActivity.this.getCacheResolver().commitSerializedObject("service_categories", TimeSlotsActivity.this.mServiceCategories);
                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.setServiceCategories(null);
                        List<Resource> staff = ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getStaff();
                        if (staff != null) {
                            TimeSlotsActivity.this.staffers = new ArrayList<>(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getStaff());
                        } else {
                            TimeSlotsActivity.this.staffers = null;
                        }
                        TimeSlotsActivity.this.confCustomerNote();
                        TimeSlotsActivity.this.showPromotionsFilterIfNeeded();
                        TimeSlotsActivity.this.showStaffersListBeforeDryRunIfNeeded();
                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).getTimeSlotsForService(TimeSlotsActivity.this.preferredTimeSlot);
                        TimeSlotsActivity.this.showLegalFooterNoteIfNeeded();
                    } else {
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
     * Handles the time-slot response. It updates the calendar and lists, runs the free-slot
     * search, then saves or shows a disabled view.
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
                            TimeSlotsActivity.this.calendarView.setAvailableTimeSlots(serviceTimeSlotsAndResourcesForBookingResponse.getTimeSlots());
                            // timeSlots and allStaffersTimeSlots hold the same list reference from
                            // the response.
                            TimeSlotsActivity.this.timeSlots = serviceTimeSlotsAndResourcesForBookingResponse.getTimeSlots();
                            TimeSlotsActivity.this.allStaffersTimeSlots = serviceTimeSlotsAndResourcesForBookingResponse.getTimeSlots();
                            // Staffer time slots are refreshed only when the first subbooking has
                            // no combo children; otherwise the list from an earlier response is
                            // kept. The first subbooking is read directly, so at least one
                            // subbooking must exist here.
                            if (TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0).getComboChildren() == null || TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0).getComboChildren().isEmpty()) {
                                TimeSlotsActivity.this.staffersTimeSlots = serviceTimeSlotsAndResourcesForBookingResponse.getStaffTimeSlots();
                            }
                            TimeSlotsActivity.this.updateSelectedResource();
                            // A one-shot check after the first service changes. If the selected
                            // date has no free slot, all three search flags are armed before
                            // updateAvailableSlots runs below; otherwise they are cleared so the
                            // current date is kept.
                            if (TimeSlotsActivity.this.checkTimeSlotAfterChangingFirstService) {
                                TimeSlotsActivity.this.checkTimeSlotAfterChangingFirstService = false;
                                TimeSlotWithDate firstFreeTimeSlot = TimeSlotsActivity.this.findFirstFreeTimeSlot(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).calendarSelectedDate, false, false);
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
                            // Only a true result goes on to save or to the disabled view below. On
                            // false, the staffer list is refreshed and the handler returns without
                            // saving.
                            boolean updateAvailableSlots = TimeSlotsActivity.this.updateAvailableSlots(false);
                            Log.d(TimeSlotsActivity.TAG, "endFounding = " + updateAvailableSlots);
                            TimeSlotsActivity.this.staffersRecyclerAdapter.refresh();
                            if (updateAvailableSlots) {
                                // Fallback order when the search ends: a selected slot (with its
                                // staffer), then existing appointment details with times cleared,
                                // then the preset date, and last the no-free-slots view.
                                if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedTimeSlot != null) {
                                    SubbookingParams.Builder builder = new SubbookingParams.Builder(TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0));
                                    builder.bookedFrom(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedTimeSlot.getTime());
                                    builder.stafferId(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedResourceId);
                                    TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(0, builder.build());
                                    TimeSlotsActivity.this.saveAppointment();
                                    return;
                                }
                                TimeSlotsActivity.this.hideProgressDialog();
                                // When no details are loaded yet, they are rebuilt from the
                                // original appointment via deepCopy instead of sharing the
                                // originalAppointmentDetails reference.
                                if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails == null && TimeSlotsActivity.this.originalAppointmentDetails != null) {
                                    ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails = TimeSlotsActivity.this.originalAppointmentDetails.deepCopy();
                                }
                                if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails != null) {
                                    TimeSlotsActivity.this.clearTimes(0);
                                    TimeSlotsActivity.this.saveAppointment();
                                    return;
                                }
                                if (TimeSlotsActivity.this.date != null) {
                                    SubbookingParams.Builder builder2 = new SubbookingParams.Builder(TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0));
                                    builder2.bookedFrom(TimeSlotsActivity.this.date);
                                    builder2.stafferId(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedResourceId);
                                    TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(0, builder2.build());
                                    TimeSlotsActivity.this.saveAppointment();
                                    return;
                                }
                                TimeSlotsActivity.this.reportBookingNoTimeSlots("No Free Time Slots", baseResponse.getHttpStatusCode());
                                TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.NO_FREE_TIME_SLOTS, baseResponse.getHttpStatusCode());
                            }
                            return;
                        } else if (baseResponse.getException() instanceof RequestConnectionException) {
                            TimeSlotsActivity.this.hideProgressDialog();
                            RequestConnectionException requestConnectionException = (RequestConnectionException) baseResponse.getException();
                            if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
                                // Only the first error is inspected. A booking_id field error
                                // leaves the screen. A business_blocked code shows the blocked
                                // view without reporting or tracking. Any other code is reported
                                // and shows the generic view.
                                if ("booking_id".equals(requestConnectionException.getErrors().get(0).getField())) {
                                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                                    ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
                                    TimeSlotsActivity.this.backPressed();
                                    return;
                                } else if ("business_blocked".equals(requestConnectionException.getErrors().get(0).getCode())) {
                                    TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.BUSINESS_BLOCKED, baseResponse.getHttpStatusCode());
                                    return;
                                } else {
                                    TimeSlotsActivity.this.reportBookingWrong("Time Slots Error Response", baseResponse.getHttpStatusCode());
                                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                                    ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
                                    TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.GENERIC, baseResponse.getHttpStatusCode());
                                    return;
                                }
                            } else {
                                TimeSlotsActivity.this.reportBookingWrong("Time Slots Bad Response", baseResponse.getHttpStatusCode());
                                AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                                ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
                                TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.GENERIC, baseResponse.getHttpStatusCode());
                                return;
                            }
                        } else {
                            TimeSlotsActivity.this.hideProgressDialog();
                            TimeSlotsActivity.this.reportBookingWrong("Time Slots Bad Response", baseResponse.getHttpStatusCode());
                            AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                            ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, baseResponse.getException());
                            TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.GENERIC, baseResponse.getHttpStatusCode());
                            return;
                        }
                    }
                    // Reached only for a null response; every non-null branch above returns.
                    TimeSlotsActivity.this.hideProgressDialog();
                }
            });
        }
    };
    /**
     * Handles the appointment dry-run response. On success, the server's details become the source
     * for the params, summary, staffer list and confirm state.
     */
    private final RequestResultListener onCreateAppointmentRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            TimeSlotsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TimeSlotsActivity.this.hideProgressDialog();
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            if (baseResponse.getException() instanceof RequestConnectionException) {
                                RequestConnectionException requestConnectionException = (RequestConnectionException) baseResponse.getException();
                                if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
                                    // A matcher conflict is only reported as not possible, with no
                                    // toast; the controls are still re-validated below.
                                    if ("matcher_conflict".equals(requestConnectionException.getErrors().get(0).getCode())) {
                                        TimeSlotsActivity.this.reportBookingNotPossible();
                                    } else if ("only_existing_clients".equals(requestConnectionException.getErrors().get(0).getCode())) {
                                        TimeSlotsActivity.this.showDisabledBookingView(DisabledBookingType.NO_NEW_CLIENTS, baseResponse.getHttpStatusCode());
                                    } else {
                                        AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, baseResponse.getException());
                                        UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
                                    }
                                } else {
                                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                                    ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, baseResponse.getException());
                                    UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
                                }
                            } else {
                                AppointmentUtils.reportDatadogAppointmentChangeErrorAction(TimeSlotsActivity.this.getExternalToolsResolver());
                                ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, baseResponse.getException());
                                UiUtils.showToastFromException(TimeSlotsActivity.this, baseResponse);
                            }
                            // After any dry-run error, the params are rebuilt from the last
                            // details the server returned. This drops the rejected edit, so the
                            // next save starts from a known state. With no details, staffers are
                            // sorted without availability data.
                            if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails != null) {
                                TimeSlotsActivity timeSlotsActivity = TimeSlotsActivity.this;
                                ((TimeSlotsViewModel) timeSlotsActivity.getViewModel()).setAppointmentParams(AppointmentParams.create(((TimeSlotsViewModel) timeSlotsActivity.getViewModel()).appointmentDetails, TimeSlotsActivity.this.getCacheResolver().getLoggedInAccount(), ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).getAnalyticsParams()));
                                TimeSlotsActivity timeSlotsActivity2 = TimeSlotsActivity.this;
                                timeSlotsActivity2.sortedResources = ResourceWithOrder.sortResources(timeSlotsActivity2, timeSlotsActivity2.staffers, ((SubbookingDetails) ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability());
                            } else {
                                TimeSlotsActivity timeSlotsActivity3 = TimeSlotsActivity.this;
                                timeSlotsActivity3.sortedResources = ResourceWithOrder.sortResources(timeSlotsActivity3, timeSlotsActivity3.staffers, null);
                            }
                            TimeSlotsActivity.this.staffersRecyclerAdapter.refresh();
                            TimeSlotsActivity.this.servicesAdapter.notifyDataSetChanged();
                            TimeSlotsActivity.this.timeSlotsRecyclerAdapter.notifyDataSetChanged();
                            // The confirm button and the add-more-services control share one
                            // validation result.
                            boolean validateAppointment = ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).validateAppointment();
                            ((ActivityTimeSlotsBinding) TimeSlotsActivity.this.binding).confirmButton.setEnabled(validateAppointment);
                            TimeSlotsActivity.this.setAddMoreServicesVisibility(validateAppointment);
                            return;
                        }
                        AppointmentResponse appointmentResponse = (AppointmentResponse) baseResponse;
                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails = appointmentResponse.getAppointmentDetails();
                        TimeSlotsActivity.this.mAppointmentPayment = appointmentResponse.getAppointmentPayment();
                        // Fee fields change only when payment data is present; otherwise the
                        // values from the previous response are kept.
                        if (TimeSlotsActivity.this.mAppointmentPayment != null) {
                            TimeSlotsActivity timeSlotsActivity4 = TimeSlotsActivity.this;
                            timeSlotsActivity4.mCancellationFee = timeSlotsActivity4.mAppointmentPayment.getCancellationFee();
                            TimeSlotsActivity timeSlotsActivity5 = TimeSlotsActivity.this;
                            timeSlotsActivity5.mPrepayment = timeSlotsActivity5.mAppointmentPayment.getPrepayment();
                        }
                        // Runs after the fee fields are updated from this response.
                        TimeSlotsActivity.this.updateConfirmButton();
                        // Params are rebuilt from the server's answer, so the next save sends the
                        // times the server calculated.
                        TimeSlotsActivity timeSlotsActivity6 = TimeSlotsActivity.this;
                        ((TimeSlotsViewModel) timeSlotsActivity6.getViewModel()).setAppointmentParams(AppointmentParams.create(((TimeSlotsViewModel) timeSlotsActivity6.getViewModel()).appointmentDetails, TimeSlotsActivity.this.getCacheResolver().getLoggedInAccount(), ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).getAnalyticsParams()));
                        ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).handlePreAuthData(appointmentResponse.getPreAuthData(), appointmentResponse.getCancellationFeePreAuthFlow());
                        AppointmentDetailsUtil.changeAnyStafferToOnlyOneIfNeeded(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails, TimeSlotsActivity.this.staffers);
                        // preferredTimeSlot follows the server's start time, so onTimeSlotClicked
                        // ignores a click on the slot that is already booked. The same Calendar
                        // instance is reused and updated in place.
                        if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getBookedFromAsDate() != null) {
                            if (TimeSlotsActivity.this.preferredTimeSlot == null) {
                                TimeSlotsActivity.this.preferredTimeSlot = Calendar.getInstance();
                            }
                            TimeSlotsActivity.this.preferredTimeSlot.setTime(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getBookedFromAsDate());
                        } else if (TimeSlotsActivity.this.noServiceMessageShouldRefresh) {
                            TimeSlotsActivity.this.noServiceMessageShouldRefresh = false;
                            TimeSlotsActivity.this.showNoServiceMsgForSelectedDate();
                        }
                        if (shouldShowStaffersRecyclerView()) {
                            // 0 is View.VISIBLE and 8 is View.GONE.
                            TimeSlotsActivity.this.staffersRecyclerView.setVisibility(0);
                        } else {
                            TimeSlotsActivity.this.staffersRecyclerView.setVisibility(8);
                        }
                        ((ActivityTimeSlotsBinding) TimeSlotsActivity.this.binding).total.setText(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getTotal());
                        // Duration runs from the first subbooking's start to the last one's end,
                        // truncated to whole minutes. For example, 10:00 to 11:30 gives Hour(90).
                        if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails != null && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings() != null && !((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().isEmpty() && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0).getBookedFromAsDate() != null && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate() != null) {
                            ((ActivityTimeSlotsBinding) TimeSlotsActivity.this.binding).duration.setText(new Hour((int) DateUtils.minutesBetween(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0).getBookedFromAsDate(), ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate())).toDurationString());
                        }
                        if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getTraveling() != null) {
                            TimeSlotsActivity.this.travelingServiceView.setVisibility(0);
                            // For an edited appointment, the appointment's own formatted travel
                            // price is shown. Otherwise the business travel price is formatted in
                            // the config default currency, or null if the business has no travel
                            // data. The last argument is whether a travel policy text exists.
                            TimeSlotsActivity.this.travelingServiceView.assign(TimeSlotsActivity.this.originalAppointmentDetails != null ? ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getTraveling().getFormattedPrice() : (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails == null || ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getTraveling() == null) ? null : TextUtils.translatePriceType(TimeSlotsActivity.this, ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getTraveling().getPrice(), ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessDetails.getTraveling().getPriceType(), TimeSlotsActivity.this.config.getDefaultCurrency()), !StringJavaUtils.isNullOrEmpty(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getTraveling().getPolicy()));
                        } else {
                            TimeSlotsActivity.this.travelingServiceView.setVisibility(8);
                        }
                        TimeSlotsActivity timeSlotsActivity7 = TimeSlotsActivity.this;
                        timeSlotsActivity7.sortedResources = ResourceWithOrder.sortResources(timeSlotsActivity7, timeSlotsActivity7.staffers, ((SubbookingDetails) ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability());
                        TimeSlotsActivity.this.staffersRecyclerAdapter.refresh();
                        TimeSlotsActivity.this.servicesAdapter.notifyDataSetChanged();
                        TimeSlotsActivity.this.timeSlotsRecyclerAdapter.notifyDataSetChanged();
                        boolean validateAppointment2 = ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).validateAppointment();
                        ((ActivityTimeSlotsBinding) TimeSlotsActivity.this.binding).confirmButton.setEnabled(validateAppointment2);
                        TimeSlotsActivity.this.setAddMoreServicesVisibility(validateAppointment2);
                        // An invalid result is always reported, but the conflict dialog appears
                        // only for multi-service appointments.
                        if (!validateAppointment2) {
                            TimeSlotsActivity.this.reportBookingNotPossible();
                            if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings() != null && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().size() > 1) {
                                TimeSlotsActivity.this.navigateTo(new ConfirmDialogEntryDataObject((ConfirmDialogParams.ImageParams) null, (String) null, (String) null, TimeSlotsActivity.this.getString(R.string.time_slot_conflict), new ConfirmDialogEntryDataObject.ButtonData(TimeSlotsActivity.this.getString(R.string.ok), () -> Unit.INSTANCE)));
                            }
                        }
                        // A one-shot scroll to the last service after a dry run.
                        if (TimeSlotsActivity.this.scrollToBottom) {
                            TimeSlotsActivity.this.scrollToBottom = false;
                            ((ActivityTimeSlotsBinding) TimeSlotsActivity.this.binding).servicesRecyclerView.smoothScrollToPosition(TimeSlotsActivity.this.servicesAdapter.getItemCount() - 1);
                        }
                        // Reported only for new bookings, not for edits of an original
                        // appointment, and only while the flag is unset.
                        if (!TimeSlotsActivity.this.mCBStartedForCustomerReported && TimeSlotsActivity.this.originalAppointmentDetails == null) {
                            TimeSlotsActivity.this.reportCBStartedForCustomer();
                        }
                        // The add-ons modal takes precedence over the time-slot warning through
                        // else-if. While it is pending, the warning flag stays set and is not
                        // cleared in this pass.
                        if (TimeSlotsActivity.this.shouldShowAddonsSelectionModalAfterLoadingData && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails != null && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings() != null && !((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().isEmpty()) {
                            TimeSlotsActivity.this.shouldShowAddonsSelectionModalAfterLoadingData = false;
                            // The modal always targets the last subbooking, for example index 2
                            // when there are three.
                            int size = ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().size() - 1;
                            SubbookingDetails subbookingDetails = ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(size);
                            ArrayList<AddOn> addOns = subbookingDetails.getAddOns();
                            ArrayList arrayList = new ArrayList();
                            // Service defaults and the subbooking's own add-ons are merged without
                            // repeats. A subbooking with no service merges against an empty list.
                            ArrayList<AddOn> sumTwoAddonsListWithoutRepeating = AddOnsUtils.sumTwoAddonsListWithoutRepeating(subbookingDetails.getService() != null ? TimeSlotsActivity.this.serviceIdToDefaultAddOnsMap.get(Integer.valueOf(subbookingDetails.getService().getServiceId())) : arrayList, addOns);
                            // Here a null availableActions suppresses the modal, while in
                            // shouldShowStaffersRecyclerView a null availableActions allows the
                            // staffer list.
                            if (!sumTwoAddonsListWithoutRepeating.isEmpty() && ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getAvailableActions() != null && !((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                                // Records which subbooking the add-ons dialog was opened for; -1
                                // means none.
                                TimeSlotsActivity.this.subbookingDuringEditingAddOnIndex = size;
                                TimeSlotsActivity.this.navigateTo(new AddOnsDialogViewModel.EntryDataObject(subbookingDetails.getService().getName(), sumTwoAddonsListWithoutRepeating));
                            }
                        } else if (TimeSlotsActivity.this.shouldShowTimeSlotWarningModalAfterChanging) {
                            // Cleared before navigating so the warning is shown once per change.
                            TimeSlotsActivity.this.shouldShowTimeSlotWarningModalAfterChanging = false;
                            TimeSlotsActivity.this.navigateTo(new ConfirmDialogEntryDataObject(new ConfirmDialogParams.ImageParams.Image(new ImageSource.Resource(R.drawable.calendar_error), 24, false, Integer.valueOf(R.drawable.calendar_error)), TimeSlotsActivity.this.getString(R.string.add_ons_slot_warning_title), null, TimeSlotsActivity.this.getString(R.string.add_ons_slot_warning_dsc), new ConfirmDialogEntryDataObject.ButtonData(TimeSlotsActivity.this.getString(R.string.ok), () -> Unit.INSTANCE)));
                        }
                    }
                }
            });
        }

        private boolean shouldShowStaffersRecyclerView() {
            // The staffer list shows only for a single subbooking, more than one staffer, more
            // than two staffer-availability entries, and no change-time-or-note action. With
            // exactly two availability entries it stays hidden.
            return ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().size() == 1 && TimeSlotsActivity.this.staffers != null && TimeSlotsActivity.this.staffers.size() > 1 && ((SubbookingDetails) ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability() != null && ((SubbookingDetails) ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability().getStaffersAvailability() != null && ((SubbookingDetails) ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getSubbookings().get(0)).getSubbookingAvailability().getStaffersAvailability().size() > 2 && (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getAvailableActions() == null || !((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).appointmentDetails.getAvailableActions().isChangeTimeOrNote());
        }
    };

    private View.OnClickListener onTimeSlotClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click on the slot that matches preferredTimeSlot does nothing, so the booked slot
            // is not saved again.
            if (TimeSlotsActivity.this.preferredTimeSlot != null && TimeSlotsActivity.this.preferredTimeSlot.equals(v.getTag())) {
                return;
            }
            TimeSlotsActivity.this.unselectAllTimeSlots();
            ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).onSelectedTimeSlotUpdated((Calendar) v.getTag(), false);
            // Cleared so the restriction above applies only until the user picks a slot.
            TimeSlotsActivity.this.preferredTimeSlot = null;
            v.setSelected(true);
            // Only the first subbooking keeps a start time; the rest are recalculated on save
            for (int i = 0; i < TimeSlotsActivity.this.getAppointmentParams().getSubbookings().size(); i++) {
                SubbookingParams subbookingParams = TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(i);
                SubbookingParams.Builder builder = new SubbookingParams.Builder(subbookingParams);
                if (i == 0) {
                    // selectedTimeSlot is read after onSelectedTimeSlotUpdated, so it reflects the
                    // clicked slot.
                    builder.bookedFrom(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedTimeSlot.getTime());
                } else {
                    builder.bookedFrom(null);
                }
                // End times are cleared for every subbooking so the save does not send stale end
                // times.
                builder.bookedTill(null);
                TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(i, builder.build());
            }
            ((ActivityTimeSlotsBinding) TimeSlotsActivity.this.binding).confirmButton.setEnabled(true);
            TimeSlotsActivity.this.saveAppointment();
        }
    };

    private CalendarView.OnCalendarViewStatusListener onCalendarViewStatusChanged = new CalendarView.OnCalendarViewStatusListener() {
        @Override
        public void onSelectedDateChanged(Calendar calendarSelectedDate) {
            Log.d(TimeSlotsActivity.TAG, "onSelectedDateChanged");
            if (calendarSelectedDate == null) {
                return;
            }
            if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).getShowNoAvailabilityView()) {
                TimeSlotsActivity.this.configureLayoutForNoAvailabilityView(false);
            }
            ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).calendarSelectedDate = calendarSelectedDate;
            // A manual date pick cancels any pending automatic jump to the first free slot.
            // goToTodayIfSlotNotFoundInSelectedMonth is left as it was.
            TimeSlotsActivity.this.goToFirstFreeSlotInMonth = false;
            TimeSlotsActivity.this.goToFirstFreeSlot = false;
            TimeSlotsActivity.this.calendarForSearchFirstFreeSlot = null;
            TimeSlotsActivity.this.shouldShowTimeSlotWarningModalAfterChanging = false;
            // Times are cleared before the slot list is rebuilt for the new date.
            TimeSlotsActivity.this.clearTimes(0);
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise.
            TimeSlotsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TimeSlotsActivity.this.showProgressDialog();
                    TimeSlotsActivity.this.updateAvailableSlots(false);
                    // Unlike the time-slot result handler, only the start time is set here; the
                    // staffer id in the params is left unchanged.
                    if (((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedTimeSlot != null) {
                        SubbookingParams.Builder builder = new SubbookingParams.Builder(TimeSlotsActivity.this.getAppointmentParams().getSubbookings().get(0));
                        builder.bookedFrom(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).selectedTimeSlot.getTime());
                        TimeSlotsActivity.this.getAppointmentParams().getSubbookings().set(0, builder.build());
                        TimeSlotsActivity.this.saveAppointment();
                        return;
                    }
                    // With no slot on the new date, the cleared params are still saved so the
                    // summary drops the old time.
                    TimeSlotsActivity.this.hideProgressDialog();
                    TimeSlotsActivity.this.clearTimes(0);
                    TimeSlotsActivity.this.saveAppointment();
                    TimeSlotsActivity.this.addServiceView.setVisibility(8);
                    TimeSlotsActivity.this.staffersRecyclerAdapter.notifyDataSetChanged();
                    TimeSlotsActivity.this.servicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onMonthChanged(boolean keepSelectedDate, boolean animate) {
            Log.d(TimeSlotsActivity.TAG, "onMonthChanged " + keepSelectedDate);
            ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).calendarSelectedDate = TimeSlotsActivity.this.calendarView.getSelectedDate();
            TimeSlotsActivity.this.configureLayoutForNoAvailabilityView(false);
            // ignoreCalendarMonthChange suppresses exactly one month change and is then reset. A
            // month change that doesn't keep the date asks for a jump to that month's first free
            // slot.
            if (!TimeSlotsActivity.this.ignoreCalendarMonthChange) {
                TimeSlotsActivity.this.goToFirstFreeSlotInMonth = !keepSelectedDate;
                TimeSlotsActivity.this.clearTimes(0);
                ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).getTimeSlotsForService();
                return;
            }
            TimeSlotsActivity.this.ignoreCalendarMonthChange = false;
        }

        @Override
        public void onPromotionsFilterClicked(boolean onlyPromotionsTimeSlots) {
            TimeSlotsActivity.this.configureLayoutForNoAvailabilityView(false);
            TimeSlotsActivity.this.onlyPromotionsTimeSlots = onlyPromotionsTimeSlots;
            if (TimeSlotsActivity.this.onlyPromotionsTimeSlots) {
                TimeSlotsActivity.this.getAnalyticsResolver().reportPromotionsFilterClicked(((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).businessId);
                UiUtils.showSuccessToast(TimeSlotsActivity.this, R.string.time_slot_showing_promotions_only);
            }
            // Toggling the promotions filter restarts the whole free-slot search, including the
            // fallback to today, because the set of usable slots changes.
            TimeSlotsActivity.this.calendarForSearchFirstFreeSlot = null;
            TimeSlotsActivity.this.goToFirstFreeSlotInMonth = true;
            TimeSlotsActivity.this.goToFirstFreeSlot = true;
            TimeSlotsActivity.this.goToTodayIfSlotNotFoundInSelectedMonth = true;
            ((TimeSlotsViewModel) TimeSlotsActivity.this.getViewModel()).getTimeSlotsForService();
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            TimeSlotsActivity.this.backPressed();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    private final View.OnClickListener onBtnConfirmClicked = view -> {
        ((TimeSlotsViewModel) getViewModel()).reportBookingActionEvent(BookingEventAction.PROCEED_CLICKED, null, Integer.valueOf(((TimeSlotsViewModel) getViewModel()).calculateTotalServicesCount()), String.valueOf(((TimeSlotsViewModel) getViewModel()).isServiceWithOneStaffer()), true);
        LocalAlarmsUtils.cancelAlarm(this, LocalAlarm.ReferralEncouragement.INSTANCE);
        // Without an access token the user is sent to log in and the booking does not proceed.
        if (getCacheResolver().getAccessToken() == null) {
            ((TimeSlotsViewModel) getViewModel()).navigateToLogin();
            return;
        }
        showLongWaitingTimeConfirmDialogIfNeeded();
    };
}
