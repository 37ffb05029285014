package net.quamera.customer.activities.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;

import net.quamera.common.base.navigation.BaseExitDataObject;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.common.base.utils.mvvm.EventObserver;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogExitDataObject;
import net.quamera.customer.basic.logic.navigation.login.EmailLoginWelcomeActivityExitDataObject;
import net.quamera.customer.basic.logic.navigation.login.PhoneLoginWelcomeExitDataObject;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.ServiceVariantMode;
import net.quamera.customer.lib.data.ServiceVariantMultiMode;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.BciAgreements;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBookForParams;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel;
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel;
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel;
import net.quamera.customer.utils.AddOnsUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.TravelingServiceView;
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject;
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject;

public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {

    private boolean fromWaitList;
    private Integer mWaitListStafferId;

    private String cbSectionTitle;

    private Config config;

    private boolean isCBSectionTitleAutomatic;
    private TextView customerNoteView;
    private RecyclerView staffersRecyclerView;
    private TravelingServiceView travelingServiceView;
    private View disablePromotionsFilter;
    private boolean isNewCustomerFlow;
    private String customerNote;

    @Override
    protected int layoutRes() {
        return R.layout.activity_time_slots;
    }

    @Override
    protected void legacyBeBackWithData(int requestCode, int resultCode, Intent data) {
        super.legacyBeBackWithData(requestCode, resultCode, data);
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                scrollToBottom = true;
                // Missing extras read as 0 for both the service id and the variant id.
                int serviceId = data.getIntExtra("service_id", 0);
                int variantId = data.getIntExtra("variant_id", 0);

                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder()
                        .serviceVariantMultiMode(new ServiceVariantMultiMode.Builder()
                                .mode(ServiceVariantMode.VARIANT)
                                .id(variantId)
                                .build())
                        .serviceId(serviceId);

                // Set before the add-on branch so the add-on modal flag applies on both the
                // early-return path and the direct-save path.
                shouldShowAddonsSelectionModalAfterLoadingData = true;
                // When the business has add-ons but this service's defaults are not cached yet,
                // they are fetched first and this method returns without adding the subbooking, so
                // the service is not added on this path.
                if (hasBusinessAddons && !serviceIdToDefaultAddOnsMap.containsKey(subbookingParamsBuilder.getServiceId())) {
                    requestServiceAddOnsForDryRun(subbookingParamsBuilder.build());
                    return;
                }
                if (hasBusinessAddons) {
                    // Copies the cached default list so later add-on edits on this subbooking do
                    // not change the per-service defaults in the map.
                    subbookingParamsBuilder.addOns(new ArrayList<>(serviceIdToDefaultAddOnsMap.get(subbookingParamsBuilder.getServiceId())));
                }
                getAppointmentParams().getSubbookings().add(subbookingParamsBuilder.build());
                saveAppointmentAfterSelectingService();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.OLD_BOOKING_CONFIRM.requestCode) {
            // The result code is not checked here; only the exit data decides whether to log in
            // again or reload slots.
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
        } else if (requestCode == 14) {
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
                        // The returned position indexes sortedResources, which is null on a fresh
                        // start until it is filled, so out-of-range or early picks are ignored.
                        if (sortedResources != null && exitDataObject.getSelectedPosition() >= 0 &&
                                exitDataObject.getSelectedPosition() < sortedResources.size()) {
                            Resource selectedResource = sortedResources.get(exitDataObject.getSelectedPosition()).getResource();

                            // A value other than -1 means a combo child is being edited, so the
                            // staffer change goes to that child instead of the main selection.
                            if (editedComboChildInSubbookingPosition != -1) {
                                changeStafferOfCombo(selectedResource);
                            } else {
                                changeSelectedStaffer(selectedResource);
                            }
                        }
                    } else if (StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER.equals(exitDataObject.getCurrentlySelecting())) {
                        // Position 0 is the customer themself and clears any family booking.
                        // Position n maps to member n - 1, e.g. position 3 selects
                        // familyAndFriendsMembers.get(2).
                        if (exitDataObject.getSelectedPosition() == 0) {
                            getAppointmentParams().setFamilyAndFriendsBookForParams(null);
                        } else if (familyAndFriendsMembers != null) {
                            if (exitDataObject.getSelectedPosition() > 0 &&
                                    exitDataObject.getSelectedPosition() - 1 < familyAndFriendsMembers.size()) {
                                getAppointmentParams().setFamilyAndFriendsBookForParams(new FamilyAndFriendsBookForParams(
                                        familyAndFriendsMembers.get(exitDataObject.getSelectedPosition() - 1).getId()));
                            }
                        }
                        // Runs for every customer pick, including an out-of-range position that
                        // left the params unchanged.
                        saveAppointment();
                    }
                }
            }
        } else if (dataObject instanceof AddOnsDialogViewModel.ExitDataObject) {
            if (((AddOnsDialogViewModel.ExitDataObject) dataObject).isResultOk() && subbookingDuringEditingAddOnIndex != -1) {
                // Slots are rechecked for the first service only when the dialog was opened from
                // the service box and the first subbooking was edited.
                checkTimeSlotAfterChangingFirstService = wasAddonsDialogShownAfterClickingOnServiceBox &&
                        subbookingDuringEditingAddOnIndex == 0;

                getAppointmentParams().getSubbookings().get(subbookingDuringEditingAddOnIndex)
                        .setAddOns((ArrayList<AddOn>) ((AddOnsDialogViewModel.ExitDataObject) dataObject).getAddOns());
                // Reset so that a later dialog result without a fresh edit index is ignored by the
                // check above.
                subbookingDuringEditingAddOnIndex = -1;
                addonsQuantityChanged = true;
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
            // A null answer leaves the agreement and params untouched and does not retry saving.
            if (exitDataObject.getAccepted() != null) {
                webCommunicationAgreementGranted = exitDataObject.getAccepted();
                getAppointmentParams().setBciAgreements(new BciAgreements(webCommunicationAgreementGranted));
                postDelayedAction(this::tryToSaveBooking);
            }
        } else if ((dataObject instanceof EmailLoginWelcomeActivityExitDataObject || dataObject instanceof PhoneLoginWelcomeExitDataObject) &&
                ((BaseExitDataObject) dataObject).isResultOk()) {
            // After a login the traveling data is cleared, and family members are refreshed before
            // the appointment is saved again.
            getAppointmentParams().setTraveling(null);
            requestFamilyAndFriendsMembersIfNeeded(this::saveAppointment);
        }
    }

    // region data, views variables declaration

    private Date mPatternBookedFrom;
    private Date date;
    private List<Calendar> bookAvailableFor;
    private AppointmentTime bookAppointmentTime;
    private Calendar preferredTimeSlot;
    private Integer mVariantId;
    private Integer mStafferId;
    private boolean fromDeepLink;


    private ServicesAdapter servicesAdapter;
    private CalendarView calendarView;
    private RecyclerView timeSlotsRecyclerView;

    private View addServiceView;
    private ArrayList<ServiceCategory> mServiceCategories;


    private List<Calendar> timeSlotHours;
    private List<String> timeSlotHoursDiscounts;
    private AppointmentDetails originalAppointmentDetails;
    private boolean goToFirstFreeSlotInMonth;
    private boolean goToFirstFreeSlot;
    private boolean mExactSearch;
    private boolean checkTimeSlotAfterChangingFirstService;
    private boolean goToTodayIfSlotNotFoundInSelectedMonth;
    private boolean scrollToBottom;
    private View noSlotsView;
    private TextView noSlotsDescriptionView;
    private View firstAvailableView;
    private View changeStafferView;
    private View joinWaitListView;
    private Boolean webCommunicationAgreementGranted;
    private List<FamilyAndFriendsMember> familyAndFriendsMembers;
    private Bundle savedInstanceState;
    private ArrayList<ResourceWithOrder> sortedResources;

    private int editedComboChildInSubbookingPosition;
    private List<Resource> staffers;

    private boolean hasBusinessAddons;
    private boolean shouldShowAddonsSelectionModalAfterLoadingData;
    private boolean addonsQuantityChanged;
    private boolean wasAddonsDialogShownAfterClickingOnServiceBox;
    private final HashMap<Integer, ArrayList<AddOn>> serviceIdToDefaultAddOnsMap;
    private final HashMap<Integer, ArrayList<AddOn>> originalSubbookingIdToAddOnsMap;
    private int subbookingDuringEditingAddOnIndex;

    // endregion

    // region lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so that init, reached through
        // confViewsObserveViewModelAndStart, sees the restored bundle even if the base class makes
        // that call inside super.onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void confViewsObserveViewModelAndStart(CommonEntryDataObject entryDataObject, Object navArgs) {
        super.confViewsObserveViewModelAndStart(entryDataObject, navArgs);
        init((TimeSlotsViewModel.EntryDataObject) entryDataObject, savedInstanceState);
    }

    @Override
    public void observeViewModel() {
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
        outState.putSerializable("sortedResources", sortedResources);
        super.onSaveInstanceState(outState);
    }

    // endregion

    // region methods

    private void init(TimeSlotsViewModel.EntryDataObject entryData, Bundle savedInstanceState) {
        initData(entryData, savedInstanceState);
        // Data is set up right away, but view lookup and the start requests are posted. findViews
        // must run before confViewsOld, and family members are requested before the start data.
        postDelayedAction(0, () -> {
            findViews();
            confViewsOld();
            configRescheduleViewIfNeeded();
            requestFamilyAndFriendsMembersIfNeeded(this::proceedRequestingStartData);
        });
    }

    private void proceedRequestingStartData() {
        getViewModel().fetchDataPrivacyUrl(() -> {
            // The privacy URL callback may arrive after the screen is closing, so the footer is
            // only updated while the activity is alive.
            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(() -> showLegalFooterNoteIfNeeded(getViewModel().getDataPrivacyUrl()));
            }
            return Unit.INSTANCE;
        });
        // Priority order: book-again params first, then search-with-date results, then the normal
        // service flow.
        if (getViewModel().bookAgainParams != null) {
            getViewModel().requestBookAgain(() -> {
                runOnUiThread(() -> handleBookAgainAppointment(getViewModel().bookAgainAppointmentDetails));
                return Unit.INSTANCE;
            });
        } else if (comingFromSearchWithDate()) {
            handleSearchWithDateResults();
        } else {
            // Without business details they are fetched first. Otherwise slots load directly and
            // the add-on modal is armed.
            if (getViewModel().businessDetails == null) {
                getBusinessDetails();
            } else {
                shouldShowAddonsSelectionModalAfterLoadingData = true;
                getViewModel().getTimeSlotsForService();
            }
        }
    }

    private boolean comingFromSearchWithDate() {
        // Only a list of exactly two entries counts; null, one or more than two entries fall back
        // to the other start paths.
        return (bookAvailableFor != null && bookAvailableFor.size() == 2);
    }

    private void initData(TimeSlotsViewModel.EntryDataObject entryData, Bundle savedInstanceState) {
        config = getCacheResolver().getConfig(false);

        originalAppointmentDetails = entryData.getOriginalAppointmentDetails();
        // Categories and the add-on flag are only loaded when business details already exist;
        // otherwise hasBusinessAddons stays false.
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

            // A new booking starts with one subbooking built from the entry data; the variant id
            // and staffer id may be null.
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

            // Each subbooking is rebuilt with a duration in minutes taken from its own times, e.g.
            // 10:00 to 10:45 gives 45. The rebuilt copy replaces the entry at the same index.
            for (int i = 0; i < getAppointmentParams().getSubbookings().size(); i++) {
                SubbookingParams subbookingParams = getAppointmentParams().getSubbookings().get(i);
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(subbookingParams);
                subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingParamsBuilder.getBookedFromAsDate(),
                        subbookingParamsBuilder.getBookedTillAsDate()));
                getAppointmentParams().getSubbookings().set(i, subbookingParamsBuilder.build());
            }

            this.customerNote = originalAppointmentDetails.getCustomerNote();

            for (SubbookingDetails subbooking : originalAppointmentDetails.getSubbookings()) {
                // Keyed by subbooking id; if two subbookings share an id, the later one's add-ons
                // are kept.
                originalSubbookingIdToAddOnsMap.put(subbooking.getId(), subbooking.getAddOns());
            }
        }

        goToFirstFreeSlot = true;
        goToFirstFreeSlotInMonth = true;

        // Slot lists start empty rather than null.
        timeSlotHours = new ArrayList<>();
        timeSlotHoursDiscounts = new ArrayList<>();
        isNewCustomerFlow = entryData.isNewCustomerFlow();

        if (savedInstanceState != null) {
            // Restores the list saved in onSaveInstanceState; on a first launch it stays null.
            sortedResources = (ArrayList<ResourceWithOrder>) savedInstanceState.getSerializable("sortedResources");
        }
    }

    private void findViews() {
        ((ActivityTimeSlotsBinding) binding).servicesRecyclerView.setNestedScrollingEnabled(true);
        // Header and footer are inflated without a parent and handed to the adapter, so their
        // child views are found in these views and not in the activity layout.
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
        // Staffers live in the header, while the add-service, note and traveling views live in the
        // footer.
        staffersRecyclerView = headerView.findViewById(R.id.staffersRecyclerView);
        travelingServiceView = footerView.findViewById(R.id.traveling);
    }

    // endregion

}
