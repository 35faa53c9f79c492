// Stand-in for the AndroidX FragmentManager (obfuscated name f.k.d.e0); not the library's code.
// A committed transaction adds its fragments over the ones shown in the container (those are paused
// and hidden); popping removes them and shows and resumes the ones below again.
package f.k.d;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import f.b.k.o;

/**
 * Committing a transaction here hides and pauses any fragment already shown in the same container,
 * unlike AndroidX, where add leaves it visible and resumed; popping then shows each container's
 * topmost remaining fragment.
 */
public class e0 {

    /** the back stack */
    public ArrayList<a> d = new ArrayList<>();

    final o activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public e0(o activity) {
        this.activity = activity;
    }

    void enqueue(final a transaction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < transaction.fragments.size(); i++) {
                    int containerId = transaction.containerIds.get(i);
                    for (Fragment shown : added) {
                        if (shown.containerId == containerId) hide(shown);
                    }
                    add(transaction.fragments.get(i), containerId,
                            (ViewGroup) activity.findViewById(containerId));
                }
                if (transaction.addToBackStack) d.add(transaction);
            }
        });
    }

    /** Attaches, creates and (when the activity is resumed) resumes the fragment in the container. */
    public void add(Fragment fragment, int containerId, ViewGroup container) {
        fragment.host = activity;
        fragment.containerId = containerId;
        added.add(fragment);
        fragment.a(activity);
        fragment.b((Bundle) null);
        fragment.created = true;
        View view = fragment.a(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            if (container != null) container.addView(view);
            fragment.a(view, null);
        }
        if (activity.resumed) resume(fragment);
    }

    /** findFragmentById: the topmost fragment in that container */
    public Fragment b(int containerId) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == containerId) return added.get(i);
        }
        return null;
    }

    /** popBackStack: runs later on the main looper */
    public void l() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (d.isEmpty()) return;
                a transaction = d.remove(d.size() - 1);
                for (Fragment fragment : transaction.fragments) {
                    if (fragment.resumed) pause(fragment);
                    if (fragment.view != null && fragment.view.getParent() != null) {
                        ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
                    }
                    added.remove(fragment);
                }
                for (int containerId : transaction.containerIds) {
                    Fragment below = b(containerId);
                    if (below != null) show(below);
                }
            }
        });
    }

    public void hide(Fragment fragment) {
        if (fragment.hidden) return;
        fragment.hidden = true;
        if (fragment.view != null) fragment.view.setVisibility(View.GONE);
        if (fragment.resumed) pause(fragment);
    }

    public void show(Fragment fragment) {
        fragment.hidden = false;
        if (fragment.view != null) fragment.view.setVisibility(View.VISIBLE);
        if (activity.resumed) resume(fragment);
    }

    void resume(Fragment fragment) {
        if (fragment.resumed || fragment.hidden) return;
        fragment.resumed = true;
        fragment.C();
    }

    void pause(Fragment fragment) {
        if (!fragment.resumed) return;
        fragment.resumed = false;
        fragment.B();
    }

    public void resumeAll() {
        for (Fragment fragment : new ArrayList<>(added)) resume(fragment);
    }

    public void pauseAll() {
        for (Fragment fragment : new ArrayList<>(added)) pause(fragment);
    }
}
