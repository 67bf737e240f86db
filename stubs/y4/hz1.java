// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): bytes to be read.
package y4;

public class hz1 {
    public final byte[] data;

    public hz1(byte[] data) {
        this.data = data;
    }
}
