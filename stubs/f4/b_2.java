// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): receives a mediation load error.
package f4;

public interface b_2 {
    void e(adsdk.AdError error);
}
