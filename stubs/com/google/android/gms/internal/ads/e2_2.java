// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a version constant.
package com.google.android.gms.internal.ads;

public final class e2_2 {
    public static final int J = 1;

    private e2_2() {
    }
}
