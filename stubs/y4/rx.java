// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a mediation adapter; o is the adapter it wraps.
package y4;

public class rx {
    public final Object o;

    public rx(Object adapter) {
        this.o = adapter;
    }
}
