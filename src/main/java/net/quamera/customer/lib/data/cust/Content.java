package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of a new comment on a business image: its text alone.
 */
public class Content implements Serializable {

    @SerializedName("content")
    private String mContent;

    public Content(String content) {
        mContent = content;
    }

}
