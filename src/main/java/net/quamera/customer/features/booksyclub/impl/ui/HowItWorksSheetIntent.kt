/*
 * Lists the three clicks that the How It Works sheet sends to its processor.
 */
package net.quamera.customer.features.booksyclub.impl.ui

internal sealed interface HowItWorksSheetIntent {

    data object BackClick : HowItWorksSheetIntent
    data object CloseClick : HowItWorksSheetIntent
    data object EarnPointsClick : HowItWorksSheetIntent
}
