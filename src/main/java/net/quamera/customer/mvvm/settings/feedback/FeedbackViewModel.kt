/*
 * Backs the feedback settings screen and passes its resolvers to the base class. One tap opens the
 * Facebook page through the external tools resolver, and another opens the app's store page
 * through the utils resolver. Back press finishes the screen with an empty exit object.
 */
package net.quamera.customer.mvvm.settings.feedback

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class FeedbackViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<FeedbackViewModel.EntryDataObject>(resolvers) {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onFacebookClicked() {
        externalToolsResolver.facebookOpenQuameraFacebookPage()
    }

    fun onGooglePlayClicked() {
        utilsResolver.googlePlayUtilsOpenQuameraAppPage()
    }

    /**
     * Ties this screen to the FEEDBACK start parameter.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FEEDBACK)

    class ExitDataObject : BaseExitDataObject()
}
