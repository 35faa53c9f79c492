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

        // A recycled row may come from another preference, so the icon is shown again when wanted.
        if (!showNextPageIcon) {
            ImageView nextPageIcon = (ImageView) holder.c(R.id.next_page_icon);

            nextPageIcon.setVisibility(View.GONE);
        } else {
            holder.c(R.id.next_page_icon).setVisibility(View.VISIBLE);
        }

        // Highlighting replaces the row background and the title colour. When it is false, both
        // go back to the layout's: no background and the black title.
        if (highlighted) {
            holder.a_3.setBackgroundResource(R.drawable.settings_item_bg_selector);
            ((TextView) holder.c(android.R.id.title)).setTextColor(b_3.getResources().getColorStateList(R.color.black_text_selector));
        } else {
            holder.a_3.setBackgroundResource(0);
            ((TextView) holder.c(android.R.id.title)).setTextColor(b_3.getResources().getColor(R.color.black_color));
        }
    }
}
