/*
 * Lists the configured API countries by localized name and highlights the saved one. Tapping a
 * different country stores it in preferences and in Request, rebuilds the connection setup,
 * requests logout data and restarts the app. Tapping the current country just goes back. initData
 * builds the country list and adapter before confViews attaches them.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.f_2;

import java.util.ArrayList;
import java.util.Locale;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.constants.ApiConstants;
import net.quamera.customer.databinding.ActivitySelectCountryBinding;
import net.quamera.customer.lib.connection.request.Request;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.views.LanguageOrCountryListItemView;
import net.quamera.customer.views.header.TextHeaderView;

public class SelectCountryActivity extends BaseActivity {

    private ActivitySelectCountryBinding binding;

    /**
     * Saved country at screen open; a selection counts as a change only when it differs from this.
     */
    private String mInitCountryCode;
    private String mSelectedCountryCode;
    private ArrayList<CountryItemPair> mCountries;
    private CountriesAdapter mCountriesAdapter;


    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressed();
        }

        @Override
        public void onRightObjClicked() {
        }
    };
    /**
     * Attached to every item view. It records the tapped code and refreshes the list so the
     * highlight moves before deciding whether to switch.
     */
    private LanguageOrCountryListItemView.OnLanguageOrCountrySelectedListener mLanguageSelectedListener = new LanguageOrCountryListItemView.OnLanguageOrCountrySelectedListener() {
        @Override
        public void onItemSelected(String countryCode) {
            mSelectedCountryCode = countryCode;
            mCountriesAdapter.notifyDataSetChanged();
            changeCountryIfNeededOrGoBack();
        }
    };

    /**
     * A null selection or the initial code leads to back navigation. For example, opening with
     * "GB" and tapping "FR" switches, while tapping "GB" leaves. The new country is persisted and
     * set on Request before setupRetrofit, so the rebuilt connection uses it.
     */
    private void changeCountryIfNeededOrGoBack()
    {
        if(mSelectedCountryCode != null && !mSelectedCountryCode.equals(mInitCountryCode)){
            QuameraApplication.getAppPreferences().setApiCountry(mSelectedCountryCode);
            Request.setApiCountry(mSelectedCountryCode);
            QuameraApplication.getConnectionHandlerAsync().getConnectionHandler().setupRetrofit();
            NavigationUtils.RequestLogoutData();
            NavigationUtils.RequestRestart(this);
        }
        else{
            onBackPressed();
        }
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.listView.setAdapter(mCountriesAdapter);
    }

    private void initData() {
        mCountries = new ArrayList<>();
        for (String countryCode : QuameraApplication.getConfig().getCountries()) {

            // skip third tier countries to not have them displayed in the selector
            if (ApiConstants.isThirdTierCountry(countryCode)) {
                continue;
            }

            // The Locale has an empty language and only a country, so getDisplayCountry names the
            // country in the app locale, for example "Germany" for "DE" under English.
            final Locale locale = new Locale("", countryCode);
            mCountries.add(new CountryItemPair(countryCode, locale.getDisplayCountry(QuameraApplication.getLocale()))); // add country with display name in current locale
        }

        // Both start equal, so the saved country is highlighted on open and an immediate tap on it
        // only goes back.
        mInitCountryCode = mSelectedCountryCode = QuameraApplication.getAppPreferences().getApiCountry();
        // Created here so it exists when confViews sets it on the list.
        mCountriesAdapter = new CountriesAdapter();
    }

    protected void init() {
        initData();
        confViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(getLayoutInflater(), R.layout.activity_select_country, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private class CountryItemPair {

        private String mCountryCode;
        private String mCountryDescription;

        private CountryItemPair(String countryCode, String country) {
            mCountryCode = countryCode;
            mCountryDescription = country;

        }
    }


    private class CountriesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCountries != null ? mCountries.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LanguageOrCountryListItemView itemView = null;
            // The listener is attached only to newly created views; recycled views keep the one
            // they already have.
            if (convertView == null) {
                itemView = new LanguageOrCountryListItemView(SelectCountryActivity.this);
                itemView.setLanguageOrCountrySelectedListener(mLanguageSelectedListener);
            } else {
                itemView = (LanguageOrCountryListItemView) convertView;
            }

            final CountryItemPair countryItemPair = mCountries.get(position);
            itemView.setLanguageOrCountry(countryItemPair.mCountryCode, countryItemPair.mCountryDescription);
            // A row is highlighted only if its code equals the current selection, so no row is
            // highlighted when the saved country is absent from the list.
            itemView.setSelected(countryItemPair.mCountryCode.equals(mSelectedCountryCode));

            return itemView;
        }
    }
}
