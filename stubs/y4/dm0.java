// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a native ad: its registered asset views, its JSON, its clicks and touches.
package y4;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public interface dm0 extends View.OnClickListener, View.OnTouchListener {
    Map<String, WeakReference<View>> o();

    JSONObject m();

    JSONObject k();
}
