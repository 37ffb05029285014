/*
 * Holds three Gson-mapped transaction counts (all, deposits, sales) as boxed Integers, which stay
 * null when the JSON omits a key.
 */
package net.quamera.customer.lib.data.cust.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosTransactionCounts implements Serializable {

    @SerializedName("all")
    private Integer mAll;
    @SerializedName("deposits")
    private Integer mDeposits;
    @SerializedName("sales")
    private Integer mSales;

    public Integer getAll() {
        return mAll;
    }

    public Integer getDeposits() {
        return mDeposits;
    }

    public Integer getSales() {
        return mSales;
    }

}
