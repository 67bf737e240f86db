// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): an argument handed on to a listener.
package com.google.android.gms.internal.ads;

public class p0_2 {
}
