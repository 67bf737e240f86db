// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): an adapter of custom events.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
