/*
 * Shows a referral reward status popup built from a notification object passed in the intent, with
 * texts and step icons chosen by the reward status. For PENDING, the first step is marked complete
 * and the button reads as booking an appointment. For PAYING, the first two steps are marked and
 * the button acknowledges. Any other status leaves the title, description, steps and button label
 * as the layout defines them. The main button finishes with RESULT_OK.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogReferralRewardChangeBinding;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.ReferralRewardStatus;
import net.quamera.customer.lib.data.cust.notifications.ReferralRewardChangePopUpNotification;
import net.quamera.customer.utils.NavigationUtilsOld;

public class ReferralRewardChangeDialogActivity extends BaseActivity {

    // VARIABLES
    private ReferralRewardChangePopUpNotification popUpNotification;
    private DialogReferralRewardChangeBinding binding;

    // ==============================================================================
    // LIFECYCLE
    // ==============================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_referral_reward_change, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    // ==============================================================================
    // DATA
    // ==============================================================================

    private void initData() {
        // The caller must supply this extra, because confViews dereferences popUpNotification
        // without a null check.
        popUpNotification = (ReferralRewardChangePopUpNotification) SerializableUtils.getIntentSerializable(getIntent(), "referral_reward_change_popup_notification");
    }

    // ==============================================================================
    // VIEWS
    // ==============================================================================

    private void confViews() {
        // Close delegates to the back handling inherited from BaseActivity, so it exits the same
        // way as a system back press.
        binding.close.setOnClickListener(view -> onBackPressedAction());
        binding.button.setOnClickListener(view -> NavigationUtilsOld.finishWithResult(ReferralRewardChangeDialogActivity.this, RESULT_OK, null));

        String rewardText = popUpNotification.getRewardText();
        String rewardTextShort = popUpNotification.getRewardTextShort();
        String businessName = popUpNotification.getBusinessName();
        // The month count both picks the plural form and fills the format argument. For example, 3
        // selects the plural form with 3 inserted.
        String months = getResources().getQuantityString(R.plurals.plural_month, popUpNotification.getRequiredPayingMonths(), popUpNotification.getRequiredPayingMonths());

        binding.reward.setText(rewardText);

        // getConfig may return null. Then step 3 keeps its layout text instead of showing the
        // minimum number of paid billing cycles.
        Config config = getCacheResolver().getConfig(false);
        if (config != null)
            binding.step3.setText(StringUtils.formatSafe(getString(R.string.referral_step_3), getResources().getQuantityString(R.plurals.plural_billing_cycle, config.getReferralMinSubscriptionsPaid(), config.getReferralMinSubscriptionsPaid())));

        // The constant is on the left of equals, so a null status from the notification fails both
        // checks instead of throwing.
        if (ReferralRewardStatus.PENDING.equals(popUpNotification.getReferralRewardStatus())) {
            binding.title.setText(StringUtils.formatSafe(getString(R.string.referral_pending_title), rewardTextShort));
            // The pending format takes four arguments, and businessName fills both the first and
            // the fourth.
            binding.description.setText(StringUtils.formatSafe(getString(R.string.referral_pending_description), businessName, rewardText, months, businessName));

            // Only the left drawable is set here. Passing 0 for the other sides removes any top,
            // right or bottom drawable.
            binding.step1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.step_completed, 0, 0, 0);
            binding.button.setText(R.string.time_slot_book_appointment);
        }

        else if (ReferralRewardStatus.PAYING.equals(popUpNotification.getReferralRewardStatus())) {
            binding.title.setText(StringUtils.formatSafe(getString(R.string.referral_paying_title), rewardTextShort));
            // The paying description gets three arguments, leaving out the trailing business name
            // used in the pending case.
            binding.description.setText(StringUtils.formatSafe(getString(R.string.referral_paying_description), businessName, rewardText, months));

            binding.step1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.step_completed, 0, 0, 0);
            // PAYING marks both step1 and step2 complete, one step further than PENDING.
            binding.step2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.step_completed, 0, 0, 0);
            binding.button.setText(R.string.ok_got_it);
        }
    }
}
