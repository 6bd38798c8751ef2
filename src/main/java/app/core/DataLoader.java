package app.core;

public interface DataLoader {
    Object load(DataTransform function, ResumeCallback completion);

    Resolver getData();
}
