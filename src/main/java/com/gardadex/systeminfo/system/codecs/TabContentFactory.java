package com.gardadex.systeminfo.system.codecs;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view: the tab's content is the ViewPager's page, not the TabHost's.
 */
public class TabContentFactory implements TabHost.TabContentFactory {

    public final Context context;

    public TabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(context);
    }
}
