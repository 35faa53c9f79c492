/*
 * Preference row with a button: each call to a keeps the view that holder.c returns for R.id.btn
 * in button, cast to Button, and attaches clickListener to it when one was set beforehand.
 */
package com.gardadex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;

import app.preference.o;

public class ButtonPreference extends Preference {

    public Button button;
    public View.OnClickListener clickListener;

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // layout resource of this preference
        F = R.layout.preference_button;
    }

    @Override
    public void a(o holder) {
        super.a(holder);

        button = (Button) holder.c(R.id.btn);

        // A null clickListener leaves the button's existing listener in place, and a clickListener
        // assigned after a has run takes effect only on the next call to a.
        if (clickListener != null)
            button.setOnClickListener(clickListener);
    }
}
