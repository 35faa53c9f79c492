package app.image.util;

import android.opengl.GLES10;

import ads.adlib.sdk.imageloader.core.model.ImageSize;
import ads.adlib.sdk.imageloader.core.model.ScaleType;

/**
 * Provides calculations with image sizes, scales, etc.
 */
public abstract class ImageSizeUtils {

	public static ImageSize maxTextureSize;

	static {
		int[] maxTextureSizeArray = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
		int maxTextureSizeValue = Math.max(maxTextureSizeArray[0], 2048);
		maxTextureSize = new ImageSize(maxTextureSizeValue, maxTextureSizeValue);
	}

	/**
	 * Computes minimal sample size for downscaling image so result image size won't exceed max acceptable OpenGL
	 * texture size.
	 *
	 * @param imageSize Original image size
	 * @return Minimal sample size for image
	 */
	public static int getTextureSampleRatio(ImageSize imageSize) {
		int widthSampleSize = (int) Math.ceil((float) imageSize.width / maxTextureSize.width);
		int heightSampleSize = (int) Math.ceil((float) imageSize.height / maxTextureSize.height);
		return Math.max(widthSampleSize, heightSampleSize);
	}

	/**
	 * Computes scale of target size relative to source size as float value.
	 *
	 * @param srcSize      Source size
	 * @param targetSize   Destination size
	 * @param scaleType    Scale type
	 * @param stretch if {@code false} the image is only scaled when the computed size is smaller than the source
	 *                in both dimensions; if {@code true} it is scaled whenever both dimensions differ
	 * @return Computed scale, or 1 if the image isn't scaled
	 */
	public static float computeScale(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType, boolean stretch) {
		final int srcWidth = srcSize.width;
		final int srcHeight = srcSize.height;
		final int destWidth = targetSize.width;
		final int destHeight = targetSize.height;

		final float widthScale = (float) srcWidth / destWidth;
		final float heightScale = (float) srcHeight / destHeight;

		int targetWidth;
		int targetHeight;
		if (scaleType == ScaleType.FIT_INSIDE && widthScale >= heightScale
				|| scaleType == ScaleType.CROP && widthScale < heightScale) {
			targetWidth = destWidth;
			targetHeight = (int) (srcHeight / widthScale);
		} else {
			targetWidth = (int) (srcWidth / heightScale);
			targetHeight = destHeight;
		}

		// Compute scale
		if (!stretch && targetWidth < srcWidth && targetHeight < srcHeight || stretch && targetWidth != srcWidth && targetHeight != srcHeight) {
			return (float) targetWidth / srcWidth;
		}
		return 1;
	}

	/**
	 * Computes sample size for downscaling image size <b>srcSize</b> to view size <b>targetSize</b>, adjusted to
	 * OpenGL texture limitations.
	 *
	 * @param srcSize      Original image size
	 * @param targetSize   Target size of image
	 * @param scaleType    {@link ScaleType}
	 * @param powerOf2Scale {@code true} - if sample size be a power of 2 (1, 2, 4, 8, ...)
	 * @return Computed sample size
	 */
	public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType,
										boolean powerOf2Scale) {
		final int srcWidth = srcSize.width;
		final int srcHeight = srcSize.height;
		final int destWidth = targetSize.width;
		final int destHeight = targetSize.height;

		int scale = 1;

		switch (scaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					while ((halfWidth / scale) > destWidth || (halfHeight / scale) > destHeight) { // ||
						scale *= 2;
					}
				} else {
					scale = Math.max(srcWidth / destWidth, srcHeight / destHeight); // max
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					while ((halfWidth / scale) > destWidth && (halfHeight / scale) > destHeight) { // &&
						scale *= 2;
					}
				} else {
					scale = Math.min(srcWidth / destWidth, srcHeight / destHeight); // min
				}
				break;
		}

		if (scale < 1) {
			scale = 1;
		}

		// Increase the sample size until the result fits into the max OpenGL texture size
		int width = srcWidth;
		int height = srcHeight;
		final int maxWidth = maxTextureSize.width;
		final int maxHeight = maxTextureSize.height;
		while ((width / scale) > maxWidth || (height / scale) > maxHeight) {
			if (powerOf2Scale) {
				scale *= 2;
			} else {
				++scale;
			}
		}

		return scale;
	}
}
