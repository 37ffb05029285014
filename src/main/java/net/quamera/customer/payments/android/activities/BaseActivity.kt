/*
 * Supplies BasicActivity with its resolver objects and adds handling for back presses and touch
 * dispatch. Every resolver property reads from one Resolvers instance built from this activity, so
 * all resolvers of an activity come from the same object. Each touch event is passed to
 * NethoneUtils before normal dispatch. A back press only hides the soft keyboard.
 */
package net.quamera.customer.payments.android.activities

import android.view.MotionEvent
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.utils.NethoneUtils

abstract class BaseActivity : BasicActivity() {

    /**
     * Built on the first read of any resolver property, then reused for as long as this activity
     * object lives.
     */
    private val resolvers by lazy { Resolvers.create(this) }

    // Implement [BasicActivity] behaviour -----------------------------------------
    override fun onBackPressedAction() {
        // At this level nothing else happens on back press. The keyboard is hidden and no
        // navigation is triggered.
        ViewUtils.hideSoftKeyboard(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch event reaches NethoneUtils first, even one that a child view later consumes.
        // The returned value comes only from the normal dispatch.
        NethoneUtils.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * These getters hold no state of their own. Whichever one is read first triggers
     * Resolvers.create.
     */
    override val requestsResolver: BasicRequestsResolver get() = resolvers.requestsResolver
    override val resourcesResolver: BasicResourcesResolver get() = resolvers.resourcesResolver
    override val cacheResolver: BasicCacheResolver get() = resolvers.cacheResolver
    override val analyticsResolver: BasicAnalyticsResolver get() = resolvers.analyticsResolver
    override val legacyResultResolver: BasicLegacyResultResolver get() = resolvers.legacyResultResolver
    override val localizationHelperResolver: BasicLocalizationHelperResolver
        get() = resolvers.localizationHelperResolver
    override val utilsResolver: BasicUtilsResolver get() = resolvers.utilsResolver
    override val externalToolsResolver: BasicExternalToolsResolver get() = resolvers.externalToolsResolver
    override val firestoreResolver: BasicFirestoreResolver get() = resolvers.firestoreResolver
}
