/*
 * Gson-mapped response whose treatments list is converted into search suggestions on request.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType;
import net.quamera.customer.lib.data.cust.SearchSuggestedItem;
import net.quamera.customer.lib.data.cust.Treatment;

public class GetFocusOnQueryHintsResponse extends BaseResponse {

    @SerializedName("treatments")
    private ArrayList<Treatment> mTreatments;

    /**
     * Builds a new list on each call, mapping each treatment's id and name into a TREATMENT-typed
     * suggestion whose last argument is null.
     */
    public ArrayList<SearchSuggestedItem> getSuggestedTreatments() {
        ArrayList<SearchSuggestedItem> suggestedItems = new ArrayList<>();

        // A missing treatments key leaves the field null, so this returns an empty list and
        // callers can iterate without a null check.
        if(mTreatments == null) return suggestedItems;

        for(Treatment treatment : mTreatments) {
            SearchSuggestedItem suggestedItem = new SearchSuggestedItem(treatment.getId(), treatment.getName(), SearchQueryHintsSuggestionType.TREATMENT, null);
            suggestedItems.add(suggestedItem);
        }

        return suggestedItems;
    }
}
