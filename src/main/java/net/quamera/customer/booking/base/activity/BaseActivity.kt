/*
 * An abstract base for booking screens that reads an entry data object from the launching intent
 * in onCreate. Only when that succeeds does it set a Compose content view and call
 * confViewsObserveViewModelAndStart. The view model is built lazily by createViewModel from that
 * entry data. Activity results, resume and back presses are forwarded to it. The resolver getters
 * all delegate to one lazily created Resolvers instance, and the Compose root is wrapped in the
 * customer theme and inset paddings.
 */
package net.quamera.customer.booking.base.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import net.quamera.common.base.utils.extensions.SerializableUtils
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Customer booking base activity. Holds all common points to setup Activity for booking.
 */
abstract class BaseActivity<VM : BaseViewModel<out CommonEntryDataObject>>
    : BasicActivity(), ViewModelContainer<VM> {

    /**
     * Holds the entry data read from the intent. It stays null when reading fails or the extra is
     * absent, and is what the lazy view model is created from.
     */
    private var entryDataObject: CommonEntryDataObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // with(SerializableUtils) brings the getIntentSerializable extension into scope, and
            // the data is read under the key "entry_data_object". Any exception is logged and
            // swallowed, leaving the field null.
            entryDataObject = with(SerializableUtils) { intent.getIntentSerializable<CommonEntryDataObject>("entry_data_object") }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "onCreate: exception during serializing EntryDataObject. " +
                    "Check if you have used NavigationUtils to start this Activity properly " +
                    "(and not NavigationUtilsOld).")
            e.printStackTrace()
        }
        // Without entry data the content view is never set and confViewsObserveViewModelAndStart
        // is not called, so the activity stays empty apart from the error log.
        if (entryDataObject != null) {
            onCreateWithData(entryDataObject!!)
        } else {
            Log.e(javaClass.simpleName, "onCreate: entryDataObject is null. " +
                    "Check if you have used NavigationUtils to start this Activity properly " +
                    "(and not NavigationUtilsOld).")
        }
    }

    /** Container's implementation. **/

    override val viewModel: VM by lazy {
        // The cast is unchecked, so a createViewModel result of the wrong type surfaces as a
        // ClassCastException at the first use of viewModel. If that first use comes before
        // onCreateWithData has run, createViewModel receives null.
        @Suppress("UNCHECKED_CAST")
        (createViewModel(entryDataObject) as VM).apply {
            entryDataObject = null
        }
    }

    /** /Container's implementation. **/

    override fun confViews() {
        // empty
    }

    override fun observeViewModel() {
        // empty
    }

    /**
     * Both inset callbacks are final and always return true, so subclasses cannot change them;
     * Compose paddings below handle the bars and keyboard.
     */
    final override fun onApplyWindowInsetTop(insetTop: Int) = true

    final override fun onApplyWindowInsetBottom(insetBottom: Int) = true

    override val lifecycleOwner: BaseActivity<VM>
        get() = this
    override val containerActivity: BaseActivity<VM>
        get() = this

    /**
     * Built on first access of any resolver getter and then reused. Each getter reads through it
     * on every call.
     */
    private val resolvers: Resolvers by lazy { Resolvers.create(this) }
    override val requestsResolver: BasicRequestsResolver get() = resolvers.requestsResolver
    override val resourcesResolver: BasicResourcesResolver get() = resolvers.resourcesResolver
    override val cacheResolver: BasicCacheResolver get() = resolvers.cacheResolver
    override val firestoreResolver: BasicFirestoreResolver get() = resolvers.firestoreResolver
    /**
     * This cast, and the two for the localization and utils resolvers, throw if Resolvers returns
     * a different implementation.
     */
    override val analyticsResolver: BasicAnalyticsResolver
        get() = resolvers.analyticsResolver as BasicAnalyticsResolver
    override val legacyResultResolver: BasicLegacyResultResolver get() = resolvers.legacyResultResolver
    override val localizationHelperResolver: BasicLocalizationHelperResolver
        get() = resolvers.localizationHelperResolver as BasicLocalizationHelperResolver
    override val utilsResolver: BasicUtilsResolver get() = resolvers.utilsResolver as BasicUtilsResolver
    override val externalToolsResolver: BasicExternalToolsResolver get() = resolvers.externalToolsResolver

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Exit data is read under the key "exit_data_object" and only when an intent came back. A
        // null intent or a missing extra falls through to the legacy path.
        val exitData: CommonExitDataObject? =
            if (data != null) IntentCompat.getSerializableExtra(data, "exit_data_object", CommonExitDataObject::class.java)
            else null
        if (exitData != null) {
            // Transition views are cleared before the view model handles the returned data.
            clearTransitionViews()
            viewModel.beBackWithData(exitData)
        } else {
            // The legacy path gets the raw request code, result code and possibly null intent.
            viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate. That access triggers the
        // lazy view model if nothing has created it yet.
        viewModel.beBackToActivity()
    }

    override fun onBackPressedAction() {
        // The keyboard is hidden before the view model decides how to handle back.
        ViewUtils.hideSoftKeyboard(this)
        backPressed()
    }

    /**
     *  Inject this as onClick lambda only if you want to use system back manually.
     */
    fun backPressed() {
        viewModel.backPressed()
    }

    private fun onCreateWithData(
        parametersEntryDataObject: CommonEntryDataObject
    ) {
        // Reassigned before setContentView so that the view model, which is created lazily from
        // this field, sees the data.
        entryDataObject = parametersEntryDataObject
        setContentView()
        confViewsObserveViewModelAndStart(parametersEntryDataObject)
    }

    private fun setContentView() {
        val composeView = ComposeView(this)
        // The view model is reached through a supplier lambda, so it is resolved inside
        // composition, not when the content is set.
        composeView.setContent {
            MainContent(
                viewModelSupplier = { this.viewModel }
            )
        }
        setContentView(composeView)
    }

    /**
     * Defaults to true; override to false to drop the navigation bar padding added in
     * ContentContainer.
     */
    protected open fun shouldAddDefaultNavigationBarsPadding(): Boolean = true

    @Composable
    protected abstract fun MainContent(
        viewModel: VM,
    )

    @Composable
    protected open fun MainContent(
        viewModelSupplier: @Composable () -> VM,
    ) = QuameraCustomerTheme {

        // ContentContainer applies the inset paddings around the subclass content.
        ContentContainer {
            MainContent(viewModel = viewModelSupplier())
        }
    }

    @Composable
    private fun ContentContainer(
        content: @Composable () -> Unit
    ) {
        // Navigation bar padding follows shouldAddDefaultNavigationBarsPadding, and IME padding is
        // added only when the window soft input mode is adjust-resize.
        val contentContainerModifier = Modifier
            .conditional(
                shouldAddDefaultNavigationBarsPadding(),
                Modifier.navigationBarsPadding()
            )
            .conditional(
                isWindowSoftInputModeAdjustResize(),
                Modifier.imePadding()
            )

        Box(
            modifier = contentContainerModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }

    @Composable
    protected fun getDefaultRootModifier(
        backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
    ): Modifier {

        // The background is applied before statusBarsPadding, so it also fills the area behind the
        // status bar while the content starts below it.
        return Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
    }
}
