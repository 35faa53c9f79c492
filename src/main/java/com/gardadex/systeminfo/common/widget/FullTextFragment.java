/*
 * Shows a block of text, with command posted as the host message. The two-argument constructor
 * stores both strings and copies them into arguments, and b reads them back, so a recreated
 * instance gets the same values. updateText fills the view built in a and can be overridden to
 * produce other text.
 */
package com.gardadex.systeminfo.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.systeminfo.R;

public class FullTextFragment extends CommonFragment {

    public TextView textView;
    public String command;
    public String text;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Read from the arguments, which the system keeps when it recreates this fragment.
        command = arguments.getString("command");
        text = arguments.getString("text");
    }

    @Override
    public void C() {
        super.C();

        showMessage(command);
    }

    /** For the system, which recreates a fragment through its no-argument constructor. */
    public FullTextFragment() {
    }

    public FullTextFragment(String command, String text) {
        this.command = command;
        this.text = text;
        arguments = new Bundle();
        arguments.putString("command", command);
        arguments.putString("text", text);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_full_text, container, false);
        textView = (TextView) rootView.findViewById(R.id.full_text_txt);

        // Called after textView is assigned, because updateText and any override write into it.
        updateText();

        return rootView;
    }

    public void updateText() {
        // text must be non-null by the time the view is built. trim removes only leading and
        // trailing whitespace.
        textView.setText(text.trim());
    }
}
