// Stand-in for the mobile ads SDK (a service that is not rebuilt here): listener of the SDK's initialization.
package adstartup;

public interface AdLoadListener {
    void onInitializationComplete(AdLoadResult result);
}
