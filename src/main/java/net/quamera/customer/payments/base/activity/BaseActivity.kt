/*
 * Answers each resolver getter of the basic activity from one Resolvers instance. That instance is
 * built lazily from this activity, so every getter shares the same set. The default back action
 * only hides the soft keyboard.
 */
package net.quamera.customer.payments.base.activity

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
import net.quamera.customer.payments.base.resolvers.Resolvers

abstract class BaseActivity : BasicActivity() {

    /**
     * Hides the soft keyboard as the whole back action; BaseControllerActivity replaces this to
     * also pass the press on to backPressed.
     */
    override fun onBackPressedAction() {
        ViewUtils.hideSoftKeyboard(this@BaseActivity)
    }

    /**
     * Built once, on the first getter call, from this activity. Every getter below reads from this
     * same instance, so the resolvers stay consistent for the life of the activity object.
     */
    private val resolvers: Resolvers by lazy { Resolvers.create(this) }

    /**
     * Each getter only forwards to the matching property of the shared resolvers; none of them
     * creates anything new.
     */
    override fun getRequestsResolver(): BasicRequestsResolver = resolvers.requestsResolver

    override fun getResourcesResolver(): BasicResourcesResolver = resolvers.resourcesResolver

    override fun getCacheResolver(): BasicCacheResolver = resolvers.cacheResolver

    override fun getAnalyticsResolver(): BasicAnalyticsResolver = resolvers.analyticsResolver

    override fun getLegacyResultResolver(): BasicLegacyResultResolver = resolvers.legacyResultResolver

    override fun getLocalizationHelperResolver(): BasicLocalizationHelperResolver = resolvers.localizationHelperResolver

    override fun getUtilsResolver(): BasicUtilsResolver = resolvers.utilsResolver

    override fun getExternalToolsResolver(): BasicExternalToolsResolver = resolvers.externalToolsResolver

    override fun getFirestoreResolver(): BasicFirestoreResolver = resolvers.firestoreResolver
}
