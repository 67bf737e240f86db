// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): runs a callback.
package y4;

public interface f40 {
    void c();
}
