/*
 * Card view showing a business's name, address, optional umbrella venue and logo, reporting user
 * actions to one BusinessDetailsListener. Every constructor inflates the data-bound layout and
 * wires three callbacks: directions taps with the stored business's coordinates, taps on the whole
 * view, and layout changes with the new height. assign fills the views and stores the business
 * that the directions handler reads later, so it must run before directions can be tapped.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.ThumbnailsUtils;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBusinessDetailsBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.BusinessUtils;

public class BusinessDetailsView extends LinearLayout {
	
	private ViewBusinessDetailsBinding binding;
	private BusinessDetailsListener mBusinessDetailsListener;
	
	private Business business;

	public BusinessDetailsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	public BusinessDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public BusinessDetailsView(Context context) {
		super(context);
		initView();
	}
	
	private void initView() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
				R.layout.view_business_details, this, true);
		
		binding.directions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                if (mBusinessDetailsListener != null) {
                    // The coordinates are boxed and unboxed here; assign only shows this button
                    // when latitude and longitude are both non-null.
                    mBusinessDetailsListener.onDirectionsClicked(
							business.getLocation().getCoordinate().getLatitude(),
							business.getLocation().getCoordinate().getLongitude());
                }
            }
		});
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBusinessDetailsListener != null) {
					mBusinessDetailsListener.onViewClicked();
				}
			}
		});
		
		addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (mBusinessDetailsListener != null) {
					// Height is bottom minus top, e.g. top 0 and bottom 240 gives 240; it fires on
					// every layout change, even when the height stays the same.
					mBusinessDetailsListener.onViewHeightChanged(bottom - top);
				}
			}
		});
	}
	
	public void assign(Business business) {
		if (business != null) {
			// Stored only for a non-null business; a null call keeps the previously stored one.
			this.business = business;

			binding.name.setText(business.getName());
			binding.address.setText(BusinessUtils.getAddress(getContext(), business));

			// Directions show only when location, coordinate, latitude and longitude are all
			// present.
			if (business.getLocation() != null) {
				if (business.getLocation().getCoordinate() == null ||
						business.getLocation().getCoordinate().getLatitude() == null ||
						business.getLocation().getCoordinate().getLongitude() == null ) {
					binding.directions.setVisibility(GONE);
				} else {
					binding.directions.setVisibility(VISIBLE);
				}

			} else {
				binding.directions.setVisibility(GONE);
			}

			// Logo priority: the first logo image as a square thumbnail, then the thumbnail photo
			// URL, then the default drawable, which is also the fallback passed to setImage.
			if (business.getBusinessImages() != null && business.getBusinessImages().getLogo() != null && business.getBusinessImages().getLogo().size() > 0) {
				binding.logo.setImage(ThumbnailsUtils.getThumbnailImageUrl(((BusinessImage) business.getBusinessImages().getLogo().get(0)).getImage(), ThumbnailsUtils.ThumbnailType.SQUARE), R.drawable.business_logo_default);
			} else if (!StringUtils.isNullOrEmpty(business.getThumbnailPhoto())) {
				binding.logo.setImage(business.getThumbnailPhoto(), R.drawable.business_logo_default);
			} else {
				binding.logo.setImageResource(R.drawable.business_logo_default);
			}

			if (!StringUtils.isNullOrEmpty(business.getUmbrellaVenueName())) {
				binding.venue.setText(business.getUmbrellaVenueName());
				binding.venue.setVisibility(VISIBLE);
			} else {
				binding.venue.setVisibility(GONE);
			}
		} else {
			// With no business, only directions and venue are hidden; name, address and logo keep
			// whatever they last showed.
			binding.directions.setVisibility(GONE);
			binding.venue.setVisibility(GONE);
		}

	}
	
	/**
	 * Callback listener for business actions
	 */
	public static interface BusinessDetailsListener {
		public void onDirectionsClicked(double latitude, double longitude);
		public void onViewClicked();
		public void onViewHeightChanged(int height);
	}
	
	public void setBusinessDetailsListener(BusinessDetailsListener businessDetailsListener) {
		mBusinessDetailsListener = businessDetailsListener;
	}
}
