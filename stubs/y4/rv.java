// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): sends an event with its JSON.
package y4;

import org.json.JSONObject;

public interface rv {
    void A(String event, JSONObject data);
}
