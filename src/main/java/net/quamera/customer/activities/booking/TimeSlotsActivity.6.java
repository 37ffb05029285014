package net.quamera.customer.activities.booking;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import net.quamera.common.base.networking.RequestType;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.calendar.utils.CalendarHelper;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest;
import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots;
import net.quamera.customer.lib.data.business.timeslots.TimeSlot;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.data.cust.BciAgreements;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment;
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.analytics.AnalyticsUtils;

public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {

    private static final String TAG;

    private CalendarView calendarView;
    private View noSlotsView;
    private TextView noSlotsDescriptionView;
    private View firstAvailableView;
    private View changeStafferView;
    private View joinWaitListView;
    private View disablePromotionsFilter;
    private RecyclerView timeSlotsRecyclerView;
    private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
    private List<TimeSlotWithDate> timeSlots;
    private List<TimeSlotWithDate> allStaffersTimeSlots;
    private List<StafferTimeSlots> staffersTimeSlots;
    private List<String> timeSlotHoursDiscounts;
    private List<Calendar> timeSlotHours;
    private Calendar preferredTimeSlot;
    private Date date;
    private boolean goToFirstFreeSlot;
    private boolean goToTodayIfSlotNotFoundInSelectedMonth;
    private boolean goToFirstFreeSlotInMonth;
    /**
     * Cleared again when the search finds a slot or gives up.
     */
    private boolean ignoreCalendarMonthChange;  // true if calendar month change is done by switching the month without user interaction
    private Calendar calendarForSearchFirstFreeSlot;
    private String customerNote;
    private Double mCancellationFee;
    private Double mPrepayment;
    private String cbSectionTitle;
    private boolean isCBSectionTitleAutomatic;
    private boolean fromDeepLink;
    private boolean isNewCustomerFlow;
    private boolean addonsQuantityChanged;
    private boolean wasAddonsDialogShownAfterClickingOnServiceBox;
    private boolean shouldShowTimeSlotWarningModalAfterChanging;

    // from existing appointment
    private AppointmentDetails originalAppointmentDetails;
    private boolean appointmentDragged;
    private boolean fromWaitList;
    private Date mPatternBookedFrom;

    private AppointmentPayment mAppointmentPayment;
    private boolean mExactSearch;
    private Config config;
    private Integer mWaitListStafferId;
    private Boolean isUserRecurring;
    private Boolean webCommunicationAgreementGranted;

    private final RequestResultListener onCreateAppointmentRequestResult;

    private void saveAppointment() {
        if (!getAppointmentParams().getSubbookings().isEmpty()) {
            SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(0));
            // Only the first subbooking is filled in, and only when it has no start yet. The start
            // is the first free hour on the selected day across all staffers, otherwise the
            // current time.
            if (builder.getBookedFromAsDate() == null) {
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
        getAppointmentParams().setForceIncomplete(true);
        getAppointmentParams().setCustomerNote(customerNote);
        getAppointmentParams().setPreserveOrder(appointmentDragged);
        try {
            // An existing appointment is sent as an edit dry run and a new one as a create dry
            // run. Both results go to onCreateAppointmentRequestResult.
            if (originalAppointmentDetails != null) {
                EditAppointmentRequest dryRunRequest = getRequestEndpoint(EditAppointmentRequest.class, new RequestType.Quamera(true));
                QuameraApplication.getConnectionHandlerAsync()
                        .addRequest(dryRunRequest.putDryRun(originalAppointmentDetails.getAppointmentUid(), getAppointmentParams()), onCreateAppointmentRequestResult);
            } else {
                // A new booking is sent with an empty list of service questions.
                getAppointmentParams().setServiceQuestions(new ArrayList<>());
                CreateAppointmentRequest dryRunRequest = getRequestEndpoint(CreateAppointmentRequest.class, new RequestType.Quamera(true));
                QuameraApplication.getConnectionHandlerAsync()
                        .addRequest(dryRunRequest.postDryRun(getViewModel().businessId, getAppointmentParams()), onCreateAppointmentRequestResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the progress dialog shown above so it does not stay open after a failed send.
            hideProgressDialog();
        }
    }

    private void checkUserRecurringOrTryToSaveBooking() {
        if (getViewModel().appointmentDetails != null) {
            // Order of steps: the recurring question, then the marketing consent, then saving.
            // Each dialog leads back here once its answer is stored, and nothing happens while
            // appointmentDetails is null.
            if (!fromDeepLink && isCustomerRecurringNull() && isUserRecurring == null) {
                // The recurring question is asked before the marketing consent
                requestQuestionAndShowUsedServicesBeforeDialog();
            } else if (!fromDeepLink && (isUserRecurring != null || getViewModel().appointmentDetails.getAskForConsent()) && webCommunicationAgreementGranted == null &&
                    Agreement.getAgreement(getViewModel().appointmentDetails.getBciAgreements(), "web_communication_agreement") != null) {
                // If we want this marketing consent we should open it here - so after question was already asked
                showMarketingConsentDialog();
            } else {
                if (isCustomerRecurringNull()) {
                    // A deep link skips both dialogs and always marks the customer as recurring.
                    if(fromDeepLink) {
                        getAppointmentParams().setRecurring(true);
                    } else if (isUserRecurring != null) {
                        // We set isUserRecurring as a value to booking params if it was asked
                        getAppointmentParams().setRecurring(isUserRecurring);
                    }
                }
                // When no consent was given in the dialog, the backend value is copied. If several
                // agreements have this name, the last one wins; if none does, the value stays null
                // and is still sent.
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

    private boolean isCustomerRecurringNull() {
        return getViewModel().appointmentDetails.getCustomerInfo() == null || getViewModel().appointmentDetails.getCustomerInfo().getRecurring() == null;
    }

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

    private void tryToSaveBooking() {
        if (customerNote != null) {
            // An empty note is sent as null.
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

    private void updateSelectedResource() {
        Log.d(TAG, "updateSelectedResource " + getViewModel().selectedResourceId);
        // With a single resource selected, only that staffer's slots are used. Entries with a null
        // or -1 staffer id never match, and no match leaves an empty list, so no day has slots.
        if (!getViewModel().isAnyoneSelected() && staffersTimeSlots != null) {
            for (StafferTimeSlots slots : staffersTimeSlots) {
                if (slots.getStafferId() != null && slots.getStafferId() != -1 && getViewModel().selectedResourceId.equals(slots.getStafferId())) {
                    timeSlots = slots.getTimeSlots();
                    calendarView.setAvailableTimeSlots(slots.getTimeSlots());
                    return;
                }
            }
            timeSlots = new ArrayList<>();
            calendarView.setAvailableTimeSlots(timeSlots);

        } else {
            // The "anyone" choice uses the combined list of all staffers.
            timeSlots = allStaffersTimeSlots;
            calendarView.setAvailableTimeSlots(timeSlots);
        }
    }

    /**
     * Returns false when a new slot request was started and the result will arrive later; returns
     * true when the slots or the no-slots message are already shown.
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
                    // On first use this field points at the same Calendar object as dateToUse, so
                    // the add(MONTH) below moves that object in place. When dateToUse came from
                    // calendarSelectedDate, that is the view model's Calendar.
                    calendarForSearchFirstFreeSlot = dateToUse;
                }
                // After a jump to today, the first retry searches today's own month; only later
                // passes move one month ahead.
                if (!goToTodayIfSlotNotFoundInSelectedMonth) {
                    calendarForSearchFirstFreeSlot.add(Calendar.MONTH, 1);
                }
                List<Calendar> startAndEndCalendar = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(calendarForSearchFirstFreeSlot);
                Calendar start = startAndEndCalendar.get(0);
                Calendar end = startAndEndCalendar.get(1);

                // Marks the coming calendar month switch as caused by this search, not by the
                // user.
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
        for (TimeSlot timeSlot : firstFreeTimeSlot.getSlots()) {
            Hour availableHour = timeSlot.getSlotAsHour();
            Calendar cal = (Calendar) day.clone();
            cal.set(Calendar.HOUR_OF_DAY, availableHour.getHour());
            cal.set(Calendar.MINUTE, availableHour.getMinute());
            if (firstHour == null) {
                firstHour = (Calendar) cal.clone();
            }
            // timeSlotHours and timeSlotHoursDiscounts are parallel lists, so the same index gives
            // a slot's hour and its promotion.
            timeSlotHours.add((Calendar) cal.clone());
            timeSlotHoursDiscounts.add(timeSlot.getPromotion());
            if (preferredTimeSlot != null) {
                if (CalendarHelper.isSameHour(cal, preferredTimeSlot)) {
                    preferredTimeSlotFound = true;
                    // A slot matches when CalendarHelper.isSameHour agrees with the previous
                    // choice, so the chosen hour can carry over to another day. The change counts
                    // as user-driven only if fromUser is set and the day differs.
                    getViewModel().onSelectedTimeSlotUpdated((Calendar) cal.clone(), fromUser && !CalendarHelper.isSameDay(cal, preferredTimeSlot));
                    scrollContentIndex = timeSlotHours.size() - 1;
                }
            }
        }
        // With no match, the day's first slot is selected and becomes the new preferred slot for
        // later day changes. firstHour is set here because both finders return only days with at
        // least one slot.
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
        timeSlotsRecyclerAdapter.notifyOnlyAvailableTimeSlots();
        final int scrollTo = scrollContentIndex;
        // The adapter first shows the plain slots; the selection and scroll come 700 ms later, and
        // the scroll waits another 300 ms.
        postDelayedAction(700, () -> {
            timeSlotsRecyclerAdapter.notifyWithSelectedTimeSlot();
            if (scrollTo >= 0) {
                timeSlotsRecyclerView.postDelayed(() -> timeSlotsRecyclerView.smoothScrollToPosition(scrollTo), 300);
            }
        });
        addonsQuantityChanged = false;
        return true;
    }

    private int getMaxLeadTimeInMonths() {
        if (getViewModel().businessDetails == null) {
            return 3;
        } else {
            // The lead time is in minutes; 43200 minutes make 30 days
            return Math.max(1, getViewModel().businessDetails.getBookingMaxLeadTime() / 43200);
        }
    }

    /**
     * Returns null when no slots are loaded. Otherwise it returns a day from the given month, or
     * the exact given day, and only days with at least one slot count.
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
     * Returns the first entry in list order that falls on the same calendar day and has slots, or
     * null for null input or no match.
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

    private TimeSlotWithDate findFirstFreeTimeSlotInMonth(Calendar currentCalendar, boolean firstFromNow) {
        for (TimeSlotWithDate timeSlot : timeSlots) {
            // Check that the selected time slot has available time slots.
            if (timeSlot.getSlots() != null && !timeSlot.getSlots().isEmpty()) {
                // Check that the time slot is in the given month and, if required, not before the given date.
                Calendar cal = Calendar.getInstance();
                cal.setTime(timeSlot.getDateAsDate());

                if (CalendarHelper.isSameMonth(cal, currentCalendar)) {
                    // Coming from a search, days before the given date are skipped; otherwise any
                    // day of the month with slots qualifies.
                    if (!firstFromNow || CalendarHelper.compareDateWithoutTime(cal, currentCalendar) >= 0) {
                        return timeSlot;
                    }
                }
            }
        }
        return null;
    }

    private void showNoServiceMsgForSelectedDate() {
        noSlotsView.setVisibility(View.VISIBLE);
        timeSlotsRecyclerView.setVisibility(View.GONE);

        // When both ids are set they must be equal. Otherwise this is true only when no wait-list
        // staffer is set, so a wait-list staffer with no selected resource gives false.
        boolean isWaitListStafferSelected = mWaitListStafferId != null && getViewModel().selectedResourceId != null
                ? mWaitListStafferId.equals(getViewModel().selectedResourceId)
                : mWaitListStafferId == null;
        // The promotions filter takes precedence, then the beaten wait list, and then the fully
        // booked day.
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

        // Confirming stays disabled in every no-slots case.
        binding.confirmButton.setEnabled(false);
    }
}
