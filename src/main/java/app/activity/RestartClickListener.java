package app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardadex.systeminfo.MainActivity;

/**
 * Restarts the app in a fresh task, so that the new purchase state takes effect.
 */
public class RestartClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RestartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent launch = new Intent(activity, MainActivity.class);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(launch);
    }
}
