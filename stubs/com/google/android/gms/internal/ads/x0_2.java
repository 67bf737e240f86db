// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): the holder of the loaded JS engine f, under the lock a, with the counter g.
package com.google.android.gms.internal.ads;

import y4.dw;

public class x0_2 {
    public final Object a = new Object();
    public dw f;
    public int g;
}
