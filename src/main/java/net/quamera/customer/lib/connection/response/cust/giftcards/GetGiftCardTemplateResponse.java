/*
 * Carries one gift card template as Gson reads it from the response: its id, name, description, a
 * validity label, and two separate amounts, the item price and the value. Numeric fields missing
 * from the JSON stay at zero.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;

public class GetGiftCardTemplateResponse extends BaseResponse {

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private int id;

    @SerializedName("item_price")
    private double itemPrice;

    @SerializedName("name")
    private String name;

    @SerializedName("valid_till_label")
    private String validTill;

    @SerializedName("value")
    private double value;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public String getName() {
        return name;
    }

    public String getValidTill() {
        return validTill;
    }

    public double getValue() {
        return value;
    }
}
