/*
 * Image view whose height follows its width: after the normal measure it keeps the measured width
 * and sets the height to two thirds of it, minus cutBottomSpace when that field holds a value.
 * Round corners are on unless the roundCorners attribute turns them off.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import net.quamera.customer.R;

public class CoverImageView extends SingleRoundCornerImageView {

    //region init

    private Integer cutBottomSpace;

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CoverImageView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        boolean defaultRoundCorners = true;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoverImageView, 0, 0);

            if (a.hasValue(R.styleable.CoverImageView_roundCorners)) {
                defaultRoundCorners = a.getBoolean(R.styleable.CoverImageView_roundCorners, true);
            }

            a.recycle();
        }

        // Called even without attributes, so code-created instances also get round corners.
        setRoundCorners(defaultRoundCorners);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The product is divided as integers before Math.round, so a width of 100 px gives a
        // height of 66.
        int height = Math.round(width * 2 / 3);
        if (cutBottomSpace != null) {
            height -= cutBottomSpace.intValue();
        }
        setMeasuredDimension(width, height);
    }

    //endregion
}
