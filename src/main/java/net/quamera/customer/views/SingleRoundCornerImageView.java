/*
 * Image view that, when its drawable is a BitmapDrawable, stretches the bitmap to the view size
 * and clips it so that only the chosen corners are rounded by radius. The choice of corners lives
 * in four flags: setRoundCorners sets all four at once and the per-corner methods turn one on.
 * onDraw reads the flags on each draw and passes them to getRoundedCornerBitmap, which builds a
 * mask and paints the bitmap through it. Other drawables, and any exception while drawing, fall
 * back to normal ImageView drawing.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.quamera.customer.R;

public class SingleRoundCornerImageView extends AppCompatImageView {

    // ==================== Data ====================
    private int radius;

    protected boolean roundLeftTopCorner;

    protected boolean roundRightTopCorner;

    protected boolean roundLeftBottomCorner;

    protected boolean roundRightBottomCorner;


    // ==================== Constructors ====================
    public SingleRoundCornerImageView(final Context context) {
        super(context);

        init(null);
    }

    public SingleRoundCornerImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public SingleRoundCornerImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }


    // ==================== Initialization ====================
    private void init(final AttributeSet attrs) {
        // With no attributes, or with roundAllCorners absent or false, all four flags start false,
        // so nothing is rounded until a corner method or setRoundCorners(true) is called.
        boolean roundAllCorners = false;
        // The radius in pixels defaults to the offset_6dp dimension and can be overridden by the
        // radius attribute or by setRadius.
        radius = getResources().getDimensionPixelSize(R.dimen.offset_6dp);

        if (attrs != null) {
            // get attrs
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SingleRoundCornerImageView, 0, 0);
            if (a.hasValue(R.styleable.SingleRoundCornerImageView_roundAllCorners)) {
                roundAllCorners = a.getBoolean(R.styleable.SingleRoundCornerImageView_roundAllCorners, false);
            }
            if (a.hasValue(R.styleable.SingleRoundCornerImageView_radius)) {
                radius = a.getDimensionPixelSize(R.styleable.SingleRoundCornerImageView_radius, radius);
            }
            a.recycle();
        }

        setRoundCorners(roundAllCorners);
    }


    // ==================== Round corners ====================
    public void setRoundCorners(final boolean roundAllCorners) {
        // Overwrites all four flags with one value, which undoes any earlier per-corner calls. No
        // redraw is requested here, so the change appears on the next onDraw.
        this.roundLeftTopCorner = roundAllCorners;
        this.roundRightTopCorner = roundAllCorners;
        this.roundLeftBottomCorner = roundAllCorners;
        this.roundRightBottomCorner = roundAllCorners;
    }

    /**
     * Sets roundes radius of corner to be create.
     *
     * @param radius The radius (in pixels) of the corners of the rectangle shape.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            try {
                final BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                final Bitmap srcBitmap = bitmapDrawable.getBitmap();
                // Scales to the exact view size without filtering and draws at the origin,
                // ignoring scaleType and padding; a 400x300 bitmap in a 200x100 view becomes
                // 200x100.
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, getWidth(), getHeight(), false);
                // The flags are negated because the helper is told which corners stay square.
                final Bitmap canvasBitmap = getRoundedCornerBitmap(scaledBitmap, radius,
                        !roundLeftTopCorner, !roundRightTopCorner, !roundLeftBottomCorner, !roundRightBottomCorner);
                canvas.drawBitmap(canvasBitmap, 0, 0, null);
            } catch (final Exception e) {
                // A failure such as a zero width before layout, which createScaledBitmap rejects,
                // ends in super.onDraw.
                e.printStackTrace();
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Marks left top corner of image to be rounded.
     */
    public void roundLeftTopCorner() {
        this.roundLeftTopCorner = true;
    }

    /**
     * Marks right top corner of image to be rounded.
     */
    public void roundRightTopCorner() {
        this.roundRightTopCorner = true;
    }

    /**
     * Marks left bottom corner of image to be rounded.
     */
    public void roundLeftBottomCorner() {
        this.roundLeftBottomCorner = true;
    }

    /**
     * Marks right bottom corner of image to be rounded.
     */
    public void roundRightBottomCorner() {
        this.roundRightBottomCorner = true;
    }


    // ==================== Supporting ====================
    private static Bitmap getRoundedCornerBitmap(final Bitmap bitmap, final int pixels, final boolean noRoundedLeftTop, final boolean noRoundedRightTop,
                                                 final boolean noRoundedLeftBottom, final boolean noRoundedRightBottom) {
        // Builds an opaque white mask on a transparent ARGB_8888 bitmap: first a rounded
        // rectangle, then a plain rectangle over the quadrant of each unrounded corner to square
        // it. For example, with w=200, h=100 and only the left top rounded, it fills
        // (100,0)-(200,50), (0,50)-(100,100) and (100,50)-(200,100), leaving the curve only at the
        // top left.
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        final Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starting fully transparent leaves areas outside the mask empty after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        if (noRoundedLeftBottom) {
            canvas.drawRect(0, h / 2, w / 2, h, paint);
        }
        if (noRoundedRightBottom) {
            canvas.drawRect(w / 2, h / 2, w, h, paint);
        }
        if (noRoundedLeftTop) {
            canvas.drawRect(0, 0, w / 2, h / 2, paint);
        }
        if (noRoundedRightTop) {
            canvas.drawRect(w / 2, 0, w, h / 2, paint);
        }

        // SRC_IN keeps the source only where the mask is already opaque, so it must be set after
        // the mask is drawn and before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }
}
