// Stand-in for Retrofit's Call (obfuscated name l.i_2): one HTTP request through HttpURLConnection, the
// body read as JSON by the converter; not the library's code.
package l;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class i_2<T> {

    final String method;
    final String url;
    final Type responseType;
    final l.m1.a.a converter;

    i_2(String method, String url, Type responseType, l.m1.a.a converter) {
        this.method = method;
        this.url = url;
        this.responseType = responseType;
        this.converter = converter;
    }

    /** enqueue: runs the request on a background thread, the callback on the main thread */
    public void a(final l_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final f1<T> response = execute();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(i_2.this, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(i_2.this, e);
                        }
                    });
                }
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    f1<T> execute() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return new f1<>(code, null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return new f1<>(code, (T) converter.convert(body.toString("UTF-8"), responseType));
        } finally {
            connection.disconnect();
        }
    }
}
