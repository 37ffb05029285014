/*
 * Serializable billing address for a payment method whose only caller-supplied value is the postal
 * code. Gson maps the fields to their serialized names, so houseNumber appears as
 * houseNumberOrName, and every other field keeps its initial placeholder value unless one is
 * deserialized over it.
 */
package net.quamera.customer.lib.data.cust.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodBillingAddress implements Serializable {

    @SerializedName("street")
    private String street = "NA";

    @SerializedName("city")
    private String city = "NA";

    @SerializedName("country")
    private String country = "ZZ";

    @SerializedName("houseNumberOrName")
    private String houseNumber = "NA";

    @SerializedName("stateOrProvince")
    private String state = "NA";

    @SerializedName("postalCode")
    private String postalCode;

    public PaymentMethodBillingAddress(String postalCode) {
        this.postalCode = postalCode;
    }
}
