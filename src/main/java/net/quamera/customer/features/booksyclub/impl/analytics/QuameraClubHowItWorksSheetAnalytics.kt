/*
 * Reports taps on the how-it-works sheet; a cancel also records which element dismissed the sheet.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

interface QuameraClubHowItWorksSheetAnalytics {
    fun reportCancelClicked(element: QuameraClubHowItWorksOverlayElement)
    fun reportProceedClicked()
}
