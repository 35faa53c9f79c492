// Stand-in for the Google Mobile Ads interstitial's internal manager (obfuscated name
// g.c.b.b.f.a.rg2); not the SDK's code. No ad loader runs, so e stays null.
package g.c.b.b.f.a;

import android.os.RemoteException;

public class rg2 {

    public Loader e;

    public interface Loader {

        /** isLoading */
        boolean r() throws RemoteException;
    }
}
