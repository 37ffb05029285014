/*
 * Lets the user join a waiting list at a business: it reads the business, an optional appointment,
 * ids and a date from the intent, then lists a header card with the business name and address
 * followed by service rows. With an appointment there is one row per subbooking; otherwise a
 * single row is built from the service, variant and staffer looked up in the business by id. When
 * no business object was passed, the details are fetched by id and the adapter is attached only
 * after the response, because the header reads mBusinessDetails when it is created. The confirm
 * button requires login, builds a WaitList from the date, the exact/flexible choice, variant and
 * staffer, and opens the confirmation screen.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse;
import net.quamera.customer.lib.data.BookingService;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.data.cust.WaitList;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver;
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver;
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver;
import net.quamera.customer.utils.BusinessUtils;
import net.quamera.customer.utils.LoggedUserUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver;
import net.quamera.customer.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.customer.utils.mvvm.RealResourcesResolver;
import net.quamera.customer.utils.mvvm.RealUtilsResolver;
import net.quamera.customer.views.ServiceView;
import net.quamera.customer.views.header.TextHeaderView;

public class WaitListJoinActivity extends BaseActivity {

	/**
	 * Passed to ServiceView.Params for every service row.
	 */
	private final ResourcesResolver resourcesResolver = new RealResourcesResolver(this);
	private final CachedValuesResolver cachedValuesResolver = new RealCachedValuesResolver(this);
	private final LocalizationHelperResolver localizationHelperResolver = new RealLocalizationHelperResolver(this);
	private final UtilsResolver utilsResolver = new RealUtilsResolver(this);

	private TextHeaderView mHeader;
	private RecyclerView mRecyclerView;
	private RadioButton mExactRadio;
	private RadioButton mFlexibleRadio;
	private View mConfirmButton;

	private BusinessDetails mBusinessDetails;
	private AppointmentDetails mAppointmentDetails;
	private int businessId;
	/**
	 * -1 when absent from the intent; replaced by the first subbooking's variant when an
	 * appointment is given.
	 */
	private int variantId;
	/**
	 * Nullable; only a positive id ends up in the waitlist's staff list.
	 */
	private Integer stafferId;
	/**
	 * Requested date, or the current time when the intent carries none.
	 */
	private Calendar mCalendar;
	private WaitListJoinAdapter mWaitListJoinAdapter;

	// deeplink fields:
	private BookingService service;
	/**
	 * These and service are filled by the deep-link lookups; when no id matches they stay null.
	 */
	private Variant variant;
	private BaseResource staffer;

	private void closeIfBusinessIsVersumPartner(BusinessDetails businessDetails) {

		// Cancels the screen for partner businesses; only the fetch path calls this.
		if (businessDetails.isVersumPartner()) {
			NavigationUtilsOld.cancel(this);
		}
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mRecyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		mWaitListJoinAdapter = new WaitListJoinAdapter();
		mFlexibleRadio.setChecked(true);

		// The lambda runs once a logged-in user is present; a null, zero or negative staffer id
		// gives an empty staff list.
		mConfirmButton.setOnClickListener(v -> LoggedUserUtils.callForLoggedUserOrLoginFirst(this, () -> {
			List<Integer> staffers = new ArrayList<>();
			if (stafferId != null && stafferId > 0) {
				staffers.add(stafferId);
			}

			// The exact flag is true only when the exact radio is checked; flexible is the default
			// set above.
			WaitList waitlist = new WaitList(mCalendar.getTime(), mExactRadio.isChecked(), null, variantId, staffers);

			// Null when neither an appointment nor a variant lookup supplied a service.
			Integer serviceId = service != null ? service.getServiceId() : null;

			NavigationUtilsOld.WaitListConfirm.startActivity(this, mBusinessDetails, serviceId, mCalendar, waitlist);
		}, false));
	}

	private void findViews() {
		mHeader = findViewById(R.id.header);
		mRecyclerView = findViewById(R.id.recyclerView);
		mExactRadio = findViewById(R.id.exactRadio);
		mFlexibleRadio = findViewById(R.id.flexibleRadio);
		mConfirmButton = findViewById(R.id.confirmButton);
	}

	private void init() {
		// Intent data is read first so the branch below can test mBusinessDetails and
		// mAppointmentDetails.
		initData();
		findViews();
		confViews();

		if (mBusinessDetails == null) {
			// Request extra data
			requestBusinessDetails(businessId);
		} else {
			// Without an appointment, the item row is built from the deep-link data, so resolve it
			// from the given business first.
			if (mAppointmentDetails == null) {
				// With an appointment the rows come from its subbookings, so the lookups are
				// skipped.
				obtainStafferFromDeepLink(mBusinessDetails);
				obtainServiceAndVariantFromDeepLink(mBusinessDetails);
			}
			// Add adapter immediately because we were given all data
			mRecyclerView.setAdapter(mWaitListJoinAdapter);
		}

		// Reported right away; on the fetch path the lookups have not run yet, so serviceId here
		// comes only from an appointment.
		Integer serviceId = service != null ? service.getServiceId() : null;
		RealAnalyticsResolver.getInstance().reportWaitlistStart(businessId, serviceId, mCalendar);
	}

	private void initData() {
		mBusinessDetails = (BusinessDetails) getIntent().getSerializableExtra("business");
		mAppointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointment");

		// -1 marks a missing id for both extras.
		businessId = getIntent().getIntExtra("business_id", -1);
		variantId = getIntent().getIntExtra("variant_id", -1);
		// Read as a Serializable so an absent extra gives null rather than 0.
		stafferId = (Integer) getIntent().getSerializableExtra("staffer_id");

		mCalendar = Calendar.getInstance();
		Date date = (Date) getIntent().getSerializableExtra("date");
		if (date != null) {
			mCalendar.setTime(date);
		}

		// Adjust basic fields
		if (mAppointmentDetails != null && mAppointmentDetails.getSubbookings() != null && mAppointmentDetails.getSubbookings().size() > 0) {
			// The first subbooking overrides the intent's staffer and, when it has a service, its
			// variant, e.g. intent variant 5 but subbooking variant 9 → 9.
			stafferId = mAppointmentDetails.getSubbookings().get(0).getStafferId();

			if (mAppointmentDetails.getSubbookings().get(0).getService() != null) {
				service = mAppointmentDetails.getSubbookings().get(0).getService();
				variantId = mAppointmentDetails.getSubbookings().get(0).getService().getVariant().getId();
			}
		}
		if (mBusinessDetails != null) {
			// The passed business object's id wins over the business_id extra.
			businessId = mBusinessDetails.getId();
		}
	}

	/**
	 * Walks categories, services and variants and stops at the first variant whose id equals
	 * variantId, storing it and a BookingService built from the service's id and name.
	 */
	private void obtainServiceAndVariantFromDeepLink(BusinessDetails businessDetails) {
		if (businessDetails.getServiceCategories() != null) {
			for (ServiceCategory serviceCategory : businessDetails.getServiceCategories()) {
				for (Service service : serviceCategory.getServices()) {
					for (Variant variant : service.getVariants()) {
						if (variant.getId() == variantId) {
							this.variant = variant;
							this.service = new BookingService(service.getServiceId(), service.getName());
							return;
						}
					}
				}
			}
		}
	}

	private void obtainStafferFromDeepLink(BusinessDetails businessDetails) {
		// A null staffer id skips the search; ids are compared with equals because stafferId is an
		// Integer.
		if (stafferId != null) {
			for (BaseResource staffer : businessDetails.getStaff()) {
				if (stafferId.equals(staffer.getId())) {
					this.staffer = staffer;
					return;
				}
			}
		}
	}

	private void requestBusinessDetails(int businessId) {
		// Hidden again in onBusinessDetailsRequestResult.
		showProgressDialog();
		BusinessDetailsRequest request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(businessId, QuameraApplication.getGender(), null, null, null),
				onBusinessDetailsRequestResult);
	}

	/**
	 * Callbacks (inner)
	 */
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			NavigationUtilsOld.cancel(WaitListJoinActivity.this);
		}

		@Override
		public void onRightObjClicked() {
			// no-op
		}
	};

	private RequestResultListener onBusinessDetailsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					// A null response leaves the screen without an adapter, so no card appears.
					if (response == null) {
						return;
					}
					if (response.hasException()) {
						UiUtils.showToastFromException(WaitListJoinActivity.this, response);
						// On an error the user sees a toast and the screen closes.
						onBackPressedAction();
					} else {
						BusinessDetailsResponse cityResponse = (BusinessDetailsResponse) response;
						mBusinessDetails = cityResponse.getBusinessDetails();

						closeIfBusinessIsVersumPartner(mBusinessDetails);

						// The deep-link data can be resolved only now that the business details
						// exist.
						obtainStafferFromDeepLink(mBusinessDetails);
						obtainServiceAndVariantFromDeepLink(mBusinessDetails);

						// After we get data - add an adapter to RecyclerView, so the card will appear.
						mRecyclerView.setAdapter(mWaitListJoinAdapter);
					}
				}
			});
		}
	};

	/**
	 * Callbacks
	 */
	@Override
	protected boolean onApplyWindowInsetTop(int topInset) {
		mHeader.applyWindowInsetTop(topInset);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_list_join);

		init();
	}

	// Wait List Join recycler view stuff:
	private class WaitListJoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


		/**
		 * Position 0 is the header; every other position is a service row.
		 */
		private final int TYPE_HEADER = 0;
		private final int TYPE_ITEM = 1;

		@Override
		public int getItemCount() {
			// Row count plus one for the header, e.g. two subbookings → 3 items, no appointment →
			// 2.
			int count = (mAppointmentDetails != null && mAppointmentDetails.getSubbookings() != null) ?
					mAppointmentDetails.getSubbookings().size() : 1;

			return count + 1;
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? TYPE_HEADER : TYPE_ITEM;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// Shifted so row positions index subbookings from 0; the header holder fails the
			// instanceof check and is not bound.
			position--;

			if (holder instanceof ItemViewHolder) {
				ServiceView view = ((ItemViewHolder) holder).view;

				if (mAppointmentDetails != null) {
					SubbookingDetails subbookingDetails = mAppointmentDetails.getSubbookings().get(position);
					view.assign(ServiceView.Params.create(mAppointmentDetails, subbookingDetails, false, true, resourcesResolver, cachedValuesResolver, localizationHelperResolver ,utilsResolver));
				} else {
					view.assign(ServiceView.Params.create((service.getName()), variant, staffer, resourcesResolver, cachedValuesResolver, localizationHelperResolver, utilsResolver));
				}
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == TYPE_HEADER) {
				// The header text is set once at creation; the address is set only when the
				// business has a location.
				View view = LayoutInflater.from(WaitListJoinActivity.this).inflate(R.layout.view_booking_deposit_header, null, false);

				((TextView) view.findViewById(R.id.bookingDepositBusinessName)).setText(mBusinessDetails.getName());

				if (mBusinessDetails.getLocation() != null) {
					((TextView) view.findViewById(R.id.bookingDepositBusinessAddress)).setText(BusinessUtils.getAddress(WaitListJoinActivity.this, mBusinessDetails));
				}

				return new HeaderViewHolder(view);
			}
			ServiceView view = new ServiceView(WaitListJoinActivity.this);
			// Every service row uses the gray style.
			view.setGrayStyle();
			return new ItemViewHolder(view);
		}
	}

	private class ItemViewHolder extends RecyclerView.ViewHolder {

		private ServiceView view;

		public ItemViewHolder(@NonNull ServiceView view) {
			super(view);
			this.view = view;
		}
	}

	private class HeaderViewHolder extends RecyclerView.ViewHolder {

		public HeaderViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
