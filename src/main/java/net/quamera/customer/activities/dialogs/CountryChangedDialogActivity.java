/*
 * Shown when a country code passed in by the caller differs from the app's configured API country,
 * and lets the user pick one. Both countries are shown by name in the app's locale. Choosing the
 * passed-in country logs out with a country-change reason carrying that code; closing, or choosing
 * the configured country, just goes back. Opening the screen reports both codes and a local
 * address string to analytics.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;
import android.text.format.Formatter;

import androidx.databinding.DataBindingUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogCountryChangedBinding;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.LogoutUtils;

public class CountryChangedDialogActivity extends BaseActivity {

    private DialogCountryChangedBinding binding;
    private String apiCountry;
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_country_changed, null, false);
        setContentView(binding.getRoot());

        // initData has to run first, because confViews and the analytics call below use both
        // codes. Without the country_code extra, they fail with a NullPointerException.
        initData();
        confViews();
        getAnalyticsResolver().reportShowCountryChanged(countryCode.toUpperCase(), apiCountry.toUpperCase(), StringUtils.getNotNull(getLocalIpAddress()));
    }

    private void confViews() {

        // A Locale with only a region turns a code into a country name; for example "DE" shows as
        // "Germany" when the app locale is English.
        Locale loc = new Locale("", countryCode);
        binding.country.setText(loc.getDisplayCountry(QuameraApplication.getLocale()));
        binding.countryMain.setText(loc.getDisplayCountry(QuameraApplication.getLocale()));

        Locale loc2 = new Locale("", apiCountry);
        binding.countrySecondary.setText(loc2.getDisplayCountry(QuameraApplication.getLocale()));

        binding.close.setOnClickListener(v -> CountryChangedDialogActivity.this.onBackPressedAction());
        binding.countrySecondary.setOnClickListener(v -> CountryChangedDialogActivity.this.onBackPressedAction());

        binding.countryMain.setOnClickListener(v -> {
            // Logging out with this reason is how the passed-in country is adopted; the dialog
            // itself stores nothing.
            LogoutUtils.logout(this, new LogoutUtils.Type.CountryChange("country_changed", countryCode));
        });
    }

    private void initData() {

        apiCountry = QuameraApplication.getAppPreferences().getApiCountry();
        countryCode = getIntent().getStringExtra("country_code");
    }

    /**
     * Takes the first non-loopback address on any interface and formats its hash code with
     * Formatter.formatIpAddress as four dotted numbers. Returns null when no such address exists
     * or enumeration throws.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        int inetAddressHashCode = inetAddress.hashCode();
                        return Formatter.formatIpAddress(inetAddressHashCode);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }
}
