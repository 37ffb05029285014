/*
 * Status screen for a referral reward notice read from the
 * "referral_reward_change_popup_notification" extra, finished with RESULT_OK on confirm. The title
 * takes the reward text, and the description takes the business name and a pluralized count of
 * required paying months.
 */
package net.quamera.customer.activities;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.notifications.ReferralRewardChangePopUpNotification;
import net.quamera.customer.utils.NavigationUtilsOld;

public class ReferralRewardReceivedActivity extends StatusActivity {

    private ReferralRewardChangePopUpNotification popUpNotification;

    @Override
    protected void initData() {
        popUpNotification = (ReferralRewardChangePopUpNotification) SerializableUtils.getIntentSerializable(
                getIntent(), "referral_reward_change_popup_notification");
    }

    @Override
    protected void confStatusAfterAnimation() {
        setBackgroundColor(R.color.green_status);
        setImage(R.drawable.referral_success);
        setTitle(StringUtils.formatSafe(getString(R.string.referral_received_title), popUpNotification.getRewardText()));
        // The month count is passed twice: once to pick the plural form and once as the value
        // formatted into it.
        setDescription(StringUtils.formatSafe(getString(R.string.referral_received_description), popUpNotification.getBusinessName(),
                getResources().getQuantityString(R.plurals.plural_month,
                        popUpNotification.getRequiredPayingMonths(), popUpNotification.getRequiredPayingMonths())));
        setConfirmText(R.string.ok_got_it);
    }

    @Override
    protected void onConfirmButtonClicked() {
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
    }

    @Override
    protected boolean shouldProgressAnimationStart() {
        // The progress animation is turned off.
        return false;
    }
}
