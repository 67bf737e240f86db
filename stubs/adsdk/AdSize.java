// Stand-in for the mobile ads SDK (a service that is not rebuilt here): a banner size in dp; adaptive sizes carry their height.
package adsdk;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;
    public int adaptiveHeight;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return this == INVALID ? "invalid" : width + "x" + height;
    }
}
