// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): B names the asset views of a native ad that take a click.
package com.google.android.gms.internal.ads;

public final class d3_2 {
    public static final x6_2<String> B = new i7_2<>("headline", "body", "call_to_action", "icon");

    private d3_2() {
    }
}
