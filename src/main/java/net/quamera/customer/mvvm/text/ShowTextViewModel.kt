/*
 * Holds the title and text for a text screen and handles leaving it or following links from it.
 * Newlines in the text are turned into <br> tags, and a null text becomes an empty string.
 */
package net.quamera.customer.mvvm.text

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class ShowTextViewModel(
    data: ShowTextEntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ShowTextEntryDataObject>(resolvers) {

    /** Data **/

    val title = data.title
    val text = data.text?.replace("\n", "<br>") ?: ""


    /** Callbacks **/

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }


    /**
     * Opens the clicked link in a web view screen with an empty title.
     */
    fun onLinkClicked(link: String) {
        navigateTo(
            another = WebViewEntryDataObject(
                url = link,
                title = ""
            )
        )
    }


    /** Data Objects **/

    class ExitDataObject(

    ) : BaseExitDataObject()

}
