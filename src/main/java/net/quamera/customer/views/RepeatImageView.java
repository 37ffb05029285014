/*
 * Fills its whole area with a tiled bitmap named in XML attributes, and sizes itself to that
 * bitmap where the parent leaves room. Each constructor passes its attributes to confView, which
 * reads a tile mode per axis and a drawable resource. It decodes the bitmap once, installs it as a
 * BitmapShader on the shared paint and records its display-scaled size. onDraw paints the whole
 * canvas with that paint, and onMeasure uses the recorded size for unconstrained or at-most specs.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;

import lw.v_2;

import net.quamera.customer.R;

public class RepeatImageView extends RelativeLayout
{
	private static final String TAG = RepeatImageView.class.getSimpleName();

	/**
	 * Attribute values are compared exactly and case-sensitively; only the mirror string changes a
	 * mode, so any other text or a missing attribute keeps REPEAT.
	 */
	private static final String TILE_MODE_REPEAT = "repeat";
	private static final String TILE_MODE_MIRROR = "mirror";

	// ///////////////////////////////////////////////////////////////////////
	// Private fields
	// ///////////////////////////////////////////////////////////////////////

	private Shader.TileMode mTileModeX = Shader.TileMode.REPEAT;
	private Shader.TileMode mTileModeY = Shader.TileMode.REPEAT;

	private boolean mAdjustImageSize = true;

	private Paint mPaint = new Paint();

	/**
	 * Both stay 0 when no source resource is given, and onMeasure then skips image-based sizing.
	 */
	private int mImageWidth = 0;
	private int mImageHeight = 0;

	// ///////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////

	public RepeatImageView(Context context)
	{
		super(context);
		confView(null);
	}

	public RepeatImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		confView(attrs);
	}

	public RepeatImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		confView(attrs);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Private methods
	// ///////////////////////////////////////////////////////////////////////

	private void confView(AttributeSet attrs)
	{
		// A RelativeLayout skips onDraw by default; without this the tile would never be painted.
		setWillNotDraw(false);

		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RepeatImageView, 0, 0);

		// Styleable indices: 0 adjust image size, 1 source image, 2 tile mode X, 3 tile mode Y
		String tileXMode = a.getString(2);
		if (tileXMode != null && tileXMode.equals(TILE_MODE_MIRROR))
		{
			mTileModeX = Shader.TileMode.MIRROR;
		}
		String tileYMode = a.getString(3);
		if (tileYMode != null && tileYMode.equals(TILE_MODE_MIRROR))
		{
			mTileModeY = Shader.TileMode.MIRROR;
		}

		mAdjustImageSize = a.getBoolean(0, true);

		// A result of 0 means no source image was set, so no shader is installed and onDraw paints
		// with a shader-less paint.
		int resId = a.getResourceId(1, 0);

		if (resId != 0)
		{
			Resources res = getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();

			Bitmap image = BitmapFactory.decodeResource(res, resId);
			// getScaledWidth converts the bitmap size to the display density; for instance 100 px
			// at bitmap density 160 on a 320 density display gives 200.
			mImageWidth = image.getScaledWidth(metrics);
			mImageHeight = image.getScaledHeight(metrics);
			// The tile modes must already be parsed above, since the shader takes them only here.
			Shader shader = new BitmapShader(image, mTileModeX, mTileModeY);
			mPaint.setShader(shader);
		}

		// Every read is done by now; the TypedArray must not be touched after recycling.
		a.recycle();

		Log.v(TAG, v_2.e("confView(): width[%d], height[%d]", mImageWidth, mImageHeight));
	}

	// ///////////////////////////////////////////////////////////////////////
	// Overridden methods
	// ///////////////////////////////////////////////////////////////////////

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (mPaint != null)
		{
			// drawPaint fills the full clip, tiling from the view's origin; children are drawn
			// after onDraw, so they appear over the tile.
			canvas.drawPaint(mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Runs first so children are measured and getMeasuredWidth/Height hold RelativeLayout's
		// own result, used as a floor below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (mImageHeight > 0 && mImageWidth > 0)
		{
			// EXACTLY is left alone; e.g. AT_MOST 500 with a 200 px image gives 200, UNSPECIFIED
			// gives 200.
			switch (widthMode)
			{
				case MeasureSpec.UNSPECIFIED:
					widthSize = mImageWidth;
					break;

				case MeasureSpec.AT_MOST:
					widthSize = Math.min(mImageWidth, widthSize);
					break;

			}

			switch (heightMode)
			{
				case MeasureSpec.UNSPECIFIED:
					heightSize = mImageHeight;
					break;

				case MeasureSpec.AT_MOST:
					heightSize = Math.min(mImageHeight, heightSize);
					break;

			}
		}

		// Children's needs can still grow the view past the image size, e.g. an image width of 200
		// with a measured width of 300 gives 300.
		widthSize = Math.max(widthSize, getMeasuredWidth());
		heightSize = Math.max(heightSize, getMeasuredHeight());

		setMeasuredDimension(widthSize, heightSize);
	}

}
