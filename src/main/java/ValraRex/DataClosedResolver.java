/*
 * Hands the completer that CallbackToFutureAdapter supplies to the caller through the shared
 * AtomicReference, so outside code can complete the future later; the returned string becomes the
 * future's debug tag.
 */
package ValraRex;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class DataClosedResolver implements CallbackToFutureAdapter.Resolver {
    public final AtomicReference completerReference;

    public DataClosedResolver(AtomicReference atomicReference) {
        this.completerReference = atomicReference;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.completerReference.set(completer);
        return "Data closed";
    }
}
