/*
 * Drives a sticky-header sectioned list where each ServiceCategory is a section, with a header
 * showing the category name and one row per visible service. A non-empty salon network adds one
 * extra last section that holds only a footer with a SalonNetworkView. A parallel states list
 * records, per category, whether all services, none or at most five are shown, and getDefaultState
 * derives the starting state from showFirst. Header clicks and the footer's show-all/less button
 * change a state, tell the listener and rebuild all sections. Section counts, row counts and
 * header and footer flags are recomputed from those states each time.
 */
package net.quamera.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.PromotedLabels;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.ServiceCategory;
import net.quamera.customer.lib.data.cust.Variant;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.utils.mvvm.RealResourcesResolver;
import net.quamera.customer.views.SalonNetworkView;
import net.quamera.customer.views.ServiceListServiceItemView;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ServicesRecyclerAdapter extends SectioningAdapter
{
	/**
	 * Taken from the activity when the context is a BaseActivity, otherwise built from the
	 * context. It is passed to every service row.
	 */
	private final ResourcesResolver resourceResolver;
	private Context mContext;
	private ArrayList<ServiceCategory> mServiceCategoriesQueried;
	/**
	 * Holds one state per element of mServiceCategoriesQueried, in the same order. The salon
	 * network section has no entry here, so every per-section method tests for that section before
	 * indexing.
	 */
	private ArrayList<ServiceCategoryState> states;
	/**
	 * Handed to each service row at bind time. setButtonText does not refresh anything, so a
	 * change shows only when rows are rebound.
	 */
	private String mButtonText;
	private List<Business> salonNetwork;
	private PromotedLabels promotedLabels;
	private ServicesRecyclerAdapterListener mServicesRecyclerAdapterListener;
	private Integer highlightedServiceId;
	private boolean mHideButton;
	private BusinessDetailsViewModel.TimeSlotsCoordinator timeSlotsCoordinator;

	/**
	 * Footer user types: NORMAL for a category's show-all/less button and SALON_NETWORK for the
	 * trailing salon network section.
	 */
	private final int FOOTER_TYPE_NORMAL = 0;
	private final int FOOTER_TYPE_SALON_NETWORK = 1;

	//----------------------------------------------------------------------------------------------
	public enum ServiceCategoryState
	{
		/**
		 * EXPANDED shows every service, COLLAPSED shows none and FIRST_5 shows at most five.
		 */
		EXPANDED, COLLAPSED, FIRST_5
	}

	//----------------------------------------------------------------------------------------------
	public interface ServicesRecyclerAdapterListener
	{
		void onUpdateServices();
		void onScrollToPosition(int position);
		void onServiceSelected(Service service, Variant selectedVariant, ServiceCategory serviceCategory);
		void onSalonNetworkBusinessClicked(Business business);
		void onSalonNetworkBusinessRecommendedBadgeClicked(PromotedLabels promotedLabels);
		void onSalonNetworkBusinessPromotedLabelClicked(PromotedLabels promotedLabels);
		void onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
	}

	//----------------------------------------------------------------------------------------------
	public ServicesRecyclerAdapter(Context context)
	{
		mContext = context;
		if (mContext instanceof BaseActivity) {
			resourceResolver = ((BaseActivity) mContext).getResourcesResolver();
		} else {
			resourceResolver = new RealResourcesResolver(mContext);
		}
	}

	//----------------------------------------------------------------------------------------------
	public void setButtonText(String buttonText)
	{
		mButtonText = buttonText;
	}

	//----------------------------------------------------------------------------------------------
	public void setData(ArrayList<ServiceCategory> categories, boolean firstClick)
	{
		// Rebuilds states from scratch, so any expand or collapse the user made is lost. When
		// firstClick is true every category starts EXPANDED; otherwise each category gets
		// getDefaultState.
		mServiceCategoriesQueried = categories;
		states = new ArrayList<ServiceCategoryState>();
		if (mServiceCategoriesQueried != null)
		{
			for (ServiceCategory category : mServiceCategoriesQueried)
			{
				states.add(firstClick ? ServiceCategoryState.EXPANDED : getDefaultState(category));
			}
		}

		this.notifyAllSectionsDataSetChanged();
	}

	//----------------------------------------------------------------------------------------------
	public void setData(ArrayList<ServiceCategory> categories,
	                    boolean firstClick,
	                    final boolean hideButton,
	                    final Integer highlightedServiceId,
	                    final BusinessDetailsViewModel.TimeSlotsCoordinator timeSlotsCoordinator)
	{
		// These fields are set before delegating, so the refresh at the end of setData already
		// binds rows with the new values.
		this.highlightedServiceId = highlightedServiceId;
		this.timeSlotsCoordinator = timeSlotsCoordinator;
		mHideButton = hideButton;
		setData(categories, firstClick);
	}

	//----------------------------------------------------------------------------------------------
	public void setSalonNetwork(final List<Business> salonNetwork, final PromotedLabels promotedLabels)
	{
		// A non-empty list adds the trailing salon network section, and a null or empty list
		// removes it.
		this.salonNetwork = salonNetwork;
		this.promotedLabels = promotedLabels;
		this.notifyAllSectionsDataSetChanged();
	}

	private boolean hasSalonNetwork()
	{
		return salonNetwork != null &&
				salonNetwork.size() > 0;
	}

	public void setServicesRecyclerAdapterListener(ServicesRecyclerAdapterListener servicesRecyclerAdapterListener)
	{
		mServicesRecyclerAdapterListener = servicesRecyclerAdapterListener;
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public int getNumberOfSections()
	{
		// Null categories give no sections even when a salon network is set. Example: 4 categories
		// plus a non-empty network give 5 sections, with the network at index 4.
		if(mServiceCategoriesQueried == null)
		{
			return 0;
		}

		final int count = mServiceCategoriesQueried.size();
		final int networkCount = hasSalonNetwork() ? count + 1 : count;
		return networkCount;
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public int getNumberOfItemsInSection(int sectionIndex)
	{
		if(mServiceCategoriesQueried == null)
		{
			return 0;
		}

		if (hasSalonNetwork() && sectionIndex == this.getNumberOfSections() - 1)
		{
			return 0;
		}

		// Example: a FIRST_5 category with 12 services gives 5 rows, and one with 3 services gives
		// 3 rows.
		switch (states.get(sectionIndex))
		{
			case EXPANDED:
				return mServiceCategoriesQueried.get(sectionIndex).getServices().size();

			case COLLAPSED:
				return 0;

			case FIRST_5:
				return Math.min(mServiceCategoriesQueried.get(sectionIndex).getServices().size(), 5);

			default:
				return 0;
		}
	}

	@Override
	public boolean doesSectionHaveHeader(int sectionIndex)
	{
		if (hasSalonNetwork() && sectionIndex == this.getNumberOfSections() - 1)
		{
			return false;
		}

		// A category gets a header when it has an id or a non-empty name. A category with neither
		// shows its services with no header that could collapse them.
		return mServiceCategoriesQueried.get(sectionIndex).getId() != null || !StringJavaUtils.isNullOrEmpty(mServiceCategoriesQueried.get(sectionIndex).getName());
	}

	@Override
	public boolean doesSectionHaveFooter(int sectionIndex)
	{
		if (hasSalonNetwork() && sectionIndex == this.getNumberOfSections() - 1)
		{
			return true;
		}

		// The show-all/less footer appears only for a category whose default state is FIRST_5,
		// that is not collapsed and that has more than five services.
		return getDefaultState(mServiceCategoriesQueried.get(sectionIndex)).equals(ServiceCategoryState.FIRST_5) && !states.get(sectionIndex).equals(ServiceCategoryState.COLLAPSED) &&
				mServiceCategoriesQueried.get(sectionIndex).getServices().size() > 5;
	}

	@Override
	public int getSectionFooterUserType(int sectionIndex)
	{
		if (hasSalonNetwork() && sectionIndex == this.getNumberOfSections() - 1)
		{
			return FOOTER_TYPE_SALON_NETWORK;
		}

		return FOOTER_TYPE_NORMAL;
	}

	@Override
	public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType)
	{
		View header = LayoutInflater.from(mContext).inflate(R.layout.view_services_header, parent, false);
		// The layout's root view must be a TextView, because it is cast directly.
		return new HeaderViewHolder((TextView) header);
	}

	@Override
	public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType)
	{
		if (footerType == FOOTER_TYPE_NORMAL)
		{
			View footerView = LayoutInflater.from(mContext).inflate(R.layout.view_services_more, parent, false);
			return new FooterViewHolder(footerView);
		} else
		{
			SalonNetworkView salonNetworkView = new SalonNetworkView(mContext);
			// Each callback reads the listener and promotedLabels at the moment of the click, so
			// values set after this view was created are used. Returning Unit.INSTANCE satisfies
			// the Kotlin function type.
			salonNetworkView.setOnBusinessClick((business) ->
			{
				if (mServicesRecyclerAdapterListener != null)
				{
					mServicesRecyclerAdapterListener.onSalonNetworkBusinessClicked(business);
				}
				return Unit.INSTANCE;
			});
			salonNetworkView.setOnBusinessRecommendedBadgeClick(() ->
			{
				if (mServicesRecyclerAdapterListener != null)
				{
					mServicesRecyclerAdapterListener.onSalonNetworkBusinessRecommendedBadgeClicked(promotedLabels);
				}
				return Unit.INSTANCE;
			});
			salonNetworkView.setOnBusinessPromotedLabelClick(() ->
			{
				if (mServicesRecyclerAdapterListener != null)
				{
					mServicesRecyclerAdapterListener.onSalonNetworkBusinessPromotedLabelClicked(promotedLabels);
				}
				return Unit.INSTANCE;
			});
			salonNetworkView.setOnQuameraGiftCardBadgeClick(() ->
			{
				if (mServicesRecyclerAdapterListener != null)
				{
					mServicesRecyclerAdapterListener.onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
				}
				return Unit.INSTANCE;
			});
			return new FooterViewHolder(salonNetworkView);
		}
	}

	@Override
	public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType)
	{
		ServiceListServiceItemView serviceListServiceItemView = new ServiceListServiceItemView(mContext);
		serviceListServiceItemView.setClickCallback((service, variant, category) ->
		{
			if (mServicesRecyclerAdapterListener != null)
			{
				mServicesRecyclerAdapterListener.onServiceSelected(service, variant, category);
			}
			return Unit.INSTANCE;
		});
		return new ItemViewHolder(serviceListServiceItemView);
	}

	@Override
	public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int section, int headerIndex)
	{
		HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
		final ServiceCategory category = mServiceCategoriesQueried.get(section);
		holder.mTextView.setText(category.getName());
		// Collapsed headers show a down arrow over a bottom line, and the open states show an up
		// arrow on white.
		switch (states.get(section))
		{
			case COLLAPSED:
				holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_large, 0);
				ContextUtils.setBackgroundResource(holder.mTextView, R.drawable.bottom_line_background);
				break;

			case EXPANDED:
			case FIRST_5:
				holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_large, 0);
				ContextUtils.setBackgroundResource(holder.mTextView, R.color.white);
				break;

			default:
				holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_large, 0);
				ContextUtils.setBackgroundResource(holder.mTextView, R.color.white);
				break;
		}

		// A click switches between collapsed and the category's open mode. COLLAPSED returns to
		// FIRST_5 when that is the default and to EXPANDED otherwise, so a category with showFirst
		// 3 (default COLLAPSED) opens fully. Any open state collapses.
		holder.mTextView.setOnClickListener(view ->
		{

			switch (states.get(section))
			{
				case COLLAPSED:
					if (ServiceCategoryState.FIRST_5.equals(getDefaultState(category)))
					{
						states.set(section, ServiceCategoryState.FIRST_5);
					} else
					{
						states.set(section, ServiceCategoryState.EXPANDED);
					}

					break;

				case EXPANDED:
				case FIRST_5:
					states.set(section, ServiceCategoryState.COLLAPSED);
					break;
			}

			if (mServicesRecyclerAdapterListener != null)
			{
				mServicesRecyclerAdapterListener.onUpdateServices();
			}

			// The rebuild re-reads states, which also adds or removes this category's footer.
			ServicesRecyclerAdapter.this.notifyAllSectionsDataSetChanged();
		});
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public void onBindFooterViewHolder(SectioningAdapter.FooterViewHolder viewHolder, final int section, int footerType)
	{
		FooterViewHolder holder = (FooterViewHolder) viewHolder;
		if (footerType == FOOTER_TYPE_NORMAL)
		{
			TextView view;
			view = holder.view.findViewById(R.id.textView);
			// FIRST_5 labels the button as show all with a down arrow, and any other state labels
			// it as less with an up arrow.
			switch (states.get(section))
			{
				case FIRST_5:
					view.setText(R.string.show_all_services);
					view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom, 0);
					break;

				case COLLAPSED:
				case EXPANDED:
					view.setText(R.string.less);
					view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top, 0);
					break;
			}

			view.setOnClickListener(v ->
			{
				// EXPANDED and FIRST_5 switch into each other, and COLLAPSED opens to EXPANDED.
				switch (states.get(section))
				{
					case COLLAPSED:
						states.set(section, ServiceCategoryState.EXPANDED);
						break;
					case EXPANDED:
						states.set(section, ServiceCategoryState.FIRST_5);
						break;
					case FIRST_5:
						states.set(section, ServiceCategoryState.EXPANDED);
						break;
				}

				if (mServicesRecyclerAdapterListener != null)
				{
					mServicesRecyclerAdapterListener.onUpdateServices();
				}

				ServicesRecyclerAdapter.this.notifyAllSectionsDataSetChanged();
				// Position of the last row of this section, counting headers and footers
				int count = 0;
				// The counts read states, which was already changed above, so they describe the
				// new layout. Example: section 0 with a header, a footer and 5 rows after
				// shrinking gives 7, so 6 is passed, which is the footer's position.
				for (int sectionIndex = 0; sectionIndex <= section; sectionIndex++)
				{
					count = doesSectionHaveHeader(sectionIndex) ? count + 1 : count;
					count = doesSectionHaveFooter(sectionIndex) ? count + 1 : count;
					count = count + getNumberOfItemsInSection(sectionIndex);
				}

				if(count > 0)
				{
					count = count - 1;
				}

				// A scroll is requested only after shrinking back to five rows. Expanding leaves
				// the scroll position as it is.
				if (ServiceCategoryState.FIRST_5.equals(states.get(section)))
				{
					if (mServicesRecyclerAdapterListener != null)
					{
						mServicesRecyclerAdapterListener.onScrollToPosition(count);
					}
				}
			});
		} else
		{
			SalonNetworkView salonNetworkView = (SalonNetworkView) holder.view;
			// Rebinds the current network and promoted labels on every bind.
			salonNetworkView.setSalonNetwork(salonNetwork, promotedLabels);
		}
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int section, int itemIndex, int absoluteItemIndex)
	{
		ItemViewHolder holder = (ItemViewHolder) viewHolder;
		final ServiceCategory category = mServiceCategoriesQueried.get(section);
		// itemIndex counts within the section, and it also indexes the category's full services
		// list, because every state shows a leading run of that list.
		Service assignedSerice = category.getServices().get(itemIndex);
		// Compared against the full list, so in FIRST_5 mode with 12 services the fifth row (index
		// 4) is not flagged as last.
		boolean isLastServieceFromCategory = itemIndex == mServiceCategoriesQueried.get(section).getServices().size() - 1;
		boolean isPackageCategory = mServiceCategoriesQueried.get(section).getId() != null && mServiceCategoriesQueried.get(section).getId().equals(-1);
		// Needs a non-null highlightedServiceId, and only the five-argument setData sets one.
		final boolean isHighlighted = highlightedServiceId != null && highlightedServiceId == assignedSerice.getServiceId();
		holder.mServiceListServiceItemView.assignService(
				category, assignedSerice, isLastServieceFromCategory, mButtonText, isPackageCategory, mHideButton, isHighlighted,
				timeSlotsCoordinator, resourceResolver, true
		);
	}

	//----------------------------------------------------------------------------------------------
	private class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder
	{
		TextView mTextView;

		private HeaderViewHolder(TextView textView)
		{
			super(textView);
			mTextView = textView;
		}
	}

	//----------------------------------------------------------------------------------------------
	private class FooterViewHolder extends SectioningAdapter.FooterViewHolder
	{
		View view;

		private FooterViewHolder(View view)
		{
			super(view);
			this.view = view;
		}
	}

	//----------------------------------------------------------------------------------------------
	private class ItemViewHolder extends SectioningAdapter.ItemViewHolder
	{
		ServiceListServiceItemView mServiceListServiceItemView;

		private ItemViewHolder(ServiceListServiceItemView serviceListServiceItemView)
		{
			super(serviceListServiceItemView);
			mServiceListServiceItemView = serviceListServiceItemView;
		}
	}

	/**
	 * Maps showFirst as follows: null or -1 gives EXPANDED, 5 gives FIRST_5, and any other value,
	 * such as 0 or 10, gives COLLAPSED. A null category counts as EXPANDED.
	 */
	private ServiceCategoryState getDefaultState(ServiceCategory serviceCategory)
	{
		if (serviceCategory == null)
		{
			return ServiceCategoryState.EXPANDED;
		}

		final Integer showFirst = serviceCategory.getShowFirst();
		final boolean isShowFirstNegativeValue = showFirst == null || showFirst.equals(-1);

		if (isShowFirstNegativeValue)
		{
			return ServiceCategoryState.EXPANDED;
		} else if (showFirst.equals(5))
		{
			return ServiceCategoryState.FIRST_5;
		}

		return ServiceCategoryState.COLLAPSED;
	}
}
