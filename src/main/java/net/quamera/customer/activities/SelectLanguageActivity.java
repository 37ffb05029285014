/*
 * Shows the supported languages as a list and, when the user taps one other than the language
 * active on entry, sends it to the account endpoint; on success it switches the application and
 * activity locale and asks for a soft restart. onCreate inflates the layout, initData loads the
 * list and records the starting code, then confViews binds the list through LanguageAdapter. Each
 * row's tap listener writes selectedLanguageCode, which both the row highlight and the change
 * decision read. Tapping the current language, or the header's left control, just runs the back
 * action.
 */
package net.quamera.customer.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.adapters.SimpleRecyclerAdapter;
import net.quamera.customer.data.LocaleSupported;
import net.quamera.customer.databinding.ActivitySelectLanguageBinding;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.LanguageInput;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.ContextWrapper;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.views.LanguageOrCountryListItemView;
import net.quamera.customer.views.header.TextHeaderView;

public class SelectLanguageActivity extends BaseActivity {

	/**
	 * Fields
	 */
	private ActivitySelectLanguageBinding binding;
	/**
	 * Pairs of locale code and a string resource id for its label.
	 */
	private List<Pair<String, Integer>> languages;
	private String selectedLanguageCode;
	/**
	 * Code in effect when the screen opened; later taps are compared with it so choosing the same
	 * language sends no request.
	 */
	private String initLanguageCode;
	/**
	 * Set before the request so the success callback can wrap the activity context with it.
	 */
	private Locale localeToSet;

	/**
	 * Callbacks
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_language, null, false);
		setContentView(binding.getRoot());
		initData();
		confViews();
	}

	/**
	 * Private methods
	 */
	private void changeLanguage() {
		String newLanguageCode = selectedLanguageCode;
		// With no selection, the supported form of the device default locale is used and its
		// toString() is sent as the code.
		if (StringUtils.isNullOrEmpty(newLanguageCode)) {
			localeToSet = LocaleSupported.getSupportedLocaleOrFallback(QuameraApplication.getDefaultLocale());
			newLanguageCode = localeToSet.toString();
		} else {
			localeToSet = new Locale(selectedLanguageCode);
		}
		final AccountRequest accountRequest = QuameraApplication.getRetrofit().create(AccountRequest.class);
		// The result is posted with runOnUiThread because it touches the UI; a null response only
		// hides the dialog.
		QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.putUpdateLanguage(new LanguageInput(newLanguageCode)), response -> runOnUiThread(() -> {
			hideProgressDialog();
			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(SelectLanguageActivity.this, response);
				} else {
					QuameraApplication.changeApplicationLocale(selectedLanguageCode);
					ContextWrapper.changeLocale(SelectLanguageActivity.this, localeToSet);
					// The soft restart is requested last, after both the application and the
					// activity locale have been updated.
					NavigationUtilsOld.RequestSoftRestart(SelectLanguageActivity.this);
				}
			}
		}));
	}

	private void changeLanguageIfNeededOrGoBack() {
		// Null or unchanged selection leaves without a request, e.g. started on "en", tapped "en"
		// → back.
		if (selectedLanguageCode == null || selectedLanguageCode.equals(initLanguageCode)) {
			onBackPressedAction();
		} else {
			changeLanguage();
		}
	}

	private void confViews() {
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

			@Override
			public void onLeftObjClicked() {
				onBackPressedAction();
			}

			@Override
			public void onRightObjClicked() {
				// no-op
			}
		});

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		SimpleRecyclerAdapter<Pair<String, Integer>, LanguageOrCountryListItemView> adapter = new LanguageAdapter(this);
		binding.recyclerView.setAdapter(adapter);
		// initData has already run in onCreate, so the list is filled here.
		adapter.setItems(languages);
	}

	private void initData() {
		languages = LocaleSupported.getSupportedLocalesWithLabel();
		selectedLanguageCode = QuameraApplication.getAppPreferences().getLanguage();
		if (StringUtils.isNullOrEmpty(selectedLanguageCode)) {
			// Same fallback as changeLanguage, so initLanguageCode holds a real code even when no
			// preference is stored.
			selectedLanguageCode = LocaleSupported.getSupportedLocaleOrFallback(QuameraApplication.getDefaultLocale()).toString();
		}
		initLanguageCode = selectedLanguageCode;
	}

	/**
	 * Inner classes
	 */
	private class LanguageAdapter extends SimpleRecyclerAdapter<Pair<String, Integer>, LanguageOrCountryListItemView> {

		public LanguageAdapter(@NonNull Context context) {
			super(context);
		}

		@Override
		protected void bindItemView(@NonNull LanguageOrCountryListItemView view, Pair<String, Integer> item, int position) {
			String itemLanguageCode = item.getFirst();
			view.setLanguageOrCountry(itemLanguageCode, getString(item.getSecond()));
			// Highlight uses isSameLocale rather than plain equality of the codes.
			view.setSelected(LocaleSupported.isSameLocale(selectedLanguageCode, itemLanguageCode));
		}

		@NonNull
		@Override
		protected LanguageOrCountryListItemView createItemView() {
			LanguageOrCountryListItemView view = new LanguageOrCountryListItemView(SelectLanguageActivity.this);
			// A tap applies at once; there is no separate confirm step.
			view.setLanguageOrCountrySelectedListener(languageCode -> {
				selectedLanguageCode = languageCode;
				changeLanguageIfNeededOrGoBack();
			});
			return view;
		}
	}
}
