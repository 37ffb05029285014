/*
 * Exposes the private treatments list only as search suggestion items.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.lib.data.cust.Treatment

class FocusOnQueryHintsResponse(
	@SerializedName("treatments")
	private val treatments: List<Treatment>? = null
) : BaseResponse() {

	/**
	 * Rebuilt on every read; a null treatments list gives an empty list, never null.
	 */
	val suggestedTreatments: List<SearchSuggestedItem>
		get() = treatments
			?.map {
				// Each item keeps the treatment's id and name, is typed TREATMENT, and has null as
				// its last two arguments.
				SearchSuggestedItem(
					it.id,
					it.name,
					SearchQueryHintsSuggestionType.TREATMENT,
					null,
					null
				)
			} ?: emptyList()

}
