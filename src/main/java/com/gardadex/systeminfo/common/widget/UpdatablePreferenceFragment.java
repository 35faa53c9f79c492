package com.gardadex.systeminfo.common.widget;

import app.tick.TickHandler;
import app.tick.TickRunnable;

public class UpdatablePreferenceFragment extends CommonPreferenceFragment {

    /**
     * Must be assigned before B() or C() runs, because both dereference it.
     */
    public TickHandler refreshView;

    @Override
    public void B() {
        super.B();

        refreshView.running = false;
    }

    @Override
    public void C() {
        super.C();

        // schedule the next tick in a second and refresh right away
        refreshView.running = true;
        refreshView.postDelayed(new TickRunnable(refreshView), 1000L);
        refreshView.updatable.tick();
    }
}
