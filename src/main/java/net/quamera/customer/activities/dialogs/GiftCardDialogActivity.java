/*
 * Shows a friend's gift card as a dialog-style screen. The Voucher and friend name come from the
 * launching intent, and the balance is formatted with the app config's default currency. The book
 * button returns RESULT_OK with no data; close and back return cancelled. initData must run before
 * confViews, because every view is filled from the fields it sets.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogGiftCardBinding;
import net.quamera.customer.lib.data.business.giftcards.Voucher;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.NavigationUtilsOld;

public class GiftCardDialogActivity extends BaseActivity {

    private Voucher voucher;
    private String friendName;
    /**
     * Stays null when the app config is unavailable; the balance view then keeps whatever text the
     * layout gives it.
     */
    private DecimalFormatSpecs currency;
    private DialogGiftCardBinding binding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_gift_card, null, false);
        setContentView(binding.getRoot());

        initData();

        confViews();
    }

    private void confViews() {
        binding.header.setText(StringUtils.formatSafe(getString(R.string.gift_cards_friend_header), friendName));
        binding.giftCardName.setText(voucher.getName());
        binding.giftCardCode.setText(voucher.getFormattedVoucherCode());

        // Amount
        if (currency != null) {
            binding.balance.setText(currency.parseDouble(voucher.getCurrentBalance(), false));
        }

        // Details
        binding.businessName.setText(voucher.getBusiness().getName());
        binding.businessAddress.setText(voucher.getBusiness().getDisplayAddress());

        // Buttons
        binding.book.setOnClickListener(v -> NavigationUtilsOld.finishWithResult(this, RESULT_OK, null));
        binding.close.setOnClickListener(v -> onBackPressedAction());
    }

    /**
     * Reads the "gift_card" extra as a serialized Voucher. confViews reads its name, code and
     * business, so callers are expected to supply this extra.
     */
    private void initData() {
        voucher = (Voucher) getIntent().getSerializableExtra("gift_card");
        friendName = getIntent().getStringExtra("friend_name");
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            currency = config.getDefaultCurrency();
        }
    }

    @Override
    public void onBackPressedAction() {
        NavigationUtilsOld.cancel(this);
    }
}
