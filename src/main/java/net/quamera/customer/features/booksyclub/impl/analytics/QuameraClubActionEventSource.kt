/*
 * Lists where a Quamera Club report came from. Each constant wraps the FirebaseEventSource of the
 * same name and exposes it through the source property, so it works as a
 * FirebaseEventSourceContainer.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

enum class QuameraClubActionEventSource(
    override val source: FirebaseEventSource,
) : FirebaseEventSourceContainer {

    // SOURCE
    Email(FirebaseEventSource.Email),
    Push(FirebaseEventSource.Push),
    MyQuamera(FirebaseEventSource.MyQuamera),
    Home(FirebaseEventSource.Home),
    Profile(FirebaseEventSource.Profile),
    BookToEarnPoints(FirebaseEventSource.BookToEarnPoints),
    PointsToGiftCard(FirebaseEventSource.PointsToGiftCard),
    RedeemGiftCard(FirebaseEventSource.RedeemGiftCard),
    UseGiftCard(FirebaseEventSource.UseGiftCard),
    TermsAndConditions(FirebaseEventSource.TermsAndConditions),
    Faq(FirebaseEventSource.Faq),
    LeaveFeedback(FirebaseEventSource.LeaveFeedback),
    QuameraClubInvite(FirebaseEventSource.QuameraClubInvite),
    QuameraClubDashboard(FirebaseEventSource.QuameraClubDashboard),

    /**
     * These sit below the SOURCE group but are the same kind of value. Adding a constant needs a
     * matching FirebaseEventSource entry.
     */
    BookNow(FirebaseEventSource.BookNow),
    Close(FirebaseEventSource.Close),

    ReadyToUse(FirebaseEventSource.ReadyToUse),

    /**
     * Both are also kinds in QuameraClubDashboardCard, but this enum keeps no link between the
     * two.
     */
    PaidFeedback(FirebaseEventSource.PaidFeedback),
    NewProviderPromotion(FirebaseEventSource.NewProviderPromotion),
}
