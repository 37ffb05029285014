/*
 * Drives the club welcome screen, which has exactly two exits and logs each one before finishing.
 * Back reports a cancel and returns a plain result. Start earning reports a proceed and returns
 * the result marked OK, so the caller can tell the two apart.
 */
package net.quamera.customer.mvvm.booksyclub

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject as BaseEntryDataObject

class QuameraClubWelcomeViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<QuameraClubWelcomeViewModel.EntryDataObject>(resolvers) {

    override fun backPressed() {
        analyticsResolver.reportQuameraClubWelcomeClicked(QuameraClubActionEventAction.CancelClicked)
        finishWithResult(ExitDataObject())
    }

    fun onStartEarningClick() {
        analyticsResolver.reportQuameraClubWelcomeClicked(QuameraClubActionEventAction.ProceedClicked)
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * The entry carries no fields, so the screen needs no input.
     */
    class EntryDataObject : BaseEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
