// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): bytes of a given length over a base result.
package y4;

public class n60 extends kh0 {
    public final hz1 bytes;
    public final int length;
    public final kh0 base;

    public n60(hz1 bytes, int length, kh0 base) {
        this.bytes = bytes;
        this.length = length;
        this.base = base;
    }
}
