/*
 * Maps a card type to its drawable resource id. Unmapped types and null fall back to a gray card
 * image, or to 0 (no resource) when showDefault is false.
 */
package net.quamera.customer.utils;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.pos.PosCardType;

public final class CardTypeUtils {

	private CardTypeUtils() {
	}

	public static int getCardImage(PosCardType cardType, boolean showDefault) {

		if (cardType != null) {
			switch (cardType) {
				case VISA:
					return R.drawable.visa;
				case MASTERCARD:
					return R.drawable.mastercard;
				case MAESTRO:
					return R.drawable.maestro;
				case AMEX:
					return R.drawable.amex;
				case DINNERS:
					return R.drawable.diners;
				case JCB:
					return R.drawable.jcb;
				case GOOGLE_PAY:
					return R.drawable.google_pay;
				case APPLE_PAY:
					return R.drawable.apple_pay;
				default:
					// Reached for any enum value other than the eight listed above.
					return showDefault ? R.drawable.card_gray : 0;
			}
		}

		// A null card type takes the same fallback as an unmapped one.
		return showDefault ? R.drawable.card_gray : 0;
	}

}
