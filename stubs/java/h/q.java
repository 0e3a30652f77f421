// Stand-in for the Kotlin stdlib part renamed `h`: q = UNINITIALIZED_VALUE, the "not computed yet" mark of a lazy value.
package h;

public final class q {
    public static final Object a = new q();

    private q() {
    }
}
