/*
 * Shows an intro overlay whose content is aligned with a change button on the calling screen.
 * start stores the button's Y and asks the view to measure its content, and the reported height
 * becomes a top margin. Any click or back closes it with an empty exit.
 */
package net.quamera.customer.mvvm.familyandfriends

import androidx.lifecycle.MutableLiveData
import kotlin.math.roundToInt
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class FamilyAndFriendsTimeSlotsIntroViewModel : BaseViewModel<FamilyAndFriendsTimeSlotsIntroViewModel.EntryDataObject>() {

    class EntryDataObject(val changeButtonY: Float) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO)

    class ExitDataObject : BaseExitDataObject()

    val marginTopToMatchChangeButton = MutableLiveData<Int>()

    val measureContentLayoutHeightEvent = MutableLiveData<Event<Unit>>()


    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        changeButtonY = data.changeButtonY

        measureContentLayoutHeightEvent.postValue(Event(Unit))
    }

    fun viewClickedAnywhere() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The margin is the button Y minus the content height, rounded: a Y of 812.4 and a height of
     * 300 give 512, and content taller than Y gives a negative margin.
     */
    fun contentLayoutHeightMeasured(contentHeight: Int) {
        marginTopToMatchChangeButton.postValue((changeButtonY - contentHeight).roundToInt())
    }


    /**
     * Stays 0 until start runs, so a measurement reported earlier yields the negative content
     * height.
     */
    private var changeButtonY = 0f
}
