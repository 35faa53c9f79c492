/*
 * Plain preference that differs from its base only by the layout resource it assigns to F in its
 * constructor, with no extra binding logic.
 */
package com.gardadex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;

public class DefaultItemPreference extends Preference {

    public DefaultItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // layout resource of this preference
        F = R.layout.preference_default_item;
    }

}
