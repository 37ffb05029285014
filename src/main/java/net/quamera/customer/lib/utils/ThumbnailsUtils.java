/*
 * Turns an image path into a thumbnail URL by appending a size query parameter chosen for the
 * device screen. Every public getter first runs init once. Init reads the display width and
 * density from the given Context and stores the chosen sizes in static fields that all later calls
 * share. The BusinessImage overloads unwrap the image path, and every path ends in the String
 * variant that builds the URL.
 */
package net.quamera.customer.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import net.quamera.customer.lib.data.business.BusinessImage;

@Deprecated
public final class ThumbnailsUtils {

	private ThumbnailsUtils() {
		// No instances
	}

	private static final String COVER_640 = "640x427";

	private static final String COVER_750 = "750x500";

	private static final String IMAGE_1170 = "1170x0";

	private static final String IMAGE_150 = "150x0";

	private static final String IMAGE_240 = "240x0";

	private static final String IMAGE_360 = "360x0";

	private static final String IMAGE_750 = "750x0";

	private static String coverSize;

	private static String imageSize;

	private static String imageSmallSize;

	/**
	 * Set at the end of init; once it is true the sizes are never computed again, so the display
	 * of the first Context passed in decides the sizes for the whole process.
	 */
	private static boolean initDone;

	private static String squareSize;

	private static String squareSmallSize;

	private static final String SQUARE_100 = "100x100";

	private static final String SQUARE_150 = "150x150";

	private static final String SQUARE_240 = "240x240";

	private static final String SQUARE_70 = "70x70";

	public static String getThumbnailCoverUrl(Context context, BusinessImage image) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(image, coverSize);
	}

	public static String getThumbnailImageUrl(Context context, BusinessImage image) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(image, imageSize);
	}

	public static String getThumbnailSmallImageUrl(Context context, BusinessImage image) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(image, imageSmallSize);
	}

	public static String getThumbnailSmallSquareUrl(Context context, BusinessImage image) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(image, squareSmallSize);
	}

	public static String getThumbnailSquareUrl(Context context, BusinessImage image) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(image, squareSize);
	}

	/**
	 * Gives null for a null image or one with an empty image path, instead of a URL that carries
	 * only the size parameter.
	 */
	private static String getThumbnailUrl(BusinessImage businessImage, String size) {
		if (businessImage != null && !StringUtils.isNullOrEmpty(businessImage.getImage())) {
			return getThumbnailUrl(businessImage.getImage(), size);
		}
		return null;
	}

	private static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width picks the full image size, the small image size and the cover size. For example, a
		// screen 1080 pixels wide fails the 1170 test and takes 750x0, 240x0 and 750x500.
		if (dm.widthPixels >= 1170) {
			imageSize = IMAGE_1170;
			imageSmallSize = IMAGE_360;
			coverSize = COVER_750;
		} else if (dm.widthPixels >= 750) {
			imageSize = IMAGE_750;
			imageSmallSize = IMAGE_240;
			coverSize = COVER_750;
		} else if (dm.widthPixels >= 640) {
			imageSize = IMAGE_750;
			imageSmallSize = IMAGE_240;
			coverSize = COVER_640;
		} else if (dm.widthPixels >= 360) {
			imageSize = IMAGE_360;
			imageSmallSize = IMAGE_150;
			coverSize = COVER_640;
		}

		// Square sizes depend on density alone, apart from width: a density of 3.0 gives 240x240
		// and 150x150, and 2.0 gives 150x150 and 100x100.
		if (dm.density >= 2.5f) {
			squareSize = SQUARE_240;
			squareSmallSize = SQUARE_150;
		} else if (dm.density >= 1.5f) {
			squareSize = SQUARE_150;
			squareSmallSize = SQUARE_100;
		} else {
			squareSize = SQUARE_100;
			squareSmallSize = SQUARE_70;
		}

		initDone = true;
	}

	public static String getThumbnailCoverUrl(Context context, String photoUrl) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(photoUrl, coverSize);
	}

	public static String getThumbnailImageUrl(Context context, String photoUrl) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(photoUrl, imageSize);
	}

	public static String getThumbnailSmallSquareUrl(Context context, String photoUrl) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(photoUrl, squareSmallSize);
	}

	public static String getThumbnailSquareUrl(Context context, String photoUrl) {
		if (initDone == false) {
			init(context);
		}
		return getThumbnailUrl(photoUrl, squareSize);
	}

	/**
	 * Null or empty input gives null; otherwise the size is appended as a query string, so
	 * photo.jpg with 360x0 becomes photo.jpg?size=360x0.
	 */
	private static String getThumbnailUrl(String photoUrl, String size) {
		if (StringUtils.isNullOrEmpty(photoUrl)) {
			photoUrl = null;
		} else {
			photoUrl = photoUrl + "?size=" + size;
			Log.d("ThumbnailsUtils", "Returning " + photoUrl);
		}
		return photoUrl;
	}

}
