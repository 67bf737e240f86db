// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): receives a touch on an ad.
package com.google.android.gms.ads.mediation;

import android.view.MotionEvent;

public interface b_2 {
    void d(MotionEvent motionEvent);
}
