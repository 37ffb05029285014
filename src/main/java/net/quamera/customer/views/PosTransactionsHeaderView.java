/*
 * Shows a payment header above POS transactions: either an add-card prompt or a saved card with
 * its holder, masked number, expiry badge and auto-accept switch. Construction inflates the
 * layout, looks up its child views and wires their listeners, in that order. assign then sets
 * visibility and text from the payment details and the customer. Clicks and switch changes are
 * forwarded to one optional PosTransactionsHeaderListener, held in a field that the two internal
 * listeners read on each event.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.CreditCardUtils;
import net.quamera.customer.utils.DateUtils;

public class PosTransactionsHeaderView extends LinearLayout {

    /**
     * Callbacks for the header's controls; each is invoked from the click or switch listener
     * below.
     */
    public interface PosTransactionsHeaderListener {
        void onAddCardClicked();
        void onAutoAcceptCheckChanged(boolean autoAccept);
        void onEditCardClicked();
        void onRemoveCardClicked();
        void onAutoAcceptHintClicked();
    }

    /**
     * Only one of the no-card and card layouts is left visible by assign when the header is shown;
     * both are hidden otherwise.
     */
    private View mNoCardLayout;
    private View mCardLayout;
    private View mAddCardButton;
    private View mAutoAcceptView;
    private CustomSwitchView mAutoAcceptSwitchView;
    private View mEditButton;
    private View mRemoveButton;

    private TextView mNameView;
    private TextView mNumberView;
    private TextView mExpiresView;
    private TextView mExpiredView;
    private ImageView mCardType;
    /**
     * The empty area below the header; assign stretches it to full height when the header is
     * hidden, and hideEmptyLayout decides whether it shows at all.
     */
    private View emptyLayout;
    private View emptyLabel;
    private View emptySpace1;
    private View emptySpace2;

    private PosTransactionsHeaderListener mPosTransactionsHeaderListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, clicks are dropped.
            if (mPosTransactionsHeaderListener != null) {
                // Views are told apart by id; any other id does nothing. A click on the
                // auto-accept row reports the hint, not a toggle.
                switch (v.getId()) {
                    case R.id_2.posTransactionsHeaderAddCardButton:
                        mPosTransactionsHeaderListener.onAddCardClicked();
                        break;
                    case R.id_2.posTransactionsHeaderEditButton:
                        mPosTransactionsHeaderListener.onEditCardClicked();
                        break;
                    case R.id_2.posTransactionsHeaderRemoveButton:
                        mPosTransactionsHeaderListener.onRemoveCardClicked();
                        break;
                    case R.id_2.posTransactionsHeaderAutoAcceptView:
                        mPosTransactionsHeaderListener.onAutoAcceptHintClicked();
                        break;
                }
            }
        }
    };

     /**
      * Forwards every check change on the switch, with its new state, to the header listener when
      * one is set.
      */
     private CustomSwitchView.OnCheckedChangeListener mOnCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CustomSwitchView customSwitchView, boolean check) {
            if (mPosTransactionsHeaderListener != null) {
                mPosTransactionsHeaderListener.onAutoAcceptCheckChanged(check);
            }
        }
    };

    public PosTransactionsHeaderView(Context context) {
        super(context);
        init();
    }

    public PosTransactionsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTransactionsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Must run after findViews, or the fields here are still null.
     */
    private void confViews() {
        mAddCardButton.setOnClickListener(mOnClickListener);
        mAutoAcceptView.setOnClickListener(mOnClickListener);
        mAutoAcceptSwitchView.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mEditButton.setOnClickListener(mOnClickListener);
        mRemoveButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Needs the layout already inflated into this view. The casts throw if the layout gives these
     * ids views of another type.
     */
    private void findViews() {
        mNoCardLayout = findViewById(R.id_2.posTransactionsHeaderNoCardLayout);
        mCardLayout = findViewById(R.id_2.posTransactionsHeaderCardLayout);
        mAddCardButton = findViewById(R.id_2.posTransactionsHeaderAddCardButton);
        mAutoAcceptView = findViewById(R.id_2.posTransactionsHeaderAutoAcceptView);
        mAutoAcceptSwitchView = (CustomSwitchView) findViewById(R.id_2.posTransactionsHeaderAutoAcceptSwitchView);

        mNameView = (TextView) findViewById(R.id_2.posTransactionsHeaderName);
        mNumberView = (TextView) findViewById(R.id_2.posTransactionsHeaderNumber);
        mExpiresView = (TextView) findViewById(R.id_2.posTransactionsHeaderExpiresView);
        mExpiredView = (TextView) findViewById(R.id_2.posTransactionsHeaderExpiredView);
        mCardType = (ImageView) findViewById(R.id_2.posTransactionsHeaderCardType);
        mEditButton = findViewById(R.id_2.posTransactionsHeaderEditButton);
        mRemoveButton = findViewById(R.id_2.posTransactionsHeaderRemoveButton);
        emptyLayout = findViewById(R.id_2.emptyLayout);
        emptyLabel = findViewById(R.id_2.emptyLabel);
        emptySpace1 = findViewById(R.id_2.emptySpace1);
        emptySpace2 = findViewById(R.id_2.emptySpace2);
    }

    /**
     * The order matters: findViews needs the inflated children, and confViews needs the fields
     * findViews sets.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transactions_header, this, true);
        findViews();
        confViews();
    }

    /**
     * Fills the header. needToShow false hides both card layouts and stretches the empty area;
     * otherwise a null paymentMethodDetails shows the add-card prompt and a non-null one shows the
     * card. customer may be null. hideEmptyLayout is applied last, in both cases.
     */
    public void assign(boolean needToShow, PaymentMethodDetails paymentMethodDetails, Customer customer, boolean hideEmptyLayout) {
        if (needToShow) {
            if (paymentMethodDetails == null) {
                mNoCardLayout.setVisibility(View.VISIBLE);
                mCardLayout.setVisibility(View.GONE);
            } else {
                mNoCardLayout.setVisibility(View.GONE);
                mCardLayout.setVisibility(View.VISIBLE);

                // A missing customer or a null auto-accept value leaves the switch off.
                if (customer != null && customer.getPaymentAutoAccept() != null) {
                    mAutoAcceptSwitchView.setCheckedWithoutNotification(customer.getPaymentAutoAccept());
                } else {
                    mAutoAcceptSwitchView.setCheckedWithoutNotification(false);
                }

                mCardType.setImageResource(CreditCardUtils
                        .getCardImage(paymentMethodDetails.getCardType(), false));

                // Uses the cardholder name unless it is null or empty, then falls back to the
                // customer's name, and to null when there is no customer.
                mNameView.setText(StringUtils.isNullOrEmpty(paymentMethodDetails.getCardholderName()) ?
                        (customer != null ? customer.getName() : null) : paymentMethodDetails.getCardholderName());

                // Only the last digits from CreditCardUtils are shown, after a fixed masked
                // prefix.
                mNumberView.setText("**** **** **** " +
                        (CreditCardUtils.getCardLastDigitsSafe(paymentMethodDetails)));

                if (paymentMethodDetails.getExpiryMonth() != null &&
                        paymentMethodDetails.getExpiryYear() != null) {

                    // Expiry month is 1-based, so day 0 of the following Calendar month is its last day
                    int cardExpiresMonth = paymentMethodDetails.getExpiryMonth();
                    int cardExpiresYear = paymentMethodDetails.getExpiryYear();
                    Calendar cardExpires = Calendar.getInstance();
                    // The year is set before the month, so an out-of-range month rolls over from
                    // the right year.
                    cardExpires.set(Calendar.YEAR, cardExpiresYear);
                    cardExpires.set(Calendar.MONTH, cardExpiresMonth);
                    cardExpires.set(Calendar.DAY_OF_MONTH, 1);
                    // Example: expiry month 12 sets Calendar.MONTH 12, which rolls to January 1 of
                    // the next year; stepping back one day gives December 31 of the expiry year.
                    cardExpires.add(Calendar.DAY_OF_MONTH, -1);
                    mExpiresView.setVisibility(View.VISIBLE);
                    // The expiry is shown as MM/yy inside the pos_card_expires text, so month 12
                    // prints as "12/" followed by the two-digit year.
                    mExpiresView.setText(StringUtils.formatSafe(
                            getContext().getString(R.string.pos_card_expires),
                            new SimpleDateFormat("MM/yy")
                                    .format(cardExpires.getTime())));

                    // The badge shows when the date one month from now is not before the expiry
                    // date, which covers cards already past expiry and those within a month of it.
                    Calendar nextMonth = Calendar.getInstance();
                    nextMonth.add(Calendar.MONTH, 1);
                    if (DateUtils.compareDateWithoutTime(nextMonth.getTime(), cardExpires.getTime()) >= 0) {
                        mExpiredView.setVisibility(View.VISIBLE);
                        // A past expiry day reads as expired; an expiry from today up to one month
                        // ahead reads as expiring soon.
                        if (DateUtils.compareDateWithoutTime(Calendar.getInstance().getTime(),
                                cardExpires.getTime()) > 0) {
                            mExpiredView.setText(R.string.pos_card_expired);
                        } else {
                            mExpiredView.setText(R.string.pos_card_expires_soon);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space, so the card layout
                        // does not shift.
                        mExpiredView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mExpiredView.setVisibility(View.INVISIBLE);
                    mExpiresView.setVisibility(View.INVISIBLE);
                }

                // Edit and remove are offered only for a confirmed card; for an unconfirmed one
                // they are removed from the layout.
                if (paymentMethodDetails.getConfirmed()) {
                    mEditButton.setVisibility(View.VISIBLE);
                    mRemoveButton.setVisibility(View.VISIBLE);
                } else {
                    mEditButton.setVisibility(View.GONE);
                    mRemoveButton.setVisibility(View.GONE);
                }
            }
        } else {
             // Header hidden: show only the empty space, stretched to full height
            mNoCardLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.GONE);

            // The label is hidden while both spacers are shown.
            emptyLabel.setVisibility(View.GONE);
            emptySpace1.setVisibility(View.VISIBLE);
            emptySpace2.setVisibility(View.VISIBLE);
            emptyLayout.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }

        // Runs for both branches above, so it can hide the empty area even when the header is not
        // shown.
        if (hideEmptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null clears the listener, after which clicks and switch changes are ignored.
     */
    public void setPosTransactionsHeaderListener(PosTransactionsHeaderListener
            posTransactionsHeaderListener) {
        mPosTransactionsHeaderListener = posTransactionsHeaderListener;
    }
}
