/*
 * Maps many unrelated callback interfaces onto one object, with behaviour chosen by the kind tag
 * that each constructor sets. Each constructor stores its two arguments in the untyped primary and
 * secondary slots, and each callback method casts those slots back to the types that constructor
 * took. A method therefore works only on an instance built by the matching constructor; on another
 * kind the casts throw ClassCastException or act on unrelated objects. The JSON dispatch methods
 * and the error path catch their checked exceptions and pass them to s0_2 instead of throwing.
 */
package app.room.invalidation;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import adsdk.AdError;

import c4.s0_2;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.x6_2;

import d5.n_2;
import d5.y_2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import r6.w0_2;
import r6.y0_2;
import r6.z0_2;

import y4.bn;
import y4.dm0;
import y4.dq;
import y4.dw;
import y4.ex;
import y4.f40;
import y4.gf1;
import y4.hz1;
import y4.j20;
import y4.kh0;
import y4.le1;
import y4.n60;
import y4.nt1;
import y4.ot1;
import y4.pd0;
import y4.rv;
import y4.rx;
import y4.tv;
import y4.tv0;
import y4.w61;
import y4.xq;
import y4.xw0;
import y4.yd0;
import y4.zg0;

public class AdEventHandler implements f4.b_2, f40, com.google.android.gms.ads.mediation.b_2, zg0, le1, xq, w61, tv0, y_2, y0_2 {

    // Selects which callback behaviour this instance implements.
    public final int kind;

    /**
     * Holds one constructor argument, or for kind 3 the string read from the source; its runtime
     * type depends on kind, so every read casts it.
     */
    public Object primary;

    /**
     * For kinds 4, 5 and 9 this holds the first constructor argument, otherwise the second; it
     * stays null after the no-argument constructor.
     */
    public Object secondary;

    public AdEventHandler() {
        // Both slots stay null here, so any method that dereferences them throws
        // NullPointerException.
        this.kind = 2;
    }

    @Override
    public void c() {
        // Kind 7 only runs the stored callback; every other kind falls through to the click check,
        // which expects the dm0 and ViewGroup pair stored by kind 10.
        switch (this.kind) {
            case 7:
                ((j20) this.secondary).a();
                return;
            default:
                // Clicks the ad if any of the listed asset views is registered.
                dm0 ad = (dm0) this.primary;
                x6_2<String> names = d3_2.B;
                Map<String, WeakReference<View>> views = ad.o();
                // When o() returns null, nothing is clicked.
                if (views != null) {
                    i7_2 nameList = (i7_2) names;
                    // The length comes from field r rather than a size call, so the loop walks
                    // indices 0 to r-1.
                    int size = nameList.r;
                    int index = 0;
                    while (index < size) {
                        int next = index + 1;
                        // The first name with a registered view triggers one click on the
                        // container and ends the scan, so several matches still give a single
                        // click; if index 1 matches, index 2 onward is never checked.
                        if (views.get((String) nameList.get(index)) != null) {
                            ((dm0) this.primary).onClick((ViewGroup) this.secondary);
                            return;
                        } else {
                            index = next;
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void e(AdError error) {
        // Expects kind 5: the class name of secondary's o field prefixes the message, and primary
        // receives the error; a RemoteException from any ex call skips the ex calls after it.
        try {
            String canonicalName = ((rx) this.secondary).o.getClass().getCanonicalName();
            int code = error.code;
            String message = error.message;
            String domain = error.domain;
            // The 85 covers the 74 fixed characters appended below plus up to 11 for the int code,
            // e.g. -2147483648; String.valueOf turns null parts into "null", so the length sum
            // never throws.
            StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 85 + String.valueOf(message).length() + String.valueOf(domain).length());
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(code);
            sb.append(". ErrorMessage = ");
            sb.append(message);
            sb.append(". ErrorDomain = ");
            sb.append(domain);
            s0_2.e(sb.toString());
            ((ex) this.primary).F3(error.toString());
            ((ex) this.primary).d1(error.code, error.message);
            ((ex) this.primary).B(error.code);
        } catch (RemoteException e) {
            s0_2.h("", e);
        }
    }

    @Override
    public void h_4(Object obj) {
        // Kind 4 installs the stored engine in the holder; every other kind accepts the value and
        // ignores it.
        switch (this.kind) {
            case 4:
                tv loaded = (tv) obj;
                // Locking on the holder's field a makes resetting g, retiring the old engine and
                // storing the new one a single step for other code that locks on the same object.
                synchronized (((x0_2) this.secondary).a) {
                    ((x0_2) this.secondary).g = 0;
                    // The previous engine gets m() only when one exists and differs from the new
                    // one, so loading the same engine twice never retires it.
                    if (((x0_2) this.secondary).f != null && ((dw) this.primary) != ((x0_2) this.secondary).f) {
                        s0_2.a("New JS engine is loaded, marking previous one as destroyable.");
                        ((x0_2) this.secondary).f.m();
                    }
                    ((x0_2) this.secondary).f = (dw) this.primary;
                }
                return;
            default:
                ot1 result = (ot1) obj;
                return;
        }
    }

    @Override
    public void l(Object obj) {
        // Kind 9 calls yd0.a on the owner before forwarding the value to the delegate; any other
        // kind treats primary as a String and secondary as a Map and hands both to the f2_2 passed
        // in, which fits kind 11's fixed action name and map.
        switch (this.kind) {
            case 9:
                pd0 value = (pd0) obj;
                yd0.a((yd0) this.secondary);
                ((le1) this.primary).l(value);
                return;
            default:
                ((f2_2) obj).a((String) this.primary, (Map) this.secondary);
                return;
        }
    }

    @Override
    public String toString() {
        // Kind 3 returns the string read from b() at construction, which is null if that read
        // threw.
        switch (this.kind) {
            case 3:
                return (String) this.primary;
            default:
                return super.toString();
        }
    }

    @Override
    public void y(Throwable th) {
        // Same order as l for kind 9: the owner is handled first, then the delegate gets the
        // throwable; other kinds drop it.
        switch (this.kind) {
            case 9:
                yd0.a((yd0) this.secondary);
                ((le1) this.primary).y(th);
                return;
            default:
                return;
        }
    }

    @Override
    public Object zza_2() {
        z0_2 tracker = (z0_2) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        Objects.requireNonNull(tracker);
        int sessionId = bundle.getInt("session_id");
        if (sessionId == 0 || !tracker.e.containsKey(Integer.valueOf(sessionId))) {
            return Boolean.TRUE;
        }
        w0_2 session = (w0_2) tracker.e.get(Integer.valueOf(sessionId));
        if (session.c.d == 6) {
            return Boolean.FALSE;
        }
        // The status key is built by p.d_2.c from "status" and z0_2.c(bundle), not read as plain
        // "status".
        return Boolean.valueOf(!w.f_2.b(session.c.d, bundle.getInt(p.d_2.c("status", z0_2.c(bundle)))));
    }

    public AdEventHandler(CustomEventAdapter customEventAdapter, e4.e_2 listener) {
        this.kind = 1;
        this.primary = customEventAdapter;
        this.secondary = listener;
    }

    @Override
    public void zza_6() {
        xw0 owner = (xw0) this.primary;
        p0_2 argument = (p0_2) this.secondary;
        owner.c.j1(argument);
    }

    /**
     * The engine goes into primary and the holder into secondary, the reverse of the parameter
     * order, which h_4 depends on.
     */
    public AdEventHandler(x0_2 engineHolder, dw engine) {
        this.kind = 4;
        this.secondary = engineHolder;
        this.primary = engine;
    }

    public AdEventHandler(f2_2 target, String action) {
        this.kind = 6;
        this.primary = target;
        this.secondary = action;
    }

    public AdEventHandler(Map map) {
        this.kind = 11;
        // The action name is fixed; l later passes it with the map to the f2_2 it receives.
        this.primary = "sendMessageToNativeJs";
        this.secondary = map;
    }

    public AdEventHandler(z0_2 tracker, Bundle bundle) {
        this.kind = 18;
        this.primary = tracker;
        this.secondary = bundle;
    }

    public AdEventHandler(u4.c_2 source, j20 callback) {
        this.kind = 7;
        this.primary = source;
        this.secondary = callback;
    }

    public AdEventHandler(w1.g_2 builder, String key) {
        this.kind = 17;
        this.primary = builder;
        this.secondary = key;
    }

    /**
     * b() is read once here, so toString returns this snapshot; a RemoteException leaves primary
     * null.
     */
    public AdEventHandler(bn source) {
        String str;
        this.kind = 3;
        this.secondary = source;
        try {
            str = source.b();
        } catch (RemoteException e) {
            s0_2.h("", e);
            str = null;
        }
        this.primary = str;
    }

    /**
     * Stored swapped like kind 4: e reads the adapter from secondary and the listener from
     * primary.
     */
    public AdEventHandler(rx adapter, ex listener) {
        this.kind = 5;
        this.secondary = adapter;
        this.primary = listener;
    }

    public AdEventHandler(yd0 owner, le1 delegate) {
        this.kind = 9;
        this.secondary = owner;
        this.primary = delegate;
    }

    public AdEventHandler(zg0 source, byte[] data) {
        this.kind = 8;
        this.primary = source;
        this.secondary = data;
    }

    public AdEventHandler(dm0 ad, ViewGroup container) {
        this.kind = 10;
        this.primary = ad;
        this.secondary = container;
    }

    public AdEventHandler(xw0 owner, p0_2 argument) {
        this.kind = 12;
        this.primary = owner;
        this.secondary = argument;
    }

    public AdEventHandler(nt1 origin, Exception exception) {
        this.kind = 15;
        this.primary = origin;
        this.secondary = exception;
    }

    public AdEventHandler(nt1 origin, String value) {
        this.kind = 16;
        this.primary = origin;
        this.secondary = value;
    }

    public AdEventHandler(nt1 origin, dq value) {
        this.kind = 13;
        this.primary = origin;
        this.secondary = value;
    }

    public AdEventHandler(nt1 origin, gf1 value) {
        this.kind = 14;
        this.primary = origin;
        this.secondary = value;
    }

    @Override
    public JSONObject a() {
        return ((dm0) this.primary).m();
    }

    @Override
    public void d(MotionEvent motionEvent) {
        ((dm0) this.primary).onTouch(null, motionEvent);
    }

    public void dispatchError(String message) {
        try {
            // Kind 6: sends {message, action} with the stored action as an onError event, skipping
            // the send when the target is null.
            JSONObject event = new JSONObject().put("message", message).put("action", (String) this.secondary);
            rv target = (f2_2) this.primary;
            if (target != null) {
                target.A("onError", event);
            }
        } catch (JSONException e) {
            s0_2.h("Error occurred while dispatching error event.", e);
        }
    }

    public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        // The density is widened to double because JSONObject.put has no float overload.
        try {
            ((f2_2) this.primary).A("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", (double) density).put("rotation", rotation));
        } catch (JSONException e) {
            s0_2.h("Error occurred while obtaining screen information.", e);
        }
    }

    @Override
    public w1.g_2 i(n_2 value) {
        // j is called with the stored key on the object that f() returns, not on the stored
        // builder, and that object is returned.
        w1.g_2 copy = ((w1.g_2) this.primary).f();
        copy.j((String) this.secondary, value);
        return copy;
    }

    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            ((f2_2) this.primary).A("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            s0_2.h("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String state) {
        try {
            ((f2_2) this.primary).A("onStateChanged", new JSONObject().put("state", state));
        } catch (JSONException e) {
            s0_2.h("Error occurred while dispatching state change.", e);
        }
    }

    @Override
    public JSONObject zza_4() {
        return ((dm0) this.primary).k();
    }

    @Override
    public kh0 zza() {
        // Kind 8: wraps the bytes in hz1 and passes them, their length and the source's own zza()
        // result to n60; the byte array must be non-null because its length is read.
        zg0 source = (zg0) this.primary;
        byte[] data = (byte[]) this.secondary;
        int ignored = e2_2.J;
        kh0 base = source.zza();
        return new n60(new hz1(data), data.length, base);
    }
}
