/*
 * Shows a business's contractors as a two-column grid of ContractorView tiles, or an empty-state
 * layout when there are none. setContractors keeps the caller's list reference, and the inner
 * adapter reads that list on every count and bind. Clicks on any tile are forwarded to the single
 * Listener. A decoration adds bottom space for the navigation bar, and applyInsetBottom updates
 * it.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBusinessContractorsBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.utils.GridSpacingItemDecoration;
import net.quamera.customer.utils.NavigationBarHeightItemDecoration;

public class BusinessContractorsView extends LinearLayout {

  private ViewBusinessContractorsBinding binding;
  private ContractorsRecyclerAdapter contractorsRecyclerAdapter;
  private NavigationBarHeightItemDecoration navigationBarHeightItemDecoration;
  private List<Business> mContractors;

  public BusinessContractorsView(Context context) {
    super(context);
    init();
  }

  public BusinessContractorsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BusinessContractorsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_business_contractors, this, true);

    contractorsRecyclerAdapter = new ContractorsRecyclerAdapter();
    // The span count of 2 here matches the 2 given to GridSpacingItemDecoration on the next line;
    // changing one without the other would misalign the spacing.
    binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.offset_12dp), true));
    binding.recyclerView.setAdapter(contractorsRecyclerAdapter);
    // Kept in a field so applyInsetBottom can change its inset later; it is added after the grid
    // spacing decoration.
    navigationBarHeightItemDecoration = new NavigationBarHeightItemDecoration(getContext());
    binding.recyclerView.addItemDecoration(navigationBarHeightItemDecoration);
  }

  public void applyInsetBottom(int insetBottom) {
    navigationBarHeightItemDecoration.setInsetBottom(insetBottom);
    // A full data change makes the list lay out again, so the decorations recompute their offsets
    // with the new inset.
    contractorsRecyclerAdapter.notifyDataSetChanged();
  }

  public void smoothScrollToTop() {
    // Any exception from scrolling is printed rather than thrown, so calling this at an unsuitable
    // moment does not crash the caller.
    try {
      binding.recyclerView.smoothScrollToPosition(0);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setContractors(List<Business> contractors) {
    // The adapter reads this field directly, so changes made to the list afterwards are only shown
    // once setContractors or another data change notification runs.
    mContractors = contractors;
    contractorsRecyclerAdapter.notifyDataSetChanged();

    // A null list and an empty list are treated alike and show the empty layout.
    if (contractors != null && contractors.size() != 0) {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyLayout.setVisibility(View.GONE);
    }
    else {
      binding.recyclerView.setVisibility(View.GONE);
      binding.emptyLayout.setVisibility(View.VISIBLE);
    }

  }

  private class ContractorsRecyclerAdapter extends RecyclerView.Adapter<ContractorViewHolder> {

    @NonNull
    @Override
    public ContractorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ContractorView view = new ContractorView(getContext());
      // The listener is looked up at click time, so a setListener call made after tiles exist
      // still applies; with no listener the click is dropped.
      view.setListener(business -> {
        if (listener != null) {
          listener.onContractorClicked(business);
        }
      });

      return new ContractorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContractorViewHolder holder, int position) {
      // Position indexes mContractors directly, which holds because getItemCount reports that same
      // list's size.
      holder.mView.assignBusiness(mContractors.get(position));
    }

    @Override
    public int getItemCount() {
      // A null list counts as zero items, so the adapter can be attached before any contractors
      // are set.
      return mContractors == null ? 0 : mContractors.size();
    }
  }

  private class ContractorViewHolder extends RecyclerView.ViewHolder {

    /**
     * The tile is stored with its own type so binding can call assignBusiness without casting
     * itemView.
     */
    private ContractorView mView;

    private ContractorViewHolder(@NonNull ContractorView itemView) {
      super(itemView);
      this.mView = itemView;
    }
  }

  public interface Listener {
    void onContractorClicked(Business business);
  }

  private Listener listener;

  public void setListener(Listener listener) {
    this.listener = listener;
  }
}
