/*
 * Fills the center of a HeaderView with a main title and a second, smaller text view, and forwards
 * base button clicks to an optional OnHeaderStatusListener. confViews reads the title, the small
 * title and the title appearance from XML, and it needs findViews to have set both text views
 * first. Both texts are centered, and the centering is re-applied whenever a header button is
 * shown or hidden.
 */
package net.quamera.customer.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.quamera.customer.R;

public class TwoTextHeaderView extends HeaderView
{

    public interface OnHeaderStatusListener
    {
        void onLeftObjClicked();

        void onRightObjClicked();
    }

    private TextView mTitleView;
    private TextView mSmallTextView;

    private float mAnimationOffset;

    private OnHeaderStatusListener mOnHeaderStatusListener;

    public TwoTextHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        confViews(attrs);
    }

    public TwoTextHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        confViews(attrs);
    }

    public TwoTextHeaderView(Context context)
    {
        super(context);
        confViews(null);
    }

    /**
     * android:text is read after title, so when both are given android:text wins.
     */
    protected void confViews(AttributeSet attrs)
    {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TwoTextHeaderView, 0, 0);

        if (a.hasValue(R.styleable.TwoTextHeaderView_title))
        {
            setTitle(a.getString(R.styleable.TwoTextHeaderView_title));
        }
        if (a.hasValue(R.styleable.TwoTextHeaderView_android_text))
        {
            setTitle(a.getString(R.styleable.TwoTextHeaderView_android_text));
        }
        // The small text keeps the layout's own visibility unless this attribute is given, which
        // makes it visible.
        if (a.hasValue(R.styleable.TwoTextHeaderView_smallTitle))
        {
            mSmallTextView.setVisibility(View.VISIBLE);
            mSmallTextView.setText(a.getString(R.styleable.TwoTextHeaderView_smallTitle));
        }
        if (a.hasValue(R.styleable.TwoTextHeaderView_titleTextAppearance))
        {
            mTitleView.setTextAppearance(a.getResourceId(R.styleable.TwoTextHeaderView_titleTextAppearance, 0));
        }
        a.recycle();
        updateGravity();
    }

    @Override
    protected void findViews()
    {
        mTitleView = (TextView) findViewById(R.id.txtTitle);
        mSmallTextView = (TextView) findViewById(R.id.txtSmallText);
    }

    @Override
    protected void inflate()
    {
        inflate(R.layout.header_content_two_text);
    }

    @Override
    protected void onLeftButtonClicked()
    {
        if (mOnHeaderStatusListener != null)
        {
            mOnHeaderStatusListener.onLeftObjClicked();
        }
    }

    @Override
    protected void onRightButtonClicked()
    {
        if (mOnHeaderStatusListener != null)
        {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    }

    public void setTitle(CharSequence title)
    {
        mTitleView.setText(title);
    }

    public void setTitle(int resId)
    {
        mTitleView.setText(resId);
    }

    /**
     * Returns a plain String of the shown text, so any spans are dropped.
     */
    public String getTitle()
    {
        return mTitleView.getText().toString();
    }

    /**
     * Setting small text always makes it visible, even when the text is empty;
     * setSmallTextVisible(false) hides it again.
     */
    public void setSmallText(CharSequence text)
    {
        mSmallTextView.setText(text);
        mSmallTextView.setVisibility(View.VISIBLE);
    }

    public void setSmallText(final int resId)
    {
        mSmallTextView.setText(resId);
        mSmallTextView.setVisibility(View.VISIBLE);
    }

    public void setSmallTextColor(final int color)
    {
        mSmallTextView.setTextColor(color);
    }

    public boolean isSmallTextVisible()
    {
        return mSmallTextView.getVisibility() == View.VISIBLE;
    }

    public void setSmallTextVisible(boolean visible)
    {
        // Uses GONE rather than INVISIBLE, so a hidden small text takes no space in the layout.
        mSmallTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnHeaderStatusListener(final OnHeaderStatusListener onHeaderStatusListener)
    {
        mOnHeaderStatusListener = onHeaderStatusListener;
    }

    public String getSmallText()
    {
        return mSmallTextView.getText().toString();
    }

    /**
     * Each override lets the base class change the button first, then re-centers both texts.
     */
    @Override
    public void hideLeftButton()
    {
        super.hideLeftButton();
        updateGravity();
    }

    @Override
    public void showLeftButton()
    {
        super.showLeftButton();
        updateGravity();
    }

    @Override
    public void hideRightButton()
    {
        super.hideRightButton();
        updateGravity();
    }

    @Override
    public void showRightButton()
    {
        super.showRightButton();
        updateGravity();
    }

    /**
     * Always uses CENTER, whichever buttons are showing; the null checks cover calls made before
     * findViews.
     */
    private void updateGravity()
    {
        int gravity = Gravity.CENTER;
        if (mTitleView != null)
        {
            mTitleView.setGravity(gravity);
        }
        if (mSmallTextView != null)
        {
            mSmallTextView.setGravity(gravity);
        }
    }

}
