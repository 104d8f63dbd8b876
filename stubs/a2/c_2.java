// Ad SDK stand-in (not served here): the initialisation listener.
package a2;

public interface c_2 {
    void a(b_2 initializationStatus);
}
