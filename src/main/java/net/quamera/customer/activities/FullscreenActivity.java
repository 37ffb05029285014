/*
 * Base for activities whose window may draw past the screen edges; it sets FLAG_LAYOUT_NO_LIMITS
 * right after the base onCreate, for each subclass.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.view.WindowManager;

public abstract class FullscreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extendBeyondScreenLimits();
    }

    /**
     * let the window extend outside the screen edges
     */
    private void extendBeyondScreenLimits() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
