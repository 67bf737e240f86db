// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a check that answers a value.
package r6;

public interface y0_2 {
    Object zza_2();
}
