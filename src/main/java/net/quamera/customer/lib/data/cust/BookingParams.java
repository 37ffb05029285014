/*
 * Gson-mapped booking parameters built through the nested BookingBuilder. Its three constructors
 * cover a service variant with date and recurrence, a nullable date with version and status, and a
 * status alone. Chained setters add a note, id, payment method, resources, status or version. A
 * Date is split into "yyyy-MM-dd" and "HH:mm" strings, and every field the builder never set stays
 * null.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quamera.customer.lib.data.BookingStatus;

public class BookingParams implements Serializable {

    @SerializedName("date")
    private String mDate;

    @SerializedName("time")
    private String mTime;

    @SerializedName("service_variant_id")
    private Integer mServiceVariantId;

    @SerializedName("recurring")
    private Boolean mRecurring;

    @SerializedName("resources")
    private Integer[] mResourceIds;

    @SerializedName("customer_note")
    private String mCustomerNote;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("_version")
    private Long mVersion;

    @SerializedName("status")
    private BookingStatus mStatus;

    /**
     * This field has no getter; it leaves the object only through serialization.
     */
    @SerializedName("payment_method")
    private Integer mPaymentMethodId;

    public String geDate() {
        return mDate;
    }

    public String getCustomerNote() {
        return mCustomerNote;
    }

    public Integer getId() {
        return mId;
    }

    public Integer[] getResourceIds() {
        return mResourceIds;
    }

    public Integer getServiceVariantId() {
        return mServiceVariantId;
    }

    public BookingStatus getStatus() {
        return mStatus;
    }

    public String getTime() {
        return mTime;
    }

    public Long getVersion() {
        return mVersion;
    }

    /**
     * Boxed, so it is null unless the first builder constructor set it, and unboxing it then
     * throws.
     */
    public Boolean isRecurring() {
        return mRecurring;
    }

    /**
     * Private, so instances come only from build(). References are copied as they are, so the
     * resources array is shared with whatever the caller passed to resourceIds.
     */
    private BookingParams(BookingBuilder bookingBuilder) {
        mServiceVariantId = bookingBuilder.mServiceVariantId;
        mDate = bookingBuilder.mDate;
        mTime = bookingBuilder.mTime;
        mRecurring = bookingBuilder.mRecurring;
        mResourceIds = bookingBuilder.mResourceIds;
        mCustomerNote = bookingBuilder.mCustomerNote;
        mId = bookingBuilder.mId;
        mVersion = bookingBuilder.mVersion;
        mStatus = bookingBuilder.mStatus;
        mPaymentMethodId = bookingBuilder.mPaymentMethodId;
    }

    public static class BookingBuilder implements Serializable {

        private String mDate;
        private String mTime;
        private Integer mServiceVariantId;
        private Boolean mRecurring;
        private Integer[] mResourceIds;
        private String mCustomerNote;
        private Integer mId;
        private Long mVersion;
        private BookingStatus mStatus;
        private Integer mPaymentMethodId;


        /**
         * date must be non-null here, unlike in the second constructor.
         */
        public BookingBuilder(Integer serviceVariantId, Date date, boolean isRecurring) {
            // Both formatters use the default time zone, and Locale.US keeps the digits ASCII on
            // any device. For example, 9:05 local time gives the time "09:05".
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm", Locale.US);

            mServiceVariantId = serviceVariantId;
            mDate = dateFormater.format(date);
            mTime = timeFormater.format(date);
            mRecurring = isRecurring;
        }

        public BookingBuilder(Date bookingDate, Long version, BookingStatus bookingStatus) {
            // A null date leaves both date and time null, so only version and status are set.
            if(bookingDate!=null){
                SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm", Locale.US);
                mDate = dateFormater.format(bookingDate);
                mTime = timeFormater.format(bookingDate);
            }
            mVersion = version;
            mStatus = bookingStatus;
        }

        public BookingBuilder(BookingStatus bookingStatus) {
            mStatus = bookingStatus;
        }

        /**
         * Each call returns a new object built from the builder's current values, so a builder can
         * be reused after further setter calls.
         */
        public BookingParams build() {
            return new BookingParams(this);
        }

        public BookingBuilder customerNote(String customerNote) {
            mCustomerNote = customerNote;
            return this;
        }

        public BookingBuilder id(Integer id) {
            mId = id;
            return this;
        }

        public BookingBuilder paymentMethodId(Integer paymentMethodId) {
            mPaymentMethodId = paymentMethodId;
            return this;
        }

        /**
         * The array is stored without copying; changing it later also changes every BookingParams
         * built from this builder.
         */
        public BookingBuilder resourceIds(Integer[] ids) {
            mResourceIds = ids;
            return this;
        }

        public BookingBuilder status(BookingStatus status) {
            mStatus = status;
            return this;
        }

        public BookingBuilder version(Long version) {
            mVersion = version;
            return this;
        }
    }
}
