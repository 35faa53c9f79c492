/*
 * Shows the device's codecs in two swipeable tabs, decoders at position 0 and encoders at position
 * 1, with a TabHost and a ViewPager kept in step by one TabPagerAdapter. onCreate sets up the
 * optional ad banner and the title, then calls tabHost.setup() before the adapter exists. The
 * adapter's constructor registers itself on both widgets, and each addTab call appends a
 * FragmentItem and a tab spec at the same index. Choosing a tab moves the pager and recolors the
 * two tab labels. The current tab tag is saved under the "tab" bundle key and restored when the
 * activity is recreated.
 */
package com.gardadex.systeminfo.system.codecs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.gardadex.systeminfo.R;
import app.ads.AdConfig;
import app.base.BaseActivity;

import f.b.k.o;
import f.k.d.m0;

import java.util.ArrayList;

import system.codecs.FragmentItem;

public class CodecListActivity extends BaseActivity {
    public TabHost tabHost;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Doubles as the decoder tab's tag, so a tab id passed to onTabChanged can be compared with
     * it; it is static so the nested static adapter can read it.
     */
    public static String decoderTabTitle;
    /**
     * Indicator view of the decoder tab; the adapter finds its tab_text label to switch the text
     * color.
     */
    public View decoderTabView;
    public static String encoderTabTitle;
    public View encoderTabView;
    public AdView adView;

    @Override
    public void showUpButton() {
        g().b(true);
        String title = getString(R.string.title_codecs);
        g().a(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabhost);
        LayoutInflater inflater = LayoutInflater.from(this);

        adView = findViewById(R.id.ad_view);
        // A request is made only when ads are enabled; otherwise the banner is set to GONE, so it
        // takes no layout space.
        if (AdConfig.adsEnabled) adView.a(AdConfig.buildAdRequest());
        adView.setVisibility((AdConfig.adsEnabled) ? View.VISIBLE : View.GONE);

        showUpButton();

        decoderTabTitle = getString(R.string.codec_decoder_tab);
        encoderTabTitle = getString(R.string.codec_encoder_tab);

        tabHost = findViewById(android.R.id.tabhost);
        // Must run before the first tab is added, because this TabHost is found with findViewById
        // rather than hosted by a TabActivity.
        tabHost.setup();

        viewPager = findViewById(R.id.pager);

        // Created after setup and before both addTab calls, since addTab adds each spec to the tab
        // host and its page to this adapter.
        pagerAdapter = new TabPagerAdapter(this, tabHost, viewPager);

        decoderTabView = createTabView(decoderTabTitle);
        encoderTabView = createTabView(encoderTabTitle);

        // Added first, so the decoder tab is index 0 in both the TabHost and tabInfos, and the
        // encoder tab is index 1.
        pagerAdapter.addTab(
            tabHost.newTabSpec(decoderTabTitle)
                .setIndicator(decoderTabView),
            DecoderCodecListFragment.class,
            null
        );
        pagerAdapter.addTab(
            tabHost.newTabSpec(encoderTabTitle)
                .setIndicator(encoderTabView),
            EncoderCodecListFragment.class,
            null
        );

        // Runs after both tabs exist, so the saved tag can be matched; for example, a saved
        // encoder title brings back the encoder tab.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    /**
     * Inflates tab_without_icon with no parent and puts the given text in its tab_text label; the
     * view is then used as a tab indicator.
     */
    public final View createTabView(final String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_without_icon, null);
        TextView tv = view.findViewById(R.id.tab_text);
        tv.setText(text);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tag, which is the tab's title string, rather than its index.
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

    /**
     * Pairs each tab with one pager page through shared indexes: tabInfos position N, tab N and
     * page N always refer to the same tab.
     */
    public static class TabPagerAdapter extends m0
        implements TabHost.OnTabChangeListener, ViewPager.i_2 {
        /**
         * Holds one fragment per page index, so asking again for index N returns the same instance
         * instead of building a new one.
         */
        public final SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public final ArrayList<FragmentItem> tabInfos = new ArrayList<>();
        public final Context context;
        public final Resources resources;
        public final TabHost tabHost;
        public final ViewPager viewPager;

        /**
         * Gray for the unselected tab label and black for the selected one, read once from
         * resources in the constructor.
         */
        public int inactiveColor;
        public int activeColor;

        public TabPagerAdapter(o activity,
                               TabHost tabHost,
                               ViewPager viewPager) {
            super(activity.h());
            this.context = activity;
            this.resources = activity.getResources();
            this.tabHost = tabHost;
            this.viewPager = viewPager;

            // From here on, tab clicks reach onTabChanged, which then moves the pager.
            this.tabHost.setOnTabChangedListener(this);

            this.viewPager.setAdapter(TabPagerAdapter.this);
            this.viewPager.setOnPageChangeListener(this);

            this.inactiveColor = resources.getColor(R.color.gray_color);
            this.activeColor = resources.getColor(R.color.black_color);
        }

        public void addTab(TabHost.TabSpec spec, Class<?> fragmentClass, Bundle args) {
            // Each tab gets a TabContentFactory for its content; the visible page itself comes
            // from the pager.
            spec.setContent(new TabContentFactory(context));
            String tag = spec.getTag();

            // Stores the spec's tag together with the fragment class and arguments, so a(int) can
            // build that page later.
            FragmentItem info = new FragmentItem(tag, fragmentClass, args);
            tabInfos.add(info);
            tabHost.addTab(spec);
            b();
        }

        @Override
        public int a() {
            return tabInfos.size();
        }

        @Override
        public Fragment a(int index) {
            FragmentItem info = tabInfos.get(index);

            if (fragmentCache.get(index) != null) return fragmentCache.get(index);

            Fragment fragment = Fragment.a(context, info.fragmentClass.getName(), info.arguments);
            fragmentCache.put(index, fragment);

            return fragment;
        }

        @Override
        public void onTabChanged(String tabId) {
            // Uses the tab host's current index, which matches the page index because tabs and
            // FragmentItems are added in the same order.
            int position = tabHost.getCurrentTab();
            viewPager.setCurrentItem(position);

            TextView textDecodeTab = ((TextView) ((CodecListActivity) context).decoderTabView.findViewById(R.id.tab_text));
            TextView textEncodeTab = ((TextView) ((CodecListActivity) context).encoderTabView.findViewById(R.id.tab_text));

            // Whichever tab id matches gets the black label and the other gets gray; for example,
            // selecting the decoder tab makes the decoder label black and the encoder label gray.
            if (tabId.trim().equals(CodecListActivity.decoderTabTitle.trim())) {
                textDecodeTab.setTextColor(activeColor);
                textEncodeTab.setTextColor(inactiveColor);
            } else if (tabId.equals(CodecListActivity.encoderTabTitle)) {
                textDecodeTab.setTextColor(inactiveColor);
                textEncodeTab.setTextColor(activeColor);
            }

            a(position);
        }

        // Selects the tab for the given page without letting the tab widget take focus
        public void b(int position) {
            TabWidget widget = tabHost.getTabWidget();
            final int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            tabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
        }
    }
}
