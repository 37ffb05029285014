package net.quamera.customer.activities.booking;
import android.util.Log;
import android.view.View;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.CustomerBookingStartedRequest;
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest;
import net.quamera.customer.lib.connection.request.cust.GetAddonsForServiceRequest;
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesRequest;
import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse;
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotSubbooking;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsComboParams;
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsRequestParams;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.utils.AddOnsUtils;
import net.quamera.customer.utils.ServiceUtils;
import net.quamera.customer.utils.analytics.AnalyticsUtils;
import net.quamera.customer.views.booking.StafferAndCustomerItemView;

import retrofit2.Call;

public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding>
{
	private static final String TAG = TimeSlotsActivity.class.getSimpleName();

	private StaffersRecyclerAdapter staffersRecyclerAdapter;
	private ServicesAdapter servicesAdapter;

	private List<Resource> staffers;
	private List<FamilyAndFriendsMember> familyAndFriendsMembers;
	private ArrayList<ResourceWithOrder> sortedResources;

	private CalendarView calendarView;

	private View addServiceView;

	private boolean isCBSectionTitleAutomatic;
	private ArrayList<ServiceCategory> mServiceCategories;
	private String cbSectionTitle;

	private boolean mExactSearch;
	private AppointmentDetails originalAppointmentDetails;

	private Integer mVariantId;

	private Double mCancellationFee;
	private Double mPrepayment;

	private final HashMap<Integer, ArrayList<AddOn>> serviceIdToDefaultAddOnsMap = new HashMap<>();
	private final HashMap<Integer, ArrayList<AddOn>> originalSubbookingIdToAddOnsMap = new HashMap<>();

	private boolean hasBusinessAddons;

	private boolean goToFirstFreeSlotInMonth;
	private boolean goToFirstFreeSlot;
	private boolean checkTimeSlotAfterChangingFirstService;
	private boolean onlyPromotionsTimeSlots;
	private boolean goToTodayIfSlotNotFoundInSelectedMonth;

	private int editedSubbookingPosition;
	private int editedComboChildInSubbookingPosition;

	private Calendar calendarForSearchFirstFreeSlot;

	private boolean mCBStartedForCustomerReported;

	private RequestResultListener onServiceTimeSlotsRequestResult;

	private RequestResultListener onBusinessDetailsRequestResult;

	private Config config;

	private void openCustomerSelector(int editedSubbook)
	{
		this.editedSubbookingPosition = editedSubbook;

		FamilyAndFriendsAppointmentMember selectedCustomer = null;
		// Without family and friends data no customer is preselected.
		if (getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData() != null)
		{
			selectedCustomer = getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember();
		}

		navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.client), getString(R.string.staffer_and_customer_extra_description), StafferAndCustomerItemView.Params.createFromMembersList(familyAndFriendsMembers,
		                selectedCustomer,
		                getCacheResolver().getLoggedInAccount(), getResourcesResolver()),
				StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER));
	}

	private void openStafferSelectorForCombo(int editedSubbookingPos, int editedComboChild)
	{
		final SubbookingDetails comboChild = getViewModel().appointmentDetails.getSubbookings().get(editedSubbookingPos).getComboChildren().get(editedComboChild);
		final ResourcesAvailabilityMapping availabilityMapping = comboChild.getSubbookingAvailability();
		final Resource selectedStaffer = comboChild.getStaffer();
		this.editedSubbookingPosition = editedSubbookingPos;
		this.editedComboChildInSubbookingPosition = editedComboChild;
		// The sorted list is kept in a field, replacing any list from an earlier selector.
		sortedResources = ResourceWithOrder.sortResources(this, staffers, availabilityMapping);

		navigateTo(new StafferAndCustomerSelectViewModel.EntryDataObject(getString(R.string.staff_members_longer), StafferAndCustomerItemView.Params.createFromResourceList(sortedResources, availabilityMapping, selectedStaffer),
				StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER));
	}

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

	private void reportCBStartedForCustomer()
	{
		getAnalyticsResolver().reportCBStartedForCustomerOld(getViewModel().getBookingSource(), getViewModel().businessDetails, getViewModel().appointmentDetails, cbSectionTitle, isCBSectionTitleAutomatic, getViewModel().calculateTotalServicesCount(), getViewModel().listingId);

		// The flag is set even when no account is logged in and the server report below is
		// skipped.
		mCBStartedForCustomerReported = true;

		if (getCacheResolver().getLoggedInAccount() != null)
		{
			CustomerBookingStartedRequest request = getRequestEndpoint(CustomerBookingStartedRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(
					AnalyticsUtils.createCustomerBookingStartedModel(getViewModel().businessId, getViewModel().getBookingSource(), getViewModel().appointmentDetails,
							getCacheResolver())), (response) -> runOnUiThread(() ->
			{
				// A null response is ignored; success and failure only differ in the debug log
				// message.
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
		// A payment flow takes precedence over the reschedule label.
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

	private void changeSelectedStaffer(Resource staffer)
	{
		// The first service drives the calendar and the selected resource, so it takes its own
		// path and does not save here.
		if (editedSubbookingPosition == 0)
		{
			changeStafferOfFirstService(staffer);
			return;
		}
		// An out-of-range position leaves the params untouched, but the appointment is still
		// saved.
		if (editedSubbookingPosition < getAppointmentParams().getSubbookings().size())
		{
			final SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(editedSubbookingPosition));
			paramsBuilder.stafferId(staffer.getId());
			getAppointmentParams().getSubbookings().set(editedSubbookingPosition, paramsBuilder.build());
			clearTimes(editedSubbookingPosition);
		}

		saveAppointment();
	}

	private void changeStafferOfFirstService(Resource staffer)
	{
		if (getViewModel().appointmentDetails != null)
		{
			showProgressDialog();

			calendarForSearchFirstFreeSlot = null;
			getViewModel().updateSelectedResourceId(staffer.getId());
			updateSelectedResource();

			// If the selected date still has a free slot for the new staffer, the view stays
			// there; otherwise the flags make the next slot load jump to the first free slot,
			// falling back to today.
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

			// Further changes below depend on this result; when it is false, only the staffer id
			// on the params is updated.
			final boolean allowNotifyDataSetChangedCall = updateAvailableSlots(true);

			// set new staffer
			final SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(0));
			paramsBuilder.stafferId(getViewModel().selectedResourceId);
			getAppointmentParams().getSubbookings().set(0, paramsBuilder.build());

			if (allowNotifyDataSetChangedCall)
			{
				if (getViewModel().selectedTimeSlot != null)
				{
					// The same builder is reused, so the new staffer id set above is kept along
					// with the booked time.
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

	private void changeStafferOfCombo(Resource staffer)
	{
		// assign staffer to selected combo child
		final SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(getAppointmentParams().getSubbookings().get(editedSubbookingPosition))
				.assignStafferToCombo(editedComboChildInSubbookingPosition, staffer.getId());
		getAppointmentParams().getSubbookings().set(editedSubbookingPosition, paramsBuilder.build());
		clearTimes(editedSubbookingPosition);
		// Set before the request so that the time slot result handling can check the combo slot
		// after it arrives.
		checkTimeSlotAfterChangingFirstService = true;

		// request time slots and resources for combo
		getViewModel().getTimeSlotsForService();
	}

	private void requestFamilyAndFriendsMembersIfNeeded(final Runnable onRequestFinished)
	{
		// Members are fetched at most once while the list is non-null; a failed request leaves it
		// null, so the next call asks again.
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

					// The callback always runs on the UI thread, but a null result means it never
					// runs.
					runOnUiThread(onRequestFinished);
				}
			});
		}
		else
		{
			runOnUiThread(onRequestFinished);
		}
	}

	private void getBusinessDetails()
	{
		showProgressDialog();
		final BusinessDetailsRequest request = getRequestEndpoint(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(getViewModel().businessId, getCacheResolver().getGender(), null, null, null), onBusinessDetailsRequestResult);
	}

	private void getTimeSlotsForService(Calendar month1, Calendar month2)
	{
		for (SubbookingParams subbookingParams : getAppointmentParams().getSubbookings())
		{
			if (hasBusinessAddons && !serviceIdToDefaultAddOnsMap.containsKey(subbookingParams.getServiceId()))
			{
				// A non-positive service id is resolved from the variant id first; if no match is
				// found, the add-ons are requested with the id unchanged.
				if (subbookingParams.getServiceId() <= 0)
				{
					Integer serviceId = ServiceUtils.findServiceIdForServiceVariantId(mVariantId, mServiceCategories);
					if (serviceId != null)
					{
						subbookingParams.setServiceId(serviceId);
					}
				}

				requestServiceAddOnsForTimeSlots(month1, month2, subbookingParams);
				// Only one add-on request is in flight at a time: this method returns here and the
				// add-on callback calls it again with the same months, so each pass caches one
				// more service until every subbooking's service is in the map and the time slot
				// request is sent.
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

		// Both month bounds are sent as four-digit year, two-digit month and two-digit day.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		final ServiceTimeSlotsAndResourcesRequest request = getRequestEndpoint(ServiceTimeSlotsAndResourcesRequest.class);
		final ArrayList<TimeSlotSubbooking> timeSlotSubbookings = new ArrayList<>();
		// Only the first subbooking is sent to the time slots endpoint; later subbookings do not
		// shape the returned slots.
		timeSlotSubbookings.add(new TimeSlotSubbooking(getAppointmentParams().getSubbookings().get(0).getAddOns(), getAppointmentParams().getSubbookings().get(0).getServiceVariantMultiMode()
		                .getId(),
				TimeSlotsComboParams.getParamsFromSubbooking(getAppointmentParams().getSubbookings().get(0).getComboChildren())));
		final TimeSlotsRequestParams requestParams = new TimeSlotsRequestParams(sdf.format(month1.getTime()), sdf.format(month2.getTime()), timeSlotSubbookings);

		final Call<ServiceTimeSlotsAndResourcesForBookingResponse> call;
		// When rescheduling, the request carries the existing appointment uid.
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

	private void requestAddonsForService(SubbookingParams subbookingParams, boolean timeSlots, Calendar startCal, Calendar endCal, boolean deletePrevious)
	{
		showProgressDialog();
		final GetAddonsForServiceRequest request = getRequestEndpoint(GetAddonsForServiceRequest.class);
		final Call<GetAddonsForServiceResponse> call = request.get(getViewModel().businessId, subbookingParams.getServiceId(), 1, 1000);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, (resultData) -> runOnUiThread(() ->
		{
			hideProgressDialog();
			// A null result hides the progress dialog and ends the chain, so neither the time slot
			// request nor the save runs.
			if (resultData != null)
			{
				if (resultData.hasException())
				{
					// Clearing this flag stops the add-on branch above from firing again, so after
					// a failed add-on request the time slot request still goes out instead of
					// repeating the add-on request.
					hasBusinessAddons = false;
					UiUtils.showToastFromException(this, resultData);
				}
				else
				{
					final GetAddonsForServiceResponse response = (GetAddonsForServiceResponse) resultData;
					final ArrayList<AddOn> addons = response.getAddons();
					// The list is cached per service id even when empty, which marks the service
					// as done for the loop in getTimeSlotsForService.
					serviceIdToDefaultAddOnsMap.put(subbookingParams.getServiceId(), addons);

					// Add-ons from the original subbooking take precedence over the ones currently
					// on the params when merging with the service defaults.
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
					// Replacing keeps this subbooking as the only one; the dry-run path passes
					// false and appends it instead.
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
			// For a single service the promotions filter is hidden whichever branch ran.
			calendarView.setPromotionsFilterVisibility(false);
		}
		else
		{
			saveAppointment();
		}
	}
}
