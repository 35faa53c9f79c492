/*
 * Empty abstract supertype shared by InterstitialAd2 and InterstitialPreloader.
 */
package g.e.a.l0.interstitial;

public abstract class InterstitialAdBase {
}
