// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a result that is ignored.
package y4;

public class ot1 {
}
