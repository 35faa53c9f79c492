/*
 * Shows the sensor list in a vertical RecyclerView whose adapter is created in b and attached when
 * the view is built in a.
 */
package com.gardadex.systeminfo.hardware.sensors;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.CommonFragment;

import app.sensors.adapter.SensorListAdapter;

public class SensorListFragment extends CommonFragment {

    public View rootView;
    /**
     * The adapter is static, so every instance shares one adapter and each call to b replaces it.
     * a attaches whichever adapter is current, so b must run before a for the list to have one.
     */
    public static SensorListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public Boolean attached = false;

    @Override
    public void C() {
        super.C();
        showMessage(getString(R.string.title_sensors));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_selsor_list, container, false);
        this.recyclerView = rootView.findViewById(R.id.sensor_list_recycler_view);
        // This declares that item changes do not alter the RecyclerView's own size, which lets it
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.h());
        layoutManager.h(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public  void  a(Context context) {
        super.a(context);
        context.getResources();
        // Marks the fragment as attached once super.a has handled the context.
        synchronized (attached) { attached = true; }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        adapter = new SensorListAdapter(this.h());
    }

}
