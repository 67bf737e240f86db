// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a listener of custom events.
package e4;

public interface e_2 {
}
