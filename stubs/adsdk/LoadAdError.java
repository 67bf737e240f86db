// Stand-in for the mobile ads SDK (a service that is not rebuilt here): the error of a failed ad load.
package adsdk;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
