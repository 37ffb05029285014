/*
 * FrameLayout that wraps a paging RecyclerView of InspirationView rows plus an empty-state layout.
 * Callers feed pages through addInspirations, which appends to one shared list that the adapter
 * displays. setLikedState and updateImage change that list in place and then notify the adapter
 * for one row. The listener is handed to each row only when the row is created, so setListener has
 * to come before rows exist. Loading more items on scroll is delegated to the inner recycler view
 * through configureOnScrollUpdates and notifyItemsLoaded.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.adapters.SimpleRecyclerAdapter;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.databinding.ViewBusinessInspirationsBinding;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.utils.NavigationBarHeightItemDecoration;
import net.quamera.customer.utils.SimpleMarginItemDecoration;
import net.quamera.customer.utils.WideLinearLayoutManager;

public class BusinessPhotosRecyclerView extends FrameLayout {

	private ViewBusinessInspirationsBinding binding;
	private BusinessPhotosRecyclerAdapter mBusinessPhotosRecyclerAdapter;
	/**
	 * The first list passed in is kept itself, and later pages are appended to it, so the caller's
	 * list object is modified. It is null before the first addInspirations and after reset.
	 */
	private List<BusinessImage> mInpirations;
	private InspirationView.Listener mListener;

	/**
	 * The total count reported by the caller, not the number of items loaded so far. A value of 0
	 * selects the empty state.
	 */
	private int mImagesCount;

	/**
	 * Kept so applyInsetBottom can update the bottom inset later.
	 */
	private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;

	public BusinessPhotosRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public BusinessPhotosRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BusinessPhotosRecyclerView(@NonNull Context context) {
		super(context);
		init();
	}

	private void init() {
		// attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_inspirations, this, true);

		mBusinessPhotosRecyclerAdapter = new BusinessPhotosRecyclerAdapter();
		binding.recyclerView.setAdapter(mBusinessPhotosRecyclerAdapter);
		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));
		binding.recyclerView.addItemDecoration(new SimpleMarginItemDecoration(getResources().getDimensionPixelSize(R.dimen.offset_16dp)));
		navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
		binding.recyclerView.addItemDecoration(navigationBarHeightItemDecoration);
		// Only top padding is set here; bottom spacing comes from the navigation bar decoration.
		binding.recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_16dp), 0, 0);
		// Tells the RecyclerView that its own size does not depend on adapter changes, so item
		// updates skip a relayout of the list itself.
		binding.recyclerView.setHasFixedSize(true);
	}

	public void setListener(final InspirationView.Listener listener) {
		mListener = listener;
	}

	public void applyInsetBottom(final int insetBottom) {
		UiUtils.setMarginBottom(binding.emptyLayout, 0, insetBottom);
		navigationBarHeightItemDecoration.setInsetBottom(insetBottom);
		// A full refresh makes the decorations re-measure every row with the new inset.
		mBusinessPhotosRecyclerAdapter.notifyDataSetChanged();
	}

	public List<BusinessImage> getInspirations() {
		return mInpirations;
	}

	public int getImagesCount() {
		return mImagesCount;
	}

	public void reset() {
		binding.recyclerView.resetState();
		// With the list cleared, the next addInspirations starts a new list instead of appending.
		mInpirations = null;
	}

	public void addInspirations(final List<BusinessImage> inpirations, final int imagesCount) {
		mImagesCount = imagesCount;

		// For example, a first call with 20 items stores that list, and a second call with 20 more
		// makes it 40. A null page on later calls is skipped, but a null first page leaves the
		// list null.
		if (mInpirations == null) {
			mInpirations = inpirations;
		} else {
			if (inpirations != null) {
				mInpirations.addAll(inpirations);
			}
		}

		mBusinessPhotosRecyclerAdapter.setItems(this.mInpirations, mImagesCount);
		// The empty state depends only on imagesCount: a count of 0 shows the empty layout even if
		// items were passed.
		if (mImagesCount == 0) {
			binding.emptyLayout.setVisibility(VISIBLE);
			binding.recyclerView.setVisibility(GONE);
		} else {
			binding.emptyLayout.setVisibility(GONE);
			binding.recyclerView.setVisibility(VISIBLE);
		}
	}

	public void setLikedState(final int index, final boolean liked) {
		// The call is ignored when nothing is loaded or the index is past the end of the list.
		if (mInpirations == null || index >= mInpirations.size()) {
			return;
		}

		mInpirations.get(index).setLiked(liked);
		// The count is changed locally by one to match the new state without reloading: 5 likes
		// becomes 6 on liking. Two calls with the same value change it twice.
		if (liked) {
			mInpirations.get(index).setLikesCount(mInpirations.get(index).getLikesCount() + 1);
		} else {
			mInpirations.get(index).setLikesCount(mInpirations.get(index).getLikesCount() - 1);
		}

		mBusinessPhotosRecyclerAdapter.notifyItemChanged(index);
	}

	public void configureOnScrollUpdates(final boolean stopUpdatesIfNoMoreItemsExist,
										 int bufferSize,
										 int pageSize,
										 int totalItemCount,
										 UpdateOnScrollRecyclerView.UpdateOnScrollListener onScrollListener) {
		binding.recyclerView.configureOnScrollUpdates(stopUpdatesIfNoMoreItemsExist, bufferSize, pageSize, totalItemCount, onScrollListener);
	}

	public void notifyItemsLoaded() {
		// Reports how many items the adapter now holds, so the scroll-paging logic knows how far
		// loading has reached.
		binding.recyclerView.notifyItemsLoaded(binding.recyclerView.getAdapter().getItemCount());
	}

	public void updateImage(final int imageIndex) {
		// Asks the adapter to refresh that row without changing the shared list.
		mBusinessPhotosRecyclerAdapter.resetItem(imageIndex);
	}

	public void updateImage(final BusinessImage newImage, final int imageIndex) {
		// The shared list must already hold imageIndex, otherwise set throws. The list is updated
		// before the adapter so both agree.
		mInpirations.set(imageIndex, newImage);

		mBusinessPhotosRecyclerAdapter.resetItem(imageIndex, newImage);
	}

	private class BusinessPhotosRecyclerAdapter extends SimpleRecyclerAdapter<BusinessImage, InspirationView> {

		private BusinessPhotosRecyclerAdapter() {
			super(BusinessPhotosRecyclerView.this.getContext());
		}

		@Override
		public InspirationView createItemView() {
			final InspirationView inspirationView = new InspirationView(getContext());
			// The listener is captured when the row is created, so a later setListener does not
			// reach rows that already exist.
			inspirationView.setListener(BusinessPhotosRecyclerView.this.mListener);
			return inspirationView;
		}

		@Override
		public void bindItemView(InspirationView view, BusinessImage item, int index) {
			// The index goes with the item, so row callbacks report the position that
			// setLikedState and updateImage expect.
			view.assignData(item, index);
		}
	}
}
