/*
 * Mutable, serializable bundle of inputs for uploading a review photo: the bitmap, business and
 * review ids, and the compression format and quality to apply; defaults are PNG at quality 0.
 */
package net.quamera.customer.lib.data.cust.review;

import android.graphics.Bitmap;

import java.io.Serializable;

public class UploadReviewPhotoParams implements Serializable {
	
	public static final int COMPRESION_MAX = 0;
	public static final int COMPRESION_MIN = 100;

	private Bitmap mPhoto;
	private int mBusinessId;
	private int mReviewId;
	private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.PNG;
	/**
	 * Stays 0 until setCompresionQuality is called.
	 */
	private int mQuality = 0;

	public int getBusinessId() {
		return mBusinessId;
	}

	public int getCompresionQuality() {
		return mQuality;
	}

	public Bitmap.CompressFormat getCompressFormat() {
		return mCompressFormat;
	}

	public Bitmap getPhoto() {
		return mPhoto;
	}

	public int getReviewId() {
		return mReviewId;
	}

	public void setBusinessId(int mBusinessId) {
		this.mBusinessId = mBusinessId;
	}

	public void setCompresionQuality(int quality) {
		// Clamps into 0..100 using the two constants: 150 becomes 100, -5 becomes 0, 70 stays 70.
		this.mQuality = Math.max(Math.min(COMPRESION_MIN,quality), COMPRESION_MAX);
	}

	public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
		this.mCompressFormat = compressFormat;
	}

	public void setPhoto(Bitmap mPhoto) {
		this.mPhoto = mPhoto;
	}

	public void setReviewId(int mReviewId) {
		this.mReviewId = mReviewId;
	}
}
