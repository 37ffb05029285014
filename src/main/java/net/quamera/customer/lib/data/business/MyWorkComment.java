/*
 * Gson-mapped comment record holding the comment id, author details, author type, update time and
 * text. It is Serializable, so it can be passed whole between components.
 */
package net.quamera.customer.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyWorkComment implements Serializable {

	@SerializedName("comment_id")
	private Integer mCommentId;

	@SerializedName("user_id")
	private Integer mUserId;

	@SerializedName("user_name")
	private String mUserName;

	@SerializedName("user_avatar")
	private String mUserAvatar;

	@SerializedName("user_type")
	private UserType mUserType;

	/**
	 * The raw timestamp text is kept as received, and getUpdatedAsDate is the only place it is
	 * parsed.
	 */
	@SerializedName("updated")
	private String updated;

	@SerializedName("content")
	private String mContent;

	public Integer getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getContent() {
		return mContent;
	}

	public UserType getUserType() {
		return mUserType;
	}

	public Integer getCommentId() {
		return mCommentId;
	}

	public String getUserAvatar() {
		return mUserAvatar;
	}

	public Date getUpdatedAsDate() {
		try {
			// Parsed in the device's default time zone, because the format sets none. Text after
			// the minutes, such as seconds or a zone suffix, is ignored, since parse(String) does
			// not have to consume the whole string.
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(updated);
		} catch (Exception ignored) {
			// A null or non-matching timestamp throws, and that case comes back as null, so
			// callers must handle a null Date.
			return null;
		}
	}
}
