/*
 * Carries one sub-booking for Gson under the keys booked_from, booked_till, service_variant, id,
 * staffer_id, duration, addons and combo_children. serviceId and subbookingId are transient, so
 * both Gson and Java serialization skip them. Instances come from a SubbookingDetails or from the
 * nested Builder, which can also be seeded from an existing SubbookingParams, changed, and turned
 * into a new object by build(). The Builder converts Dates to and from the minute-precision text
 * yyyy-MM-dd'T'HH:mm in the default time zone. The constructors keep whatever list objects they
 * are handed rather than making new ones.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.customer.lib.data.ServiceVariantMultiMode;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.addons.AddOn;

public class SubbookingParams implements Serializable {

    @SerializedName("booked_from")
    private String mBookedFrom;

    @SerializedName("booked_till")
    private String mBookedTill;

    @SerializedName("service_variant")
    private ServiceVariantMultiMode mServiceVariantMultiMode;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("staffer_id")
    private Integer mStafferId;

    @SerializedName("duration")
    private Integer mDuration;

    @SerializedName("addons")
    private ArrayList<AddOn> addOns;

    @SerializedName("combo_children")
    private List<SubbookingDetails> comboChildren;

    /**
     * These two fields live only in memory; serviceId stays 0 when the source has no service.
     */
    private transient int serviceId;
    private transient Integer subbookingId;

    private SubbookingParams(Builder builder) {
        mBookedFrom = builder.mBookedFrom;
        mBookedTill = builder.mBookedTill;
        mServiceVariantMultiMode = builder.mServiceVariantMultiMode;
        mId = builder.mId;
        mStafferId = builder.mStafferId;
        mDuration = builder.mDuration;
        addOns = builder.addOns;
        comboChildren = builder.comboChildren;
        serviceId = builder.serviceId;
        subbookingId = builder.subbookingId;
    }

    /**
     * subbookingId takes the same value as id, so both point at the source sub-booking.
     */
    public SubbookingParams(SubbookingDetails details) {
        mBookedFrom = details.getBookedFrom();
        mBookedTill = details.getBookedTill();
        mServiceVariantMultiMode = details.getServiceVariantMultiMode();
        mId = details.getId();
        mStafferId = details.getStafferId();
        mDuration = details.getDuration();
        addOns = details.getAddOns();
        comboChildren = details.getComboChildren();
        if (details.getService() != null) {
            serviceId = details.getService().getServiceId();
        }
        subbookingId = details.getId();
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getSubbookingId() {
        return subbookingId;
    }

    public void setAddOns(ArrayList<AddOn> addOns) {
        this.addOns = addOns;
    }

    public ArrayList<AddOn> getAddOns() {
        return addOns;
    }

    public List<SubbookingDetails> getComboChildren() {
        return comboChildren;
    }

    public void setComboChildren(ArrayList<SubbookingDetails> comboChildren) {
        this.comboChildren = comboChildren;
    }

    public ServiceVariantMultiMode getServiceVariantMultiMode() {
        return mServiceVariantMultiMode;
    }

    public String getBookedFrom() {
        return mBookedFrom;
    }

    public static class Builder implements Serializable {
        private String mBookedFrom;
        private String mBookedTill;
        private ServiceVariantMultiMode mServiceVariantMultiMode;
        private Integer mId;
        private Integer mStafferId;
        private Integer mDuration;
        private ArrayList<AddOn> addOns;
        private List<SubbookingDetails> comboChildren;
        private int serviceId = 0;
        /**
         * Both start at 0. A Builder from the no-arg constructor has no setter for subbookingId,
         * so its builds keep 0, and id() changes only mId.
         */
        private Integer subbookingId = 0;

        /**
         * Starts with empty lists, so addOns and comboChildren are not null in a fresh Builder.
         * This Builder has no method to fill comboChildren, so assignStafferToCombo has nothing to
         * index here.
         */
        public Builder() {
            addOns = new ArrayList<>();
            comboChildren = new ArrayList<>();
        }

        public Builder(SubbookingDetails details) {
            mBookedFrom = details.getBookedFrom();
            mBookedTill = details.getBookedTill();
            mServiceVariantMultiMode = details.getServiceVariantMultiMode();
            mId = details.getId();
            mStafferId = details.getStafferId();
            mDuration = details.getDuration();
            addOns = details.getAddOns();
            comboChildren = details.getComboChildren();
            if (details.getService() != null) {
                serviceId = details.getService().getServiceId();
            }
            subbookingId = details.getId();
        }

        /**
         * Takes the list objects of params directly, so assignStafferToCombo on this Builder also
         * changes the combo children reached through params.
         */
        public Builder(SubbookingParams params) {
            mBookedFrom = params.mBookedFrom;
            mBookedTill = params.mBookedTill;
            mServiceVariantMultiMode = params.mServiceVariantMultiMode;
            mId = params.mId;
            mStafferId = params.mStafferId;
            mDuration = params.mDuration;
            addOns = params.addOns;
            comboChildren = params.comboChildren;
            serviceId = params.getServiceId();
            subbookingId = params.getSubbookingId();
        }

        /**
         * Parses with a new formatter on each call and returns null on any exception, for example
         * when mBookedFrom is missing or badly formed; the format has no seconds.
         */
        public Date getBookedFromAsDate() {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
                return sdf.parse(mBookedFrom);
            } catch (Exception e) {
                return null;
            }
        }

        public Date getBookedTillAsDate() {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
                return sdf.parse(mBookedTill);
            } catch (Exception e) {
                return null;
            }
        }

        public ServiceVariantMultiMode getServiceVariantMultiMode() {
            return mServiceVariantMultiMode;
        }

        public Integer getStafferId() {
            return mStafferId;
        }

        /**
         * A Date at 9:05:40 is stored with the time part T09:05, so seconds and milliseconds are
         * dropped; a null argument clears the field.
         */
        public Builder bookedFrom(Date bookedFrom) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            if (bookedFrom != null) {
                this.mBookedFrom = sdf.format(bookedFrom);
            } else {
                this.mBookedFrom = null;
            }
            return this;
        }

        public Builder bookedTill(Date bookedTill) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            if (bookedTill != null) {
                this.mBookedTill = sdf.format(bookedTill);
            } else {
                this.mBookedTill = null;
            }
            return this;
        }

        public Builder stafferId(Integer staffId) {
            this.mStafferId = staffId;
            return this;
        }

        public Builder serviceVariantMultiMode(ServiceVariantMultiMode serviceVariantMultiMode) {
            this.mServiceVariantMultiMode = serviceVariantMultiMode;
            return this;
        }

        public Builder duration(Integer duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder id(Integer id) {
            this.mId = id;
            return this;
        }

        public Builder addOns(ArrayList<AddOn> addOns) {
            this.addOns = addOns;
            return this;
        }

        /**
         * position must be a valid index into comboChildren, otherwise get throws
         * IndexOutOfBoundsException; the child object is changed in place.
         */
        public Builder assignStafferToCombo(int position, int stafferId) {
            this.comboChildren.get(position).setStafferId(stafferId);
            return this;
        }

        /**
         * A null argument throws NullPointerException when it is unboxed into the int field.
         */
        public Builder serviceId(Integer serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public int getServiceId() {
            return this.serviceId;
        }

        /**
         * The new object keeps the Builder's list references, so it shares the same lists and
         * child objects.
         */
        public SubbookingParams build() {
            return new SubbookingParams(this);
        }
    }
}
