/*
 * Configures the shared status screen as a green success state with an order-completed image,
 * title, description and confirm text. It loads no data and starts no progress animation. The
 * confirm button finishes with RESULT_OK and no data.
 */
package net.quamera.customer.activities.giftcards;

import net.quamera.customer.R;
import net.quamera.customer.activities.StatusActivity;
import net.quamera.customer.utils.NavigationUtilsOld;

public class GiftCardOrderSuccessActivity extends StatusActivity {

    @Override
    protected void initData() { }

    @Override
    protected void confStatusAfterAnimation() {
        setBackgroundColor(R.color.green_status);
        setImage(R.drawable.gif_card_success);
        setTitle(R.string.gift_cards_order_completed);
        setDescription(R.string.gift_cards_order_completed_dsc);
        setConfirmText(R.string.ok_got_it);
    }

    @Override
    protected void onConfirmButtonClicked() {
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
    }

    @Override
    protected boolean shouldProgressAnimationStart() {
        return false;
    }
}
