/*
 * Shows the text of a raw resource picked by the intent's "file_id" extra, under a header titled
 * from the "title" extra. Links in the text can be tapped, and the header's left action behaves
 * like back.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import java.io.InputStream;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityLicenceContentBinding;
import net.quamera.customer.views.header.TextHeaderView;

public class LicenceContentActivity extends BaseActivity {

	private String title;
	private int fileId;

	private ActivityLicenceContentBinding binding;

	private TextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			onBackPressedAction();
		}
	};

	private void confViews() {
		binding.header.setOnHeaderStatusListener(onHeaderStatusChanged);
		binding.header.setTitle(title);
		binding.licence.setLinksClickable(true);
		// LinkMovementMethod lets taps on link spans in the text run their click handlers.
		binding.licence.setMovementMethod(LinkMovementMethod.getInstance());

		readLicenceContentFromFile(fileId);
	}

	private void init() {
		initData();
		confViews();
	}

	private void initData() {
		title = getIntent().getStringExtra("title");
		// Defaults to -1 when the extra is absent; openRawResource then throws
		// Resources.NotFoundException, which the catch below only prints, leaving the text empty.
		fileId = getIntent().getIntExtra("file_id", -1);
	}

	private void readLicenceContentFromFile(int fileId) {
		try {
			InputStream is = getResources().openRawResource(fileId);
			// The buffer is sized from available() and filled by a single read; new String decodes
			// the bytes with the platform default charset.
			byte[] b = new byte[is.available()];
			is.read(b);

			binding.licence.setText(new String(b));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityLicenceContentBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		init();
	}
}
