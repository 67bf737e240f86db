// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a value reported by an origin.
package y4;

public class gf1 {
}
