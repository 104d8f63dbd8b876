// Ad SDK stand-in (not served here): ad sizes; o is the banner.
package u1;

public class g_2 {
    public static final g_2 o = new g_2();
}
