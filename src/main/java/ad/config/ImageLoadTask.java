/*
 * Loads one image off the main thread as a one-shot AsyncTask. onPreExecute reports the start on
 * the main thread. doInBackground opens an asset or URL stream, decodes it and records why it
 * failed in failure. onPostExecute then sets the bitmap and reports completion, or reports failure
 * with that reason.
 */
package ad.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;
import app.image.listener.ImageLoadListener;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads one image (http or assets://) off the main thread and sets it on the view.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final String uri;
    public final ImageView view;
    public final ImageLoadListener listener;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask always runs afterwards.
     */
    public String failure = null;

    public ImageLoadTask(String uri, ImageView view, ImageLoadListener listener) {
        this.uri = uri;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        if (listener != null) listener.onLoadingStarted(uri, view);
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        try {
            InputStream in;
            if (uri.startsWith("assets://")) {
                in = view.getContext().getAssets().open(uri.substring("assets://".length()));
            } else {
                URLConnection conn = new URL(uri).openConnection();
                // Connecting and reading each give up after one second, and that ends up as an
                // IO_ERROR.
                conn.setConnectTimeout(1000);
                conn.setReadTimeout(1000);
                in = conn.getInputStream();
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode.
                if (bitmap == null) failure = "DECODING_ERROR";
                return bitmap;
            } finally {
                // The stream is closed whether decoding returned or threw.
                in.close();
            }
        } catch (Exception e) {
            // Any exception, including one thrown while decoding, is reported as IO_ERROR.
            failure = "IO_ERROR";
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            if (listener != null) listener.onLoadingComplete(uri, view, bitmap);
        } else if (listener != null) {
            listener.onLoadingFailed(uri, view, new ImageLoadFailReason(failure));
        }
    }
}
