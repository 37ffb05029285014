/*
 * Lets the user write a comment about a venue whose id comes from the Intent, and posts it as a
 * venue-change request. onCreate runs init before the analytics call, so id is already read from
 * the extras when it is reported. The submit button stays disabled until the comment field holds
 * text. Tapping it shows a progress dialog and queues a ChangeVenue post, whose result arrives in
 * onUmbrellaChangeResponse. On success that listener reports analytics, shows a thank-you toast
 * and closes the screen.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.text.Editable;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.databinding.ActivityUmbrellaVenueClaimBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.ChangeVenueDetailsRequest;
import net.quamera.customer.lib.data.cust.ChangeVenue;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class UmbrellaVenueClaimActivity extends BaseActivity {

    private ActivityUmbrellaVenueClaimBinding binding;
    /**
     * Venue id from the id extra, or -1 when the extra is absent; it is sent unchanged in both
     * analytics calls and in the request.
     */
    private int id;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_umbrella_venue_claim, null, false);
        setContentView(binding.getRoot());
        init();
        getAnalyticsResolver().reportSalonCommentStart(id);
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        this.id = getIntent().getIntExtra("id", -1);
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                NavigationUtilsOld.cancel(UmbrellaVenueClaimActivity.this);
            }

            @Override
            public void onRightObjClicked() {

            }
        });
        binding.comment.setHintVisibleOnFocus();
        postDelayedAction(() -> binding.comment.setFocus());
        binding.comment.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // Recomputed after every edit: empty text disables submit and any character
                // enables it, so clearing the field disables it again.
                binding.submitButton.setEnabled(editable.length() > 0);
            }
        });
        // Starts disabled because afterTextChanged has not yet fired for the initially empty
        // field.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setOnClickListener(v -> requestUmbrellaChange());
    }

    private void requestUmbrellaChange() {
        showProgressDialog();
        final ChangeVenueDetailsRequest request = getRequestEndpoint(ChangeVenueDetailsRequest.class);
        // The comment Editable is passed together with id; the shared listener field below
        // receives the result when the async handler finishes.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(new ChangeVenue(this.id, binding.comment.getText())), onUmbrellaChangeResponse);
    }

    private RequestResultListener onUmbrellaChangeResponse = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            // Moves to the UI thread for dialog, toast and closing work; hideProgressDialog comes
            // first so the dialog closes on every outcome.
            runOnUiThread(() -> {
                hideProgressDialog();
                // A null response only closes the dialog, leaving the screen open with no message
                // so the user can submit again.
                if (baseResponse == null) {
                    return;
                }
                // On an error response a toast explains it and the screen stays open; analytics
                // and closing happen only on success.
                if (baseResponse.hasException()) {
                    UiUtils.showToastFromException(UmbrellaVenueClaimActivity.this, baseResponse);
                    return;
                }
                getAnalyticsResolver().reportSalonCommentSent(id);
                UiUtils.showSuccessToast(UmbrellaVenueClaimActivity.this, getString(R.string.thank_you));
                NavigationUtilsOld.cancel(UmbrellaVenueClaimActivity.this);
            });
        }
    };
}
