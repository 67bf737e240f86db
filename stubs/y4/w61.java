// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a task without a result.
package y4;

public interface w61 {
    void zza_6();
}
