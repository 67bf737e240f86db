// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a JS bridge that takes messages and events.
package com.google.android.gms.internal.ads;

import java.util.Map;

import y4.rv;

public interface f2_2 extends rv {
    void a(String message, Map params);
}
