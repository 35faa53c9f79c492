// Stand-in for the AndroidX Fragment (obfuscated members as the app calls them); not the library's code.
// The host activity f.b.k.o and its manager f.k.d.e0 drive the lifecycle methods below.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import f.n.c0;
import f.n.e0;

public class Fragment implements LifecycleOwner {

    /** Set by the base lifecycle methods (mCalled); overrides that skip super set it themselves. */
    public boolean F;

    public f.b.k.o host;
    public Bundle arguments;
    public View view;
    public int containerId;
    public boolean created, resumed, hidden;
    public final HashMap<String, c0> viewModels = new HashMap<>();

    /** onAttach */
    public void a(Context context) {
        F = true;
    }

    /** onCreate */
    public void b(Bundle savedInstanceState) {
        F = true;
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onResume */
    public void C() {
        F = true;
    }

    /** onPause */
    public void B() {
        F = true;
    }

    /** getActivity */
    public f.b.k.o h() {
        return host;
    }

    /** requireContext */
    public Context k() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    /** getResources */
    public Resources p() {
        return k().getResources();
    }

    /** getString */
    public String a(int resId) {
        return p().getString(resId);
    }

    public String getString(int resId) {
        return a(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return p().getString(resId, formatArgs);
    }

    /** getViewModelStore */
    public HashMap<String, c0> d() {
        return viewModels;
    }

    /** getDefaultViewModelProviderFactory */
    public e0.Factory b() {
        return e0.NEW_INSTANCE;
    }

    /** instantiate: a new instance of the named class through its no-argument constructor */
    public static Fragment a(Context context, String className, Bundle args) {
        try {
            Fragment fragment = (Fragment) Class.forName(className, false, context.getClassLoader())
                    .getConstructor().newInstance();
            fragment.arguments = args;
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
