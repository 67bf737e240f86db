// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): joins two strings.
package p;

public final class d_2 {
    private d_2() {
    }

    public static String c(String first, String second) {
        return first + second;
    }
}
