package net.quamera.customer.activities.booking;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.basic.android.utils.text.TextUtils;
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.TimeInterval;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.business.resource.ResourceAvailability;
import net.quamera.customer.lib.data.business.resource.ResourceAvailabilityType;
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.utils.AppointmentDetailsUtil;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.utils.TimeSlotsUtils;
import net.quamera.customer.views.StafferSimpleItemView;
import net.quamera.customer.views.TimeSlotView;
import net.quamera.customer.views.booking.ShowMoreSlotsButtonView;

public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {

    private static final String TAG;


    private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
    private RecyclerView staffersRecyclerView;
    private List<Calendar> timeSlotHours;
    private List<String> timeSlotHoursDiscounts;


    private CalendarView calendarView;
    private ArrayList<ServiceCategory> mServiceCategories;
    private Integer mVariantId;
    private View.OnClickListener onTimeSlotClicked;
    private ArrayList<ResourceWithOrder> sortedResources;
    private Calendar calendarForSearchFirstFreeSlot;
    private Calendar preferredTimeSlot;
    private boolean goToFirstFreeSlot;
    private boolean goToFirstFreeSlotInMonth;
    private ServicesAdapter servicesAdapter;
    private boolean checkTimeSlotAfterChangingFirstService;
    private AppointmentDetails originalAppointmentDetails;
    private View addServiceView;
    private View noSlotsView;
    private AppointmentTime bookAppointmentTime;
    private List<Calendar> bookAvailableFor;
    private Config config;
    private boolean noServiceMessageShouldRefresh = false;

    @Override
    public void confViews() {
    }

    private void configureLayoutForNoAvailabilityView(boolean show) {
        // Recalculation is signalled only when hiding the view, not when showing it.
        if (!show) {
            getViewModel().onAvailabilityRecalculation();
        }

        TimeSlotsUtils.configureLayoutForNoAvailabilityView(show,
                binding.mainLayout, binding.servicesRecyclerView, noSlotsView, binding.summaryLayout);
    }

    private List<StafferTimeSlots> staffersTimeSlots;

    private void unselectAllTimeSlots() {
        // The selection is cleared in the view model first so the rebind draws every slot
        // unselected.
        getViewModel().onSelectedTimeSlotUpdated(null,false);
        timeSlotsRecyclerAdapter.notifyWithSelectedTimeSlot();
    }

    private enum DisabledBookingType {
        GENERIC,
        NO_FREE_TIME_SLOTS,
        BUSINESS_BLOCKED,
        NO_NEW_CLIENTS
    }

    private void showDisabledBookingView(DisabledBookingType disabledBookingType, int rc) {
        binding.header.setVisibility(View.GONE);
        binding.servicesRecyclerView.setVisibility(View.GONE);
        binding.confirmButton.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);

        if (DisabledBookingType.NO_FREE_TIME_SLOTS.equals(disabledBookingType)) {
            binding.emptyTitle.setText(R.string.shoot);
            // The description is filled only when business details and a variant are known.
            // Otherwise it keeps whatever text it already had.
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

        // The error is reported for every disabled type, with the caller's code.
        getAnalyticsResolver().reportCBStartedError(getViewModel().getBookingSource(), rc);
    }

    /**
     * Returns the name of the service owning this variant id. Returns an empty string if the id or
     * categories are null or nothing matches.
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

    private void handleBookAgainAppointment(AppointmentDetails appointmentDetails) {
        this.getViewModel().appointmentDetails = appointmentDetails;

        getViewModel().setAppointmentParams(AppointmentParams.create(this.getViewModel().appointmentDetails, getCacheResolver().getLoggedInAccount(), getViewModel().getAnalyticsParams()));
        for (int i = 0; i < getAppointmentParams().getSubbookings().size(); i++) {
            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(i));
            if (subbookingParamsBuilder.getBookedFromAsDate() != null && subbookingParamsBuilder.getBookedTillAsDate() != null) {
                // Duration in minutes comes from the stored start and end. For example, 10:00 to
                // 11:30 gives 90. Subbookings missing either date keep their duration.
                subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate()));
                getAppointmentParams().getSubbookings().set(i, subbookingParamsBuilder.build());
            }
        }
        // The first subbooking drives the variant and staffer used for the slot search.
        mVariantId = this.getViewModel().appointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode().getId();
        getViewModel().updateSelectedResourceId(this.getViewModel().appointmentDetails.getSubbookings().get(0).getStafferId());
        // A null preferred slot together with both flags makes the search jump to the first free
        // slot, also across months.
        preferredTimeSlot = null; // we want to find first free slot
        goToFirstFreeSlot = true;
        goToFirstFreeSlotInMonth = true;
        // Without business details they are fetched first. Otherwise slots for the service are
        // requested directly.
        if (getViewModel().businessDetails == null) {
            getBusinessDetails();
        } else {
            getViewModel().getTimeSlotsForService();
        }
    }

    private void handleSearchWithDateResults() {
        SubbookingParams params = getAppointmentParams().getSubbookings().get(0);
        SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(params);

        // selectedHour is the same Calendar object held in bookAvailableFor. Setting hour and
        // minute below also changes that list entry, and preferredTimeSlot and
        // calendarForSearchFirstFreeSlot share it too.
        Calendar selectedHour = bookAvailableFor.get(0);
        if (config != null && config.getDaytimeThresholds() != null) {
            Hour startHour = TimeSlotsUtils.mapAppointmentTimeToStartHour(bookAppointmentTime, config.getDaytimeThresholds());
            if (startHour != null) {
                // Only hour and minute are replaced. The date and any seconds of the first
                // available day are kept. If no start hour maps from the appointment time, the
                // original time of day stays.
                selectedHour.set(Calendar.HOUR_OF_DAY, startHour.getHour());
                selectedHour.set(Calendar.MINUTE, startHour.getMinute());
            }
        }

        // Unlike book again, month-wide search is off here, so the search starts from the chosen
        // day and hour.
        preferredTimeSlot = selectedHour;
        calendarForSearchFirstFreeSlot = selectedHour;
        goToFirstFreeSlot = true;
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
        ViewKt.setVisible(addServiceView, getViewModel().shouldAddMoreServicesBeVisible(servicesVisible, originalAppointmentDetails));
    }

    private void clearTimes(int fromIndex) {
        Log.d(TAG, "clearTimes");

        // Clears start and end of every subbooking from fromIndex on. An index at or past the end
        // does nothing.
        for (int i = fromIndex; i < getAppointmentParams().getSubbookings().size(); i++) {
            SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(i));
            builder.bookedFrom(null);
            builder.bookedTill(null);
            getAppointmentParams().getSubbookings().set(i, builder.build());
        }
    }

    private void showLongWaitingTimeConfirmDialogIfNeeded() {
        // Only long waiting times ask for confirmation. Confirm continues the booking, while
        // Change just closes the dialog and leaves the selection as is.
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

    private void removeService(int index) {
        // An out-of-range index or removing the only service is refused. The list is redrawn so it
        // shows the unchanged subbookings again.
        if (index >= getAppointmentParams().getSubbookings().size() || getAppointmentParams().getSubbookings().size() == 1) {
            this.servicesAdapter.notifyDataSetChanged();
            return;
        }

        // The start is read before removal so the service that becomes first keeps the
        // appointment's start time.
        Date startDate = getViewModel().appointmentDetails.getBookedFromAsDate();
        getAppointmentParams().getSubbookings().remove(index);

        // Removing the first service promotes the next one. It takes over the variant, staffer and
        // start, later services lose their times, and slots are reloaded because they are looked
        // up for the first service.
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

    private class TimeSlotsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_ITEM = 0;
        private final int TYPE_SHOW_AVAILABLE_SLOTS = 1;
        private boolean mSkipSelectedTimeSlot;
        private List<Calendar> hours;
        private List<String> discounts;

        private TimeSlotsRecyclerAdapter() {

        }

        private void notifyOnlyAvailableTimeSlots() {
            setNewData();
            // When set, every slot is drawn unselected whatever the view model holds.
            mSkipSelectedTimeSlot = true;
            notifyDataSetChanged();
        }

        private void notifyWithSelectedTimeSlot() {
            setNewData();
            mSkipSelectedTimeSlot = false;
            notifyDataSetChanged();
        }

        private void setNewData() {
            if (timeSlotHours != null) {
                // The adapter copies the lists so that later changes to the activity's lists are
                // seen only after the next notify call. Missing discounts become an empty list.
                // Missing hours mean zero items.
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
                // All slot views share one listener, so the clicked hour must come from the view's
                // tag.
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
                // The shared click listener reads the slot's Calendar from this tag.
                holderView.setTag(hour);
                holderView.assignTimeSlot(LocalizationHelper.formatShortTime(hour.getTime(), TimeSlotsActivity.this));
                if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings().size() > 1) {
                    holderView.hideDiscount();
                } else {
                    // Discounts are shown only when the appointment has at most one service. With
                    // several services they are hidden.
                    holderView.assignDiscount(this.discounts.get(position));
                }
                holderView.setTimeSlotSelected(!mSkipSelectedTimeSlot && getViewModel().isTimeSlotSelected(hour));
            } else if (holder instanceof ShowMoreSlotsViewHolder) {
                ShowMoreSlotsViewHolder holderView = (ShowMoreSlotsViewHolder) holder;
                holderView.mView.setOnClicked(() -> {
                    // Index 0 of sortedResources is the "anyone" entry, so this button selects
                    // "anyone" for the first service.
                    changeStafferOfFirstService(sortedResources.get(0).getResource());
                    return Unit.INSTANCE;
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // When the switch to "anyone" is offered, the extra item that getItemCount adds is
            // always the last position. Every earlier position maps one to one onto hours.
            return getViewModel().alternativeSwitchToAnyoneVisible() && position == getItemCount() - 1
                    ? TYPE_SHOW_AVAILABLE_SLOTS
                    : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            if (this.hours == null) {
                return 0;
            }
            // One extra item beyond hours when the switch to "anyone" is visible. With hours null
            // the count is 0 even then, so the extra item never shows without slots.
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

    public class StaffersRecyclerAdapter extends RecyclerView.Adapter<StafferViewHolder> {

        @Override
        public StafferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StafferSimpleItemView v = new StafferSimpleItemView(TimeSlotsActivity.this);
            v.setStafferSimpleItemListener(resource -> {
                // The no-availability layout is dismissed before switching staffer, which also
                // triggers availability recalculation.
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
            // Row 0 stands for "anyone" and is selected by its own flag. Other rows are selected
            // by matching the resource id against selectedResourceId.
            boolean isSelected = pos == 0
                    ? getViewModel().isAnyoneSelected()
                    : resource.getId().equals(getViewModel().selectedResourceId);
            boolean staffHasFreshTimeslots = false;
            if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings() != null && getViewModel().appointmentDetails.getSubbookings().size() > 0) {
                final SubbookingDetails subbookingDetails = getViewModel().appointmentDetails.getSubbookings().get(0);
                if (subbookingDetails.getSubbookingAvailability() != null
                        && subbookingDetails.getSubbookingAvailability().getStaffersAvailability() != null) {
                    ResourceAvailability status = subbookingDetails.getSubbookingAvailability().getStaffersAvailability().get(resource.getId());
                    // A staffer is marked as having fresh slots only when the first subbooking's
                    // availability for that staffer id is OK. Missing data leaves it false.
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

        private void refresh() {
            // The data refresh is posted before scrolling so the target position exists.
            notifyDataSetChanged();
            Integer stafferSelectedId = null;
            if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings().size() > 0 && getViewModel().appointmentDetails.getSubbookings().get(0).getStaffer() != null)
                stafferSelectedId = getViewModel().appointmentDetails.getSubbookings().get(0).getStaffer().getId();
            // With no staffer on the first subbooking, the list scrolls to the "anyone" entry.
            if (stafferSelectedId == null) {
                staffersRecyclerView.scrollToPosition(0);
            } else {
                int pos = 0;
                if (staffersTimeSlots != null) {
                    for (int i = 0; i < staffersTimeSlots.size(); i++) {
                        if (staffersTimeSlots.get(i).getStafferId().equals(stafferSelectedId)) {
                            // Adapter position 0 is the "anyone" entry, so staffer i in
                            // staffersTimeSlots sits at adapter position i + 1. The loop doesn't
                            // break, so the last match wins. If no staffer matches, pos stays 0
                            // and the list scrolls to "anyone".
                            pos = i + 1;
                        }
                    }
                }
                staffersRecyclerView.scrollToPosition(pos);
            }
        }
    }

}
