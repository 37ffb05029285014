package net.quamera.customer.activities.booking;

import android.graphics.Rect;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import kotlin.Unit;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.android.utils.bitmap.BitmapUtils;
import net.quamera.customer.basic.android.utils.file.FileUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject;
import net.quamera.customer.basic.logic.utils.constants.FileConstants;
import net.quamera.customer.booking.analytics.BookingEventAction;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel;
import net.quamera.customer.mvvm.booking.StafferAndCustomerViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsTimeSlotsIntroViewModel;
import net.quamera.customer.utils.BlurUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.TimeSlotsUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.views.TravelingServiceView;
import net.quamera.customer.views.booking.StafferAndCustomerItemView;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * Booking screen for picking a time slot. It holds the staffer row, the calendar, the services
 * list with drag support, the horizontal slot list and the customer note. Most state lives in
 * TimeSlotsViewModel, reached by casting getViewModel().
 */
public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {

    //-------------------------------------------------
    // Fields
    //-------------------------------------------------

    private int editedSubbookingPosition;
    /**
     * Set to -1 when the whole subbooking is edited rather than one of its combo children.
     */
    private int editedComboChildInSubbookingPosition;
    private List<Resource> staffers;
    private ArrayList<ResourceWithOrder> sortedResources;

    /**
     * When set, it wins over both first-free-slot jumps, which confViewsOld turns off.
     */
    private Calendar preferredTimeSlot;
    private boolean goToFirstFreeSlotInMonth;
    private boolean goToFirstFreeSlot;
    private boolean goToTodayIfSlotNotFoundInSelectedMonth;
    private boolean onlyPromotionsTimeSlots;

    private TextView customerNoteView;
    private View firstAvailableView;
    private View changeStafferView;
    private View joinWaitListView;
    private View disablePromotionsFilter;

    private CalendarView calendarView;
    private RecyclerView staffersRecyclerView;
    private StaffersRecyclerAdapter staffersRecyclerAdapter;
    private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
    private RecyclerView timeSlotsRecyclerView;
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener;
    private CalendarView.OnCalendarViewStatusListener onCalendarViewStatusChanged;
    private ArrayList<ServiceCategory> mServiceCategories;
    private String customerNote;

    @Nullable
    private Integer mVariantId;
    @Nullable
    private List<FamilyAndFriendsMember> familyAndFriendsMembers;

    private ServicesAdapter servicesAdapter;

    private TravelingServiceView travelingServiceView;

    private View addServiceView;

    private final View.OnClickListener onBtnConfirmClicked;


    private void confViewsOld() {
        staffersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        staffersRecyclerAdapter = new StaffersRecyclerAdapter();
        staffersRecyclerView.setAdapter(staffersRecyclerAdapter);

        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        calendarView.setCalendarViewStatusListener(onCalendarViewStatusChanged);

        showPromotionsFilterIfNeeded();

        // The clone keeps the view model's selected date apart from preferredTimeSlot, so moving
        // the calendar later leaves the preferred slot as it was.
        if (preferredTimeSlot != null) {
            ((TimeSlotsViewModel) getViewModel()).calendarSelectedDate = (Calendar) preferredTimeSlot.clone();
            goToFirstFreeSlotInMonth = false;
            goToFirstFreeSlot = false;
        }
        // This must run after the preferred-slot override above, or the calendar opens on the old
        // date.
        calendarView.setSelectedDate(((TimeSlotsViewModel) getViewModel()).calendarSelectedDate, null, true, false);
        calendarView.setSetFirstDayAfterMonthChanged(true);

        binding.confirmButton.setOnClickListener(onBtnConfirmClicked);

        binding.servicesRecyclerView.setAdapter(servicesAdapter);
        binding.servicesRecyclerView.setLayoutManager(new WideLinearLayoutManager(this) {

            // Null means the cache has not been read yet. It is read once per layout manager, then
            // kept in memory.
            private Boolean familyAndFriendsTimeSlotsIntroShown;

            // Runs after every layout pass. The intro is only triggered once the customer-change
            // view is visible and has a positive on-screen Y, so it is never positioned against a
            // view that is not yet laid out.
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if (familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty()) {
                    if (familyAndFriendsTimeSlotsIntroShown == null) {
                        familyAndFriendsTimeSlotsIntroShown = getCacheResolver().getBoolean("family_and_friends_time_slots_intro_shown", false);
                    }
                    if (!familyAndFriendsTimeSlotsIntroShown) {
                        View lastFaceView = binding.servicesRecyclerView.findViewById(R.id.stafferOrCustomerChange);
                        if (lastFaceView != null && lastFaceView.getVisibility() == View.VISIBLE) {
                            float faceY = UiUtils.getViewYOnScreen(lastFaceView);
                            if (faceY > 0) {
                                // The flag is stored before the blur and navigation. Later layout
                                // passes, and later screens, then never show the intro again, even
                                // if the blur fails.
                                familyAndFriendsTimeSlotsIntroShown = true;
                                getCacheResolver().commitBoolean("family_and_friends_time_slots_intro_shown", true);
                                // A failed blur or file write is only logged. Navigation to the
                                // intro still happens, just without the saved background.
                                try {
                                    File blurredImageFile = FileUtils.getPrivateFile(TimeSlotsActivity.this,
                                            FileConstants.FileName.FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_BLURRED_BACKGROUND,
                                            true);
                                    BitmapUtils.saveBitmapToUri(TimeSlotsActivity.this,
                                            BlurUtils.blur(TimeSlotsActivity.this),
                                            Uri.fromFile(blurredImageFile),
                                            FileConstants.IMAGE_COMPRESS_FORMAT,
                                            100,
                                            true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The intro receives the on-screen Y of the customer-change view.
                                navigateTo(new FamilyAndFriendsTimeSlotsIntroViewModel.EntryDataObject(faceY));
                            }
                        }
                    }
                }
            }
        });

        SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(servicesAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
        touchHelper.attachToRecyclerView(binding.servicesRecyclerView);

        binding.servicesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Every item gets a 16dp top gap except adapter position 1. A view with no adapter
                // position (-1) also gets the gap.
                if (position != 1) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                }
            }
        });

        timeSlotsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        timeSlotsRecyclerAdapter = new TimeSlotsRecyclerAdapter();
        timeSlotsRecyclerView.setAdapter(timeSlotsRecyclerAdapter);

        addServiceView.setOnClickListener(v -> {
            // The click does nothing until service categories are known. Before opening the
            // selector, they are stored in the cache under "service_categories".
            if (mServiceCategories != null) {
                getCacheResolver().commitSerializedObject("service_categories", mServiceCategories);
                NavigationUtilsOld.SelectService.startActivity(this, getViewModel().getBookingSource(), ((TimeSlotsViewModel) getViewModel()).appointmentDetails != null && ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getTraveling() != null, ((TimeSlotsViewModel) getViewModel()).businessId);
                getViewModel().reportBookingActionEvent(BookingEventAction.ADD_ANOTHER_SERVICE);
            }
        });
        final int offset24dp = getResources().getDimensionPixelSize(R.dimen.offset_24dp);
        final int offset8dp = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first slot gets 24dp on the left and the last slot 24dp on the right. The
                // others get 8dp on the left. A single slot gets 24dp on both sides.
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
        // A transparent drawable makes the divider draw nothing, so it only adds spacing.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        timeSlotsRecyclerView.addItemDecoration(dividerItemDecoration);

        confCustomerNote();

        // The note field takes capitalized, multi-line text and opens prefilled with the current
        // note.
        customerNoteView.setOnClickListener(v -> NavigationUtilsOld.RequestEnterText.startActivity(TimeSlotsActivity.this, getNoteLabel(),
                R.drawable.comment_green,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                customerNote, getString(R.string.ok)
        ));
        binding.backButton.setOnClickListener((View.OnClickListener) v -> {
            backPressed();
        });
        firstAvailableView.setOnClickListener(v -> onFindFirstAvailableClicked());
        // The staffer selector is always opened here for the first subbooking.
        changeStafferView.setOnClickListener(v -> openStafferSelector(0));
        joinWaitListView.setOnClickListener(v -> getViewModel().onJoinWaitListClicked());
        disablePromotionsFilter.setOnClickListener(v -> calendarView.setPromotionsFilterEnabled(false));

        travelingServiceView.setListener(() -> {
            if (((TimeSlotsViewModel) getViewModel()).appointmentDetails != null
                    && ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getTraveling() != null
                    && !StringJavaUtils.isNullOrEmpty(((TimeSlotsViewModel) getViewModel()).appointmentDetails.getTraveling().getPolicy())
            ) {
                navigateTo(new ShowTextEntryDataObject(TimeSlotsActivity.this.getString(R.string.traveling_fee_and_policy),
                        ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getTraveling().getPolicy()));
            }
        });

        setAddMoreServicesVisibility(true);

        TimeSlotsUtils.setupTimeSlotChangedSnackBar(binding.snackBarView, getViewModel());

        // The Kotlin callback has to return Unit, hence Unit.INSTANCE.
        TimeSlotsUtils.setupNewNoAvailabilityView(binding.newNoAvailabilityView, getViewModel(), () -> {
            configureLayoutForNoAvailabilityView(false);
            onFindFirstAvailableClicked();
            return Unit.INSTANCE;
        });

        showStaffersListBeforeDryRunIfNeeded();
        showLegalFooterNoteIfNeeded();
    }

    /**
     * The span listener is only attached when the footer is visible. The no-argument overload
     * passes a null note.
     */
    private void showLegalFooterNoteIfNeeded(@Nullable String businessLegalFooterNote) {
        if (getViewModel().legalFooterNoteVisible) {
            binding.timeslotsPartnerObligation.setVisibility(View.VISIBLE);
            binding.timeslotsPartnerObligation.setOnSpanClickedListener((view, tappedUrl) -> {
                getViewModel().onPartnerInformationClicked(businessLegalFooterNote);
            });
        }
    }

    private void showLegalFooterNoteIfNeeded() {
        showLegalFooterNoteIfNeeded(null);
    }

    /**
     * All three jump flags are set before updateAvailableSlots runs.
     */
    private void onFindFirstAvailableClicked() {
        goToFirstFreeSlotInMonth = true;
        goToFirstFreeSlot = true;
        goToTodayIfSlotNotFoundInSelectedMonth = true;
        boolean dryRunEnabled = updateAvailableSlots(false);
        // Subbooking 0 is rebuilt through its builder and written back. The list must hold at
        // least one subbooking, or get(0) throws.
        SubbookingParams.Builder builder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(0));
        getAppointmentParams().getSubbookings().set(0, builder.build());
        if (dryRunEnabled) {
            if (((TimeSlotsViewModel) getViewModel()).selectedTimeSlot != null) {
                // Only the first subbooking gets the found slot's start time before the
                // appointment is saved.
                builder.bookedFrom(((TimeSlotsViewModel) getViewModel()).selectedTimeSlot.getTime());
                getAppointmentParams().getSubbookings().set(0, builder.build());
                saveAppointment();
            } else {
                // When no slot is found, the first subbooking's start and end times are cleared.
                // Adding services is hidden and both lists are redrawn.
                hideProgressDialog();

                SubbookingDetails subbookingDetails = ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getSubbookings().get(0);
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
        // The financial-institution hint is used only for the "pl" API country and only when
        // business details are loaded. Every other case falls back to the default hint.
        if ("pl".equals(getCacheResolver().getApiCountry())) {
            if (((TimeSlotsViewModel) getViewModel()).businessDetails != null && ((TimeSlotsViewModel) getViewModel()).businessDetails.isFinancialInstitution()) {
                return getString(R.string.time_slot_customer_note_hint_financial_institutions);
            }
        }
        return defaultNote;
    }

    /**
     * Shows the horizontal staffer row only in two cases. The first is book-again with a single
     * non-combo subbooking whose availability lists more than two staffers. The second is the
     * selected variant belonging to a service offered by several of the known staffers.
     */
    private void showStaffersListBeforeDryRunIfNeeded() {
        if (((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails != null) {
            if (((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails.getSubbookings().size() == 1) {
                if (((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails.getSubbookings().get(0).getComboChildren() != null) {
                    return;
                }
                if (staffers == null) {
                    if (((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability() != null) {
                        if (((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails.getSubbookings().size() == 1) {
                            if (((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability().getStaffersAvailability().size() > 2) {
                                sortedResources = ResourceWithOrder.sortResources(this, null, ((TimeSlotsViewModel) getViewModel()).bookAgainAppointmentDetails.getSubbookings().get(0).getSubbookingAvailability());
                                // The row is hidden when the appointment allows changing time or
                                // note, and shown otherwise. The same rule is repeated in the
                                // variant branch below.
                                if (((TimeSlotsViewModel) getViewModel()).appointmentDetails != null
                                        && ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getAvailableActions() != null
                                        && ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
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
        // The variant path needs a known variant, loaded categories and exactly one subbooking.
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
                            // A staffer row with one entry offers no choice, so it is only shown
                            // when at least two known staffers offer the service.
                            if (resourceWithOrders.size() > 1) {
                                sortedResources = ResourceWithOrder.sortResources(this, resourceWithOrders, null);
                                if (((TimeSlotsViewModel) getViewModel()).appointmentDetails != null
                                        && ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getAvailableActions() != null
                                        && ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                                    staffersRecyclerView.setVisibility(View.GONE);
                                } else {
                                    staffersRecyclerView.setVisibility(View.VISIBLE);
                                }
                                staffersRecyclerAdapter.refresh();
                            }
                            // The search stops at the first multi-staffer service holding the
                            // variant, whether or not the row was shown.
                            return;
                        }
                    }
                }
            }
        }
    }

    private void confCustomerNote() {
        // A business-level switch hides the note entirely. An empty or null note shows the hint
        // label in lighter gray instead of the note text.
        if (((TimeSlotsViewModel) getViewModel()).businessDetails != null && ((TimeSlotsViewModel) getViewModel()).businessDetails.getDisableCustomerNote()) {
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

    private void showPromotionsFilterIfNeeded() {
        boolean visible = false;
        // The filter is shown only when promotions are available and the selected variant has a
        // discount.
        if (getViewModel().promotionsAvailable() && mServiceCategories != null && mVariantId != null) {
            for (ServiceCategory serviceCategory : mServiceCategories) {
                for (Service service : serviceCategory.getServices()) {
                    for (Variant variant : service.getVariants()) {
                        if (variant.getId() == mVariantId.intValue() && variant.getDiscount() != null) {
                            visible = true;
                            // The break only leaves the variant loop. The outer loops keep
                            // running, but visible stays true.
                            break;
                        }
                    }
                }
            }
        }
        calendarView.setPromotionsFilterVisibility(visible);
        // Hiding the filter also clears the promotions-only flag, so the flag never stays on while
        // the filter is hidden.
        if (!visible) {
            onlyPromotionsTimeSlots = false;
        }
    }

    private void openStafferSelector(int position) {
        // Editing a whole subbooking, so no combo child is marked as edited.
        editedComboChildInSubbookingPosition = -1;
        editedSubbookingPosition = position;
        // position must be a valid index into the appointment's subbookings.
        final ResourcesAvailabilityMapping availabilityMapping = ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getSubbookings().get(position).getSubbookingAvailability();
        sortedResources = ResourceWithOrder.sortResources(this, staffers, availabilityMapping);
        Resource selectedResource = ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getSubbookings().get(position).getStaffer();

        boolean familyAndFriendsModeFF = familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty();
        FamilyAndFriendsAppointmentMember familyAndFriendsMember = null;
        if (((TimeSlotsViewModel) getViewModel()).appointmentDetails.getFamilyAndFriendsAppointmentData() != null) {
            familyAndFriendsMember = ((TimeSlotsViewModel) getViewModel()).appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember();
        }

        // The staffer-only selector is used when neither a booked-for member nor a
        // family-and-friends list exists. Otherwise the combined staffer and customer screen
        // opens, which needs business details to be loaded.
        if (familyAndFriendsMember == null && !familyAndFriendsModeFF) {
            navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.staff_members_longer),
                    StafferAndCustomerItemView.Params.createFromResourceList(sortedResources, availabilityMapping, selectedResource),
                    StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER));
        } else {
            navigateTo(new StafferAndCustomerViewModel.EntryDataObject(
                    new StafferAndCustomerViewModel.StaffersEntryData(sortedResources, availabilityMapping, selectedResource),
                    new StafferAndCustomerViewModel.CustomersEntryData(familyAndFriendsMembers, familyAndFriendsMember),
                    ((TimeSlotsViewModel) getViewModel()).businessDetails.isVersumPartner()));
        }
    }
}
