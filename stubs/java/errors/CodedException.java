// Stand-in for the concurrent-futures throwables merged into one class (kind 2: finish failure, 3: completer collected).
package errors;

public final class CodedException extends Throwable {
    public CodedException(String message, int kind) {
        // The kind is dropped, so the merged kinds cannot be told apart as separate classes can.
        super(message);
    }
}
