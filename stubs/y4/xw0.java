// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): an owner whose listener c takes an argument.
package y4;

import com.google.android.gms.internal.ads.p0_2;

public class xw0 {
    public final Listener c;

    public xw0(Listener listener) {
        this.c = listener;
    }

    public interface Listener {
        void j1(p0_2 argument);
    }
}
