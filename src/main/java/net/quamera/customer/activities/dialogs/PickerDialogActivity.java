/*
 * Lets the user pick one value from a serialized list of choices passed in the intent. The entry
 * whose value equals the passed "selected_object" is preselected. Save returns the picker's
 * current value under the same "selected_object" key with RESULT_OK, while cancel or a tap on the
 * background cancels. initData must run before confViews, which reads the title, the choices and
 * the selection.
 */
package net.quamera.customer.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogPickerBinding;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.ValuePickerView;

public class PickerDialogActivity extends BaseActivity {

	// VARIABLES
	private String title;
	private Object selectedObject;
	private List<ValuePickerView.ValuePickerData> choices;

    // VIEWS
    private DialogPickerBinding binding;

	// ==============================================================================
	// LIFECYCLE
	// ==============================================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_picker, null,false);
        setContentView(binding.getRoot());
        initData();
        confViews();
	}

	// ==============================================================================
	// DATA
	// ==============================================================================

	private void initData() {
		this.title = getIntent().getStringExtra("title");
		this.selectedObject = getIntent().getSerializableExtra("selected_object");
		// This is an unchecked cast. The caller must supply a non-null list, since confViews
		// iterates it without a null check.
		this.choices = (List<ValuePickerView.ValuePickerData>) getIntent().getSerializableExtra("choices");
	}

	// ==============================================================================
	// VIEWS
	// ==============================================================================

	private void confViews() {

		// With values [A, null, B] and B selected, the index is 2. If nothing matches, or
		// selected_object is absent, index 0 stays selected. The loop doesn't break, so if several
		// values are equal the last match wins. Null values are skipped, so equals is never called
		// on null.
		int selectedIndex = 0;
		for (int i = 0; i < choices.size(); i++)
			if (choices.get(i).getValue() != null && choices.get(i).getValue().equals(selectedObject))
				selectedIndex = i;

		// The values are set before select is called, because selectedIndex refers to a position
		// in this list.
		binding.picker.setPickableValues(choices);
		binding.picker.select(selectedIndex, false);
		binding.title.setText(title);

		// click events for confirm and cancel on whole dialog view
		binding.cancel.setOnClickListener(v -> NavigationUtilsOld.cancel(PickerDialogActivity.this));
        binding.root.setOnClickListener(v -> NavigationUtilsOld.cancel(PickerDialogActivity.this));

        binding.save.setOnClickListener(v -> {
            final Intent intent = new Intent();
            // The current value is cast to fit putExtra. A value that isn't Serializable throws
            // ClassCastException here.
            intent.putExtra("selected_object", (Serializable) binding.picker.getCurrentValue());
            NavigationUtilsOld.finishWithResult(PickerDialogActivity.this, RESULT_OK, intent);
        });
	}
}
