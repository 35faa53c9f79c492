// Stand-in for the AndroidX PreferenceFragmentCompat (real name, obfuscated members as the app calls them);
// not the library's code. Preference XML from res/xml becomes the rows of the RecyclerView Z.
package androidx.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;


public class PreferenceFragmentCompat extends Fragment {

    /** The line between rows; b is its height in pixels. */
    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        public int b = 1;

        @Override
        protected void apply(LinearLayout rows) {
            GradientDrawable line = new GradientDrawable();
            // The divider colour is fixed here; the library takes its divider from the theme.
            line.setColor(0x1F000000);
            line.setSize(0, b);
            rows.setDividerDrawable(b > 0 ? line : null);
            rows.setShowDividers(b > 0 ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    /** the divider decoration */
    public DividerDecoration X;
    /** the list */
    public RecyclerView Z;

    private PreferenceScreen screen;
    private PreferenceList list;

    /** addPreferencesFromResource */
    public void d(int xmlResId) {
        PreferenceScreen inflated = inflate(k(), xmlResId);
        if (screen == null) {
            screen = inflated;
        } else {
            screen.children.addAll(inflated.children);
        }
        list = new PreferenceList(screen);
        if (Z != null) Z.setAdapter(list);
    }

    public void addPreferencesFromResource(int xmlResId) {
        d(xmlResId);
    }

    /** findPreference */
    public <T extends Preference> T a(CharSequence key) {
        // Only the screen's direct children are searched, and a null key can match a child that
        // has no key. The library searches nested groups too and throws on a null key.
        return screen == null ? null : screen.<T>find(key);
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        return a(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return screen;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Z = new RecyclerView(inflater.getContext());
        Z.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        X = new DividerDecoration();
        Z.a(X);
        if (list != null) Z.setAdapter(list);
        return Z;
    }

    /** A PreferenceScreen of preferences; each tag is a Preference class: a full class name, or a name in this package. */
    private static PreferenceScreen inflate(Context context, int xmlResId) {
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        PreferenceScreen root = null;
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    String className = name.indexOf('.') >= 0 ? name : "androidx.preference." + name;
                    Preference preference = (Preference) Class.forName(className, true, context.getClassLoader())
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    // Every tag after the first becomes a direct child of the root, so the
                    // children of a nested category are flattened here. The library nests them
                    // under their group.
                    if (root == null) root = (PreferenceScreen) preference;
                    else root.children.add(preference);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate preferences " + parser.getPositionDescription(), e);
        } finally {
            parser.close();
        }
        return root;
    }
}
