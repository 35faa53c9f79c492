package ads.adlib.sdk.imageloader.core.model;

/**
 * How an image is scaled into its target: wholly inside it, or cropped to fill it.
 */
public enum ScaleType {
	FIT_INSIDE,
	CROP
}
