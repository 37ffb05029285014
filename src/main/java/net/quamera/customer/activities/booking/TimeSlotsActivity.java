package net.quamera.customer.activities.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.views.TravelingServiceView;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * Booking screen where the customer picks a time slot.
 */
public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {
	private static final String TAG = "TimeSlotsActivity";
	private static final String SORTED_RESOURCES = "sortedResources";

	private ArrayList<ResourceWithOrder> sortedResources;

	/**
	 * Boxed Integer fields start as null rather than 0, so null can stand for "no value"; unboxing
	 * one while it is null throws NullPointerException.
	 */
	private Integer mStafferId;
	private Integer mWaitListStafferId;

	private Integer mVariantId;

	/**
	 * Primitive ints start at 0 until assigned, so an unassigned value cannot be told apart from
	 * an explicit 0.
	 */
	private int editedSubbookingPosition;
	private int editedComboChildInSubbookingPosition;

	private AppointmentPayment mAppointmentPayment;

	private ArrayList<ServiceCategory> mServiceCategories;
	private List<Calendar> bookAvailableFor;

	private boolean fromDeepLink;
	private boolean goToFirstFreeSlot;
	private boolean goToFirstFreeSlotInMonth;
	private boolean goToTodayIfSlotNotFoundInSelectedMonth;
	private boolean fromWaitList;
	private boolean mExactSearch;

	private List<FamilyAndFriendsMember> familyAndFriendsMembers;

	/**
	 * Boxed Doubles start as null rather than 0.0; check for null before any arithmetic, which
	 * unboxes them.
	 */
	private Double mPrepayment;
	private Double mCancellationFee;

	private boolean isNewCustomerFlow;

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
	private boolean appointmentDragged;
	private View disablePromotionsFilter;
	private View joinWaitListView;
	private TimeSlotsRecyclerAdapter timeSlotsRecyclerAdapter;
	private StaffersRecyclerAdapter staffersRecyclerAdapter;
	private View changeStafferView;
	private boolean scrollToBottom;

	private Bundle savedInstanceState;
	private AppointmentTime bookAppointmentTime;
	private Config config;

	/**
	 * Final without an initializer, so every constructor must assign it exactly once or the class
	 * will not compile.
	 */
	private final int DEFAULT_MAX_SEARCH_FOR_FREE_SLOT_COUNT;

	private Date date;

	private List<TimeSlotWithDate> timeSlots;
	private List<TimeSlotWithDate> allStaffersTimeSlots;
	private List<StafferTimeSlots> staffersTimeSlots;
	private Calendar preferredTimeSlot;
	private List<Calendar> timeSlotHours;
	private List<String> timeSlotHoursDiscounts;
	private AppointmentDetails originalAppointmentDetails;
	private boolean hasBusinessAddons;
	private boolean onlyPromotionsTimeSlots;
	private Date mPatternBookedFrom;

	private boolean isCBSectionTitleAutomatic;
	private String cbSectionTitle;
	private boolean noServiceMessageShouldRefresh;
	private String usedBeforeServicesQuestion;
	private String customerNote;
	private boolean ignoreCalendarMonthChange;
	private Calendar calendarForSearchFirstFreeSlot;
	private boolean shouldShowAddonsSelectionModalAfterLoadingData;
	private boolean addonsQuantityChanged;
	private boolean wasAddonsDialogShownAfterClickingOnServiceBox;

	/**
	 * Final references: the maps can be cleared or refilled but never replaced, so code holding a
	 * reference to them keeps seeing the same instance.
	 */
	private final HashMap<Integer, ArrayList<AddOn>> serviceIdToDefaultAddOnsMap;
	private final HashMap<Integer, ArrayList<AddOn>> originalSubbookingIdToAddOnsMap;

	private boolean shouldShowTimeSlotWarningModalAfterChanging;
	private boolean checkTimeSlotAfterChangingFirstService;

	private int subbookingDuringEditingAddOnIndex;
	private List<Resource> staffers;

	/**
	 * Boxed Booleans allow a third, null state besides true and false; using one directly in a
	 * condition while it is null throws NullPointerException.
	 */
	private Boolean isUserRecurring;
	private Boolean webCommunicationAgreementGranted;

	private RequestResultListener onBusinessDetailsRequestResult;
	private RequestResultListener onServiceTimeSlotsRequestResult;
	/**
	 * Final like onBtnConfirmClicked, so each constructor must assign both listeners exactly once;
	 * the other listeners are non-final and may be reassigned later.
	 */
	private final RequestResultListener onCreateAppointmentRequestResult;
	private View.OnClickListener onTimeSlotClicked;
	private CalendarView.OnCalendarViewStatusListener onCalendarViewStatusChanged;
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener;
	private final View.OnClickListener onBtnConfirmClicked;
}
