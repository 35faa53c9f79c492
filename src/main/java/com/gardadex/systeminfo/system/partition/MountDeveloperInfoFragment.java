/*
 * Lists mounts through a MountInfoAdapter in a vertical RecyclerView. b creates the adapter and
 * loads its items once, and a inflates fragment_mount_dev_info and attaches that adapter, so b
 * must run first. Because loading happens only in b, a recreated view shows the same snapshot
 * until the fragment itself is created again.
 */
package com.gardadex.systeminfo.system.partition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.CommonFragment;

import app.storage.mount.MountInfo;
import app.storage.mount.MountInfoAdapter;

import f.q.c.n;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The mounts of /proc/mounts, each with its space bars.
 */
public class MountDeveloperInfoFragment extends CommonFragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MountInfoAdapter adapter;

    @Override
    public void C() {
        super.C();
        showMessage(a(R.string.title_mount_dev_info));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        adapter = new MountInfoAdapter(h());
        // items must be set before the list asks for a count; unreadable mounts give an empty list.
        try {
            adapter.items = MountInfo.loadMounts();
        } catch (IOException e) {
            adapter.items = new ArrayList<>();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mount_dev_info, container, false);
        recyclerView = rootView.findViewById(R.id.mount_dev_info_recycler_view);
        // A fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip a full re-layout on them.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(h());
        layoutManager.h(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new n());
        // The adapter already holds its items from b, so the first layout sees the full count.
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
