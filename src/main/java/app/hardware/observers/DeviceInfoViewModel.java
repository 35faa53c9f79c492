package app.hardware.observers;

import android.os.Build;

import f.n.c0;
import f.n.r;

/**
 * Holds one live holder per device property; the values read come from android.os.Build, which
 * stays fixed for the running process.
 */
public class DeviceInfoViewModel extends c0 {

    public r<String> modelLive;

    public r<String> manufacturerLive;

    public r<String> brandLive;

    public r<String> boardLive;

    public r<String> deviceLive;

    public r<String> productLive;

    public r<String> hardwareLive;

    public r<String> bootloaderLive;

    public r<Double> screenInchesLive;

    public r<String> radioLive;

    public r<String> cpuAbiLive;

    public r<String> displayLive;

    public DeviceInfoViewModel() {

        this.modelLive = new r<>();
        this.manufacturerLive = new r<>();
        this.brandLive = new r<>();
        this.boardLive = new r<>();

        this.deviceLive = new r<>();
        this.productLive = new r<>();
        this.hardwareLive = new r<>();
        this.bootloaderLive = new r<>();
        this.screenInchesLive = new r<>();

        this.radioLive = new r<>();
        this.cpuAbiLive = new r<>();
        this.displayLive = new r<>();

        // Only these four holders are passed a value here; the other eight are only constructed.
        this.modelLive.a(Build.MODEL);
        this.manufacturerLive.a(Build.MANUFACTURER);
        this.brandLive.a(Build.BRAND);
        this.boardLive.a(Build.BOARD);
    }
}
