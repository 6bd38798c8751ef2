package app.core;

/**
 * Four shared constants built from IndexedTask, MultiTaskHelper and MultiFunction with fixed
 * integer arguments.
 */
public abstract class ProtocolSpecs {
	public static final IndexedTask FIRST = new IndexedTask(5);
	public static final MultiTaskHelper SECOND = new MultiTaskHelper(28);
	public static final MultiTaskHelper THIRD = new MultiTaskHelper(29);
	public static final MultiFunction FOURTH = new MultiFunction(6);
}
