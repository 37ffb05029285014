/*
 * Serializable feedback payload pairing text with an integer score under "feedback_text" and
 * "score_value"; it has no getters, so it only leaves the object through serialization.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuameraFeedback implements Serializable {
    @SerializedName("feedback_text")
    String mText;

    @SerializedName("score_value")
    int mScore;

    public QuameraFeedback(String text, int score) {
        mText = text;
        mScore = score;
    }
}
