package app.core;

/**
 * A cipher whose output starts with a fresh IV, used under a MAC for authenticated encryption.
 */
public interface IvCipher {
}
