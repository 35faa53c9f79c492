// Stand-in for the AndroidX Preference (real name, obfuscated members as the app calls them); not the library's code.
// Key, title and summary come from the android: attributes of the preference XML.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.preference.o;

public class Preference {

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** the context */
    public Context b_3;
    /** layout resource of the row */
    public int F;
    /** the click listener */
    public OnPreferenceClickListener f_3;

    String key;
    CharSequence title;
    CharSequence summary;
    boolean visible = true;
    /** the list showing this preference, told of changes */
    PreferenceList list;

    public Preference(Context context, AttributeSet attrs) {
        b_3 = context;
        if (attrs != null) {
            CharSequence keyText = text(context, attrs, "key");
            key = keyText == null ? null : keyText.toString();
            title = text(context, attrs, "title");
            summary = text(context, attrs, "summary");
        }
    }

    private static CharSequence text(Context context, AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    /** onBindViewHolder: title and summary into android:id/title and android:id/summary */
    public void a(o holder) {
        View titleView = holder.c(android.R.id.title);
        if (titleView instanceof TextView) ((TextView) titleView).setText(title);
        View summaryView = holder.c(android.R.id.summary);
        if (summaryView instanceof TextView) {
            ((TextView) summaryView).setText(summary);
            summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        }
    }

    /** setSummary */
    public void a(CharSequence summary) {
        this.summary = summary;
        if (list != null) list.changed(this);
    }

    /** setVisible */
    public void c(boolean visible) {
        this.visible = visible;
        if (list != null) list.rebuild();
    }

    void click() {
        if (f_3 != null) f_3.onPreferenceClick(this);
    }
}
