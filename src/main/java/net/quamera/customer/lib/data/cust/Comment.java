package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of an edited comment on a business image: which comment, and its new text. The keys match
 * those of MyWorkComment, the comment as the image lists it.
 */
public class Comment implements Serializable {

    @SerializedName("comment_id")
    private int mCommentId;

    @SerializedName("content")
    private String mContent;

    public Comment(int commentId, String content) {
        mCommentId = commentId;
        mContent = content;
    }

}
