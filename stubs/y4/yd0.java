// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): the owner of pending results; a counts one settled.
package y4;

public class yd0 {
    public int settled;

    public static void a(yd0 owner) {
        owner.settled++;
    }
}
