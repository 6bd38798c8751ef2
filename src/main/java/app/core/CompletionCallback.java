package app.core;

import java.util.List;

public interface CompletionCallback {
    void onComplete(NamedPair ref);

    void onBatchComplete(List refs);
}
