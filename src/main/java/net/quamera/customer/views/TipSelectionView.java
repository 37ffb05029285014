/*
 * Shows up to three preset tip options plus a fourth custom slot as tappable layouts, and reports
 * taps to TipSelectionListener. assignTips asks PosUtils for the tips to show, places the main
 * ones into the first three slots in order, stores each tip as its layout's tag, and selects the
 * one marked selected. If none of the placed tips is selected but a selectedTip is given, its
 * amount goes into the custom slot, which is selected instead. Selection is single-choice: each
 * change clears all four slots, then sets each amount semi-bold or regular from its own selected
 * state.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.f_2;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewTipSelectionBinding;
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.PosUtils;

public class TipSelectionView extends LinearLayout {

    private TipSelectionListener mTipSelectionListener;
    private ViewTipSelectionBinding binding;
    /**
     * The fourth layout means a custom tip. Any other layout passes on the PosPaymentTip that
     * assignTips stored as its tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            unselectAll();
            selectOption(view);

            if (mTipSelectionListener != null) {
                if (binding.fourthTipLayout.getId() == view.getId()) {
                    mTipSelectionListener.onCustomTipSelected();
                } else {
                    mTipSelectionListener.onTipSelected((PosPaymentTip) view.getTag());
                }
            }
        }
    };

    public TipSelectionView(Context context) {

        super(context);
        init();
    }

    public TipSelectionView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        init();
    }

    public TipSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        binding = (ViewTipSelectionBinding) f_2.f(LayoutInflater.from(getContext()), R.layout.view_tip_selection, this, true);

        binding.firstTipLayout.setOnClickListener(mOnClickListener);
        binding.secondTipLayout.setOnClickListener(mOnClickListener);
        binding.thirdTipLayout.setOnClickListener(mOnClickListener);
        binding.fourthTipLayout.setOnClickListener(mOnClickListener);
    }

    /**
     * Reads the amount view's own selected state, not the layout's.
     */
    private void confAmount(TextView textView) {

        if (textView.isSelected()) {
            FontUtils.setTypefaceSemiBold(textView);

        } else {
            FontUtils.setTypefaceRegular(textView);
        }
    }

    private void confAmounts() {

        confAmount(binding.firstTipAmount);
        confAmount(binding.secondTipAmount);
        confAmount(binding.thirdTipAmount);
        confAmount(binding.fourthTipAmount);
    }

    private void selectOption(View tipLayout) {

        tipLayout.setSelected(true);
        confAmounts();
    }

    private void unselectAll() {

        binding.firstTipLayout.setSelected(false);
        binding.secondTipLayout.setSelected(false);
        binding.thirdTipLayout.setSelected(false);
        binding.fourthTipLayout.setSelected(false);
        confAmounts();
    }

    public void assignTips(List<PosPaymentTip> posPaymentTips, PosPaymentTip selectedTip) {

        // Only the first three slots are hidden and then re-shown as they are filled; the custom
        // fourth slot keeps its visibility.
        binding.firstTipLayout.setVisibility(View.GONE);
        binding.secondTipLayout.setVisibility(View.GONE);
        binding.thirdTipLayout.setVisibility(View.GONE);

        ArrayList<PosPaymentTip> tips = PosUtils.getAvailableTips(posPaymentTips, selectedTip, getContext().getString(R.string.postransactionstatustype_success));
        unselectAll();
        boolean selected = false;

        int mainIndex = 0;
        for (PosPaymentTip tip : tips) {
            if (tip.isMain()) {
                TextView tipView;
                View tipLayoutView;
                TextView tipAmountView;

                // Every main tip after the second lands in the third slot, so with four main tips,
                // indexes 0 to 3 go to the first, second, third and third slots, and the last one
                // wins.
                if (mainIndex == 0) {
                    tipView = binding.firstTip;
                    tipLayoutView = binding.firstTipLayout;
                    tipAmountView = binding.firstTipAmount;
                } else if (mainIndex == 1) {
                    tipView = binding.secondTip;
                    tipLayoutView = binding.secondTipLayout;
                    tipAmountView = binding.secondTipAmount;
                } else {
                    tipView = binding.thirdTip;
                    tipLayoutView = binding.thirdTipLayout;
                    tipAmountView = binding.thirdTipAmount;
                }

                tipView.setText(tip.getLabel());
                tipLayoutView.setEnabled(!tip.isDisabled());
                tipAmountView.setText(tip.getAmount());

                // A disabled tip can still be shown as selected here; only its layout's enabled
                // state changes.
                if (tip.isSelected()) {
                    selectOption(tipLayoutView);
                    selected = true;
                }

                tipLayoutView.setTag(tip);
                tipLayoutView.setVisibility(View.VISIBLE);

                mainIndex++;
            }
        }

        // If a main tip was selected, or no selectedTip was given, the custom slot shows
        // placeholder dots and stays unselected.
        if (!selected && selectedTip != null) {
            binding.fourthTipAmount.setText(selectedTip.getAmount());
            selectOption(binding.fourthTipLayout);

        } else {
            binding.fourthTipAmount.setText("•••");
        }
    }

    /**
     * The listener may be null; taps still update the selection.
     */
    public void setTipSelectionListener(TipSelectionListener tipSelectionListener) {

        mTipSelectionListener = tipSelectionListener;
    }

    public interface TipSelectionListener {

        void onTipSelected(PosPaymentTip posPaymentTip);

        void onCustomTipSelected();
    }
}
