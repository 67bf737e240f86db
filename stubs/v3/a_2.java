// Stand-in for the mobile ads SDK (a service that is not rebuilt here): an ad error with its code, message and domain.
package v3;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    // The error as one line of text.
    public String a() {
        return "AdError{code=" + a + ", message=" + b + ", domain=" + c + "}";
    }
}
