/*
 * Gson-mapped photo record with an id, an order and three photo strings at different sizes. It is
 * Comparable, so a list of photos can be sorted by its order value.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo implements Serializable, Comparable<Photo> {

    private static final long serialVersionUID = 1999688915065010643L;
    
    @SerializedName("id")
    private Integer mId;
    
    @SerializedName("order")
    private Integer mOrder;
    
    @SerializedName("photo_100x100")
    private String mPhoto100x100;
    
    @SerializedName("photo_50x50")
    private String mPhoto50x50;
    
    @SerializedName("photo")
    private String mPhoto;

    public Integer getId() {
        return mId;
    }

    public Integer getOrder() {
        return mOrder;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public String getPhoto100x100() {
        return mPhoto100x100;
    }

    public String getPhoto50x50() {
        return mPhoto50x50;
    }

    /**
     * Null orders sort before any non-null order, and two nulls compare equal; for example, orders
     * 3, null, 1 sort to null, 1, 3. another must be non-null.
     */
    @Override
    public int compareTo(Photo another) {
        if (mOrder == null && another.getOrder() == null) {
            return 0;
        }
        else if (mOrder != null && another.getOrder() == null){
            return 1;
        }
        else if (mOrder == null && another.getOrder() != null){
            return -1;
        }
        else {
            return mOrder.compareTo(another.getOrder());
        }
    }
}
