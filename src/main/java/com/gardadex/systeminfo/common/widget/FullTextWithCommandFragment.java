/*
 * Variant of the full-text screen that displays y21.f applied to commandSource instead of the
 * trimmed text. commandSource comes from the second constructor argument.
 */
package com.gardadex.systeminfo.common.widget;

import android.os.Bundle;

import g.c.b.b.f.a.y21;

public class FullTextWithCommandFragment extends FullTextFragment {

    public String commandSource;

    public FullTextWithCommandFragment() {
    }

    public FullTextWithCommandFragment(String command, String commandSource) {
        super(command, commandSource);
        this.commandSource = commandSource;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Set again after super.b, so an instance built with no arguments picks it up from the
        // restored text field.
        commandSource = text;
    }

    @Override
    public void updateText() {

        String commandResult = y21.f(commandSource);

        textView.setText(commandResult);
    }
}
