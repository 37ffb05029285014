/*
 * Declares the Android contract that ties a BasicViewModel to its BasicActivity, lifecycle owner,
 * view-model store and the full set of Basic resolvers. Each common resolver type is narrowed to
 * its Basic counterpart. Implementers supply the view model, activity and resolvers, and must
 * write confViews and observeViewModel themselves. Creation, start and base observation go
 * straight to the CommonViewModelContainer defaults. Transition views default to an empty list, so
 * clearing them does nothing unless an implementer overrides the list; otherwise clearing sets
 * each view's transitionName to null.
 */
package net.quamera.customer.basic.android

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.kmp.common.logic.CommonViewModelContainer
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Container binding a [BasicViewModel] with its [BasicActivity] and resolvers.
 */
interface BasicViewModelContainer<
    VIEW_MODEL : BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
    ACTIVITY : BasicActivity,
    RESOLVERS : BasicResolvers<*, *, *, *, *, *, *, *, *>
    > : CommonViewModelContainer<VIEW_MODEL, ACTIVITY, RESOLVERS> {

    /* Container */

    override val viewModel: VIEW_MODEL

    override val containerActivity: ACTIVITY

    /* Lifecycle */

    override val lifecycleOwner: LifecycleOwner

    override val viewModelStore: ViewModelStore

    /* Resolvers */

    override val cacheResolver: BasicCacheResolver

    /**
     * These resolver overrides only narrow the declared types, so code that holds this interface
     * gets Basic resolvers without casting.
     */
    override val localizationHelperResolver: BasicLocalizationHelperResolver

    override val analyticsResolver: BasicAnalyticsResolver

    override val resourcesResolver: BasicResourcesResolver

    override val utilsResolver: BasicUtilsResolver

    override val requestsResolver: BasicRequestsResolver

    override val externalToolsResolver: BasicExternalToolsResolver

    override val firestoreResolver: BasicFirestoreResolver

    override val legacyResultResolver: BasicLegacyResultResolver

    /**
     * List of [View]s used in screen transitions.
     */
    val transitionViews: List<View> get() = emptyList()

    /**
     * Clears the list of [transitionViews].
     */
    fun clearTransitionViews() = transitionViews.forEach { it.transitionName = null }

    /**
     * Both methods are left abstract here, so each container must write its own view setup and
     * observation.
     */
    override fun confViews()

    override fun observeViewModel()

    /**
     * These overrides only call super, so base observation, configure-and-start, creation and
     * start keep CommonViewModelContainer's behaviour.
     */
    override fun observeBaseViewModel() = super.observeBaseViewModel()

    override fun confViewsObserveViewModelAndStart(data: CommonEntryDataObject, extra: Any?) =
        super.confViewsObserveViewModelAndStart(data, extra)

    override fun createViewModel(data: CommonEntryDataObject?, extra: Any?): VIEW_MODEL =
        super.createViewModel(data, extra)

    /**
     * The lint suppression covers only this start override, and the call still goes to the common
     * implementation.
     */
    @SuppressLint("StringConstants")
    override fun startViewModel(data: CommonEntryDataObject, extra: Any?) = super.startViewModel(data, extra)
}
