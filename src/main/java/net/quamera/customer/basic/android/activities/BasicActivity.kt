package net.quamera.customer.basic.android.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import net.quamera.common.base.core.android.activities.CoreActivity
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionLauncher
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.android.views.ProgressDialogView
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * Base of the app's activity stacks (app, booking, payments): holds the resolvers, lays the
 * content out edge to edge under a progress overlay, routes system back to
 * onBackPressedAction, and asks for permissions for PermissionUtils.
 */
abstract class BasicActivity : CoreActivity(), PermissionLauncher {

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

    /**
     * The confirm dialog started last from here. Its click actions are transient and don't travel
     * with the intent, so they wait here for the dialog's result.
     */
    private var pendingConfirmDialog: ConfirmDialogEntryDataObject? = null

    final override var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = PermissionUtils.createLauncher(this)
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

    /**
     * Called with each entry data object this activity starts; a confirm dialog's is kept until
     * its result comes back.
     */
    fun handleConfirmDialogEntryDataObjectIfNeeded(entryDataObject: CommonEntryDataObject?) {
        if (entryDataObject is ConfirmDialogEntryDataObject) {
            pendingConfirmDialog = entryDataObject
        }
    }

    /**
     * Runs the click action of the confirm dialog button that closed the dialog (or its dismiss
     * action) before the subclass handles the result.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val exitData = data?.let {
            IntentCompat.getSerializableExtra(it, "exit_data_object", ConfirmDialogExitDataObject::class.java)
        }
        val dialog = pendingConfirmDialog
        if (exitData != null && dialog != null) {
            pendingConfirmDialog = null
            when (exitData.result) {
                ConfirmDialogResult.DISMISS -> dialog.onDismiss?.invoke()
                ConfirmDialogResult.FIRST_BUTTON -> dialog.firstButton.onClick()
                ConfirmDialogResult.SECOND_BUTTON -> dialog.secondButton?.onClick?.invoke()
                ConfirmDialogResult.THIRD_BUTTON -> dialog.thirdButton?.onClick?.invoke()
                ConfirmDialogResult.DESTRUCTIVE_BUTTON -> dialog.destructiveButton?.onClick?.invoke()
            }
        }
    }

    /**
     * A refused permission can still be granted in the app's system settings; the dialog's first
     * button opens them.
     */
    override fun showStandardDeclinedInfo(permissionGroup: PermissionGroup) {
        val dialog = ConfirmDialogEntryDataObject(
            image = null,
            header = getString(R.string.permission_declined_permanently_title),
            paragraph = StringUtils.formatSafe(getString(R.string.permission_declined_permanently_description), TextUtils.translateEnum(this, permissionGroup).uppercase()),
            firstButton = ConfirmDialogEntryDataObject.ButtonData(getString(R.string.enable)) {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            },
            secondButton = ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {},
            ),
        )
        handleConfirmDialogEntryDataObjectIfNeeded(dialog)
        Navigation.start(this, dialog)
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
