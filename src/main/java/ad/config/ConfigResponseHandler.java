/*
 * Receives the result of the config HTTP request on the given looper and turns it into applied,
 * saved configuration plus a message to the caller's handler. A message with what 1 carries an
 * error, which is logged and forwarded as what 1. A message with what 2 carries the response body,
 * which is parsed, applied through AdConfigManager.applyConfig, saved under three keys for the
 * media key, and reported as what 2 with the raw data string. The silent flag only changes how a
 * missing or unparsable payload is reported: what 3 when false, or what 1 with a reason text when
 * true.
 */
package ad.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads.misadex.SubMisadexAdView;
import misadex.network.AdLogger;

import org.json.JSONObject;

public class ConfigResponseHandler extends Handler {

    public final AdConfigManager configManager;
    public final Context context;
    public final String mediaKey;
    public final SubMisadexAdView listener;
    public final Handler callback;
    public final boolean silent;

    public ConfigResponseHandler(AdConfigManager configManager, Looper looper, Context context, String mediaKey, SubMisadexAdView listener, Handler callback, boolean silent) {
        super(looper);
        this.configManager = configManager;
        this.context = context;
        this.mediaKey = mediaKey;
        this.listener = listener;
        this.callback = callback;
        this.silent = silent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AdLogger.getInstance().logDebug(ConfigResponseHandler.class, "HTTP Connection : Error - " + (msg.obj != null ? msg.obj.toString() : ""));
                if (callback != null) {
                    callback.sendMessage(Message.obtain(callback, 1, "HTTP Connection : Error - " + (msg.obj != null ? msg.obj.toString() : "")));
                }
                break;
            case 2:
                AdLogger.getInstance().logDebug(ConfigResponseHandler.class, "HTTP Connection : Success");
                String szData = (String) msg.obj;

                try {
                    final JSONObject json = new JSONObject(szData);

                    // Only a result of "0" counts as success, and any other value reports [Receive
                    // Data Error]; a missing result key throws instead and ends in the
                    // parsing-error branch.
                    if (json.getString("result").equals("0")) {
                        if (!json.isNull("data")) {
                            JSONObject dataJson = json.getJSONObject("data");

                            // Config is applied before anything is saved, so the updateTime saved
                            // below is whatever applyConfig left in adConfig.
                            configManager.applyConfig(context, dataJson, mediaKey, listener);

                            // Falls back to 600 when data has no interval or it is not an int,
                            // e.g. a missing key saves 600 as config_data_interval.
                            int interval = 600;
                            try {
                                interval = dataJson.getInt("interval");
                            } catch (Exception ignored) {
                            }

                            AdLogger.getInstance().logDebug(getClass(), "adConfig.updateDate : " + configManager.adConfig.updateTime);

                            // The raw data string from the response is stored rather than the
                            // parsed object, each entry keyed by mediaKey.
                            configManager.saveConfigValue(context, "config_data", mediaKey, json.getString("data"));
                            configManager.saveConfigValue(context, "config_data_utime", mediaKey, configManager.adConfig.updateTime);
                            configManager.saveConfigValue(context, "config_data_interval", mediaKey, interval);

                            // Both listener and callback are required for the notification; if
                            // either is null, config is still applied and saved but no success
                            // message is sent.
                            if (listener != null && callback != null) {

                                // xschedule is optional; when present, its string reaches the
                                // listener before the callback is told of success.
                                if (!dataJson.isNull("xschedule")) {
                                    listener.onPlatformSelected(dataJson.getString("xschedule"));
                                }

                                callback.sendMessage(Message.obtain(callback, 2, json.getString("data")));
                            }
                        } else {
                            if (callback != null && !silent) {
                                callback.sendEmptyMessage(3);
                            } else if (callback != null && silent) {
                                callback.sendMessage(Message.obtain(callback, 1, "[Receive Data Null]"));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.sendMessage(Message.obtain(callback, 1, "[Receive Data Error]"));
                        }
                    }


                } catch (Exception e) {
                    AdLogger.getInstance().logErrorMessage(ConfigResponseHandler.class, "[Receive Data Parsing Error] e:" + e.toString() + ", msg:" + e.getMessage());

                    // A JSON error in any step of the success path, including applyConfig or
                    // saving, ends here, so config may be partly applied when the failure is
                    // reported.
                    if (callback != null && !silent) {
                        callback.sendEmptyMessage(3);
                    } else if (callback != null && silent) {
                        callback.sendMessage(Message.obtain(callback, 1, "[Receive Data Parsing Error] e:" + e.toString() + ", msg:" + e.getMessage()));
                    }
                }

                break;
        }
    }
}
