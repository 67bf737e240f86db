// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a loaded JS engine.
package y4;

public class tv {
}
