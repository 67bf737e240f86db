// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a result of a source.
package y4;

public class kh0 {
}
