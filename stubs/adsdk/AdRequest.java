// Stand-in for the mobile ads SDK (a service that is not rebuilt here): an ad request, made through its builder.
package adsdk;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class AdRequestBuilder {
    }
}
