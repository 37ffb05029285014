/*
 * Supplies three mocked view models for Compose previews of the Quamera Pay attention-getter
 * opened from a badge, one for each image kind: a plain drawable, a drawable on a waves background
 * and an animation. Each entry is built by createEntryDataObject and passed to the factory's
 * getMockedViewModelSupplier. The previews come out in the order they are listed.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksypay.QuameraPayAttentionGetterFromBadgeViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraPayAttentionGetterFromBadgePreviewProvider : BasePreviewProvider<QuameraPayAttentionGetterFromBadgeViewModel>() {
    /**
     * The three suppliers are created as soon as this is called, because sequenceOf receives
     * arguments that are already evaluated. Only the third variant passes a policy URL and link
     * text, so only its entry data carries a policy.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPayAttentionGetterFromBadgeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraPayAttentionGetterFromBadgeViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = createEntryDataObject(
                image = EntryDataObject.Image.Drawable(R.drawable.quamera_pay_modal_from_badge_pl),
                title = "Pay in the app with Quamera Pay",
                description = "This business accepts Quamera Pay, so you can pay and tip for your booking securely right in the app. It’s a fast, cashless way to pay during or after your service using methods like card, BLIK, Apple Pay, Google Pay, or Klarna.",
            ),
        ),

        factory.getMockedViewModelSupplier(
            entryDataObject = createEntryDataObject(
                image = EntryDataObject.Image.DrawableWithWavesBackground(R.drawable.quamera_pay_x_klarna),
                title = "Flexible payment. More control.",
                description = "Book your appointment today and pay on your terms. With Quamera Pay, you can select Klarna to pay in 30 days or in 3 interest-free installments.",
            ),
        ),

        factory.getMockedViewModelSupplier(
            entryDataObject = createEntryDataObject(
                image = EntryDataObject.Image.Animation(R.raw.quamera_pay_cashback_from_attention_getter),
                title = "Get 20 zł cashback with Quamera Pay",
                description = "This offer applies to bookings of at least 50 zł and requires payment with a Visa or Mastercard in the app.\nPromotion is valid until 31.12.2025 or until the promotion budget is used up.",
                policyUrl = "policy_url",
                policyUrlText = "Cashback terms",
            ),
        ),
    )

    /**
     * Wraps the preview arguments into an EntryDataObject, with policy built through safeLet from
     * the URL and its link text. The last three constructor arguments are passed by position and
     * have the same values for every variant, so the previews differ only in image, title,
     * description and policy.
     */
    private fun createEntryDataObject(
        image: EntryDataObject.Image,
        title: String,
        description: String,
        policyUrl: String? = null,
        policyUrlText: String? = null,
    ): EntryDataObject = EntryDataObject(
        image = image,
        title = title,
        description = description,
        policy = safeLet(policyUrl, policyUrlText) { url, text ->
            EntryDataObject.Policy(text, url)
        },
        1,
        "",
        "",
    )
}
