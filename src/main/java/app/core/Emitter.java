package app.core;

/**
 * Makes the next value of a sequence each time it is called; null ends the sequence.
 */
public interface Emitter {
    Object invoke();
}
