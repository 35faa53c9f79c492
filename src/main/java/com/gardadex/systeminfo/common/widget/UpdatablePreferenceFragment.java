package com.gardadex.systeminfo.common.widget;

import app.tick.TickHandler;
import app.tick.TickRunnable;

public class UpdatablePreferenceFragment extends CommonPreferenceFragment {

    /**
     * Must be assigned before B() or C() runs, because both dereference it.
     */
    public TickHandler tickHandler;

    @Override
    public void B() {
        super.B();

        tickHandler.running = false;
    }

    @Override
    public void C() {
        super.C();

        // schedule the next tick in a second and refresh right away
        tickHandler.running = true;
        tickHandler.postDelayed(new TickRunnable(tickHandler), 1000L);
        tickHandler.updatable.tick();
    }
}
