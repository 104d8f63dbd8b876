// Ad SDK stand-in (not served here): a load error.
package u1;

public class l_2 {
    private final String message;

    public l_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
