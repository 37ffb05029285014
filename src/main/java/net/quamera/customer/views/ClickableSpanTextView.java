/*
 * Shows HTML text in which every link becomes a callback instead of opening the link:
 * setSpannableText parses the HTML, copies all spans into a new SpannableString and swaps each
 * URLSpan for a CallbackSpan. LinkMovementMethod is set in the constructors so those spans get
 * taps, and text can also come from the spannableText XML attribute. On a tap the span passes
 * either the whole link target or the second colon-separated part of a "clickable:" target to the
 * listener. The listener is read at tap time, so it may be set before or after the text.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class ClickableSpanTextView extends AppCompatTextView {

    //region Vars

    private static final String TAG = "ClickableSpanTextView";

    /**
     * Read on each tap; while it is null, taps on spans do nothing.
     */
    private OnSpanClickedListener mOnSpanClickedListener;

    //endregion

    //region Init

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ClickableSpanTextView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * Function which do startup settings and load custom attributes from XML. This function
     * gets called from constructor, not in onFinishInflate !
     *
     * @param attrs
     */
    private void initView(AttributeSet attrs) {

        // Inti view
        this.setLinksClickable(true);
        // Without LinkMovementMethod, touches never reach the ClickableSpans and onClick would not
        // run.
        this.setMovementMethod(LinkMovementMethod.getInstance());

        confWithAttributes(attrs);
    }

    /**
     * Function for reading XML attributes
     *
     * @param attrs - attributes
     */
    private void confWithAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ClickableSpanTextView, 0, 0);

        if (a.hasValue(R.styleable.ClickableSpanTextView_spannableText)) {
            setSpannableText(a.getString(R.styleable.ClickableSpanTextView_spannableText), true, null);
        }

        // The TypedArray must be recycled once the attribute is read.
        a.recycle();
    }

    //endregion

    //region Getters & Setters
    // Same as the spannableText attribute: a clickable prefix is required and no colour is applied.
    public void setSpannableText(String text) {
        setSpannableText(text, true, null);
    }

    /**
     * color is a colour resource id, resolved through ContextCompat. For "<a
     * href=\"clickable:terms\">Terms</a>", "Terms" gets a CallbackSpan and a tap reports "terms".
     */
    public void setSpannableText(String text, boolean requireClickablePrefix, Integer color) {
        Spanned spanned = ContextUtils.fromHtml(text);
        // Built from the plain string so that spans can be set again one by one. The original
        // URLSpans are not copied, since only their replacements are set.
        SpannableString ss = new SpannableString(spanned.toString());
        int length = spanned.length();
        Object[] objects = spanned.getSpans(0, length, Object.class);
        for (Object obj : objects) {
            int    start = spanned.getSpanStart(obj);
            int    end   = spanned.getSpanEnd(obj);
            int    flags = spanned.getSpanFlags(obj);

            if (obj instanceof URLSpan) {
                URLSpan span = (URLSpan)obj;
                obj = new CallbackSpan(span.getURL(), requireClickablePrefix);
            }
            // Start, end and flags are kept, so each span covers the same range as in the parsed
            // HTML.
            ss.setSpan(obj, start, end, flags);

            if (color != null) {
                // The colour goes over the range of every span, not only links, so bold or italic
                // runs are coloured too.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color)), start, end, flags);
            }
        }

        setText(ss);
    }

    public void setOnSpanClickedListener(OnSpanClickedListener listener) {
        mOnSpanClickedListener = listener;
    }

    //endregion

    private final class CallbackSpan extends ClickableSpan {
        private String m_data;
        private boolean requireClickablePrefix = true;

        public CallbackSpan(String p_data, boolean requireClickablePrefix) {
            m_data = new String(p_data);
            this.requireClickablePrefix = requireClickablePrefix;
        }

        public void onClick(View widget) {
            onCallback(m_data);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Super is not called, so the text gets no underline and also keeps its normal paint
            // colour instead of the link colour.
            ds.setUnderlineText(false);
        }

        private void onCallback(String data) {

            if (!StringJavaUtils.isNullOrEmpty(data)) {
                String fromTag = "";
                // Any target that starts with "clickable" is split on ":", so "clickable:promo"
                // gives "promo". A bare "clickable" gives an empty string and no callback. When
                // the prefix is not required, "clickable:promo" is passed on whole.
                if (requireClickablePrefix && data.startsWith("clickable")) {
                    //extract clickableText from clickable:clickableText
                    String[] split = data.split(":");
                    if (split.length > 1) {
                        fromTag = split[1];
                    }
                } else {
                    //take data as clickableText
                    fromTag = data;
                }

                // An empty extracted value or a missing listener ends the tap without a callback.
                if (!StringJavaUtils.isNullOrEmpty(fromTag) && mOnSpanClickedListener != null) {
                    mOnSpanClickedListener.onSpanClicked(ClickableSpanTextView.this, fromTag);
                }
            }
        }
    }


    /**
     * Listener interface for receiving clicked span events.
     */
    public interface OnSpanClickedListener {

        /**
         * action is the link target or the part taken from it, and is never empty.
         */
        void onSpanClicked(View view, String action);

    }

}
