// Stand-in for the mobile ads SDK (a service that is not rebuilt here): callback of a full-screen ad.
package v3;

public abstract class i_2 {
    // The ad was dismissed.
    public void a() {
    }

    // The ad failed to show.
    public void b(a_2 error) {
    }

    // The ad was shown.
    public void c() {
    }
}
