// Stand-in for the mobile ads SDK (a service that is not rebuilt here): the error of a failed ad load.
package v3;

public class j_2 extends a_2 {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
