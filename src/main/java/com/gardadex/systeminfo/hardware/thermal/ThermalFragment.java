/*
 * Shows a vertical RecyclerView list backed by a ThermalAdapter kept in a static field that every
 * instance shares. b creates the adapter from h(), and the adapter is attached only when
 * a(LayoutInflater, ...) builds the view, so the list shows whatever that field holds at that
 * moment. C passes the thermal title to showMessage, and a(Context) sets attached to true.
 */
package com.gardadex.systeminfo.hardware.thermal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.CommonFragment;
import app.thermal.ui.ThermalAdapter;

import f.q.c.n;

public class ThermalFragment extends CommonFragment {
    public View rootView;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Because this is static, a later instance's b replaces the adapter that views built earlier
     * still hold.
     */
    public static ThermalAdapter adapter;

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false, so the view is returned for the caller to place rather than added
        // to viewGroup here.
        rootView = layoutInflater.inflate(R.layout.fragment_thermal, viewGroup, false);

        recyclerView = rootView.findViewById(R.id.thermal_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(h());
        layoutManager.h(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new n());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void C() {
        // flags the lifecycle call as completed
        F = true;
        showMessage(a(R.string.title_thermal));
    }

    @Override
    public void a(Context context) {
        super.a(context);
        context.getResources();
        synchronized (attached) {
            attached = true;
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        adapter = new ThermalAdapter(h());
    }

    public Boolean attached = false;
}
