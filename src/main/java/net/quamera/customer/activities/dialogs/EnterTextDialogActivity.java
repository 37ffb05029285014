/*
 * Shows a dialog-styled screen that edits one text value, set up from intent extras for the label,
 * initial text, input type, optional icon and confirm-button text. The right button finishes with
 * RESULT_OK and the edited text under "text". Tapping the backdrop or the left button calls
 * onBackPressedAction instead.
 */
package net.quamera.customer.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogEnterTextBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.NavigationUtilsOld;

public class EnterTextDialogActivity extends BaseActivity {

    private String mText, mLabel, mConfirmButtonText;
    private DialogEnterTextBinding binding;
    private int mInputType;
    /**
     * Boxed so that a missing "icon" extra stays null and no image is set.
     */
    private Integer inputIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_enter_text, null ,false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    private void initData() {
        mLabel = getIntent().getStringExtra("label");
        inputIcon = SerializableUtils.getIntentSerializable(this.getIntent(), "icon");
        mText = getIntent().getStringExtra("text");
        // Without an "input_type" extra, the field accepts multi-line text with sentence
        // capitalisation.
        mInputType = getIntent().getIntExtra("input_type", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mConfirmButtonText = getIntent().getStringExtra("confirm_button_text");
    }

    private void confViews() {
        binding.root.setOnClickListener(view -> onBackPressedAction());

        binding.text.setLabel(mLabel);
        binding.text.setHint(mLabel);
        binding.text.setText(mText);
        binding.text.setInputType(mInputType);
        // Puts the cursor after the prefilled text so typing continues it.
        binding.text.setSelection(binding.text.getText().length());

        if (inputIcon != null) {
            binding.text.setImageResource(inputIcon);
        }

        // A missing or empty button text falls back to the save label.
        if (!StringJavaUtils.isNullOrEmpty(mConfirmButtonText)) {
            binding.rightButton.setText(mConfirmButtonText);
        } else {
            binding.rightButton.setText(R.string.save);
        }

        binding.leftButton.setOnClickListener(view -> onBackPressedAction());

        binding.rightButton.setOnClickListener(view -> {
            Intent intent = new Intent();

            // Returned under the same "text" key the caller used to prefill the field.
            intent.putExtra("text", binding.text.getText());
            NavigationUtilsOld.finishWithResult(EnterTextDialogActivity.this, RESULT_OK, intent);
        });
    }
}
