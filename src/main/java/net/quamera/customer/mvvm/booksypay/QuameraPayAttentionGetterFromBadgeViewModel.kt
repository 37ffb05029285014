/*
 * Backs a modal screen that shows an image, title, description and optional policy link, all taken
 * from the entry object, and reports analytics when it opens and when it is dismissed. The entry
 * object carries the display content and also the analytics fields (business id, click source,
 * modal type). reportEvent tags every event with the same badge screen name and those three
 * fields. Pressing back reports a cancel and then finishes with an empty exit object.
 */
package net.quamera.customer.mvvm.booksypay

import java.io.Serializable

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.common.ui.utils.ClickableContent

class QuameraPayAttentionGetterFromBadgeViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject>(resolvers) {

    val animResId: EntryDataObject.Image = data.image
    val title = data.title
    val description = data.description
    /**
     * A null policy yields null, so no link is offered; when present, tapping its text navigates
     * to a web view of policy.url.
     */
    val policy: ClickableContent<String>? = data.policy?.let { policy -> ClickableContent(policy.text) { navigateTo(WebViewEntryDataObject(policy.url)) } }


    /**
     * Runs once per view model instance, so the opening event is reported once per instance.
     */
    init {
        /* Analytics */
        reportEvent(QuameraPayEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        /* Analytics */
        reportEvent(QuameraPayEventAction.CANCEL_CLICKED)

        // The cancel event is reported before the screen finishes.
        finishWithResult(ExitDataObject())
    }

    /* Analytics */
    private fun reportEvent(eventAction: QuameraPayEventAction) {
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = eventAction,
            screenName = QuameraPayScreenName.QUAMERA_PAY_BADGE,
            businessId = data.businessId,
            clickSource = data.clickSource,
            modalType = data.modalType,
        )
    }
    
    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject(
        val image: Image,
        val title: String,
        val description: String,
        val policy: Policy?,
        /* Analytics */
        val businessId: Int,
        val clickSource: String,
        val modalType: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_PAY_ATTENTION_GETTER_FROM_BADGE) {

        /**
         * The subclass tells the UI how to render resourceId: as an animation, a plain drawable,
         * or a drawable over a waves background; being sealed, a when over it can be exhaustive.
         */
        sealed class Image(val resourceId: Int) : Serializable {
            class Animation(resourceId: Int) : Image(resourceId)
            class Drawable(resourceId: Int) : Image(resourceId)
            class DrawableWithWavesBackground(resourceId: Int) : Image(resourceId)
        }

        /**
         * Serializable, like Image, so it can travel inside the entry data.
         */
        data class Policy(val text: String, val url: String) : Serializable
    }
}
