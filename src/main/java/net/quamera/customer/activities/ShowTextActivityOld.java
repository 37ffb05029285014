/*
 * Displays a header line and a body text passed in by the starting Intent, rendering the body as
 * HTML with tappable links unless told otherwise. Extras read are text for the header,
 * small_header to shrink it, title for the body, and not_html to show the body as plain text. In
 * HTML mode a custom movement method intercepts taps. It finds the URL span under the finger and
 * hands its URL to an in-app web view screen instead of the default link handling.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.databinding.ActivityShowTextBinding;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class ShowTextActivityOld extends BaseActivity {

    private ActivityShowTextBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent yields a binding whose root then becomes the content view, so
        // binding fields are usable from init onward.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_show_text, null, false);
        final View view = binding.getRoot();
        setContentView(view);
        init();
    }

    private void init() {
        binding.header.setText(getIntent().getStringExtra("text"));
        if (getIntent().getBooleanExtra("small_header", false)) {
            binding.header.setSmall();
        }
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        // The body comes from the extra named title, not text; a missing extra gives null here.
        final String title = getIntent().getStringExtra("title");
        // Plain mode sets no movement method, so any links in the text are not tappable.
        if (getIntent().getBooleanExtra("not_html", false)) {
            binding.text.setText(title);
        } else {
            binding.text.setText(ContextUtils.fromHtml(title));
            binding.text.setMovementMethod(new CustomLinkMovementMethod() {

                @Override
                public void onLinkClick(String url) {
                    NavigationUtilsOld.WebView.startActivity(ShowTextActivityOld.this, null, url);
                }

            });
        }
    }

    /**
     * Abstract so each caller supplies onLinkClick. It replaces LinkMovementMethod's own link
     * opening by consuming every ACTION_UP itself.
     */
    private abstract class CustomLinkMovementMethod extends LinkMovementMethod {

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Only finger-up is handled here; down, move and cancel keep the base class behaviour
            // such as scrolling.
            if (action != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(widget, buffer, event);
            }

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view to layout coordinates by removing padding, then
            // adding scroll. For example, a tap at y=120 with 20 top padding and 300 scrolled maps
            // to layout y=400.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at off returns spans covering that character; when several
            // overlap, only the first is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                onLinkClick(link[0].getURL());
            }
            // Returns true even when no link was hit, so the up event is consumed and the base
            // class never opens links itself.
            return true;
        }

        public abstract void onLinkClick(String url);

    }

}
