/*
 * Lets the user pick one of up to four preset tips or type a custom amount, shows subtotal, taxes,
 * gratuity and total, and returns the chosen tip as the "selected_tip" result. onCreate calls
 * init, which runs initData to read the intent extras and build the tip list, then findViews, then
 * confViews to fill the rows and attach listeners. The tip click listener and the text watcher
 * both write the shared mGratuityAmount, and both call assignValues to redraw the totals. The
 * selected state of the four tip rows decides what the save button returns.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip;
import net.quamera.customer.lib.data.cust.pos.PosTipType;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PosUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.views.DecimalInputView;
import net.quamera.customer.views.header.TextHeaderView;

public class CustomTipSelectionActivity extends BaseActivity {


    private TextHeaderView mHeader;
    private TextView mSubtotalView;
    private View mTaxesAndFeesPlus;
    private TextView mTaxesAndFeesView;
    private TextView mGratuityView;
    private TextView mTotalView;
    private View mFirstTipLayout;
    private TextView mFirstTipLabelView;
    private TextView mFirstTipAmountView;
    private View mSecondTipLayout;
    private TextView mSecondTipLabelView;
    private TextView mSecondTipAmountView;
    private View mThirdTipLayout;
    private TextView mThirdTipLabelView;
    private TextView mThirdTipAmountView;
    private View mFourthTipLayout;
    private TextView mFourthTipLabelView;
    private TextView mFourthTipAmountView;
    private DecimalInputView mPriceInputView;
    private View mSaveButton;
    private ScrollView mScrollView;


    private DecimalFormatSpecs mCurrency;

    /**
     * Tip i is shown in the i-th row; confViews handles indexes 0 to 3 only, so any further
     * entries are never shown.
     */
    private List<PosPaymentTip> mTips;
    private double mSubtotalAmount;
    private double mTaxesAmount;
    /**
     * The tip passed in by the caller; initData dereferences it, so it must be present. Its
     * already-paid amount is the lower limit for a typed tip.
     */
    private PosPaymentTip mSelectedTip;
    /**
     * Boxed so it can hold null; the text watcher turns an empty input into 0.0.
     */
    private Double mGratuityAmount;

    private View.OnClickListener mOnTipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            unselectAllTipViews();
            v.setSelected(true);

            // Stays -1 when the clicked view matches no row, and confTipLabels then bolds no
            // label.
            int tipNumer = -1;

            if (v.getId() == mFirstTipLayout.getId()) {
                tipNumer = 0;
                mGratuityAmount = mTips.get(0).getAmountUnformatted();
            } else if (v.getId() == mSecondTipLayout.getId()) {
                tipNumer = 1;
                mGratuityAmount = mTips.get(1).getAmountUnformatted();
            } else if (v.getId() == mThirdTipLayout.getId()) {
                tipNumer = 2;
                mGratuityAmount = mTips.get(2).getAmountUnformatted();
            } else if (v.getId() == mFourthTipLayout.getId()) {
                tipNumer = 3;
                mGratuityAmount = mTips.get(3).getAmountUnformatted();
            }

            mPriceInputView.clearFocus();
            ViewUtils.hideSoftKeyboard(CustomTipSelectionActivity.this);
            // The watcher is detached while the input is cleared; otherwise clearing would run
            // afterTextChanged, deselect the row just clicked and reset the gratuity to 0.
            mPriceInputView.removeTextChangedListener(mTextWatcher);
            mPriceInputView.setValue(null);
            mPriceInputView.addTextChangedListener(mTextWatcher);
            mPriceInputView.hideError();
            mSaveButton.setEnabled(true);

            confTipLabels(tipNumer);

            assignValues();
        }
    };

    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The typed value replaces the gratuity; an empty field counts as 0.0.
            mGratuityAmount = mPriceInputView.getValue();

            if (mGratuityAmount == null) {
                mGratuityAmount = 0.0;
            }

            // A typed amount below an already-paid amount above zero is rejected. Example: with
            // 5.00 already paid, 3 shows the error and disables save, while 5 is accepted because
            // it is not less.
            if (DoubleUtils.isMoreThanZero(mSelectedTip.getAlreadyPaidUnformatted()) && mGratuityAmount < mSelectedTip.getAlreadyPaidUnformatted()) {
                mPriceInputView.showError(StringUtils.e(getString(R.string.custom_tip_already_paid_error), mCurrency.parseDouble(mSelectedTip.getAlreadyPaidUnformatted(),false)));
                mSaveButton.setEnabled(false);
                // Posted so the scroll runs after the error has been laid out, which brings it
                // into view.
                mScrollView.post(() -> mScrollView.fullScroll(View.FOCUS_DOWN));
            } else {
                mPriceInputView.hideError();
                mSaveButton.setEnabled(true);
            }

            // Typing deselects every preset row, so the save button takes its custom-amount
            // branch.
            unselectAllTipViews();

            confTipLabels(null);

            assignValues();
        }
    };

    /**
     * Total is subtotal + taxes + gratuity, for example 20.00 + 1.50 + 3.00 = 24.50, formatted
     * with the default currency.
     */
    private void assignValues() {
        mGratuityView.setText(mCurrency.parseDouble(mGratuityAmount,false));
        mSubtotalView.setText(mCurrency.parseDouble(mSubtotalAmount,false));
        mTaxesAndFeesView.setText(mCurrency.parseDouble(mTaxesAmount,false));
        mTotalView.setText(mCurrency.parseDouble(mSubtotalAmount + mTaxesAmount + mGratuityAmount,false));
    }

    /**
     * Sets all four labels to regular, then bolds the one at the given position; null or any other
     * value, such as -1, leaves all four regular.
     */
    private void confTipLabels(Integer selectedTipPosition) {

        FontUtils.setTypefaceRegular(mFirstTipLabelView);
        FontUtils.setTypefaceRegular(mSecondTipLabelView);
        FontUtils.setTypefaceRegular(mThirdTipLabelView);
        FontUtils.setTypefaceRegular(mFourthTipLabelView);

        if (selectedTipPosition != null) {
            if (selectedTipPosition == 0) {
                FontUtils.setTypefaceSemiBold(mFirstTipLabelView);
            } else if (selectedTipPosition == 1) {
                FontUtils.setTypefaceSemiBold(mSecondTipLabelView);
            } else if (selectedTipPosition == 2) {
                FontUtils.setTypefaceSemiBold(mThirdTipLabelView);
            } else if (selectedTipPosition == 3) {
                FontUtils.setTypefaceSemiBold(mFourthTipLabelView);
            }
        }
    }

    private void confViews() {

        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        //taxes
        if (!DoubleUtils.isMoreThanZero(mTaxesAmount)) {
            // When taxes are not above zero, both the plus sign and the amount are hidden.
            mTaxesAndFeesPlus.setVisibility(View.GONE);
            mTaxesAndFeesView.setVisibility(View.GONE);
        }

        assignValues();

        mFirstTipLayout.setOnClickListener(mOnTipClickListener);
        mSecondTipLayout.setOnClickListener(mOnTipClickListener);
        mThirdTipLayout.setOnClickListener(mOnTipClickListener);
        mFourthTipLayout.setOnClickListener(mOnTipClickListener);
        // Holds the last tip flagged as selected, so if several are flagged the highest index
        // decides which label is bolded.
        Integer selectedTipPosition = null;

        for (int tipNo = 0; tipNo < mTips.size(); tipNo++) {
            PosPaymentTip tip = mTips.get(tipNo);
            if (tip.getSelected()) {
                selectedTipPosition = tipNo;
            }
            // Handling tip 0 hides row two, and handling tip 2 hides row four; the next tip, if
            // present, shows that row again. With one tip, row two stays invisible but keeps its
            // space; with three tips, row four does.
            if (tipNo == 0) {
                mFirstTipLayout.setVisibility(View.VISIBLE);
                mFirstTipLabelView.setText(tip.getLabel());
                mFirstTipAmountView.setText(tip.getAmount());
                mFirstTipLayout.setSelected(tip.getSelected());
                // Disabled tips are still shown but cannot be clicked.
                mFirstTipLayout.setEnabled(!tip.getDisabled());

                mSecondTipLayout.setVisibility(View.INVISIBLE);
            } else if (tipNo == 1) {
                mSecondTipLayout.setVisibility(View.VISIBLE);
                mSecondTipLabelView.setText(tip.getLabel());
                mSecondTipAmountView.setText(tip.getAmount());
                mSecondTipLayout.setSelected(tip.getSelected());
                mSecondTipLayout.setEnabled(!tip.getDisabled());
            } else if (tipNo == 2) {
                mThirdTipLayout.setVisibility(View.VISIBLE);
                mThirdTipLabelView.setText(tip.getLabel());
                mThirdTipAmountView.setText(tip.getAmount());
                mThirdTipLayout.setSelected(tip.getSelected());
                mThirdTipLayout.setEnabled(!tip.getDisabled());

                mFourthTipLayout.setVisibility(View.INVISIBLE);
            } else if (tipNo == 3) {
                mFourthTipLayout.setVisibility(View.VISIBLE);
                mFourthTipLabelView.setText(tip.getLabel());
                mFourthTipAmountView.setText(tip.getAmount());
                mFourthTipLayout.setSelected(tip.getSelected());
                mFourthTipLayout.setEnabled(!tip.getDisabled());
            }
        }

        confTipLabels(selectedTipPosition);

        // The input is prefilled only when no preset is selected. This happens before the watcher
        // is attached, so it runs no validation and deselects nothing.
        if (selectedTipPosition == null && mGratuityAmount != null) {
            mPriceInputView.setValue(mGratuityAmount);
        }

        // Attached last so that none of the setup above triggers it.
        mPriceInputView.addTextChangedListener(mTextWatcher);

        mPriceInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only while save is enabled, and the event is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mSaveButton.isEnabled()) {
                        mSaveButton.performClick();
                    }
                    return true;
                }
                return false;
            }
        });

        // A selected row returns its own tip. Otherwise a BY_HAND tip is built from the gratuity,
        // unless the typed amount equals a preset amount, in which case that preset is returned.
        mSaveButton.setOnClickListener(v -> {

            PosPaymentTip retTip = null;
            if (mFirstTipLayout.isSelected()) {
                retTip = mTips.get(0);
            } else if (mSecondTipLayout.isSelected()) {
                retTip = mTips.get(1);
            } else if (mThirdTipLayout.isSelected()) {
                retTip = mTips.get(2);
            } else if (mFourthTipLayout.isSelected()) {
                retTip = mTips.get(3);
            } else {
                retTip = new PosPaymentTip(mGratuityAmount, false, null, null, null, PosTipType.BY_HAND);
                for (PosPaymentTip tip : mTips) {
                    // Double.equals needs exactly the same value: a typed 2 matches a preset of
                    // 2.0, but 1.99 does not.
                    if (mGratuityAmount != null && mGratuityAmount.equals(tip.getAmountUnformatted())) {
                        retTip = tip;
                        break;
                    }
                }
            }


            Intent intent = new Intent();
            // Returned under the same key the caller used to pass the selected tip in.
            intent.putExtra("selected_tip", retTip);
            NavigationUtilsOld.finishWithResult(CustomTipSelectionActivity.this, RESULT_OK, intent);
        });
    }

    private void findViews() {
        mHeader = findViewById(R.id.header);

        mSubtotalView = findViewById(R.id.subtotal);
        mTaxesAndFeesPlus = findViewById(R.id.taxesAndFeesPlus);
        mTaxesAndFeesView = findViewById(R.id.taxesAndFees);
        mGratuityView = findViewById(R.id.gratuity);
        mTotalView = findViewById(R.id.total);

        mFirstTipLayout = findViewById(R.id.firstTipLayout);
        mFirstTipLabelView = findViewById(R.id.firstTipLabel);
        mFirstTipAmountView = findViewById(R.id.firstTipAmount);
        mSecondTipLayout = findViewById(R.id.secondTipLayout);
        mSecondTipLabelView = findViewById(R.id.secondTipLabel);
        mSecondTipAmountView = findViewById(R.id.secondTipAmount);
        mThirdTipLayout = findViewById(R.id.thirdTipLayout);
        mThirdTipLabelView = findViewById(R.id.thirdTipLabel);
        mThirdTipAmountView = findViewById(R.id.thirdTipAmount);
        mFourthTipLayout = findViewById(R.id.fourthTipLayout);
        mFourthTipLabelView = findViewById(R.id.fourthTipLabel);
        mFourthTipAmountView = findViewById(R.id.fourthTipAmount);

        mPriceInputView = findViewById(R.id.priceInput);
        mSaveButton = findViewById(R.id.saveButton);

        mScrollView = findViewById(R.id.scroll);
    }

    private void init() {
        // The order matters: confViews reads the data from initData and the views from findViews.
        initData();

        findViews();

        confViews();
    }

    private void initData() {
        // The "tips" extra is read as a serialized ArrayList.
        List<PosPaymentTip> activityTips = (ArrayList<PosPaymentTip>) getIntent().getSerializableExtra("tips");

        mSelectedTip = (PosPaymentTip) getIntent().getSerializableExtra("selected_tip");
        // The gratuity starts at the selected tip's amount, so the first totals already include
        // it.
        mGratuityAmount = mSelectedTip.getAmountUnformatted();

        // A missing amount defaults to 0.00.
        mSubtotalAmount = getIntent().getDoubleExtra("subtotal_amount", 0.00);
        mTaxesAmount = getIntent().getDoubleExtra("taxes_amount", 0.00);

        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();

        // The rows show the list PosUtils derives from the passed tips, the selected tip and the
        // "already tipped" label, not the raw extra.
        mTips = PosUtils.getAvailableTips(activityTips, mSelectedTip, getString(R.string.custom_tip_already_tiped));
    }

    /**
     * Clears the highlight on all four rows, including hidden ones.
     */
    private void unselectAllTipViews() {
        mFirstTipLayout.setSelected(false);
        mSecondTipLayout.setSelected(false);
        mThirdTipLayout.setSelected(false);
        mFourthTipLayout.setSelected(false);
    }

    @Override
    public void onBackPressedAction() {
        // Back closes the screen through NavigationUtilsOld.cancel and returns no tip.
        NavigationUtilsOld.cancel(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tip_selection);

        init();
    }
}
