// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a callback.
package y4;

public interface j20 {
    void a();
}
