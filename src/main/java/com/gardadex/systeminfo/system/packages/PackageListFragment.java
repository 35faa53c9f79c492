/*
 * Shows an AppListAdapter in a vertical RecyclerView. b creates the adapter from h(), and the
 * view-building a inflates fragment_package_list and attaches it, so b must have run before a or
 * the list gets no adapter. C shows title_packages as the message.
 */
package com.gardadex.systeminfo.system.packages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.CommonFragment;

import app.ui.packages.AppListAdapter;

import f.q.c.n;

/**
 * Installed launcher apps, sorted by label; a tap opens the app's system details page.
 */
public class PackageListFragment extends CommonFragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public AppListAdapter adapter;

    @Override
    public void C() {
        super.C();
        showMessage(a(R.string.title_packages));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        adapter = new AppListAdapter(h());
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_package_list, container, false);
        recyclerView = rootView.findViewById(R.id.package_list_recycler_view);
        // This lets the list skip re-measuring itself when items change, which holds only while
        // item changes never alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(h());
        layoutManager.h(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new n());
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
