/*
 * Holds the category list that Gson parses from the "aggregated_categories" JSON key; the getter
 * returns the stored list itself, or null when the key was absent.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.AggregatedCategory;

public class FacetingCategoryResponse extends BaseResponse {

	@SerializedName("aggregated_categories")
	private ArrayList<AggregatedCategory> aggregatedCategories;


	public ArrayList<AggregatedCategory> getAggregatedCategories() {
		return aggregatedCategories;
	}

}
