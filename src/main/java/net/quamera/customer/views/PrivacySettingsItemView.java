/*
 * A row bound to one Agreement, showing a checkbox, a required marker, a title and an arrow.
 * Checking the box writes the value into the bound Agreement and notifies the listener. Tapping
 * the title or the marker toggles the box, and tapping the arrow passes the agreement to the
 * listener. Until assign is called, title and marker taps do nothing.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.Agreement;

public class PrivacySettingsItemView extends LinearLayout {

    /**
     * Null until assign, then mutated in place by the checkbox listener.
     */
    private Agreement mAgreement;
    private View mArrowView;
    private CheckBox mCheckBox;
    private PrivacySettingsItemListener mPrivacySettingsItemListener;
    private View mRequiredView;
    private View mRoot;
    private TextView mTitleView;


    public PrivacySettingsItemView(final Context context) {
        super(context);
        init();
    }

    public PrivacySettingsItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Must run after findViews, because it dereferences the views found there.
     */
    private void confViews() {
        mArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mPrivacySettingsItemListener != null) {
                    mPrivacySettingsItemListener.onItemArrowClicked(mAgreement);
                }
            }
        });

        mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Writes into the caller's Agreement object itself, not into a copy held by the
                // row.
                if (mAgreement != null) {
                    mAgreement.setValue(isChecked);
                }

                // Carries no arguments, so the listener has to read the agreement values itself.
                if (mPrivacySettingsItemListener != null) {
                    mPrivacySettingsItemListener.onCheckedChanged();
                }
            }
        });


        // mOnClickListener is a field initializer, which runs before the constructor body, so it
        // is already non-null here.
        mRequiredView.setOnClickListener(mOnClickListener);
        mTitleView.setOnClickListener(mOnClickListener);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_privacy_settings_item, this, true);
        mRoot = findViewById(R.id.root);
        mCheckBox = (CheckBox) findViewById(R.id.checkBox);
        mRequiredView = findViewById(R.id.required);
        mTitleView = (TextView) findViewById(R.id.title);
        mArrowView = findViewById(R.id.arrow);
    }

    private void init() {
        findViews();
        confViews();
    }

    /**
     * The agreement must be non-null. mAgreement is set before setChecked, so when the state
     * changes, e.g. true on a fresh unchecked row, the listener writes into the new agreement and
     * notifies.
     */
    public void assign(final Agreement agreement) {
        mAgreement = agreement;

        mCheckBox.setChecked(agreement.getValue());

        // INVISIBLE keeps the marker's space. Information items hide the checkbox and drop a
        // non-required marker with GONE.
        if (agreement.isRequired()) {
            mRequiredView.setVisibility(VISIBLE);
        } else {
            mRequiredView.setVisibility(INVISIBLE);
        }

        if (agreement.isInformation()) {
            mCheckBox.setVisibility(GONE);
            if (!agreement.isRequired()) {
                mRequiredView.setVisibility(GONE);
            }
        } else {
            mCheckBox.setVisibility(VISIBLE);
        }

        mTitleView.setText(agreement.getTitle());
    }

    public void setPrivacySettingsItemListener(final PrivacySettingsItemListener listener) {
        mPrivacySettingsItemListener = listener;
    }

    /**
     * Toggles from the agreement's value rather than the box's state, and goes through setChecked
     * so that the checked listener updates the agreement and notifies.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (mAgreement != null) {
                mCheckBox.setChecked(!mAgreement.getValue());
            }
        }
    };


    public interface PrivacySettingsItemListener {

        void onCheckedChanged();

        void onItemArrowClicked(Agreement agreement);
    }
}
