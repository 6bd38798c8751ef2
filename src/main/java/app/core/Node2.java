package app.core;

/**
 * A node of the reference tree built while analysing a heap.
 */
public abstract class Node2 {
}
