/*
 * On message code 4, builds the dialog page. It loads baseDir + "m.html", replaces "#id#"
 * placeholders with each ad's url and "#APPID#" with the app id, and fills "##smart_banner##" with
 * a query string. The result is written to baseDir + "ok". Code -4 is only logged, and other codes
 * are ignored. If the build fails, the session's dialogEnabled flag is cleared and an "ok" file
 * already created is deleted.
 */
package ads.misadex;

import ad.config.AdConfigManager;
import misadex.network.AdLogger;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MisadexHandler extends Handler {
    private static final int DIALOG_LOADING_FAILED = -4;
    private static final int DIALOG_LOADING_SUCCESS = 4;
    public final String baseDir;
    /**
     * Array of objects, each with string fields "id" and "url"; a missing field or a non-string
     * value throws inside handleAdReady and fails the build.
     */
    public final JSONArray data;
    public final String appId;
    public final AdResourceManager session;
    public final String dialogId;

    public MisadexHandler(AdResourceManager session, Looper looper, String baseDir, JSONArray data, String appId, String dialogId) {
        super(looper);
        this.session = session;
        this.baseDir = baseDir;
        this.data = data;
        this.appId = appId;
        this.dialogId = dialogId;
    }

    private void handleAdReady() {
        File f = null;
        FileOutputStream outputStream = null;
        try {
            String s = session.loadResource(baseDir + "m.html");
            for (int i = 0; i < data.length(); i++) {
                JSONObject adInfo = (JSONObject) data.get(i);
                String adId = (String) adInfo.get("id");
                String adUrl = (String) adInfo.get("url");
                // Example: id "b1" with url "u1" turns every "#b1#" in the page into "u1".
                s = s.replace("#" + adId + "#", adUrl);
            }

            // An empty app id leaves "#APPID#" in the page, while the query below still includes
            // an empty key=.
            if (!appId.equals("")) {
                s = s.replace("#APPID#", appId);
            }

            String udid = AdConfigManager.getInstance().udid;
            String cc = session.context.getResources().getConfiguration().locale.getLanguage();
            // Only the version is URL-encoded; udid, cc and dialogId go in raw, giving for
            // instance key=A&udid=U&cc=en&dlg=D&ver=5.1.1.0.
            String query = "key=" + appId;
            query += "&";
            query += "udid=" + udid;
            query += "&";
            query += "cc=" + cc;
            query += "&";
            query += "dlg=" + dialogId;
            query += "&";
            query += "ver=" + URLEncoder.encode("5.1.1.0", "utf-8");
            s = s.replace("##smart_banner##", query);
            f = new File(baseDir + "ok");
            f.createNewFile();
            outputStream = new FileOutputStream(f);
            // getBytes encodes with the platform default charset.
            outputStream.write(s.getBytes());
            outputStream.close();
            // Nulling the stream after a successful close keeps the finally block from closing it
            // a second time.
            outputStream = null;
            AdLogger.getInstance().logDebug(this.getClass(), "dialog DIALOG_LOADING_SUCCESS");
        } catch (Exception e) {
            session.dialogEnabled = false;
            AdLogger.getInstance().logError(this.getClass(), e);
            if (f != null) {
                try {
                    f.delete();
                } catch (Exception e2) {
                    // noop
                }
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // noop
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DIALOG_LOADING_FAILED:
                AdLogger.getInstance().logDebug(MisadexHandler.class, "dialog DIALOG_LOADING_FAILED");
                break;
            case DIALOG_LOADING_SUCCESS:
                handleAdReady();
                break;
            default:
                // noop
                break;
        }
    }
}
