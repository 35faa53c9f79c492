/*
 * Base fragment that keeps the host from h() as a BaseActivity in b and lets subclasses post
 * messages through it. a(View, Bundle) is overridden with an empty body.
 */
package com.gardadex.systeminfo.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

/**
 * Wraps some host activity methods, such as
 * showMessage(String message), for use in fragments.
 */
public class CommonFragment extends Fragment {

    public BaseActivity hostActivity;
    public View rootView;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // The cast throws ClassCastException for a host that is not a BaseActivity, and
        // showMessage depends on this field being set here first.
        hostActivity = (BaseActivity) h();

        LayoutInflater.from(hostActivity);

        hostActivity.getResources();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

    }

    public void showMessage(String message) {
        hostActivity.g().a(message);
    }
}
