/*
 * Holds a bookable resource as Gson reads it from JSON, exposing each field through a read-only
 * getter. Subclasses fill the protected fields directly.
 */
package net.quamera.customer.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.customer.lib.data.business.resource.ResourceType;

/**
 * A staffer or another bookable resource of a business.
 */
public class BaseResource implements Serializable {

    /**
     * A boxed Integer, so getId returns null when the JSON lacks an id.
     */
    @SerializedName("id")
    protected Integer id;
    @SerializedName("name")
    protected String name;
    @SerializedName("description")
    protected String description;
    @SerializedName("photo_url")
    protected String photoUrl;
    @SerializedName("type")
    protected ResourceType type;
    /**
     * A primitive, so a missing "bookmarked" key reads as false.
     */
    @SerializedName("bookmarked")
    protected boolean bookmarked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public ResourceType getType() {
        return type;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
