/*
 * Draws a gift card's code as a barcode sized to the screen, shows the formatted code beneath it,
 * and offers a button that copies the raw code to the clipboard. initData reads the VoucherSimple
 * from the "gift_card" extra and must run before confViews. If no bitmap can be produced, the
 * screen closes as cancelled.
 */
package net.quamera.customer.activities.giftcards;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityGiftCardBarCodeBinding;
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple;
import net.quamera.customer.utils.BarcodeUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.views.header.TextHeaderView;

public class GiftCardBarcodeActivity extends BaseActivity {

    private VoucherSimple giftCard;

    private ActivityGiftCardBarCodeBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gift_card_bar_code, null, false);
        setContentView(binding.getRoot());

        initData();

        confViews();
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() { }
        });

        // The width is the screen width minus a 48dp offset on each side: a 1080px screen at 3x
        // density loses 2 × 144px, leaving a 792px barcode. A missing card passes a null code to
        // the encoder.
        Bitmap bitmap = BarcodeUtils.encodeBarcodeToBitmap(
                giftCard != null ? giftCard.getCode() : null,
                UiUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.offset_48dp),
                getResources().getDimensionPixelOffset(R.dimen.gift_card_barcode_height));

        if (bitmap != null) {
            binding.giftCardBarcode.setImageBitmap(bitmap);
            binding.giftCardCode.setText(giftCard.getFormattedVoucherCode());
            binding.copyCardNumber.setOnClickListener(v -> UiUtils.copyToClipboard(this, giftCard.getCode()));
        } else {
            // Without a bitmap there is nothing to show, so the screen finishes as cancelled
            // instead of staying blank.
            NavigationUtilsOld.cancel(this);
        }
    }

    private void initData() {
        giftCard = (VoucherSimple) getIntent().getSerializableExtra("gift_card");
    }
}
