/*
 * Robolectric tests that drive the gift card screens of the app against a ReplacementServer,
 * covering business cards (wallet, details, purchase, claim link) and app-wide cards (code entry,
 * details, promo, purchase). Before each test the user is signed in against the class's server.
 * Each step builds the activity whose intent the previous screen started, taken from
 * AppRun.nextStarted. AppRun.runUntil waits for view model state that loads asynchronously.
 * Results are checked on the server through AppRun.serverGet. The server is one instance for the
 * whole class, so cards bought or claimed in one test stay visible to later tests.
 */
package net.quamera.customer.payments

import android.content.ClipboardManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.account.AccountApp
import net.quamera.customer.clickTag
import net.quamera.customer.tapText
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.views.TabBarView
import net.quamera.customer.waitForText
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardDetailsActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsBuyActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsCodeActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsPromoDialogActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsPurchaseStatusActivity
import net.quamera.customer.activities.booksygiftcards.QuameraGiftCardsSummaryActivity
import net.quamera.customer.activities.giftcards.GiftCardDetailsActivity
import net.quamera.customer.activities.giftcards.GiftCardPurchaseActivity
import net.quamera.customer.activities.giftcards.GiftCardPurchaseStatusActivity
import net.quamera.customer.activities.giftcards.GiftCardsWalletActivity
import net.quamera.customer.activities.giftcards.GiftCardsWalletDetailsActivity
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeExitDataObject
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardDetailsViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPromoDialogViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletDetailsViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel
import net.quamera.customer.utils.DeepLinkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Business gift cards: the wallet and a card's details, buying one from a business. */
@RunWith(AppRunner::class)
class GiftCardsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Runs before each test and signs in against the shared server's address, so every screen
     * below talks to it as a logged-in user.
     */
    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun walletShowsABoughtCardAndItsDetails() {
        // setup() takes the activity through create, start and resume, so its view model has begun
        // loading by the time it is returned.
        val wallet = Robolectric.buildActivity(GiftCardsWalletActivity::class.java,
            PaymentsRun.intent<GiftCardsWalletActivity>(GiftCardsWalletViewModel.EntryDataObject("test"))).setup().get().viewModel
        // The safe cast yields null while the list is still in a non-Results state, and `== true`
        // turns that null into false, so the loop keeps waiting until at least one provider card
        // exists.
        AppRun.runUntil { (wallet.listState.value as? GiftCardsWalletViewModel.ListState.Results)?.providerGiftCards?.isNotEmpty() == true }
        // first throws if the server's wallet has no card with this name, which fails the test.
        val card = (wallet.listState.value as GiftCardsWalletViewModel.ListState.Results).providerGiftCards.first { it.cardName == "Haircut Gift Card" }
        val front = card.cardSide as GiftCardParams.CardSide.Front
        assertEquals("Studio Verde Hair", front.bottomLeftText)

        // The `!!` fails the test if the front side has no click handler; the click starts the
        // details screen, and the next line picks up that intent.
        front.onClick!!()
        val details = Robolectric.buildActivity(GiftCardsWalletDetailsActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        // A non-null extraInformation is taken as the sign that the details have finished loading,
        // after which card and business parameters are read.
        AppRun.runUntil { details.extraInformation != null }
        assertEquals("Haircut Gift Card", details.giftCardParams?.cardName)
        assertEquals("Studio Verde Hair", details.businessInformationParams?.name)
    }

    /** Reached from the profile tab: copying a wallet card's code puts the server's code on the clipboard. */
    @Test
    fun copyingAWalletCardsCodePutsTheServersCodeOnTheClipboard() {
        // Each click is retried inside runCatching until the tagged view exists and the click goes
        // through, because the profile tab and its gift cards entry appear only after asynchronous
        // loading.
        val main = AccountApp.home()
        AppRun.runUntil { runCatching { main.clickTag(TabBarView.Tab.PROFILE.name) }.isSuccess }
        AppRun.runUntil { runCatching { main.clickTag(UserProfileFragment.EspressoTestTags.GIFT_CARDS) }.isSuccess }
        // nextStarted with a class filter takes the intent started for the wallet screen, which is
        // then built by hand.
        val wallet = Robolectric.buildActivity(GiftCardsWalletActivity::class.java, AppRun.nextStarted(GiftCardsWalletActivity::class.java)).setup().get()
        wallet.waitForText("Haircut Gift Card")
        wallet.tapText("Haircut Gift Card")

        // The intent is kept so its entry data can later give the card id for the server lookup.
        val opened = AppRun.nextStarted(GiftCardsWalletDetailsActivity::class.java)
        val details = Robolectric.buildActivity(GiftCardsWalletDetailsActivity::class.java, opened).setup().get()
        AppRun.runUntil { runCatching { details.clickTag("gift_card_copy_number") }.isSuccess }
        // The clipboard is filled asynchronously after the copy click, so the test waits until a
        // primary clip exists before reading it.
        val clipboard = AppRun.app.getSystemService(ClipboardManager::class.java)
        AppRun.runUntil { clipboard.hasPrimaryClip() }
        // The card id from the details screen's entry data picks the wallet voucher on the server;
        // its code must equal the clipboard's first item.
        val card = (opened.getSerializableExtra("entry_data_object") as GiftCardsWalletDetailsViewModel.EntryDataObject).giftCardId
        val code = JsonParser.parseString(AppRun.serverGet("me/vouchers_wallet/$card/")).asJsonObject["voucher"].asJsonObject["code"].asString
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun buyABusinessGiftCardWithTheDefaultCard() {
        // The business's gift card as its page hands it to the card's screen.
        val templates = JsonParser.parseString(AppRun.serverGet("me/businesses/1/voucher_templates/")).asJsonObject["results"]
        // Gson maps the first element of the results array onto VoucherTemplate.
        val template = Gson().fromJson(templates.asJsonArray[0], VoucherTemplate::class.java)
        val entry = GiftCardDetailsViewModel.EntryDataObject(template, 1, "Studio Verde Hair", "12 Elm Street")
        val details = Robolectric.buildActivity(GiftCardDetailsActivity::class.java, PaymentsRun.intent<GiftCardDetailsActivity>(entry)).setup().get().viewModel
        // Continue on the details screen starts the purchase screen that the next line builds.
        details.onContinueClicked()

        val purchase = Robolectric.buildActivity(GiftCardPurchaseActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        // Waits until the purchase screen has settled on the provider gift card state, which holds
        // the pay button used below.
        AppRun.runUntil { purchase.state.value is GiftCardPurchaseViewModel.State.ProviderGiftCard }
        // Counts occurrences of the "code" key in the vouchers list as the number of vouchers.
        // Since earlier tests may already have added cards to the shared server, the check below
        // compares against this count: with 2 before, it waits for 3.
        val before = Regex("\"code\"").findAll(AppRun.serverGet("me/vouchers/")).count()
        purchase.state.value!!.buttonParams.onClick()

        // The status screen the pay button started is set up; the assertions that follow look only
        // at the server.
        Robolectric.buildActivity(GiftCardPurchaseStatusActivity::class.java, AppRun.nextStarted()).setup()
        AppRun.runUntil { Regex("\"code\"").findAll(AppRun.serverGet("me/vouchers/")).count() == before + 1 }
        // The match is on exact JSON text, so it relies on the server writing business_name
        // directly before total, with no spaces.
        assertTrue(AppRun.serverGet("me/transactions/").contains("\"business_name\":\"Studio Verde Hair\",\"total\":\"$50.00\""))
    }

    @Test
    fun giftCardLinkIsClaimedIntoTheWallet() {
        // The wallet screen serves only as the activity the deep link is handled from.
        val screen = Robolectric.buildActivity(GiftCardsWalletActivity::class.java,
            PaymentsRun.intent<GiftCardsWalletActivity>(GiftCardsWalletViewModel.EntryDataObject("test"))).setup().get()
        // handleDeepLink must return true for the claim-voucher action with its single link
        // argument; the callback is left empty.
        assertTrue(DeepLinkUtils.handleDeepLink(screen, DeepLinkUtils.CLAIM_VOUCHER, listOf("gift-3f9a2c")) {})
        // Once claimed, the app opens the profile's gift cards and the card is the user's.
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component?.className)
        // The claimed card's code appearing in the user's vouchers shows that the claim reached
        // the server.
        assertTrue(AppRun.serverGet("me/vouchers/").contains("GC-SPA-3F9A"))
    }

    @Test
    fun giftCardCodeIsCheckedByTheServer() {
        // The code screen is opened with empty entry data; its view model is driven directly
        // instead of typing into views.
        val screen = Robolectric.buildActivity(QuameraGiftCardsCodeActivity::class.java,
            PaymentsRun.intent<QuameraGiftCardsCodeActivity>(QuameraGiftCardsCodeEntryDataObject())).setup().get()
        val vm = screen.viewModel
        // The first code goes through the same formatter the field applies before a change, and
        // the server is expected to reject it.
        vm.onGiftCardCodeValueChanged(vm.formatGiftCardCodeBeforeChange("QGCZ-ZZZZ-ZZZZ"))
        vm.onContinueClicked()
        // The error arrives after the server replies, so the test waits for it to become non-null.
        AppRun.runUntil { vm.giftCardCodeError.value != null }
        assertEquals("invalid_code", vm.giftCardCodeError.value)

        // The error is cleared before the second attempt, and this code is passed unformatted and
        // in lower case.
        vm.onGiftCardCodeErrorCleared()
        vm.onGiftCardCodeValueChanged("qgca1b2c3d4e")
        vm.onContinueClicked()
        // A successful check finishes the screen; the shadow then exposes the result intent it set
        // for its caller.
        AppRun.runUntil { screen.isFinishing }
        val result = shadowOf(screen).resultIntent.getSerializableExtra("exit_data_object") as QuameraGiftCardsCodeExitDataObject
        assertEquals(25.0, result.giftCard?.currentBalance)
    }

    @Test
    fun appWideGiftCardDetails() {
        // Opens the app-wide card with id "qgc-1" on the details screen.
        val vm = Robolectric.buildActivity(QuameraGiftCardDetailsActivity::class.java,
            PaymentsRun.intent<QuameraGiftCardDetailsActivity>(QuameraGiftCardDetailsViewModel.EntryDataObject("qgc-1"))).setup().get().viewModel
        // Both the card and the PDF section are loaded asynchronously, so the test waits for both
        // before reading dates and balance.
        AppRun.runUntil { vm.giftCardParams.value != null && vm.downloadPdfSectionVisible.value }
        assertEquals("2027-12-31", vm.expiresAfter.value)
        // The balance text is also the failure message; only the digits "25" are checked, not the
        // currency formatting around them.
        assertTrue(vm.balance.value, vm.balance.value.contains("25"))
    }

    @Test
    fun appWideGiftCardPromoLeadsToTheShop() {
        val vm = Robolectric.buildActivity(QuameraGiftCardsPromoDialogActivity::class.java,
            PaymentsRun.intent<QuameraGiftCardsPromoDialogActivity>(QuameraGiftCardsPromoDialogViewModel.EntryDataObject())).setup().get().viewModel
        // The dialog content loads asynchronously, so the test waits until it is the gift card
        // variant.
        AppRun.runUntil { vm.content.value is QuameraGiftCardsPromoDialogViewModel.Content.GiftCard }
        val card = (vm.content.value as QuameraGiftCardsPromoDialogViewModel.Content.GiftCard).giftCardParams
        // The amount text must contain both 25 and 500; the formatting around the numbers is not
        // checked.
        assertTrue(card.amount, card.amount.contains("25") && card.amount.contains("500"))
        // The casts fail the test unless the card shows its front with an expires-after label in
        // the bottom right corner.
        assertEquals("12 months", ((card.cardSide as GiftCardParams.CardSide.Front).bottomRightText as GiftCardParams.CardSide.Front.BottomRightText.ExpiresAfter).text)

        vm.onBuyClicked()
        // The started screen is matched by a fragment of its class name.
        assertTrue(AppRun.nextStarted().component!!.className.contains("QuameraGiftCardsMarketing"))
    }

    @Test
    fun buyAnAppWideGiftCard() {
        // The purchase is seeded with the server's own gift card config, parsed by Gson into the
        // response type the buy screen expects.
        val config = Gson().fromJson(AppRun.serverGet("gift_card_config/"), QuameraGiftCardsConfigResponse::class.java)
        val buy = Robolectric.buildActivity(QuameraGiftCardsBuyActivity::class.java,
            PaymentsRun.intent<QuameraGiftCardsBuyActivity>(QuameraGiftCardsBuyViewModel.EntryDataObject.Default(config))).setup().get().viewModel
        // Continue on the buy screen starts the summary screen, and its Continue starts the
        // purchase screen; each is built from the intent the one before it started.
        buy.onContinueClicked()
        val summary = Robolectric.buildActivity(QuameraGiftCardsSummaryActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        summary.onContinueClicked()
        val purchase = Robolectric.buildActivity(GiftCardPurchaseActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        // Waits until the shared purchase screen has switched to its app-wide card state before
        // pressing its pay button.
        AppRun.runUntil { purchase.state.value is GiftCardPurchaseViewModel.State.QuameraGiftCard }
        purchase.state.value!!.buttonParams.onClick()
        val status = Robolectric.buildActivity(QuameraGiftCardsPurchaseStatusActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        // The status is read with a safe cast, so it stays null while the sheet is still loading,
        // and the loop ends only on a Success result.
        AppRun.runUntil { (status.params as? LoaderSheetParams.Result)?.type == LoaderSheetParams.Result.Type.Success }
        // The config's default amount (50), now paid and active in the user's app-wide cards.
        assertTrue(AppRun.serverGet("gift_cards/list/").contains("\"status\":\"A\",\"initial_value\":50"))
    }
}
