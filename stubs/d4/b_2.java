// Stand-in for the mobile ads SDK (a service that is not rebuilt here): callback of an interstitial load.
package d4;

import v3.j_2;

public abstract class b_2 {
    // The load failed.
    public void a(j_2 error) {
    }

    // The ad was loaded.
    public void b(a_2 ad) {
    }
}
