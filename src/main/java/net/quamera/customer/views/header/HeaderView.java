/*
 * Base for headers built on a shared layout with a left and a right slot, each showing either text
 * or an image, around a center region that a subclass fills through a ViewStub. Construction runs
 * the base setup first: inflate, find views, record the content height, wire clicks and apply XML
 * attributes. It then calls the subclass hooks inflate() and findViews() in that order and
 * installs the debug touch trigger. Clicks on either slot go through one listener to
 * onLeftButtonClicked or onRightButtonClicked. Most slot changes end in forceMeasureContents, an
 * empty hook subclasses may override. Header height and window top inset are kept separately and
 * combined into mContent's height and top padding.
 */
package net.quamera.customer.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.utils.DebugPanelTrigger;

public abstract class HeaderView extends RelativeLayout {

	private TextView mTxtLeft;

	private ImageView mImgLeft;

	/**
	 * Placeholder for the center region; replaced by the subclass layout through inflate(int).
	 */
	private ViewStub mViewStub;

	private TextView mTxtRight;

	private ImageView mImgRight;

	/**
	 * Clickable container of the left text and image; its visibility is what isLeftButtonVisible
	 * reports.
	 */
	private View mLeftContent;

	private View mRightContent;

	/**
	 * Outer content view that receives the background, the header height and the inset padding.
	 */
	private View mContent;

	/**
	 * Height without the window inset; updateHeaderHeightWithWindowInsetTop adds windowInsetTop to
	 * it.
	 */
	private int headerHeight;

	private int windowInsetTop;

	/**
	 * Stored from XML only; confViewsWidth is called just when the attribute is present and false.
	 */
	private boolean mSkipSizeAdjustment;

	/**
	 * Created in confViews, so it stays null during the base setup; onInterceptTouchEvent relies
	 * on it afterwards.
	 */
	private DebugPanelTrigger mDebugPanelTriggerrer;

	public HeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public HeaderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public HeaderView(final Context context) {
		super(context);
		init(null);
	}

	/**
	 * Initializes the base layout and then the content specific for this view.
	 *
	 * @param attrs layout attributes
	 */
	private void init(final AttributeSet attrs) {
		// Subclass hooks run from inside the super constructor, before the subclass's own field
		// initializers, so they must not depend on subclass fields.
		initViewBase(attrs);
		initView(attrs);
	}

	/**
	 * Initializes base (without content set by child classes) layout part.
	 *
	 * @param attrs layout attributes
	 */
	private void initViewBase(final AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_header, this, true);
		findViewsBase();
		// Records the layout's own height as the base; windowInsetTop is still 0 here, so the
		// height is unchanged.
		setHeaderHeight(mContent.getLayoutParams().height);
		initEventsBase();
		confViewsBase(attrs);
	}

	/**
	 * Initializes layout specific for this view. This method should be called after initViewBase method.
	 *
	 * @param attrs layout attributes
	 */
	private void initView(final AttributeSet attrs) {
		inflate();
		findViews();
		confViews();
	}

	/**
	 * Should be called after all views initialization.
	 */
	private void confViews() {
		// The same trigger serves as this view's touch listener and is kept in the field for
		// onInterceptTouchEvent.
		setOnTouchListener(mDebugPanelTriggerrer = new DebugPanelTrigger(getContext()));
	}

	/**
	 * Finds and gets references at views from base layout.
	 */
	private void findViewsBase() {
		mTxtLeft = (TextView) findViewById(R.id.txtLeft);
		mImgLeft = (ImageView) findViewById(R.id.imgLeft);
		mViewStub = (ViewStub) findViewById(R.id.rllCenterContentStub);
		mTxtRight = (TextView) findViewById(R.id.txtRight);
		mImgRight = (ImageView) findViewById(R.id.imgRight);
		mLeftContent = findViewById(R.id.rllLeftContent);
		mRightContent = findViewById(R.id.rllRightContent);
		mContent = findViewById(R.id.rllContent);
	}

	/**
	 * Should be called after all views/references initialization.
	 */
	private void initEventsBase() {
		// Both slots share one listener that dispatches on the view id.
		mRightContent.setOnClickListener(mOnClickListener);
		mLeftContent.setOnClickListener(mOnClickListener);
	}

	/**
	 * Initializes not yet inflated content from ViewStub.
	 */
	protected void inflate(final int layoutResId) {
		// A ViewStub can be inflated only once, so this belongs in the subclass's single inflate()
		// call.
		mViewStub.setLayoutResource(layoutResId);
		mViewStub.inflate();
	}

	/**
	 * Configures base (without content set by child classes) layout part.
	 *
	 * @param attrs layout attributes
	 */
	private void confViewsBase(final AttributeSet attrs) {
		final TypedArray typedArray =
				getContext().obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0);
		// For each side an image attribute takes precedence over text, and a text background is
		// used only together with text.
		if (typedArray.hasValue(R.styleable.HeaderView_leftImage)) {
			setLeftImage(typedArray.getResourceId(R.styleable.HeaderView_leftImage, 0));
		} else if (typedArray.hasValue(R.styleable.HeaderView_leftText)) {
			final String text = typedArray.getString(R.styleable.HeaderView_leftText);
			if (typedArray.hasValue(R.styleable.HeaderView_leftTextBackground)) {
				setLeftTextWithTextBackground(text, typedArray.getResourceId(R.styleable.HeaderView_leftTextBackground, 0));
			} else {
				setLeftText(text);
			}
		}
		if (typedArray.hasValue(R.styleable.HeaderView_rightImage)) {
			setRightImage(typedArray.getResourceId(R.styleable.HeaderView_rightImage, 0));
		} else if (typedArray.hasValue(R.styleable.HeaderView_rightText)) {
			final String text = typedArray.getString(R.styleable.HeaderView_rightText);
			if (typedArray.hasValue(R.styleable.HeaderView_rightTextBackground)) {
				setRightTextWithTextBackground(text, typedArray.getResourceId(R.styleable.HeaderView_rightTextBackground, 0));
			} else {
				setRightText(text);
			}
		}
		if (typedArray.hasValue(R.styleable.HeaderView_textAppearance)) {
			final Context context = getContext();
			mTxtLeft.setTextAppearance(context, typedArray.getResourceId(R.styleable.HeaderView_textAppearance, 0));
			mTxtRight.setTextAppearance(context, typedArray.getResourceId(R.styleable.HeaderView_textAppearance, 0));
		}
		if (typedArray.hasValue(R.styleable.HeaderView_rightTextColor)) {
			mTxtRight.setTextColor(typedArray.getColor(R.styleable.HeaderView_rightTextColor, 0));
		}
		// Buttons are hidden only when the attribute is explicitly false; absent means visible.
		if (typedArray.hasValue(R.styleable.HeaderView_leftButtonVisible) &&
				!typedArray.getBoolean(R.styleable.HeaderView_leftButtonVisible, true)) {
			hideLeftButton();
		}
		if (typedArray.hasValue(R.styleable.HeaderView_rightButtonVisible) &&
				!typedArray.getBoolean(R.styleable.HeaderView_rightButtonVisible, true)) {
			hideRightButton();
		}
		if (typedArray.hasValue(R.styleable.HeaderView_skipSizeAdjustment)) {
			mSkipSizeAdjustment =
					typedArray.getBoolean(R.styleable.HeaderView_skipSizeAdjustment, true);
			if (!mSkipSizeAdjustment) {
				confViewsWidth();
			}
		}
		if (typedArray.hasValue(R.styleable.HeaderView_android_background)) {
			ContextUtils.setBackgroundResource(mContent, typedArray.getResourceId(R.styleable.HeaderView_android_background, 0));
		}
		typedArray.recycle();
		setBackgroundResource(android.R.color.transparent);
		forceMeasureContents();
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		// Touches are passed to the debug trigger, but returning false lets the children still
		// receive them.
		mDebugPanelTriggerrer.onTouch(this, event);
		return false;
	}

	/**
	 * Sets background resource on the header content view.
	 *
	 * @param resId resource id
	 */
	@Override
	public void setBackgroundResource(final int resId) {
		mContent.setBackgroundResource(resId);
	}

	/**
	 * Sets text label for left title text view and then enables this view.
	 */
	public void setLeftTextWithTextBackground(final String text, final int backgrondResId) {
		mLeftContent.setVisibility(View.VISIBLE);
		mTxtLeft.setText(text);
		mTxtLeft.setBackgroundResource(backgrondResId);
		final int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		mTxtLeft.setPadding(paddingHorizontal, mTxtLeft.getPaddingTop(), paddingHorizontal,
				mTxtLeft.getPaddingBottom());
		UiUtils.setViewVisibility(mTxtLeft, View.VISIBLE);
		UiUtils.setViewVisibility(mImgLeft, View.GONE);
		forceMeasureContents();
	}

	public void setRightTextWithTextBackground(final String text, final int backgrondResId) {
		mRightContent.setVisibility(View.VISIBLE);
		mTxtRight.setText(text);
		mTxtRight.setBackgroundResource(backgrondResId);
		final int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		mTxtRight.setPadding(paddingHorizontal, mTxtRight.getPaddingTop(), paddingHorizontal,
				mTxtRight.getPaddingBottom());
		UiUtils.setViewVisibility(mTxtRight, View.VISIBLE);
		UiUtils.setViewVisibility(mImgRight, View.GONE);
		forceMeasureContents();
	}

	/**
	 * Sets text label for left title text view and then enables this view.
	 */
	public void setLeftText(final CharSequence text) {
		mLeftContent.setVisibility(View.VISIBLE);
		mTxtLeft.setText(text);
		mTxtLeft.setBackgroundColor(Color.TRANSPARENT);
		mTxtLeft.setGravity(Gravity.LEFT);
		mTxtLeft.setPadding(0, mTxtLeft.getPaddingTop(), mTxtLeft.getPaddingRight(),
				mTxtLeft.getPaddingBottom());
		UiUtils.setViewVisibility(mTxtLeft, View.VISIBLE);
		UiUtils.setViewVisibility(mImgLeft, View.GONE);
		forceMeasureContents();
	}

	public CharSequence getLeftText() {
		return mTxtLeft.getText();
	}

	/**
	 * Sets text label for right title text view and then enables this view.
	 */
	public void setRightText(final CharSequence text) {
		mRightContent.setVisibility(View.VISIBLE);
		mTxtRight.setText(text);
		mTxtRight.setBackgroundColor(0x00000000);
		mTxtRight.setGravity(Gravity.RIGHT);
		mTxtRight.setPadding(mTxtLeft.getPaddingLeft(), mTxtLeft.getPaddingTop(), 0,
				mTxtLeft.getPaddingBottom());
		UiUtils.setViewVisibility(mTxtRight, View.VISIBLE);
		UiUtils.setViewVisibility(mImgRight, View.GONE);
		forceMeasureContents();
	}

	public CharSequence getRightText() {
		return mTxtRight.getText();
	}

	/**
	 * Sets image at left using resource id and then enables this view.
	 */
	public void setLeftImage(final int resId) {
		mLeftContent.setVisibility(View.VISIBLE);
		mImgLeft.setImageResource(resId);
		UiUtils.setViewVisibility(mImgLeft, View.VISIBLE);
		UiUtils.setViewVisibility(mTxtLeft, View.GONE);
		forceMeasureContents();
	}

	/**
	 * Sets image at right using resource id and then enables this view.
	 */
	public void setRightImage(final int resId) {
		mRightContent.setVisibility(View.VISIBLE);
		mImgRight.setImageResource(resId);
		UiUtils.setViewVisibility(mImgRight, View.VISIBLE);
		UiUtils.setViewVisibility(mTxtRight, View.GONE);
		forceMeasureContents();
	}

	public View getRightImage() {
		return mImgRight;
	}

	public void showLeftButton() {
		mLeftContent.setVisibility(View.VISIBLE);
		forceMeasureContents();
	}

	public void hideLeftButton() {
		mLeftContent.setVisibility(View.GONE);
		forceMeasureContents();
	}

	public boolean isLeftButtonVisible() {
		return mLeftContent.getVisibility() == View.VISIBLE;
	}

	public void showRightButton() {
		mRightContent.setVisibility(View.VISIBLE);
		forceMeasureContents();
	}

	public void hideRightButton() {
		mRightContent.setVisibility(View.GONE);
		forceMeasureContents();
	}

	public boolean isRightButtonVisible() {
		return mRightContent.getVisibility() == View.VISIBLE;
	}

	public void setTextAppearance(final int resId) {
		mTxtLeft.setTextAppearance(resId);
		mTxtRight.setTextAppearance(resId);
	}

	/**
	 * Makes both slots transparent and shifts each 16dp outward; the caller is expected to animate
	 * them back.
	 */
	public void initForStartAnimations() {
		final int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		mLeftContent.setAlpha(0f);
		mLeftContent.setTranslationX(-paddingHorizontal);
		mRightContent.setAlpha(0f);
		mRightContent.setTranslationX(paddingHorizontal);
	}

	/**
	 * Inflates the header content specific for the subclass.
	 */
	protected abstract void inflate();

	/**
	 * Called right after inflate() so the subclass can look up views in its inflated center
	 * content.
	 */
	protected abstract void findViews();

	protected abstract void onLeftButtonClicked();

	protected abstract void onRightButtonClicked();

	/**
	 * Called when views are inflated, should be called every time visibility changes.
	 */
	protected void forceMeasureContents() {

	}

	private void confViewsWidth() {
	}

	/**
	 * Ids other than the two slot containers are ignored.
	 */
	private final View.OnClickListener mOnClickListener = v -> {
		switch (v.getId()) {
			case R.id.rllLeftContent:
				onLeftButtonClicked();
				break;
			case R.id.rllRightContent:
				onRightButtonClicked();
				break;
			default:
				break;
		}
	};

	/**
	 * Stores the inset and reapplies it to the current header height.
	 */
	public void applyWindowInsetTop(int windowInetTop) {
		this.windowInsetTop = windowInetTop;
		updateHeaderHeightWithWindowInsetTop();
	}

	/**
	 * Example: height 56px with inset 24px gives mContent a height of 80px and a top padding of
	 * 24px.
	 */
	protected void setHeaderHeight(int height) {
		mContent.getLayoutParams().height = height;
		headerHeight = height;
		updateHeaderHeightWithWindowInsetTop();
	}

	private void updateHeaderHeightWithWindowInsetTop() {
		if (mContent != null) {
			// The top padding is replaced, not added, so calling again with a new inset does not
			// accumulate.
			mContent.setPadding(mContent.getPaddingLeft(), windowInsetTop, mContent.getPaddingRight(), mContent.getPaddingBottom());
			mContent.getLayoutParams().height = windowInsetTop + headerHeight;
		}
	}

}
