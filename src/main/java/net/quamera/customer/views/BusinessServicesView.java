/*
 * Shows a business's services as a sectioned list grouped by category, an empty state, and a
 * bListing panel with claim and invite buttons. setData feeds ServicesRecyclerAdapter, and on its
 * first call only it attaches the adapter and two bottom-inset decorations. setSalonNetwork passes
 * the network businesses to the same adapter. Adapter callbacks and button clicks are relayed to
 * one Listener, checked for null when the event happens. Scroll requests from the adapter are the
 * exception: this view handles them itself. applyInsetBottom pushes the navigation bar inset into
 * both decorations.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.adapters.ServicesRecyclerAdapter;
import net.quamera.customer.databinding.ViewBusinessServicesBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.PromotedLabels;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.utils.NavigationBarHeightItemDecoration;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class BusinessServicesView extends LinearLayout {

  private ViewBusinessServicesBinding binding;
  private ServicesRecyclerAdapter mServicesRecyclerAdapter;
  private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;
  /**
   * Adds the inset below a header in the last section when that section has no items, alongside
   * the general navigation bar decoration.
   */
  private SectionNavigationBarMarginItemDecoration sectionNavigationBarMarginItemDecoration;

  public BusinessServicesView(Context context) {
    super(context);
    init();
  }

  public BusinessServicesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BusinessServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_services, this, true);

    navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
    sectionNavigationBarMarginItemDecoration = new SectionNavigationBarMarginItemDecoration();

    // The adapter is built with its callbacks here but attached to the list only in setData, so
    // the list has no adapter until data first arrives.
    mServicesRecyclerAdapter = new ServicesRecyclerAdapter(getContext());
    mServicesRecyclerAdapter.setServicesRecyclerAdapterListener(new ServicesRecyclerAdapter.ServicesRecyclerAdapterListener() {
      @Override
      public void onServiceSelected(Service service, Variant variant, ServiceCategory serviceCategory) {
        if (listener != null) {
          listener.onServiceSelected(service, variant, serviceCategory);
        }
      }

      @Override
      public void onScrollToPosition(int position) {
        try {
          binding.recyclerView.scrollToPosition(position);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onUpdateServices() {
        if (listener != null) {
          listener.onUpdateServices();
        }
      }

      @Override
      public void onSalonNetworkBusinessClicked(@NonNull Business business) {
        if (listener != null) {
          listener.onSalonNetworkBusinessClicked(business);
        }
      }

      @Override
      public void onSalonNetworkBusinessRecommendedBadgeClicked(@Nullable PromotedLabels promotedLabels) {
        if (listener != null) {
          listener.onSalonNetworkBusinessRecommendedBadgeClicked(promotedLabels);
        }
      }

      @Override
      public void onSalonNetworkBusinessQuameraGiftCardBadgeClicked() {
        if (listener != null) {
          listener.onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
        }
      }

      @Override
      public void onSalonNetworkBusinessPromotedLabelClicked(@Nullable PromotedLabels promotedLabels) {
        if (listener != null) {
          listener.onSalonNetworkBusinessPromotedLabelClicked(promotedLabels);
        }
      }
    });

    // The adapter's section API used by the decoration below works with this sectioned layout
    // manager.
    binding.recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
    binding.bListingClaim.setOnClickListener(view -> {
      if (listener != null) {
        listener.onBListingClaimClicked();
      }
    });
    binding.bListingInvite.setOnClickListener(view -> {
      if (listener != null) {
        listener.onBListingInviteClicked();
      }
    });
  }

  public void applyInsetBottom(int insetBottom) {
    navigationBarHeightItemDecoration.setInsetBottom(insetBottom);
    // Both decorations must get the same value; the full data change that follows makes them
    // recompute offsets.
    sectionNavigationBarMarginItemDecoration.insetBottom = insetBottom;
    mServicesRecyclerAdapter.notifyDataSetChanged();
  }

  public void smoothScrollToTop() {
    try {
      binding.recyclerView.smoothScrollToPosition(0);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void scrollToPosition(int position) {
    try {
      binding.recyclerView.scrollToPosition(position);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only serviceCategories is displayed; services is consulted just to pick the staffer empty
   * message, and bListingListingName only fills the panel title.
   */
  public void setData(@Nullable List<ServiceCategory> services, @Nullable ArrayList<ServiceCategory> serviceCategories,
  		boolean isForSalonNetwork, boolean isBListing, String bListingListingName, boolean isStaffer, Integer highlightedServiceId,
      BusinessDetailsViewModel.TimeSlotsCoordinator timeSlotsCoordinator) {
    // Data is handed to the adapter before the attach check, so the first attach already has
    // content to show.
    mServicesRecyclerAdapter.setData(serviceCategories, isForSalonNetwork, isBListing, highlightedServiceId, timeSlotsCoordinator);
    // Attaching only while no adapter is set makes this block run once; adding the decorations on
    // every call would stack their offsets.
    if (binding.recyclerView.getAdapter() == null) {
      binding.recyclerView.setAdapter(mServicesRecyclerAdapter);
      binding.recyclerView.addItemDecoration(navigationBarHeightItemDecoration);
      binding.recyclerView.addItemDecoration(sectionNavigationBarMarginItemDecoration);
    }

    // Null or empty categories hide the list; a bListing shows a spacer instead of the empty
    // layout.
    if (serviceCategories == null || serviceCategories.size() == 0) {
      binding.recyclerView.setVisibility(View.GONE);

      if (isBListing) {
        binding.bListingSpace.setVisibility(View.VISIBLE);
      }
      else {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        // The staffer message replaces the description only when services is also null or empty;
        // otherwise the layout's own text remains.
        if (isStaffer && (services == null || services.size() == 0)) {
          binding.emptyDescription.setText(R.string.business_details_services_staffer_no_services);
        }
      }
    }
    else {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyLayout.setVisibility(View.GONE);
    }

    // The panel's visibility depends only on isBListing, whether or not categories exist.
    if (isBListing) {
      binding.bListingLayout.setVisibility(View.VISIBLE);
      // The listing name is filled into the title format string resource.
      binding.bListingTitle.setText(StringUtils.formatSafe(getResources().getString(R.string.b_listing_details_title_format), bListingListingName));
    }
    else {
    	binding.bListingLayout.setVisibility(View.GONE);
    }
  }

  public void setSalonNetwork(@Nullable List<Business> salonNetwork, @Nullable PromotedLabels salonNetworkBadgeLabels) {
    mServicesRecyclerAdapter.setSalonNetwork(salonNetwork, salonNetworkBadgeLabels);
  }

  public interface Listener {
    void onServiceSelected(Service service, Variant variant, ServiceCategory serviceCategory);
    void onUpdateServices();
    void onBListingClaimClicked();
    void onBListingInviteClicked();
    void onSalonNetworkBusinessClicked(@NonNull Business business);
    void onSalonNetworkBusinessRecommendedBadgeClicked(@Nullable PromotedLabels promotedLabels);
    void onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
    void onSalonNetworkBusinessPromotedLabelClicked(@Nullable PromotedLabels promotedLabels);
  }

  private Listener listener;

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Static, so it holds no reference to the outer view; its public inset field is written by
   * applyInsetBottom.
   */
  private static class SectionNavigationBarMarginItemDecoration extends RecyclerView.ItemDecoration {

    public int insetBottom = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      try {
        // The last adapter row gets nothing from this decoration; a missing adapter throws here
        // and is caught below.
        if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - 1) {
          return; // Last item
        }

        // Only TextView children are candidates, and the section lookups are asked only of a
        // ServicesRecyclerAdapter.
        if (view instanceof TextView && parent.getAdapter() instanceof ServicesRecyclerAdapter) {
          ServicesRecyclerAdapter servicesRecyclerAdapter = (ServicesRecyclerAdapter) parent.getAdapter();
          int adapterPosition = parent.getChildAdapterPosition(view);
          int sectionForAdapterPosition = servicesRecyclerAdapter.getSectionForAdapterPosition(adapterPosition);
          // The last section, when it has no items, gets the bottom inset
          if (servicesRecyclerAdapter.getNumberOfSections() - 1 == sectionForAdapterPosition && servicesRecyclerAdapter.getNumberOfItemsInSection(sectionForAdapterPosition) == 0) {
            // Adding keeps any bottom offset already placed in outRect.
            outRect.bottom += this.insetBottom;
          }
        }
      }
      catch (Exception e) {
        // On any exception, the stack trace is printed and the child keeps whatever offsets were
        // set before the failure.
        e.printStackTrace();
      }
    }
  }
}
