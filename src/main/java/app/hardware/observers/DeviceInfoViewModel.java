/*
 * Holds twelve r holders, one for each device fact, all created in the constructor. Only model,
 * manufacturer, brand and board get a value in this class, read from android.os.Build. The memory,
 * storage and screen holders start without any value set here.
 */
package app.hardware.observers;

import android.os.Build;

import f.n.c0;
import f.n.r;

public class DeviceInfoViewModel extends c0 {

    public r<String> modelLive;

    public r<String> manufacturerLive;

    public r<String> brandLive;

    public r<String> boardLive;

    public r<String> totalMemoryLive;

    public r<String> availableMemoryLive;

    public r<String> totalStorageLive;

    public r<String> availableStorageLive;

    /**
     * The only holder typed Double; all the others carry String.
     */
    public r<Double> screenInchesLive;

    public r<String> screenResolutionLive;

    public r<String> screenDensityLive;

    public r<String> screenDensityQualifierLive;

    public DeviceInfoViewModel() {

        // Every holder is built before any a call, so none of the four calls below runs on a null
        // field.
        this.modelLive = new r<>();
        this.manufacturerLive = new r<>();
        this.brandLive = new r<>();
        this.boardLive = new r<>();

        this.totalMemoryLive = new r<>();
        this.availableMemoryLive = new r<>();
        this.totalStorageLive = new r<>();
        this.availableStorageLive = new r<>();
        this.screenInchesLive = new r<>();

        this.screenResolutionLive = new r<>();
        this.screenDensityLive = new r<>();
        this.screenDensityQualifierLive = new r<>();

        // The Build fields are static constants, so these four values are read once, when the
        // holders are constructed.
        this.modelLive.a(Build.MODEL);
        this.manufacturerLive.a(Build.MANUFACTURER);
        this.brandLive.a(Build.BRAND);
        this.boardLive.a(Build.BOARD);
    }
}
