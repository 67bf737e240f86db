// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a JS engine; m marks it destroyable.
package y4;

public interface dw {
    void m();
}
