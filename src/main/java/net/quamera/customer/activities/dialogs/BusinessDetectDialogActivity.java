/*
 * Shows the single business passed under "detected_business" in an animated dialog and lets the
 * user confirm or dismiss it. Tapping the book button or the business row finishes with RESULT_OK
 * and sends the business back under the same key. The close button and the back key both end
 * through NavigationUtilsOld.cancel, so the caller gets no business in those cases.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import net.quamera.customer.R;
import net.quamera.customer.databinding.DialogBusinessDetectBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.utils.NavigationUtilsOld;

public class BusinessDetectDialogActivity extends BaseDialogActivity {

    /*
     * Data
     */

    private DialogBusinessDetectBinding binding;

    /**
     * Read once from the intent. The book button always returns this object.
     */
    private Business business;

    /*
     * init
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.dialog_business_detect,
                null,
                false);
        setContentView(binding.getRoot());

        // Only the content view fades and scales in on entry.
        setViewToAnimate(binding.content);

        initData();
        confViews();
    }

    private void initData() {
        business = (Business) getIntent().getSerializableExtra("detected_business");
    }

    private void confViews() {
        // The row shows no promoted labels and its badges lead nowhere here; only the row click
        // selects the business.
        binding.business.assignBusiness(business, null, getCacheResolver(), getResourcesResolver(),
                getExternalToolsResolver(), () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                null, null);

        // The lambda's business parameter shadows the field, so a row tap returns the business the
        // row reports. Returning Unit.INSTANCE satisfies the Kotlin function type.
        binding.business.setOnClick((business, imageView, reviewsView) -> {
            selectBusiness(business);
            return Unit.INSTANCE;
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBusiness(business);
            }
        });
    }

    /*
     * private
     */

    private void selectBusiness(Business business) {
        final Intent intent = new Intent();
        // Uses the same key as the input extra, so the caller reads the result back under one
        // name.
        intent.putExtra("detected_business", business);

        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
    }

    /*
     * overrided
     */

    @Override
    public void onBackPressed() {
        // Close also routes here, so both paths end through NavigationUtilsOld.cancel.
        NavigationUtilsOld.cancel(this);
    }
}
