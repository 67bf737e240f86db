// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a loaded value.
package y4;

public class pd0 {
}
