// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a tracked session; c.d is its state.
package r6;

public class w0_2 {
    public final State c = new State();

    public static class State {
        public int d;
    }
}
