package net.quamera.customer.basic.android

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.l1_2
import androidx.lifecycle.z_2

import iw.b_2
import iw.c_2
import iw.d_2
import iw.e_2
import iw.f_2
import iw.g_2
import iw.i_2
import iw.j_2

import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel

/**
 * Container binding a [BasicViewModel] with its [BasicActivity] and resolvers.
 */
interface BasicViewModelContainer<
    VIEW_MODEL : BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
    ACTIVITY : BasicActivity,
    RESOLVERS : BasicResolvers<*, *, *, *, *, *, *, *, *>
    > : ew.a_2<VIEW_MODEL, ACTIVITY, RESOLVERS> {

    /* Container */

    override val viewModel: VIEW_MODEL

    override val containerActivity: ACTIVITY

    /* Lifecycle */

    override val lifecycleOwner: z_2

    override val viewModelStore: l1_2

    /* Resolvers */

    override val cacheResolver: b_2

    override val localizationHelperResolver: f_2

    override val analyticsResolver: iw.a_2

    override val resourcesResolver: i_2

    override val utilsResolver: j_2

    override val requestsResolver: g_2

    override val externalToolsResolver: c_2

    override val firestoreResolver: d_2

    override val legacyResultResolver: e_2

    /**
     * List of [View]s used in screen transitions.
     */
    override val transitionViews: List<View> get() = super.transitionViews

    /**
     * Clears the list of [transitionViews].
     */
    override fun clearTransitionViews() = super.clearTransitionViews()

    /**
     * confViews and observeViewModel have no default here, so every implementing container must
     * supply them.
     */
    override fun confViews()

    override fun observeViewModel()

    /**
     * These members only delegate to the inherited defaults and change no behaviour.
     */
    override fun observeBaseViewModel() = super.observeBaseViewModel()

    /**
     * data is non-null here, while createViewModel also accepts null.
     */
    override fun confViewsObserveViewModelAndStart(data: kw.a_2, extra: Any?) =
        super.confViewsObserveViewModelAndStart(data, extra)

    override fun createViewModel(data: kw.a_2?): VIEW_MODEL =
        super.createViewModel(data)

    /**
     * Suppresses the StringConstants lint check for this method only.
     */
    @SuppressLint("StringConstants")
    override fun startViewModel(data: kw.a_2, extra: Any?) = super.startViewModel(data, extra)
}
