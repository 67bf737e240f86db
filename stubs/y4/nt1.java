// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): the origin of a reported value.
package y4;

public class nt1 {
}
