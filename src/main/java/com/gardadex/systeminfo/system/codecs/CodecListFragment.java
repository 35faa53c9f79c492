/*
 * Lists the codecs of one CodecType in a vertical RecyclerView. Subclasses set codecType in
 * b(Bundle) before calling super, because this class's b builds its CodecListAdapter from that
 * field. a(LayoutInflater, ViewGroup, Bundle) inflates fragment_codec_list and attaches that same
 * adapter to the list.
 */
package com.gardadex.systeminfo.system.codecs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.CommonFragment;

import f.q.c.n;

import system.codecs.CodecListAdapter;
import system.codecs.CodecType;

public class CodecListFragment extends CommonFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CodecListAdapter adapter;
    /**
     * Must already be set when b(Bundle) runs here, because it is passed to the adapter at that
     * point.
     */
    public CodecType codecType;

    public Boolean attached = false;

    @Override
    public void C() {
        super.C();
        showMessage(a(R.string.title_codecs));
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
        // Built from codecType and the result of h(), and kept in a field so the view created in
        // a(...) can use it.
        adapter = new CodecListAdapter(h(), codecType);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_codec_list, container, false);
        recyclerView = rootView.findViewById(R.id.codec_list_recycler_view);
        // Tells the RecyclerView that its size does not change with adapter contents, so it can
        // skip a full layout pass when items change.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(h());
        layoutManager.h(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new n());
        // Uses the adapter built in b, so this view has no adapter if b has not run first.
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
