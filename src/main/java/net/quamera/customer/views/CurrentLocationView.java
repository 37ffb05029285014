/*
 * Two-line address row. The constructors inflate a data-binding layout into this LinearLayout.
 * assign then writes the address to the first line and builds the second line from the city and,
 * unless hidden, the zip code.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewCurrentLocationBinding;
import net.quamera.customer.lib.data.Location;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class CurrentLocationView extends LinearLayout {

    //region Vars

    private ViewCurrentLocationBinding binding;

    //endregion Var

    //region Constructor

    public CurrentLocationView(Context context) {
        super(context);
        init();
    }

    public CurrentLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrentLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //endregion

    //region Init


    private void init() {
        // attachToRoot is true, so the layout becomes a child of this view. The binding exists
        // before any assign call.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_current_location, this, true);
    }

    /**
     * location must be non-null. Empty parts are skipped, so no stray comma appears.
     */
    public void assign(Location location, boolean hideZipCode) {
        binding.line1.setText(location.getAddress());

        String line2 = "";
        if (!StringJavaUtils.isNullOrEmpty(location.getCity())) {
            line2 += location.getCity();
        }
        // City "Lyon" and zip "69001" give "Lyon, 69001". No city gives "69001". hideZipCode gives
        // "Lyon". Neither gives an empty line.
        if (!hideZipCode && !StringJavaUtils.isNullOrEmpty(location.getZipCode())) {
            if (!StringJavaUtils.isNullOrEmpty(line2)) {
                line2 += ", ";
            }
            line2 += location.getZipCode();
        }

        binding.line2.setText(line2);
    }


    //endregion
}
