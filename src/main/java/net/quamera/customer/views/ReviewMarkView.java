/*
 * Draws a mark of 0 to 5 as a row of five star images, each either full or empty. The star style
 * comes from the type attribute and fixes the pair of drawables that updateViews uses, so it must
 * be chosen before any mark is shown. setMark then clamps the value and redraws only when the
 * value changes.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.customer.R;

public class ReviewMarkView extends LinearLayout {

    private static final int MAX_MARK = 5;

    private ImageView[] starView = new ImageView[MAX_MARK];

    public enum StarType {NORMAL, BIG, LARGE}

    private int mark;

    private int starEmpty;
    private int starFull;

    public ReviewMarkView(Context context) {
        super(context);
        initView(null);
    }

    public ReviewMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReviewMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        setOrientation(LinearLayout.HORIZONTAL);
        // The stars take their pressed or selected state from the parent, so a selectable
        // container can restyle them.
        setDuplicateParentStateEnabled(true);
        LayoutInflater.from(getContext()).inflate(R.layout.view_review_mark, this, true);

        // find views
        findViews();

        // conf with attrs
        confWithAttributes(attrs);
    }

    private void findViews() {
        starView[0] = findViewById(R.id.start1);
        starView[1] = findViewById(R.id.start2);
        starView[2] = findViewById(R.id.start3);
        starView[3] = findViewById(R.id.start4);
        starView[4] = findViewById(R.id.start5);
    }

    private void confWithAttributes(AttributeSet attrs) {
        StarType starType = StarType.NORMAL;

        int initMark = 0;
        // reading the attributes
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewMarkView, 0, 0);

            // The type attribute is used as an index into StarType's declaration order: 0 is
            // NORMAL, 1 is BIG and 2 is LARGE.
            starType = StarType.values()[(a.getInt(R.styleable.ReviewMarkView_type, 0))];
            initMark = a.getInt(R.styleable.ReviewMarkView_mark, 0);

            // release the TypedArray so that it can be reused.
            a.recycle();
        }

        // set images
        if (StarType.NORMAL.equals(starType)) {
            starEmpty = R.drawable.star_empty;
            starFull = R.drawable.star_full;
        }
        else if (StarType.BIG.equals(starType)) {
            starEmpty = R.drawable.star_big_empty;
            starFull = R.drawable.star_big_full;

        }
        else {
            starEmpty = R.drawable.star_large_empty;
            starFull = R.drawable.star_large_full;

            // Only the large style spaces the stars apart, with an 8dp right margin on each.
            for (ImageView star : starView) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) star.getLayoutParams();
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.offset_8dp);
            }
        }

        // With initMark 0 the field already holds 0, so setMark skips updateViews; it is called
        // here so the stars always show the chosen type's drawables.
        setMark(initMark);
        updateViews();
    }

    private void setAllStarsWithImageResource(int resId) {
        for (ImageView star : starView) {
            star.setImageResource(resId);
        }
    }

    /**
     * The comparison uses the raw value, before clamping: with a mark of 5, setMark(9) still
     * clamps to 5 and redraws. Values below 0 become 0, and values above 5 become 5.
     */
    public void setMark(int mark) {
        if (this.mark != mark) {
            if (mark < 0) {
                mark = 0;
            }
            else if (mark > MAX_MARK) {
                mark = MAX_MARK;
            }

            this.mark = mark;
            updateViews();
        }
    }

    /**
     * Stars 1 through mark are full and the rest are empty; for a mark of 3, stars 1 to 3 are full
     * and stars 4 and 5 are empty. Marks of 0 and 5 set all five stars at once.
     */
    private void updateViews() {
        if (0 == mark) {
            setAllStarsWithImageResource(starEmpty);
        }
        else if (MAX_MARK == mark) {
            setAllStarsWithImageResource(starFull);
        }
        else {
            for (int i = 1; i <= MAX_MARK; i++) {
                int starDrawable = mark >= i ? starFull : starEmpty;
                starView[i - 1].setImageResource(starDrawable);
            }
        }

    }
}
