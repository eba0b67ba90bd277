/*
 * Static helpers that cast objects to Android framework types, return framework constants, or
 * build a message by plain concatenation and throw. Each method named throw*, rethrow* or append*
 * ends by throwing and never returns normally. The two instance methods give fixed interface
 * answers: isEnabled is false and apply returns by3.b.
 */
package unnamed;

import android.app.RemoteAction;
import android.hardware.camera2.CaptureRequest;
import android.view.autofill.AutofillManager;
import android.view.textclassifier.TextClassifier;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class ThrowHelper implements sq4, jw1 {
    /**
     * Plain casts: a value of another type throws ClassCastException, and null passes through
     * unchanged.
     */
    public static RemoteAction asRemoteAction(Object action) {
        return (RemoteAction) action;
    }

    public static CaptureRequest.Key getZslKey() {
        return CaptureRequest.CONTROL_ENABLE_ZSL;
    }

    public static AutofillManager asAutofillManager(Object manager) {
        return (AutofillManager) manager;
    }

    public static TextClassifier asTextClassifier(Object textClassifier) {
        return (TextClassifier) textClassifier;
    }

    // Lets a checked exception escape without being declared.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalArgument(Object actual, Object allowed) {
        // The values are joined with no separator, so "x" and "y" give "xy", and null becomes
        // "null".
        throw new IllegalArgumentException("" + actual + allowed);
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        // The message comes first, then the value's text, so "bad: " and 3 give "bad: 3".
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentChar(Object value, String message, int character) {
        // The int is appended as a char, so 65 adds 'A' after the value.
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append((char) character).toString());
    }

    public static void throwIoException(String message) {
        try {
            // The IOException escapes through sneakyRethrow, so callers get a checked exception
            // without a throws clause; the outer throw is never reached.
            throw new IOException(message);
        }
        catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    public static void throwIllegalStateFormatted(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalStateJoined4(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwFormatted(String message, Object[] values) {
        // When the format specifiers don't match values, String.format throws an
        // IllegalFormatException instead.
        throw new IllegalArgumentException(String.format(message, values));
    }

    public static void appendAndThrowState(StringBuilder builder, Object message) {
        // The caller's builder is modified before the throw.
        builder.append(message);
        throw new IllegalStateException(builder.toString());
    }

    public static void appendTwoAndThrowArgument(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void rethrowRuntime(Throwable reason) {
        // reason becomes the cause, so its stack trace stays attached.
        throw new RuntimeException(reason);
    }

    public static Class autofillManagerClass() {
        return AutofillManager.class;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalStateNamed(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateJoined(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgumentNamed(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentJoined(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object apply(Object path) {
        // path is ignored, and every call returns the same by3.b.
        return by3.b;
    }
}
