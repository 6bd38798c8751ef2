package app.core;

/**
 * Two marker values: INSTANCE stands for "no value yet" in lazy holders and grants access to
 * secret key bytes; DEFAULT is the default reference policy, and the first-strong-character
 * direction heuristic.
 */
public enum ReferenceType implements CharSequenceSearch {
    DEFAULT,
    INSTANCE;

    /**
     * As a direction heuristic's algorithm: 0 when the first strong character among the first
     * count is right-to-left, 1 when it is left-to-right, 2 when there is none.
     */
    @Override
    public int indexOf(CharSequence text, int count) {
        for (int i = 0; i < count; i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                default:
                    break;
            }
        }
        return 2;
    }
}
