/*
 * Lets the user pick one service, and possibly a variant of it, from service categories read from
 * the cache. The list is first narrowed to traveling or non-traveling services. It is shown in a
 * sticky-header list that a search box can filter. A service that arrives with a variant finishes
 * the screen at once with the service and variant ids. A service without a variant opens a details
 * screen. clickedServiceId carries that service's id until onActivityResult receives the chosen
 * variant and finishes with the same result.
 */
package net.quamera.customer.activities.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.adapters.ServicesRecyclerAdapter;
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject;
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsExitDataObject;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.databinding.ActivitySelectServiceBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.PromotedLabels;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.DeepCopyUtils;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.header.TextHeaderView;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class SelectServiceActivity extends BaseActivity {

    /**
     * Entry data under which the navigation map registers this screen.
     */
    public static class EntryDataObject extends net.quamera.shared.navigation.EntryDataObject {
    }

    /**
     * Holds the service whose details screen was opened, because the details result carries only
     * the variant; 0 means none is pending.
     */
    private int clickedServiceId = 0;
    private ActivitySelectServiceBinding binding;
    private ServicesRecyclerAdapter mServicesAdapter;
    /**
     * mServiceCategories is the mode-filtered full list and is never searched in place;
     * mServiceCategoriesQueried is a deep copy narrowed by the search text, and it is what the
     * adapter shows.
     */
    private ArrayList<ServiceCategory> mServiceCategories, mServiceCategoriesQueried;
    private int businessId;
    private AnalyticsConstants.BookingSource bookingSource;
    private boolean travelingServices;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both details screens return their variant under the same "exit_data_object" key but as
        // different exit types, so each request code reads its own type; only RESULT_OK replies
        // are handled.
        if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_DETAILS.requestCode && resultCode == RESULT_OK) {
            ServiceDetailsExitDataObject exitDataObject = SerializableUtils.getIntentSerializable(data, "exit_data_object");
            Variant selectedVariant = exitDataObject.getVariant();
            // If no variant was chosen, the screen stays open and the pending id is cleared so a
            // later result cannot reuse it.
            if (selectedVariant != null) {
                finishWithSelectedVariant(clickedServiceId, selectedVariant.getId());
            }
            clickedServiceId = 0;
        } else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_DETAILS_NEW.requestCode && resultCode == RESULT_OK) {
            ServiceDetailsNewViewModel.ExitDataObject exitDataObject = SerializableUtils.getIntentSerializable(data, "exit_data_object");
            Variant selectedVariant = exitDataObject.getVariant();
            if (selectedVariant != null) {
                finishWithSelectedVariant(clickedServiceId, selectedVariant.getId());
            }
            clickedServiceId = 0;
        }
    }

    /**
     * The header's left button behaves like back; the right button does nothing here.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_service, null, false);
        setContentView(binding.getRoot());
        init();
        getAnalyticsResolver().reportAddAnotherService();
    }

    private void init() {
        initData();
        confViews();
        // A null search text makes updateServices copy the full list unchanged; false tells the
        // adapter not to show a no-data state before any query.
        updateServices(mServiceCategories, null);
        mServicesAdapter.setData(mServiceCategoriesQueried, false);
    }

    private void initData() {
        // Kept only to pass on to the details screen when a service has no variant.
        this.bookingSource = SerializableUtils.getIntentSerializable(this.getIntent(), "booking_source");
        this.travelingServices = getIntent().getBooleanExtra("traveling_services", false);
        // Defaults to 0 when the launching intent carries no business id.
        businessId = getIntent().getIntExtra("business_id", 0);
        mServicesAdapter = new ServicesRecyclerAdapter(this);
        mServicesAdapter.setButtonText(getString(R.string.add));

        // The loop below assumes the cache returns a non-null list whose categories each have a
        // non-null services list.
        mServiceCategories = getCacheResolver().getSerializedObject("service_categories", new TypeToken<ArrayList<ServiceCategory>>() {
        });

        // keep only the services that match the traveling mode
        for (ServiceCategory category : mServiceCategories) {
            Iterator<Service> serviceIterator = category.getServices().iterator();
            while (serviceIterator.hasNext()) {
                Service service = serviceIterator.next();
                // Traveling mode keeps only traveling services; otherwise only non-traveling ones.
                // In the else branch travelingServices is already false, so that test reduces to
                // whether the service is traveling.
                if (travelingServices) {
                    if (!service.isTravelingService()) {
                        serviceIterator.remove();
                    }
                } else if (!travelingServices & service.isTravelingService()) {
                    serviceIterator.remove();
                }
            }
        }

        // remove categories left without services
        Iterator<ServiceCategory> categoryIterator = mServiceCategories.iterator();
        while (categoryIterator.hasNext()) {
            ServiceCategory category = categoryIterator.next();
            if (category.getServices() == null || category.getServices().size() == 0) {
                categoryIterator.remove();
            }
        }
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        binding.recyclerView.setAdapter(mServicesAdapter);

        binding.searchView.setSearchListener(new SearchView.SearchListener() {

            @Override
            public void onSearch(String text, boolean clicked) {
                // Each search refilters from the full list, so deleting characters widens the
                // results again.
                updateServices(mServiceCategories, text);
                // The adapter shows its no-data state only for a non-empty query; clearing the box
                // never shows it.
                boolean displayNoData = !StringJavaUtils.isNullOrEmpty(text);
                mServicesAdapter.setData(mServiceCategoriesQueried, displayNoData);
            }

            @Override
            public void onBack() {
                binding.header.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFocusGained() {
                // The header is hidden while the search box has focus and restored by the search
                // view's back action.
                binding.header.setVisibility(View.GONE);
            }
        });

        //show search when the number of services > 5
        int servicesCount = 0;
        for (ServiceCategory serviceCategory : mServiceCategories) {
            servicesCount += serviceCategory.getServices().size();
        }

        if (servicesCount > 5) {
            binding.searchView.setVisibility(View.VISIBLE);
        } else {
            binding.searchView.setVisibility(View.GONE);
        }

        if (travelingServices) {
            binding.traveling.setVisibility(View.VISIBLE);
        } else {
            binding.traveling.setVisibility(View.GONE);
        }

        mServicesAdapter.setServicesRecyclerAdapterListener(new ServicesRecyclerAdapter.ServicesRecyclerAdapterListener() {

            // The business-related callbacks of the shared adapter have no meaning on this screen
            // and are left empty.
            @Override
            public void onSalonNetworkBusinessQuameraGiftCardBadgeClicked() {
            }

            @Override
            public void onSalonNetworkBusinessPromotedLabelClicked(PromotedLabels label) {
            }

            @Override
            public void onSalonNetworkBusinessClicked(Business business) {
            }

            @Override
            public void onSalonNetworkBusinessRecommendedBadgeClicked(PromotedLabels badge) {
            }

            @Override
            public void onServiceSelected(final Service service, final Variant variant, ServiceCategory serviceCategory) {
                // Without a variant, the user must choose one on the details screen; the id is
                // saved for onActivityResult. With a variant, the screen finishes at once.
                if (variant == null) {
                    clickedServiceId = service.getServiceId();
                    navigateTo(ServiceDetailsEntryDataObject.create(businessId, service, bookingSource));
                } else {
                    finishWithSelectedVariant(service.getServiceId(), variant.getId());
                }
            }

            @Override
            public void onScrollToPosition(int scrollTo) {
                // A failed scroll is printed and ignored so the screen stays usable.
                try {
                    binding.recyclerView.scrollToPosition(scrollTo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpdateServices() {
                // Rebuilds the queried copy and the empty-layout state for the current search
                // text; it does not pass the new list to the adapter.
                updateServices(mServiceCategories, binding.searchView.getText());
            }
        });
    }

    /**
     * Works on a deep copy so removals never touch mServiceCategories. A category whose name
     * contains the query, ignoring case, keeps all its services; otherwise only services whose
     * names contain it stay. For example, with "cut", a "Haircuts" category stays whole, while
     * "Color" keeps only "Color cut". Categories left empty are then dropped.
     */
    private void updateServices(ArrayList<ServiceCategory> serviceCategories, String searchString) {
        mServiceCategoriesQueried = DeepCopyUtils.copy(serviceCategories);
        if (!StringJavaUtils.isNullOrEmpty(searchString)) {
            Iterator<ServiceCategory> iterator = mServiceCategoriesQueried.iterator();
            while (iterator.hasNext()) {
                ServiceCategory serviceCategory = iterator.next();
                if (!StringJavaUtils.isNullOrEmpty(serviceCategory.getName()) && serviceCategory.getName().toLowerCase().contains(searchString.toLowerCase())) {
                    continue;
                } else {
                    Iterator<Service> iteratorServices = serviceCategory.getServices().iterator();
                    while (iteratorServices.hasNext()) {
                        Service service = iteratorServices.next();
                        if (!service.getName().toLowerCase().contains(searchString.toLowerCase())) {
                            iteratorServices.remove();
                        }
                    }
                }
                if (serviceCategory.getServices().isEmpty()) {
                    iterator.remove();
                }
            }
        }
        // An empty result swaps the list for the empty layout; any match restores the list.
        if (mServiceCategoriesQueried == null || mServiceCategoriesQueried.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The caller reads the choice from the "service_id" and "variant_id" extras of a RESULT_OK
     * result.
     */
    private void finishWithSelectedVariant(int serviceId, int variantId) {
        Intent intent = new Intent();

        intent.putExtra("service_id", serviceId);
        intent.putExtra("variant_id", variantId);

        NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
    }
}
