/*
 * Lets the user enter or edit a friend's name and phone number and returns them to the caller.
 * Both fields start from the "name" and "phone" intent extras. The save button is enabled only
 * while both fields are non-empty, which is re-checked after every edit. Saving returns the values
 * as "phone" and "name" extras with RESULT_OK, while the header's left button cancels.
 */
package net.quamera.customer.activities.giftcards;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityGiftCardFriendDetailsBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class GiftCardFriendDetailsActivity extends BaseActivity {

    private ActivityGiftCardFriendDetailsBinding binding;

    private AfterTextChangedWatcher textChangedWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            validateSaveButton();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gift_card_friend_details, null, false);
        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(headerListener);

        binding.save.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The extras carry whatever getText() returns, a CharSequence, not a converted String.
            intent.putExtra("phone", binding.phone.getText());
            intent.putExtra("name", binding.name.getText());
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        });

        // Simulates a tap on the phone field 300 ms after setup, once the views have been laid
        // out.
        binding.phone.postDelayed(() -> binding.phone.performClick(), 300);

        // Prefilling happens before the watchers are added, so it triggers neither validation nor
        // phone formatting; validateSaveButton is called explicitly at the end instead.
        binding.phone.setText(getIntent().getStringExtra("phone"));
        binding.name.setText(getIntent().getStringExtra("name"));

        binding.name.addTextChangedListener(textChangedWatcher);
        binding.phone.addTextChangedListener(textChangedWatcher);
        // Formats the number as it is typed, following the device locale's phone-number
        // conventions.
        binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        validateSaveButton();
    }

    private void validateSaveButton() {
        binding.save.setEnabled(!StringJavaUtils.isNullOrEmpty(binding.phone.getText()) && !StringJavaUtils.isNullOrEmpty(binding.name.getText()));
    }

    private TextHeaderView.OnHeaderStatusListener headerListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            NavigationUtilsOld.cancel(GiftCardFriendDetailsActivity.this);
        }

        @Override
        public void onRightObjClicked() { }
    };
}
