/*
 * Wraps a number picker so it chooses from a list of labelled values, with each picker position
 * used as a list index. setPickableValues replaces the list, labels the picker with each entry's
 * label and selects a position. The getters turn the current position back into a label or a
 * stored value. User changes reach the listener as the new position through the picker's callback,
 * and select can also inform it directly.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.views.picker.NumberPicker;

public class ValuePickerView extends LinearLayout {

    private NumberPicker mValueView;

    private List<ValuePickerData> mValues = new ArrayList<>();

    private OnValueChangeListener mOnValueChangeListener;

    public ValuePickerView(Context context) {
        super(context);

        initView(null);
    }

    public ValuePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public ValuePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        initBase();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_value_picker, this, true);
        findViews(attrs);
        confViews();
    }

    private void initBase() {
        setOrientation(VERTICAL);
    }

    private void findViews(AttributeSet attrs) {
        mValueView = (NumberPicker) findViewById(R.id.valuePickerValueView);
    }

    private void confViews() {
        mValueView.setTypefaces(FontUtils.getTypefaceSemiBold(getContext()), FontUtils.getTypefaceRegular(getContext()));
        mValueView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChanged(newVal);
            }
        });
    }

    public void setPickableValues(List<ValuePickerData> values) {
        setPickableValues(values, 0);
    }

    public List<ValuePickerData> getPickableValues() {
        return mValues;
    }

    public void setPickableValues(List<ValuePickerData> values, int selectedPosition) {
        // A null list is treated as empty, which leaves a maximum of 0 and an empty label array.
        if (values == null) values = new ArrayList<>();

        // The caller's list is kept, not copied, and getPickableValues returns it, so later edits
        // to that list change what getCurrentValue returns but not the labels already built.
        this.mValues = values;

        String[] displayedValues = new String[mValues.size()];

        for (int i = 0; i < mValues.size(); i++) {
            displayedValues[i] = mValues.get(i).getLabel();
        }

        mValueView.setDisplayedValues(null);
        // Positions run from 0 to size - 1, so three entries give a maximum of 2, and an empty
        // list still gets 0 rather than -1.
        mValueView.setMaxValue(Math.max(mValues.size() - 1, 0));
        mValueView.setDisplayedValues(displayedValues);

        // Force sets the picker value even when it already equals the position. An out-of-range
        // selectedPosition leaves the picker where it was.
        updateView(selectedPosition, true, false);
    }

    /**
     * Returns true only when the picker value was set, which needs a position inside the list and
     * either a different value or force.
     */
    protected boolean updateView(int position, boolean force, boolean informListener) {
        int pickableValuesCount = mValues.size();
        if (position >= 0 && position < pickableValuesCount) {
            if (position != mValueView.getValue() || force) {
                mValueView.setValue(position);

                return true;
            }
        }

        return false;
    }

    // returns the stored value object, cast it to its type
    public Object getCurrentValue() {
        // With no entries there is nothing to return. Otherwise the position is clamped into the
        // list, so a stale position past the end yields the last value.
        if (mValues == null || mValues.size() < 1) {
            return null;
        }

        int pos = mValueView.getValue();

        if (pos < 0) {
            pos = 0;
        } else if (pos >= mValues.size()) {
            pos = mValues.size() - 1;
        }

        return mValues.get(pos).getValue();
    }

    // if u want to know position in range
    public int getCurrentPosition() {
        return mValueView.getValue();
    }

    public String getCurrentLabel() {
        // Unlike getCurrentValue, a position out of range gives null here rather than a clamped
        // label.
        int pos = mValueView.getValue();

        if (pos >= 0 && pos < mValues.size()) {
            return mValues.get(pos).getLabel();
        }
        return null;
    }


    /**
     * The listener receives the picker position after the change, and only when updateView
     * actually set it.
     */
    public void select(int which, boolean informListener) {
        if (updateView(which, true, informListener)) {
            if (informListener && mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChanged(mValueView.getValue());

            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // The inner picker gets the same listener, so taps on the picker itself reach it too.
        mValueView.setOnClickListener(onClickListener);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.mOnValueChangeListener = onValueChangeListener;
    }

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

    /**
     * Pairs a display label with a value typed as Serializable, so a whole entry can be
     * serialized, plus an enabled flag that starts true.
     */
    public static class ValuePickerData implements Serializable, Comparable<ValuePickerData> {
        private String mLabel;
        private Serializable mValue;

        private boolean mEnabled;

        public ValuePickerData(String label, Serializable value) {
            mLabel = label;
            mValue = value;

            mEnabled = true;
        }

        /**
         * The label doubles as the value, so getValue returns the same String.
         */
        public ValuePickerData(String label) {
            mLabel = label;
            mValue = label;

            mEnabled = true;
        }

        public String getLabel() {
            return mLabel;
        }

        public Object getValue() {
            return mValue;
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean getEnabled() {
            return mEnabled;
        }

        @Override
        public int compareTo(ValuePickerData another) {
            if (another == null) return -1;

            if (mLabel == null && another.mLabel == null) {
                return 0;
            } else if (mLabel == null) {
                return 1;
            } else if (another.mLabel == null) {
                return -1;
            }

            return mLabel.compareTo(another.mLabel);
        }
    }
}
