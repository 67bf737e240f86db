// Stand-in for the mobile ads SDK (a service that is not rebuilt here): the initialization status handed to the listener.
package adstartup;

public class AdLoadResult {
}
