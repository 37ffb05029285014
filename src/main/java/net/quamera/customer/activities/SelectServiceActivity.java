/*
 * Lists the app's service categories, filtered to either traveling or non-traveling services, and
 * lets the user search them and pick one. The choice is returned as a `service_id` and
 * `variant_id` result. Picking a variant directly finishes at once. Picking a service without a
 * variant opens its details screen and remembers the service in `clickedServiceId`. The variant
 * that screen returns is then paired with that id. `mServiceCategories` holds the filtered full
 * list. `mServiceCategoriesQueried` is a deep copy, rebuilt for each search, and both are handed
 * to the adapter.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Iterator;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.adapters.ServicesRecyclerAdapter;
import net.quamera.customer.databinding.ActivitySelectServiceBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.PromotedLabels;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.analytics.AnalyticsConstants;
import net.quamera.customer.utils.extensions.DeepCopyUtil;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.header.TextHeaderView;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class SelectServiceActivity extends BaseActivity {

	private ActivitySelectServiceBinding binding;
	private ServicesRecyclerAdapter mServicesAdapter;

	/**
	 * Service whose details screen is open; 0 means none, and it is reset after every successful
	 * details result.
	 */
	private int clickedServiceId = 0;

	private ArrayList<ServiceCategory> mServiceCategories;
	/**
	 * Search-filtered deep copy of `mServiceCategories`; when there is no query it holds every
	 * category.
	 */
	private ArrayList<ServiceCategory> mServiceCategoriesQueried;
	private AnalyticsConstants.BookingSource bookingSource;
	private boolean travelingServices;
	private BusinessDetails businessDetails;

	// region Activity Callbacks

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(
				getLayoutInflater(), R.layout.activity_select_service, null, false);
		setContentView(binding.getRoot());

		init();

		getAnalyticsResolver().reportAddAnotherService();

	}

	private void init() {

		initData();

		confViews();

		// A null query builds the queried copy without filtering and sets the empty-layout
		// visibility before the adapter gets data.
		updateServices(mServiceCategories, null);
		mServicesAdapter.setData(mServiceCategories, mServiceCategoriesQueried, false);

	}

	private void initData() {

		bookingSource = (AnalyticsConstants.BookingSource) SerializableUtils.getIntentSerializable(getIntent(), "booking_source");
		travelingServices = getIntent().getBooleanExtra("traveling_services", false);
		businessDetails = (BusinessDetails) SerializableUtils.getIntentSerializable(getIntent(), "business_details");

		mServicesAdapter = new ServicesRecyclerAdapter(this);
		mServicesAdapter.setButtonText(getString(R.string.add));
		mServiceCategories = QuameraApplication.getServiceCategories();

		// Keep only traveling services or only non-traveling ones, depending on the mode
		for (ServiceCategory currServiceCategory : mServiceCategories) {

			// Removal goes through the iterator because removing from the list inside a for-each
			// would throw `ConcurrentModificationException`.
			Iterator<Service> iterator = currServiceCategory.getServices().iterator();
			while (iterator.hasNext()) {
				Service currService = iterator.next();

				// In traveling mode only traveling services stay; otherwise only non-traveling
				// ones stay.
				boolean shouldBeRemoved = false;
				if (travelingServices && !currService.isTravelingService()) {
					shouldBeRemoved = true;
				} else if (!travelingServices & currService.isTravelingService()) {
					shouldBeRemoved = true;
				}

				if (shouldBeRemoved) {
					iterator.remove();
				}
			}
		}

		// Categories left with no services by the filter above, or with a null list, are dropped,
		// so the adapter never gets an empty section.
		Iterator<ServiceCategory> iterator = mServiceCategories.iterator();
		while (iterator.hasNext()) {
			ServiceCategory currServiceCategory = iterator.next();
			if (currServiceCategory.getServices() == null || currServiceCategory.getServices().size() == 0) {
				iterator.remove();
			}
		}
	}

	private void confViews() {

		binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

		// RecyclerView
		StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();

		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(mServicesAdapter);

		// Search view
		binding.searchView.setSearchListener(new SearchView.SearchListener() {
			@Override
			public void onBack() {
				binding.header.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFocusGained() {
				binding.header.setVisibility(View.GONE);
			}

			@Override
			public void onSearch(String query, boolean isSubmitted) {
				updateServices(mServiceCategories, query);
				boolean hasQuery = !StringJavaUtils.isNullOrEmpty(query);
				mServicesAdapter.setData(mServiceCategories, mServiceCategoriesQueried, hasQuery);
			}
		});

		// Show search view if sufficient services.
		int servicesCount = 0;
		// Counts services after filtering. For example, three categories of two services each give
		// 6, which is over 5, so search is shown.
		for (ServiceCategory category : mServiceCategories) {
			servicesCount += category.getServices().size();
		}
		if (servicesCount > 5) {
			binding.searchView.setVisibility(View.VISIBLE);
		} else {
			binding.searchView.setVisibility(View.GONE);
		}
		if(travelingServices){
			binding.traveling.setVisibility(View.VISIBLE);
		}else {
			binding.traveling.setVisibility(View.GONE);
		}


		//click on bookable service
		mServicesAdapter.setServicesRecyclerAdapterListener(new ServicesRecyclerAdapter.ServicesRecyclerAdapterListener() {
			@Override
			public void onSalonNetworkBusinessClicked(Business business) {

			}

			@Override
			public void onSalonNetworkBusinessPromotedLabelClicked(PromotedLabels promotedLabels) {

			}

			@Override
			public void onSalonNetworkBusinessRecommendedBadgeClicked(PromotedLabels promotedLabels) {

			}

			@Override
			public void onSalonNetworkBusinessQuameraGiftCardBadgeClicked() {

			}

			@Override
			public void onScrollToPosition(int position) {
				// Scroll failures are only logged, so a bad position from the adapter can't end
				// the screen.
				try {
					binding.recyclerView.scrollToPosition(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onServiceSelected(Service selectedService, Variant selectedVariant) {
				// Without a variant the details screen must supply one, so the service id is kept
				// for `onActivityResult`.
				if (selectedVariant == null) {
					clickedServiceId = selectedService.getServiceId();
					navigateTo(ServiceDetailsActivity.EntryDataObject.create(selectedService, bookingSource, businessDetails));
				} else {
					finishWithSelectedVariant(selectedService.getServiceId(), selectedVariant.getId());
				}
			}

			@Override
			public void onUpdateServices() {
				// Re-runs the current search text against the full list so the queried copy stays
				// in step with it.
				updateServices(mServiceCategories, binding.searchView.getText());
			}
		});
	}

	// endregion

	private void finishWithSelectedVariant(int serviceId, int variantId) {
		// The caller reads these two extras; both are always set when this screen finishes with
		// `RESULT_OK`.
		Intent intent = new Intent();
		intent.putExtra("service_id", serviceId);
		intent.putExtra("variant_id", variantId);

		NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
	}

	// region Listeners

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			onBackPressedAction();
		}

		@Override
		public void onRightObjClicked() { }
	};

	// endregion

	// region Logic

	private void updateServices(ArrayList<ServiceCategory> categories, String query) {

		// Works on a deep copy so that removals for a search never touch `mServiceCategories`.
		mServiceCategoriesQueried = DeepCopyUtil.deepCopy(categories);

		if (!StringJavaUtils.isNullOrEmpty(query)) {
			Iterator<ServiceCategory> iteratorCat = mServiceCategoriesQueried.iterator();
			while (iteratorCat.hasNext()) {
				ServiceCategory category = iteratorCat.next();
				// A category whose name contains the query, ignoring case, is kept whole.
				// Otherwise only its services whose names contain the query stay. For example,
				// with query "cut", "Haircuts" keeps all its services, while "Color" keeps only a
				// service named "Color and cut". It is removed if none match.
				if (StringJavaUtils.isNullOrEmpty(category.getName()) ||
						!category.getName().toLowerCase().contains(query.toLowerCase())) {
					Iterator<Service> iteratorSer = category.getServices().iterator();
					while (iteratorSer.hasNext()) {
						Service service = iteratorSer.next();
						if (!service.getName().toLowerCase().contains(query.toLowerCase())) {
							iteratorSer.remove();
						}
					}

					if (category.getServices().isEmpty()) {
						iteratorCat.remove();
					}
				}
			}
		}

		// An empty result swaps the list for the empty layout.
		if (mServiceCategoriesQueried == null || mServiceCategoriesQueried.size() == 0) {
			binding.recyclerView.setVisibility(View.GONE);
			binding.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			binding.recyclerView.setVisibility(View.VISIBLE);
			binding.emptyLayout.setVisibility(View.GONE);
		}
	}

	// endregion

	// region Callbacks

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The old and new details screens return different exit objects but are handled the same
		// way.
		if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_DETAILS.requestCode) {

			if (resultCode == RESULT_OK) {

				ServiceDetailsActivity.ExitDataObject exitDataObject = (ServiceDetailsActivity.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");

				Variant selectedVariant = exitDataObject.getVariant();
				if (selectedVariant != null) {
					finishWithSelectedVariant(clickedServiceId, selectedVariant.getId());
				}

				// Cleared even when no variant came back, so a stale id can't pair with a later
				// result.
				clickedServiceId = 0;
			}

		} else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_DETAILS_NEW.requestCode) {

			if (resultCode == RESULT_OK) {

				ServiceDetailsNewViewModel.ExitDataObject exitDataObject = (ServiceDetailsNewViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");

				Variant selectedVariant = exitDataObject.getVariant();
				if (selectedVariant != null) {
					finishWithSelectedVariant(clickedServiceId, selectedVariant.getId());
				}

				clickedServiceId = 0;
			}
		}
	}


	// endregion

}
