// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a source of a result.
package y4;

public interface zg0 {
    kh0 zza();
}
