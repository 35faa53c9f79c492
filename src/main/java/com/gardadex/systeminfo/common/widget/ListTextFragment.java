/*
 * Abstract base for screens that show a vertical list of text items. b creates the adapter, a
 * inflates the layout and connects the RecyclerView to the adapter with a divider decoration, and
 * C calls loadItems, which each subclass implements. The adapter must exist before a runs, because
 * setupRecyclerView attaches it.
 */
package com.gardadex.systeminfo.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;

import f.h.d.b;
import f.q.c.n;
import f.q.c.o;

import app.base.TextItemAdapter;

public abstract class ListTextFragment extends CommonFragment {

    public TextItemAdapter adapter;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Hides CommonFragment.rootView, so any reference to rootView in this class or its subclasses
     * reads this field, not the base one.
     */
    public View rootView;

    public Boolean attached = false;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        adapter = new TextItemAdapter(h());
    }

    @Override
    public void C() {
        super.C();

        loadItems();
    }

    public void setupRecyclerView() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_text_recycler_view);

        // vertical divider decoration
        o decoration = new o(k(), 1);
        Drawable reallyGoodDivider = b.c(k(), R.drawable.divider);
        // A missing divider drawable stops setup with IllegalArgumentException rather than
        // installing a null divider.
        if (reallyGoodDivider == null)
            throw new IllegalArgumentException("Drawable cannot be null.");
        decoration.a = reallyGoodDivider;
        recyclerView.a(decoration);

        // Lets RecyclerView skip re-measuring itself when adapter contents change, which assumes
        // the list's size comes from its layout and not from its items.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(h());
        layoutManager.h(LinearLayoutManager.VERTICAL); // vertical orientation
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new n());

        // use this adapter to bind the data to the RecyclerView
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_list_text, container, false);

        // rootView must be assigned before setupRecyclerView, which looks up the list inside it.
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void a(Context context) {
        super.a(context);

        context.getResources();

        synchronized (attached) {
            attached = true;
        }
    }

    public abstract void loadItems();
}
