/*
 * Shows the bundled licences HTML as styled text in which every link is rerouted through this
 * activity. readLicencesContentFromFile parses the raw resource into a Spanned, and setHTML copies
 * it into a new SpannableString, swapping each URLSpan for a CallbackSpan. Tapping one calls
 * onCallback with the link. Links with the licence prefix open an in-app licence page; any other
 * link goes to an ACTION_VIEW intent.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.io.InputStream;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityLicencesBinding;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class LicencesActivity extends BaseActivity {

	/**
	 * A link such as "licence:apache" splits on ':' into "licence" and "apache", and the second
	 * part selects which licence page opens.
	 */
	public final String LICENCE_LINK_PREFIX = "licence";
	public final String APACHE_LICENCE_POSTFIX = "apache";

	private ActivityLicencesBinding binding;

	/**
	 * Stands in for URLSpan so that a tap calls onCallback with the stored link instead of the
	 * default URL handling.
	 */
	private final class CallbackSpan extends ClickableSpan {
		private String m_data;

		public CallbackSpan(final String aData) {
			this.m_data = aData.substring(0);
		}

		@Override
		public void onClick(final View widget) {
			onCallback(m_data);
		}
	}

	private TextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			onBackPressedAction();
		}
	};

	private void init() {
		binding.header.setOnHeaderStatusListener(onHeaderStatusChanged);
		binding.licences.setLinksClickable(true);
		binding.licences.setMovementMethod(LinkMovementMethod.getInstance());

		readLicencesContentFromFile();
	}

	private void onCallback(String link) {
		if (StringJavaUtils.isNullOrEmpty(link)) {
			return;
		}

		// A prefix test, so "licences:x" also takes this branch. A prefix link with nothing after
		// ':' or with an unknown second part does nothing.
		if (link.startsWith(LICENCE_LINK_PREFIX)) {
			String[] arrayLink = link.split(":");
			if (arrayLink.length > 1) {
				if (arrayLink[1].equals(APACHE_LICENCE_POSTFIX)) {
					NavigationUtilsOld.LicenceContent.startActivity(LicencesActivity.this, getString(R.string.licences_apache_title), R.raw.apache_licence);
					return;
				}
			}
		} else {
			// Every non-prefix link, relative ones included, is handed to the system;
			// startActivity throws ActivityNotFoundException if no app can handle it.
			Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			startActivity(openIntent);
		}
	}

	private void readLicencesContentFromFile() {
		try {
			InputStream is = getResources().openRawResource(R.raw.licenses);
			byte[] b = new byte[is.available()];
			is.read(b);

			Spanned htmlSpanned = ContextUtils.fromHtml(new String(b));
			setHTML(htmlSpanned);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setHTML(Spanned aSpanned) {
		// Built from plain text, so it starts with no spans; the loop puts each one back at the
		// same start, end and flags.
		SpannableString ss = new SpannableString(aSpanned.toString());

		int end = aSpanned.length();

		Object[] spns = aSpanned.getSpans(0, end, Object.class);
		for (Object span : spns) {
			int from = aSpanned.getSpanStart(span);
			int to = aSpanned.getSpanEnd(span);
			int flags = aSpanned.getSpanFlags(span);

			Object affected;

			affected = span;
			// Only URLSpans are swapped; styling spans are reattached as the same objects.
			if (span instanceof URLSpan) {
				CallbackSpan cs = new CallbackSpan(((URLSpan) span).getURL());
				affected = cs;
			}

			ss.setSpan(affected, from, to, flags);
		}

		binding.licences.setText(ss);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityLicencesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		init();
	}
}
