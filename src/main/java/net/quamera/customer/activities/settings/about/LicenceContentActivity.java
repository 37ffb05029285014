/*
 * Displays a titled text screen whose body is the full contents of a raw resource chosen by the
 * caller. The intent supplies "title" and "file_id"; initData stores them, then confViews sets the
 * header title, makes links in the text view tappable and loads the resource into it. The header
 * listener's left callback runs onBackPressedAction, and its right callback is empty.
 */
package net.quamera.customer.activities.settings.about;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.databinding.DataBindingUtil;

import java.io.InputStream;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityLicenceContentBinding;
import net.quamera.customer.views.header.TextHeaderView;

public class LicenceContentActivity extends BaseActivity {
    private ActivityLicenceContentBinding binding;

    private String title;
    private int fileId;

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
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_licence_content, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        // Without a "file_id" extra the id is -1, openRawResource throws, the catch prints the
        // stack trace and the licence text is never set.
        fileId = getIntent().getIntExtra("file_id", -1);
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusChanged);
        binding.header.setTitle(title);
        binding.licence.setLinksClickable(true);
        binding.licence.setMovementMethod(LinkMovementMethod.getInstance());
        readLicenceContentFromFile(fileId);
    }

    private void readLicenceContentFromFile(int fileId) {
        try {
            InputStream is = getResources().openRawResource(fileId);
            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            binding.licence.setText(new String(buffer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
