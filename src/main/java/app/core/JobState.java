package app.core;

/**
 * What a job holds as the link to its parent.
 */
public interface JobState {
}
