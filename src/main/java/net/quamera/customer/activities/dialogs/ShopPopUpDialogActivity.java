/*
 * Shows a popup near the screen point given by the "top" and "left" extras and closes it on the
 * back key or on any touch of the popup. It extends BaseActivity rather than BaseDialogActivity,
 * so no fade-and-scale enter transition is set. The exit uses the stay animation.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogShopPopupBinding;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;

public class ShopPopUpDialogActivity extends BaseActivity {

    /*
     * data
     */

    private DialogShopPopupBinding binding;

    /*
     * init
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_shop_popup, null, false);

        // get arguments
        int leftMargin = getIntent().getIntExtra("left", 0);

        // set activity view
        setContentView(binding.getRoot());

        // set layout params
        binding.popupContentLayout.getLayoutParams();
        // The top margin places the popup above the given point by subtracting the status bar
        // height and the popup height. For example, top 900, a status bar of 60 and a popup height
        // of 300 give a margin of 540. Missing extras default to 0, which makes both margins
        // negative. The params object is changed in place before the first layout pass, which uses
        // the new margins.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.popupContentLayout.getLayoutParams();
        params.topMargin = getIntent().getIntExtra("top", 0) - UiUtils.getStatusBarHeight(this) -
                getResources().getDimensionPixelSize(R.dimen.shopPopupHeight);
        params.leftMargin = leftMargin - getResources().getDimensionPixelSize(R.dimen.offset_48dp);

        // Any touch on the popup closes it. Returning false leaves the event unconsumed.
        binding.popupContentLayout.setOnTouchListener((v, event) -> {
            close();
            return false;
        });
    }

    /*
     * overrided
     */

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /*
     * private
     */

    private void close() {
        NavigationUtilsOld.cancel(this);
        // Called right after cancel so the stay animation replaces the default exit animation.
        overridePendingTransition(R.anim.stay, R.anim.stay);
    }

}
