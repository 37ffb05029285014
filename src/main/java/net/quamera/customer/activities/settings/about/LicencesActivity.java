/*
 * Shows the raw "licenses" resource as HTML in a text view whose links are routed back into this
 * activity instead of opening directly. readLicencesContentFromFile reads the resource and
 * converts it with ContextUtils.fromHtml. setHTML then copies the text and every span into a new
 * SpannableString, swapping each URLSpan for a CallbackSpan. Tapping such a span calls onCallback:
 * links starting with "licence" may open the Apache licence screen, and anything else goes to an
 * ACTION_VIEW intent.
 */
package net.quamera.customer.activities.settings.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.io.InputStream;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.databinding.ActivityLicencesBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class LicencesActivity extends BaseActivity {
    private ActivityLicencesBinding binding;

    /**
     * Prefix that marks links handled inside the app rather than through ACTION_VIEW.
     */
    public final String LICENCE_LINK_PREFIX = "licence";
    public final String APACHE_LICENCE_POSTFIX = "apache";

    private TextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
        }

        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_licences, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusChanged);
        binding.licences.setLinksClickable(true);
        binding.licences.setMovementMethod(LinkMovementMethod.getInstance());
        readLicencesContentFromFile();

    }

    private void readLicencesContentFromFile() {
        try {
            InputStream is = getResources().openRawResource(R.raw.licenses);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            setHTML(ContextUtils.fromHtml(new String(buffer)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // replaces URL spans with callback spans so that links are handled by onCallback
    private void setHTML(Spanned teksto) {
        Object[] spans;

        // The copy starts from plain text, so every span must be reapplied below with its original
        // start, end and flags.
        SpannableString ssTekst = new SpannableString(teksto.toString());

        int len = teksto.length();
        // Object.class collects spans of all kinds, so styling such as bold survives alongside the
        // replaced links.
        spans = teksto.getSpans(0, len, Object.class);

        for (Object span : spans) {
            int start = teksto.getSpanStart(span);
            int end = teksto.getSpanEnd(span);
            int flags = teksto.getSpanFlags(span);

            if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                span = new CallbackSpan(urlSpan.getURL());
            }
            // Non-URL spans are reattached unchanged, and URL spans are now CallbackSpans covering
            // the same range.
            ssTekst.setSpan(span, start, end, flags);
        }

        binding.licences.setText(ssTekst);
    }

    private void onCallback(String data) {
        if (StringJavaUtils.isNullOrEmpty(data)) {
            return;
        }
        if (data.startsWith(LICENCE_LINK_PREFIX)) {
            // For example, "licence:apache" splits into ["licence", "apache"] and opens the Apache
            // licence screen, while "licence" alone or "licence:mit" matches nothing and does
            // nothing.
            String[] linkParams = data.split(":");
            if (linkParams.length > 1 && linkParams[1].equals(APACHE_LICENCE_POSTFIX)) {
                NavigationUtilsOld.LicenceContent.startActivity(LicencesActivity.this, getString(R.string.licences_apache_title), R.raw.apache_licence);
            }
        } else {
            // Any non-licence link, such as an https address, is handed to whichever app handles
            // ACTION_VIEW for that URI.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            startActivity(i);
        }
    }

    private final class CallbackSpan extends ClickableSpan {
        private String m_data;

        public CallbackSpan(String data) {
            m_data = data.substring(0);
        }

        @Override
        public void onClick(View widget) {
            onCallback(m_data);
        }
    }
}
