/*
 * Switch with its own track and thumb drawables, empty on/off texts and no background. XML
 * attributes can override the track, the thumb and the starting checked state. setChecked tells
 * its own listener interface of every change, including the same value twice.
 * setCheckedWithoutNotification goes straight to the base class, so the listener is not called and
 * the thumb jumps to its place without an animation.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import net.quamera.customer.R;

public class CustomSwitchView extends SwitchCompat {

    //region init

    private OnCheckedChangeListener mListener;

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomSwitchView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Listener interface for receiving checked events
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(CustomSwitchView v, boolean isChecked);

    }

    //endregion init

    //region conf views

    private void initView(Context context, AttributeSet attrs) {
        confViews(attrs);
    }

    private void confViews(AttributeSet attrs) {
        // Defaults set first, so the attributes below can replace them.
        setTrackResource(R.drawable.switch_track_selector);
        setThumbResource(R.drawable.switch_thumb_selector);
        setTextOn("");
        setTextOff("");
        setBackgroundResource(0);

        //
        // Init with attributes
        //

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomSwitchView, 0, 0);

        if (a.hasValue(R.styleable.CustomSwitchView_trackDrawable)) {
            setTrackResource(a.getResourceId(R.styleable.CustomSwitchView_trackDrawable, 0));
        }

        if (a.hasValue(R.styleable.CustomSwitchView_thumb)) {
            setThumbResource(a.getResourceId(R.styleable.CustomSwitchView_thumb, 0));
        }

        // Defaults to false when android:checked is missing, and goes through the overriding
        // setChecked.
        boolean b = a.getBoolean(R.styleable.CustomSwitchView_android_checked, false);
        setChecked(b);

        a.recycle();
    }

    //endregion

    //region Getters & Setters

    public void setCheckedWithoutNotification(boolean checked) {
        // super.setChecked skips the override below, so no callback is fired.
        super.setChecked(checked);
        // The thumb and track drawables move to the new state at once instead of animating.
        jumpDrawablesToCurrentState();
    }

    public void setChecked(boolean checked) {
        super.setChecked(checked);

        if (mListener != null) {
            // Fires on every call even when the value does not change, for example
            // setChecked(true) on a switch that is already on.
            mListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Takes this class's own listener type and only stores it, so setChecked calls reach it.
        mListener = listener;
    }

    //endregion
}
