package com.gardadex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;

import app.preference.o;

public class MenuPreference extends Preference {

    /**
     * The defaults show the next-page arrow and the normal background. Change them before binding.
     */
    public boolean showNextPageIcon = true;
    public boolean highlighted = false;

    public MenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // layout resource of this preference
        F = R.layout.preference_menu;
    }

    @Override
    public void a(o holder) {
        super.a(holder);

        // This only ever hides the icon. Nothing here makes it visible again.
        if (!showNextPageIcon) {
            ImageView nextPageIcon = (ImageView) holder.c(R.id.next_page_icon);

            nextPageIcon.setVisibility(View.GONE);
        }

        // Highlighting replaces the row background and the title colour. When it is false, neither
        // is reset.
        if (highlighted) {
            holder.a_3.setBackgroundResource(R.drawable.settings_item_bg_selector);
            ((TextView) holder.c(android.R.id.title)).setTextColor(b_3.getResources().getColorStateList(R.color.black_text_selector));
        }
    }
}
