/*
 * Gson-mapped response carrying a business's safety rules and the accompanying note text.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.business.SafetyRule;

public class GetSafetyRulesResponse extends BaseResponse {

    @SerializedName("rules")
    private ArrayList<SafetyRule> rules;

    @SerializedName("safety_note_text")
    private String safetyNoteText;

    /**
     * Returns the parsed list directly, so it is null when the JSON lacks a rules key; unlike
     * GetFocusOnQueryHintsResponse, there is no empty-list fallback.
     */
    public ArrayList<SafetyRule> getRules() {
        return rules;
    }

    public String getSafetyNoteText() {
        return safetyNoteText;
    }
}
