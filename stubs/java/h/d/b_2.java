// Stand-in for the Kotlin stdlib part renamed `h`: d.b_2 = PlatformImplementations; a = the instance in use, a(..) = addSuppressed.
package h.d;

public class b_2 {
    public static final b_2 a = new b_2();

    public void a(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
