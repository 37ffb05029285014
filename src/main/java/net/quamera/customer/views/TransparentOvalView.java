/*
 * Covers itself in white and, once startIncreasing is called, animates a transparent circle
 * outward from the screen centre until the white is gone. Sizes come from the screen rather than
 * from the view's own bounds, so the circle is centred on the screen's midpoint in view
 * coordinates. The animator updates the shared radius and rectangle, and each draw fills the view
 * and then erases that rectangle.
 */
package net.quamera.customer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.UiUtils;

public class TransparentOvalView extends View {

    private final int DURATION = 700;

    private Paint paint;
    private Xfermode xfermode;
    private RectF rectF;

    private int halfWidth;
    private int halfHeight;

    private boolean isIncreasing;

    private int radius;
    private ValueAnimator radiusAnimator;

    public TransparentOvalView(final Context context) {
        super(context);
        init();
    }

    public TransparentOvalView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransparentOvalView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A software layer gives the view its own bitmap, so the CLEAR mode used in onDraw erases
        // this view's white fill instead of painting over whatever lies beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        halfWidth = UiUtils.getScreenWidth(getContext()) / 2;
        halfHeight = UiUtils.getScreenHeight(getContext()) / 2;
        radius = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
        // The sum of the two half sizes is at least the half diagonal, so the final circle covers
        // the screen: on a 1080 by 1920 screen the radius grows to 540 + 960 = 1500px, past the
        // corner distance of about 1101px.
        int destinationRadius = halfWidth + halfHeight;

        // paint stuff
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        paint.setStyle(Paint.Style.FILL);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        rectF = new RectF();
        setupRect(radius);

        radiusAnimator = ValueAnimator.ofInt(radius, destinationRadius);
        radiusAnimator.setDuration(DURATION);
        radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        radiusAnimator.addUpdateListener(animation -> {
            radius = (int) animation.getAnimatedValue();
            setupRect(radius);
            postInvalidate();
        });
    }

    public void startIncreasing() {
        isIncreasing = true;
        radiusAnimator.start();
    }

    private void setupRect(int radius) {
        rectF.set(halfWidth - radius, halfHeight - radius, halfWidth + radius, halfHeight + radius);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setXfermode(null);
        canvas.drawPaint(paint);
        if (isIncreasing) {
            paint.setXfermode(xfermode);
            // The rectangle is 2 * radius on each side, and a corner radius of half the side turns
            // it into a circle.
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }

}
