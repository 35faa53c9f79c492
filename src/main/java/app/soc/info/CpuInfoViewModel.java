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

    public r<String> coreFreqLives[], cpuExtraLiveA, cpuExtraLiveB, cpuExtraLiveC, cpuExtraLiveD,
            cpuModelLive, governorLive, minFreqLive, maxFreqLive, cpuIdleLive, cpuLoadLive, cpuTempLive, cpuVoltLive,
            cpuStatesLive, cpuTimeLive, cpuSwitchLive, cpuBoostLive, cpuSocLive, cpuFeatureLive, cpuFlagsLive, cpuFreqLastLive;

    private void tickCoreFreq() {
        for (int coreIndex = 0; coreIndex < coreCount && coreIndex < coreFreqLives.length; ++coreIndex) {
            final r<String> coreLive = coreFreqLives[coreIndex];
            final String freqPath =
                    String.format(Locale.ROOT, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq", coreIndex);
            final File freqFile = new File(freqPath);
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
        cpuModelLive = new r<>();
        governorLive = new r<>();
        minFreqLive = new r<>();
        maxFreqLive = new r<>();
        cpuIdleLive = new r<>();
        cpuLoadLive = new r<>();
        cpuTempLive = new r<>();
        cpuVoltLive = new r<>();
        cpuStatesLive = new r<>();
        cpuTimeLive = new r<>();
        cpuSwitchLive = new r<>();
        cpuBoostLive = new r<>();
        cpuSocLive = new r<>();
        cpuFeatureLive = new r<>();
        cpuFlagsLive = new r<>();
        cpuFreqLastLive = new r<>();
        coreFreqLives = new r[]{cpuModelLive, governorLive, minFreqLive, maxFreqLive, cpuIdleLive, cpuLoadLive,
                cpuTempLive, cpuVoltLive, cpuStatesLive, cpuTimeLive, cpuSwitchLive, cpuBoostLive, cpuSocLive,
                cpuFeatureLive, cpuFlagsLive, cpuFreqLastLive};
        cpuExtraLiveA = new r<>();
        cpuExtraLiveB = new r<>();
        cpuExtraLiveC = new r<>();
        cpuExtraLiveD = new r<>();
        coreCountLive.a(coreCount);
        cpuExtraLiveA = new r<>();
        cpuExtraLiveB = new r<>();
        cpuExtraLiveC = new r<>();
        cpuExtraLiveD = new r<>();
        tickCoreFreq();
    }
}
