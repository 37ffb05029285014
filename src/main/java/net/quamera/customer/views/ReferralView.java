/*
 * Shows a referral invitation whose texts are filled from cached configuration, and switches to
 * showing the user's personal link once assign is called. The action button and the invite button
 * both forward taps to the single Listener, which the host sets with setListener.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.databinding.ViewReferralBinding;
import net.quamera.customer.lib.data.config.Config;

public class ReferralView extends LinearLayout {

    private ViewReferralBinding binding;

    private Listener listener;

    public ReferralView(Context context) {
        super(context);
        init();
    }

    public ReferralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferralView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_referral, this, true);

        // Config comes from the view's cache resolver. When it is null, the title, link hint and
        // step 3 keep the texts from the layout.
        Config config = ViewUtils.getCacheResolver(this).getConfig(false);
        if (config != null) {
            binding.title.setText(StringUtils.formatSafe(getContext().getString(R.string.referral_invite_and_earn), config.getReferralRewardShort()));
            binding.linkHint.setText(StringUtils.formatSafe(getContext().getString(R.string.referral_share_personal_link), config.getReferralRewardShort()));
            // The minimum count of paid subscriptions both picks the plural form and fills it in;
            // for example, a count of 3 yields the form for three billing cycles.
            binding.step3.setText(StringUtils.formatSafe(getContext().getString(R.string.referral_step_3),
                    getResources().getQuantityString(R.plurals.plural_billing_cycle, config.getReferralMinSubscriptionsPaid(), config.getReferralMinSubscriptionsPaid()
                    )));
        }

        // Both buttons call onActionClicked, so the listener cannot tell which one was tapped.
        binding.actionButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionClicked();
            }
        });
        binding.invite.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionClicked();
            }
        });
    }

    /**
     * Swaps the invite button and its divider for the link, its hint and the action button. With
     * generatedJustNow, the explanatory steps and divider2 are hidden as well; divider2 is shown
     * first and then hidden, so the flag decides its final state. Nothing here shows the steps
     * again, so once hidden they stay hidden on this view.
     */
    public void assign(String referralLink, boolean generatedJustNow) {
        binding.link.setVisibility(View.VISIBLE);
        binding.linkHint.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.divider2.setVisibility(View.VISIBLE);
        binding.link.setText(referralLink);

        binding.divider3.setVisibility(View.GONE);
        binding.invite.setVisibility(View.GONE);

        if (generatedJustNow) {
            binding.divider2.setVisibility(View.GONE);
            binding.step1.setVisibility(View.GONE);
            binding.step2.setVisibility(View.GONE);
            binding.step3.setVisibility(View.GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onActionClicked();
    }
}
