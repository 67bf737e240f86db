// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): compares two states.
package w;

public final class f_2 {
    private f_2() {
    }

    public static boolean b(int state, int other) {
        return state == other;
    }
}
