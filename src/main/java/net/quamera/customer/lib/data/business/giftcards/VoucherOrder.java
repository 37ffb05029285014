/*
 * Serializable, Gson-mapped voucher order holding three integer ids read from id, customer and
 * voucher_template, with getters only; being primitive ints, missing keys leave them at 0.
 */
package net.quamera.customer.lib.data.business.giftcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherOrder implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("customer")
    private int customer;

    @SerializedName("voucher_template")
    private int voucherTemplate;

    public int getCustomer() {
        return customer;
    }

    public int getId() {
        return id;
    }

    public int getVoucherTemplate() {
        return voucherTemplate;
    }

}
