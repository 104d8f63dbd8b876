// Ad SDK stand-in (not served here): the initialisation status.
package a2;

public class b_2 {
}
