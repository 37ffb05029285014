package net.quamera.customer.basic.android.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import net.quamera.common.base.core.android.activities.CoreActivity
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.ProgressDialogView
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver

/**
 * Base of the app's activity stacks (app, booking, payments): holds the resolvers, lays the
 * content out edge to edge under a progress overlay, and routes system back to
 * onBackPressedAction.
 */
abstract class BasicActivity : CoreActivity() {

    abstract val requestsResolver: BasicRequestsResolver
    abstract val resourcesResolver: BasicResourcesResolver
    abstract val cacheResolver: BasicCacheResolver
    abstract val analyticsResolver: BasicAnalyticsResolver
    abstract val legacyResultResolver: BasicLegacyResultResolver
    abstract val localizationHelperResolver: BasicLocalizationHelperResolver
    abstract val utilsResolver: BasicUtilsResolver
    abstract val externalToolsResolver: BasicExternalToolsResolver
    abstract val firestoreResolver: BasicFirestoreResolver

    private lateinit var rootView: FrameLayout
    private lateinit var progressDialogView: ProgressDialogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root frame must exist before a subclass calls setContentView, so subclasses call
        // super.onCreate first.
        rootView = FrameLayout(this)
        rootView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        progressDialogView = ProgressDialogView(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Each side the activity does not handle itself is padded by the base.
            val top = if (onApplyWindowInsetTop(bars.top)) 0 else bars.top
            val bottom = if (onApplyWindowInsetBottom(bars.bottom)) 0 else bars.bottom
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            insets
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedAction()
            }
        })
    }

    override fun setContentView(layoutResID: Int) {
        // Goes through setContentView(View) so the progress overlay is always added.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null))
    }

    override fun setContentView(view: View?) {
        // Content sits at index 0 and the overlay is added last, so the overlay draws on top.
        rootView.removeAllViews()
        rootView.addView(view, 0)
        rootView.addView(progressDialogView)
        super.setContentView(rootView)
    }

    /**
     * Return true when the activity applies the top system bar inset itself; otherwise the
     * content is padded by it.
     */
    protected open fun onApplyWindowInsetTop(insetTop: Int): Boolean = false

    /**
     * Return true when the activity applies the bottom system bar inset itself; otherwise the
     * content is padded by it.
     */
    protected open fun onApplyWindowInsetBottom(insetBottom: Int): Boolean = false

    /**
     * System back lands here. By default the activity is closed.
     */
    protected open fun onBackPressedAction() {
        finish()
    }

    protected fun isWindowSoftInputModeAdjustResize(): Boolean =
        window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST ==
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun showProgressDialog() {
        if (::progressDialogView.isInitialized) {
            progressDialogView.setText(getString(R.string.loading))
            progressDialogView.show()
        }
    }

    override fun hideProgressDialog() {
        if (::progressDialogView.isInitialized) {
            progressDialogView.hide()
        }
    }
}
