package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.f_2;

import net.quamera.customer.R;
import net.quamera.customer.databinding.DialogBusinessDetectBinding;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.views.BusinessItemView;

/**
 * Dialog showing one detected business. On selection it finishes with RESULT_OK and returns the
 * business under "detected_business". Close and back cancel it.
 */
public class BusinessDetectDialogActivity extends BaseDialogActivity {

    /*
     * Data
     */

    private DialogBusinessDetectBinding binding;

    private Business business;

    /*
     * init
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(
                getLayoutInflater(),
                R.layout.dialog_business_detect,
                null,
                false);
        setContentView(binding.getRoot());

        setViewToAnimate(binding.content);

        initData();
        confViews();
    }

    private void initData() {
        business = (Business) getIntent().getSerializableExtra("detected_business");
    }

    private void confViews() {
        binding.business.assignBusiness(business, true, false);

        binding.business.setOnBusinessClickListener(new BusinessItemView.OnBusinessClickListener() {
            @Override
            public void onClick(Business business, View view, View animationView1, View animationView2) {
                selectBusiness(business);
            }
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
        // The same key as the input extra, so the caller reads the result under the key it sent.
        intent.putExtra("detected_business", business);

        NavigationUtils.finishWithResult(this, Activity.RESULT_OK, intent);
    }

    /*
     * overrided
     */

    @Override
    public void onBackPressed() {
        // Close also routes here, so both paths end through NavigationUtils.cancel.
        NavigationUtils.cancel(this);
    }
}
