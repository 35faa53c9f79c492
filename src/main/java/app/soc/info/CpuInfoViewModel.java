/*
 * Holds live values for the CPU screen and refreshes per-core clock readings. The constructor
 * fixes coreCount from y21.c(), publishes it once, and reads each core's scaling_cur_freq into one
 * of sixteen r<String> holders; tick() repeats that read. Each holder receives either a frequency
 * string or null.
 */
package app.soc.info;

import f.n.r;

import g.c.b.b.f.a.y21;

import app.tick.TickListener;
import app.tick.TickViewModel;

import java.io.File;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class CpuInfoViewModel extends TickViewModel implements TickListener {

    public final int coreCount;

    public r<Integer> coreCountLive;

    /**
     * coreFreqLives indexes the sixteen per-core holders by core number so the tick loop can
     * address them.
     */
    public r<String> coreFreqLives[], governorLive, gpuVendorLive, gpuRendererLive, openGlEsLive,
            coreFreq0Live, coreFreq1Live, coreFreq2Live, coreFreq3Live, coreFreq4Live, coreFreq5Live, coreFreq6Live, coreFreq7Live,
            coreFreq8Live, coreFreq9Live, coreFreq10Live, coreFreq11Live, coreFreq12Live, coreFreq13Live, coreFreq14Live, coreFreq15Live;

    private void tickCoreFreq() {
        // Stops at whichever is smaller, coreCount or 16: with 20 cores, cores 16 to 19 are never
        // read.
        for (int coreIndex = 0; coreIndex < coreCount && coreIndex < coreFreqLives.length; ++coreIndex) {
            final r<String> coreLive = coreFreqLives[coreIndex];
            final String freqPath =
                    String.format(Locale.ROOT, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq", coreIndex);
            final File freqFile = new File(freqPath);
            // A missing node writes null into that core's holder instead of leaving its previous
            // value.
            coreLive.a(freqFile.exists() ? y21.c(freqPath) : null);
        }
    }

    @Override
    public void tick() {
        tickCoreFreq();
    }

    public CpuInfoViewModel() {
        coreCount = y21.c();
        coreCountLive = new r<>();
        new r<>();
        coreFreq0Live = new r<>();
        coreFreq1Live = new r<>();
        coreFreq2Live = new r<>();
        coreFreq3Live = new r<>();
        coreFreq4Live = new r<>();
        coreFreq5Live = new r<>();
        coreFreq6Live = new r<>();
        coreFreq7Live = new r<>();
        coreFreq8Live = new r<>();
        coreFreq9Live = new r<>();
        coreFreq10Live = new r<>();
        coreFreq11Live = new r<>();
        coreFreq12Live = new r<>();
        coreFreq13Live = new r<>();
        coreFreq14Live = new r<>();
        coreFreq15Live = new r<>();
        coreFreqLives = new r[]{coreFreq0Live, coreFreq1Live, coreFreq2Live, coreFreq3Live, coreFreq4Live, coreFreq5Live,
                coreFreq6Live, coreFreq7Live, coreFreq8Live, coreFreq9Live, coreFreq10Live, coreFreq11Live, coreFreq12Live,
                coreFreq13Live, coreFreq14Live, coreFreq15Live};
        governorLive = new r<>();
        gpuVendorLive = new r<>();
        gpuRendererLive = new r<>();
        openGlEsLive = new r<>();
        coreCountLive.a(coreCount);
        governorLive = new r<>();
        gpuVendorLive = new r<>();
        gpuRendererLive = new r<>();
        openGlEsLive = new r<>();
        // Reading once here fills the holders before any tick happens.
        tickCoreFreq();
    }
}
