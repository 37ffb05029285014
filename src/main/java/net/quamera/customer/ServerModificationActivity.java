/*
 * Screen for creating or editing a server specification and returning it to the caller as an
 * activity result. onCreate reads an optional incoming ServerSpecification, finds the views, then
 * configures them. A missing spec opens a new-server form with default address and key, a present
 * one fills the fields, and a non-editable one also locks them. Saving validates the inputs,
 * builds a new specification and puts both the incoming and the new specification in the result
 * intent before finishing.
 */
package net.quamera.customer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.lib.connection.ServerSpecification;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.header.TextHeaderView;

public class ServerModificationActivity extends BaseActivity {

  private static final String TAG = ServerModificationActivity.class.getSimpleName();

  private InputWithLabelView mNameView;
  private InputWithLabelView mAddressView;
  private InputWithLabelView mApiKeyView;
  private TextHeaderView mTextHeaderView;
  private CheckBox localCheckbox;
  private View mSaveButton;
  /**
   * Set only from the "DATA_SERVER" extra; null means a new server is being created.
   */
  private ServerSpecification mServerSpecification;

  private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
    @Override
    public void onLeftObjClicked() {
      // The left header button behaves like the system back action.
      onBackPressed();
    }

    @Override
    public void onRightObjClicked() {
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d(TAG, "onCreate()");
    setContentView(R.layout.activity_server);

    // initData must run before confViews, which branches on mServerSpecification, and findViews
    // must run before it too, since confViews touches every view.
    initData();
    findViews();
    confViews();
  }

  private void confViews() {
    // A read-only spec disables input and saving, but the fields are still filled further down so
    // its values stay visible.
    if (mServerSpecification != null && !mServerSpecification.isEditable()) {
      mTextHeaderView.hideRightButton();
      mNameView.setFocusable(false);
      mAddressView.setFocusable(false);
      mApiKeyView.setFocusable(false);
      localCheckbox.setEnabled(false);
      mSaveButton.setEnabled(false);
    }
    mTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
    if (mServerSpecification == null) {
      mTextHeaderView.setTitle(R.string.server_title_new);
      mAddressView.setText("https://x.t1.api.example");
      mApiKeyView.setText("API_KEY_PLACEHOLDER");
    } else {
      mTextHeaderView.setTitle(R.string.server_title_edit);
      confWithServerSpecification(mServerSpecification);
    }
    mSaveButton.setOnClickListener(v -> {
      // The editability check is repeated here on top of the disabled button.
      if (mServerSpecification == null || mServerSpecification.isEditable()) {
        createNewSeverSpecificationAndFinish();
      }
    });
  }

  private void confWithServerSpecification(ServerSpecification server) {
    mNameView.setText(server.getName());
    mAddressView.setText(server.getAddress());
    mApiKeyView.setText(server.getApiKey());
    localCheckbox.setChecked(server.isLocal());
  }

  private void createNewSeverSpecificationAndFinish() {
    String address = getTextOrNull(mAddressView);
    // When the local box is checked the URL pattern check is skipped, so an empty address then
    // falls through to the missing-data check below.
    if (!localCheckbox.isChecked() && (address == null || !Patterns.WEB_URL.matcher(address).matches())) {
      Toast.makeText(this, R.string.server_invalid_url, Toast.LENGTH_LONG).show();
      return;
    }

    final String name = getTextOrNull(mNameView);
    final String apiKey = getTextOrNull(mApiKeyView);
    // If name, address or API key is missing, a toast is shown and the screen stays open with no
    // result set.
    if (name == null || address == null || apiKey == null) {
      Toast.makeText(this, R.string.server_missing_data, Toast.LENGTH_LONG).show();
      return;
    }
    // Every specification saved from this screen is editable and marked as dev.
    ServerSpecification serverSpecification =
        new ServerSpecification(name, address, apiKey, true, true, localCheckbox.isChecked());
    final Intent intent = new Intent();
    // The incoming specification, null when creating, is returned under a separate key alongside
    // the new one.
    intent.putExtra("DATA_SERVER", mServerSpecification);
    intent.putExtra("DATA_SERVER_MODIFIED", serverSpecification);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void findViews() {
    mTextHeaderView = findViewById(R.id.serverHeader);
    mNameView = findViewById(R.id.serverName);
    mAddressView = findViewById(R.id.serverAddress);
    mApiKeyView = findViewById(R.id.serverApiKey);
    localCheckbox = findViewById(R.id.serverLocal);
    mSaveButton = findViewById(R.id.saveButton);
  }

  private String getTextOrNull(InputWithLabelView inputWithLabelView) {
    String text = inputWithLabelView.getText();
    // Empty text becomes null, so callers test a single case; whitespace-only text is returned
    // unchanged.
    if (text == null || text.length() <= 0)
      return null;
    return text;
  }

  private void initData() {
    final Intent intent = getIntent();
    // Without the extra the field stays null and the screen runs in create mode.
    if (intent.hasExtra("DATA_SERVER")) {
      mServerSpecification = (ServerSpecification) intent.getSerializableExtra("DATA_SERVER");
    }
  }
}
