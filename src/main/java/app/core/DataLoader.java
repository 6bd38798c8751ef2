package app.core;

public interface DataLoader {
    Object load(DataTransform function, kotlin.coroutines.Continuation completion);

    Resolver getData();
}
