package ads.adlib.sdk.imageloader.core.model;

/**
 * Why an image load failed, handed to ImageLoadListener.onLoadingFailed.
 */
public class ImageLoadFailReason {
	public final String type;

	public ImageLoadFailReason(String type) {
		this.type = type;
	}
}
