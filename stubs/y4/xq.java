// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a native ad's JSON.
package y4;

import org.json.JSONObject;

public interface xq {
    JSONObject a();

    JSONObject zza_4();
}
