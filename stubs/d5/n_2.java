// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a value set under a key.
package d5;

public class n_2 {
}
