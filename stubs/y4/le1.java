// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): receives a result or a failure.
package y4;

public interface le1 {
    void l(Object value);

    void y(Throwable error);
}
