// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): receives a result.
package y4;

public interface tv0 {
    void h_4(Object result);
}
