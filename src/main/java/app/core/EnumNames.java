package app.core;

/**
 * The engine's int-valued enums of the platform channel (values 1 to count, ordinal value - 1)
 * and the names the framework sends for them.
 */
public final class EnumNames {
    private static final String[] ORIENTATIONS = {"DeviceOrientation.portraitUp", "DeviceOrientation.portraitDown",
            "DeviceOrientation.landscapeLeft", "DeviceOrientation.landscapeRight"};
    private static final String[] SYSTEM_UI_MODES = {"SystemUiMode.leanBack", "SystemUiMode.immersive",
            "SystemUiMode.immersiveSticky", "SystemUiMode.edgeToEdge"};

    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int typeOf(int value) {
        return value - 1;
    }

    public static String orientationName(int value) {
        return ORIENTATIONS[typeOf(value)];
    }

    public static String systemUiModeName(int value) {
        return SYSTEM_UI_MODES[typeOf(value)];
    }
}
