/*
 * Shows a dialog-style screen that offers up to three categories, read from the launching intent's
 * "categories" extra. Picking one reports it to analytics and finishes with RESULT_OK, with the
 * chosen category under "category". Close or back reports a dismissal and cancels. onCreate must
 * read the data before wiring views, because initData may already have cancelled the activity.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogCrossBookingBinding;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.CategoryItemView;

public class CrossBookingDialogActivity extends BaseActivity {

	private DialogCrossBookingBinding binding;

	private ArrayList<Category> mCategories;

	/**
	 * One listener is shared by all three slots, so a tap on any slot finishes the activity with
	 * that slot's category.
	 */
	private final CategoryItemView.CategoryItemListener categoryItemListener = category -> finishWithCategory(category);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_cross_booking, null, false);
		setContentView(binding.getRoot());
		initData();
		// Without categories the dialog is already being cancelled
		if (mCategories != null) {
			confViews();
		}
	}

	private void confViews(){
		binding.close.setOnClickListener(view -> onBackPressedAction());

		binding.categoryFirst.setCategoryItemListener(categoryItemListener);
		binding.categorySecond.setCategoryItemListener(categoryItemListener);
		binding.categoryThird.setCategoryItemListener(categoryItemListener);

		// Slots are filled in list order and entries past the third are ignored. For example, a
		// list of two fills the first and second slots and leaves the third as the layout defines
		// it. An empty list still reaches this method, since initData cancels without returning,
		// and no slot is filled.
		if (mCategories.size() > 0) {
			binding.categoryFirst.assignCategory(mCategories.get(0));
			binding.categoryFirst.setVisibility(View.VISIBLE);
		}

		if (mCategories.size() > 1) {
			binding.categorySecond.assignCategory(mCategories.get(1));
			binding.categorySecond.setVisibility(View.VISIBLE);
		}

		if (mCategories.size() > 2) {
			binding.categoryThird.assignCategory(mCategories.get(2));
			binding.categoryThird.setVisibility(View.VISIBLE);
		}
	}

	private void finishWithCategory(Category category) {
		Intent intent = new Intent();
		intent.putExtra("category", category);
		// The internal name is read from the category, so a null entry in the list would fail here
		// before any result is set.
		getAnalyticsResolver().reportCrossBookingSelectCategory(category.getInternalName());
		NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
	}

	private void initData() {
		// The cast is unchecked. The extra must hold a Category list, or a later read fails with
		// ClassCastException.
		mCategories = (ArrayList<Category>) getIntent().getSerializableExtra("categories");
		if (mCategories == null || mCategories.size() == 0) {
			NavigationUtilsOld.cancel(this);
		}
	}

	@Override
	public void onBackPressedAction() {
		getAnalyticsResolver().reportCrossBookingDismiss();
		NavigationUtilsOld.cancel(this);
	}

}
