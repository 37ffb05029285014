/*
 * Fills the center of a HeaderView with one TextView and forwards the base class's left and right
 * button clicks to an optional OnHeaderStatusListener. confViews reads XML attributes into the
 * text view and into stored drawable ids, which the show…Drawable methods apply later on demand.
 * confViews uses mTextView, which only findViews assigns, so findViews must run before confViews.
 * Every change to button visibility re-applies the stored gravity to the title.
 */
package net.quamera.customer.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.utils.FontUtils;

public class TextHeaderView extends HeaderView
{

    /**
     * Gravity for the title; it is set in confViews and re-applied by updateGravity.
     */
    private int mGravity;

    public interface OnHeaderStatusListener
    {
        void onLeftObjClicked();

        void onRightObjClicked();
    }

    private TextView mTextView;
    /**
     * Drawable resource ids from the drawableLeft and drawableRight attributes. They stay 0 when
     * the attribute is absent, which puts no drawable on that side.
     */
    private int mLeftDrawableId;
    private int mRightDrawableId;

    private OnHeaderStatusListener mOnHeaderStatusListener;

    public TextHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        confViews(attrs);
    }

    public TextHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        confViews(attrs);
    }

    public TextHeaderView(Context context)
    {
        super(context);
        confViews(null);
    }

    /**
     * Attributes are applied in order, so later ones win. A title attribute overrides
     * android:text, and titleTextAppearance, read after small, replaces the style that setSmall
     * set.
     */
    protected void confViews(AttributeSet attrs)
    {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextHeaderView, 0, 0);

        if (a.hasValue(R.styleable.TextHeaderView_small))
        {
            setSmall();
        }
        if (a.hasValue(R.styleable.TextHeaderView_android_text))
        {
            setTitle(a.getString(R.styleable.TextHeaderView_android_text));
        }
        if (a.hasValue(R.styleable.TextHeaderView_title))
        {
            setTitle(a.getString(R.styleable.TextHeaderView_title));
        }
        if (a.hasValue(R.styleable.TextHeaderView_titleTextAppearance))
        {
            mTextView.setTextAppearance(a.getResourceId(R.styleable.TextHeaderView_titleTextAppearance, 0));
        }
        // Every branch sets the same left, vertically centered gravity; the search flag only adds
        // the styling from confForSearchHeader.
        if (a.hasValue(R.styleable.TextHeaderView_isSearchHeader)){
            boolean isSearchHeader = a.getBoolean(R.styleable.TextHeaderView_isSearchHeader, false);
            if(isSearchHeader){
                mGravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
                confForSearchHeader();
            } else {
                mGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            }
        } else {
            mGravity = Gravity.CENTER_VERTICAL| Gravity.LEFT;
        }

        if (a.hasValue(R.styleable.TextHeaderView_titleBackground))
        {
            mTextView.setBackgroundResource(a.getResourceId(R.styleable.TextHeaderView_titleBackground, 0));
        }
        if (a.hasValue(R.styleable.TextHeaderView_android_drawableLeft))
        {
            mLeftDrawableId = a.getResourceId(R.styleable.TextHeaderView_android_drawableLeft, 0);
        }
        if (a.hasValue(R.styleable.TextHeaderView_android_drawableRight))
        {
            mRightDrawableId = a.getResourceId(R.styleable.TextHeaderView_android_drawableRight, 0);
        }
        if (a.hasValue(R.styleable.TextHeaderView_android_drawablePadding))
        {
            mTextView.setCompoundDrawablePadding(
                    getResources().getDimensionPixelSize(a.getResourceId(R.styleable.TextHeaderView_android_drawablePadding, 0))
            );
        }
        a.recycle();
        // Applies the gravity chosen above to the title view.
        updateGravity();
    }

    /**
     * Gives a search-style header a regular font size in pixels, black text, the regular typeface
     * and left gravity.
     */
    private void confForSearchHeader() {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
        mTextView.setTextColor(Color.BLACK);
        FontUtils.setTypefaceRegular(mTextView);
        mTextView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
    }

    /**
     * Sets the color after the text appearance because an appearance can carry its own color,
     * which would otherwise replace gray_dark. The header is also shrunk to 48dp through the base
     * class.
     */
    public void setSmall(){
        mTextView.setTextAppearance(R.style.TextRegularBold);
        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
        mTextView.setAllCaps(false);

        setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.height_48dp));
    }

    @Override
    protected void findViews()
    {
        mTextView = (TextView) findViewById(R.id.rllCenterContentView);
    }

    @Override
    protected void inflate()
    {
        inflate(R.layout.header_content_text);
    }

    /**
     * Left and right button taps are ignored while no listener is set.
     */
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

    /**
     * These three methods choose which stored drawables show beside the title; an id of 0 leaves
     * that side empty.
     */
    public void showBothDrawables()
    {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftDrawableId, 0, mRightDrawableId, 0);
    }

    public void showOnlyLeftDrawable()
    {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftDrawableId, 0, 0, 0);
    }

    public void showOnlyRightDrawable()
    {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mRightDrawableId, 0);
    }

    /**
     * Sets a click listener on the title view only, separate from the header button listener.
     */
    public void setOnTextClickListener(OnClickListener l){
       mTextView.setOnClickListener(l);
    }

    public void setText(CharSequence text)
    {
        mTextView.setText(text);
    }

    public void setText(final int resId)
    {
        mTextView.setText(resId);
    }

    /**
     * Same effect as setText; both write to the one title view.
     */
    public void setTitle(CharSequence title)
    {
        mTextView.setText(title);
    }

    public void setTitle(int resId)
    {
        mTextView.setText(resId);
    }

    public void setOnHeaderStatusListener(final OnHeaderStatusListener onHeaderStatusListener)
    {
        mOnHeaderStatusListener = onHeaderStatusListener;
    }

    /**
     * Each button override lets the base class change visibility first, then re-applies the title
     * gravity.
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
     * The null check covers calls made before findViews has set mTextView.
     */
    private void updateGravity()
    {
        int gravity = mGravity;
        if (mTextView != null)
        {
            mTextView.setGravity(gravity);
        }
    }
}
