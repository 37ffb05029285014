/*
 * Shows a referral link with buttons that share it through several apps or copy it, plus a header
 * action that opens the referral terms. The link, terms, step flag and analytics source come from
 * intent extras. When no link arrives, onCreate asks the server for one, and
 * referralResultListener fills referralLink and referralTerms and assigns the link view later.
 * Every share and copy action first reports referralOpenSource to analytics, then hands the text
 * or link to ShareUtils or the clipboard. init must run before the empty-link check in onCreate,
 * because that check reads the field initData sets.
 */
package net.quamera.customer.activities;

import android.os.Bundle;

import androidx.databinding.f_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityReferralShareBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.ReferralRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.ReferralResponse;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.ShareUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.analytics.ReferralOpenSource;
import net.quamera.customer.views.header.TextHeaderView;

public class ReferralShareActivity extends BaseShareActivity {

    /**
     * Set in onCreate before init runs; confViews and the response listener both dereference it.
     */
    private ActivityReferralShareBinding binding;

    private String referralLink;
    private String referralTerms;
    private ReferralOpenSource referralOpenSource;
    /**
     * Passed negated as the second argument of binding.referral.assign, so true here gives false
     * there.
     */
    private boolean showSteps;

    /**
     * The body is posted with runOnUiThread because it dismisses the dialog and updates views. A
     * null response only hides the dialog and leaves the fields unchanged.
     */
    private RequestResultListener referralResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse baseResponse) {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (baseResponse != null) {
                    if (baseResponse.hasException()) {
                        UiUtils.showToastFromException(ReferralShareActivity.this, baseResponse);
                    } else {
                        // Any response without an exception is taken to be a ReferralResponse; the
                        // cast relies on the request type queued in requestReferralData.
                        ReferralResponse response = (ReferralResponse) baseResponse;
                        referralLink = response.getReferralLink();
                        referralTerms = response.getTerms();
                        binding.referral.assign(referralLink, !showSteps, true);
                    }
                }
            });
        }
    };

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressed();
            }

            @Override
            public void onRightObjClicked() {
                // Passes referralTerms as it stands at click time: the "terms" extra, or the
                // server value once the response has arrived.
                NavigationUtils.ShowText.startActivity(ReferralShareActivity.this, getString(R.string.referral_terms), referralTerms, true);
            }
        });
        // Only assigns when the link came in the extras; otherwise the response listener assigns
        // it once the request completes.
        if (!StringUtils.isNullOrEmpty(referralLink)) {
            binding.referral.assign(referralLink, !showSteps, true);
        }
        // Tapping the link view and the copy button both go through copyReferral, so both report
        // analytics the same way.
        binding.referral.setListener(this::copyReferral);
        binding.sms.setOnClickListener((view) -> {
            RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
            ShareUtils.shareTextOnSms(ReferralShareActivity.this, getShareText());
        });
        binding.whatsapp.setOnClickListener((view) -> {
            RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
            ShareUtils.shareTextOnWhatsapp(ReferralShareActivity.this, getShareText(), getShareListener());
        });
        binding.messenger.setOnClickListener((view) -> {
            RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
            // Messenger and Facebook also receive the bare link besides the formatted text; SMS,
            // WhatsApp, Twitter and email get only the text.
            ShareUtils.shareTextOnMessenger(ReferralShareActivity.this, getShareText(), referralLink, getShareListener());
        });
        binding.facebook.setOnClickListener((view) -> {
            RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
            ShareUtils.shareTextOnFacebook(ReferralShareActivity.this, getShareText(), referralLink, getShareListener());
        });
        binding.twitter.setOnClickListener((view) -> {
            RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
            ShareUtils.shareTextOnTwitter(ReferralShareActivity.this, getShareText(), getShareListener());
        });
        binding.email.setOnClickListener((view) -> {
            RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
            ShareUtils.shareTextOnEmail(ReferralShareActivity.this, null, getShareText());
        });
        binding.copy.setOnClickListener((view) -> {
            copyReferral();
        });
    }

    /**
     * Copies the bare link, not the formatted share text from getShareText.
     */
    private void copyReferral() {
        RealAnalyticsResolver.getInstance().reportReferralShared(referralOpenSource);
        UiUtils.copyToClipboard(ReferralShareActivity.this, referralLink, null, null);
    }

    /**
     * Reads referralLink at call time, so shares made after the server response use the fetched
     * link.
     */
    private String getShareText() {
        return StringUtils.formatSafe(getString(R.string.referral_share_text), referralLink);
    }

    private void init() {
        initData();
        confViews();
    }

    /**
     * Missing extras leave the strings and the source null and showSteps false.
     */
    private void initData() {
        referralLink = getIntent().getStringExtra("referral_link");
        referralTerms = getIntent().getStringExtra("terms");
        showSteps = getIntent().getBooleanExtra("show_steps", false);
        referralOpenSource = (ReferralOpenSource) getIntent().getSerializableExtra("source");
    }

    private void requestReferralData() {
        // The dialog shown here is hidden by referralResultListener when the response arrives.
        showProgressDialog();
        ReferralRequest request = QuameraApplication.getRetrofit().b(ReferralRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), referralResultListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(getLayoutInflater(), R.layout.activity_referral_share, null, false);
        setContentView(binding.getRoot());

        init();
        // referralLink is only set by initData at this point, so a request is made exactly when
        // the "referral_link" extra is absent or empty.
        if (StringUtils.isNullOrEmpty(referralLink)) {
            requestReferralData();
        }
    }
}
