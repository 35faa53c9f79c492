/*
 * Image callback for a WebBannerView's default background. When the asset finishes loading, it
 * becomes a repeating tiled background. Start, failure and cancel events do nothing.
 */
package misadex.ui.banner.web;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.image.listener.ImageLoadListener;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;

/**
 * BannerImage Listener
 */
public class BannerImageListener implements ImageLoadListener
{
	public final WebBannerView owner;

	public BannerImageListener(WebBannerView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{}

	@Override
	public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason)
	{}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// loaded is set once a response background colour parses, so an image arriving later never
		// paints over that colour.
		if (!owner.loaded)
		{
			BitmapDrawable b = new BitmapDrawable(owner.getResources(), loadedImage);
			b.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			owner.setBackground(b);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{}
}
