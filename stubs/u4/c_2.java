// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): the source of a callback.
package u4;

public class c_2 {
}
