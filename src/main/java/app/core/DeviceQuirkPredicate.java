/*
 * Packs thirty device conditions into one Kotlin single-argument lambda class; each shared static
 * instance differs only in its final id. matches switches on that id. Depending on the branch, it
 * tests the DeviceInfo's sdkInt against one level, an open bound or an inclusive range, and in
 * some branches first requires an exact manufacturer string. invoke is the Function1 entry point:
 * it casts its argument to DeviceInfo and returns the result of matches, boxed to Boolean.
 * Instances carry no state besides the id, so callers reuse the constants built in the static
 * block.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class DeviceQuirkPredicate extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final DeviceQuirkPredicate MAX_API_27;
    public static final DeviceQuirkPredicate API_15_22;
    public static final DeviceQuirkPredicate SAMSUNG_API_22_23;
    public static final DeviceQuirkPredicate MIN_API_19;
    public static final DeviceQuirkPredicate API_28_29;
    public static final DeviceQuirkPredicate API_33;
    public static final DeviceQuirkPredicate API_29;
    public static final DeviceQuirkPredicate API_31_32;
    public static final DeviceQuirkPredicate BELOW_API_22;
    public static final DeviceQuirkPredicate MIN_API_24;
    public static final DeviceQuirkPredicate MAX_API_22;
    public static final DeviceQuirkPredicate SAMSUNG_API_19;
    public static final DeviceQuirkPredicate SAMSUNG_API_19_B;
    public static final DeviceQuirkPredicate API_24_26;
    public static final DeviceQuirkPredicate API_28;
    public static final DeviceQuirkPredicate BELOW_API_31;
    public static final DeviceQuirkPredicate LGE_API_19_22;
    public static final DeviceQuirkPredicate SAMSUNG_API_23;
    public static final DeviceQuirkPredicate SAMSUNG_API_23_B;
    public static final DeviceQuirkPredicate SAMSUNG_API_22;
    public static final DeviceQuirkPredicate SAMSUNG_API_19_21;
    public static final DeviceQuirkPredicate API_31;
    public static final DeviceQuirkPredicate API_33_ONLY;
    public static final DeviceQuirkPredicate MAX_API_23;
    public static final DeviceQuirkPredicate ANY_DEVICE;
    public static final DeviceQuirkPredicate MOTOROLA_API_19_22;
    public static final DeviceQuirkPredicate MIN_API_33;
    public static final DeviceQuirkPredicate MAX_API_23_B;
    public static final DeviceQuirkPredicate SHARP_MIN_API_30;
    public static final DeviceQuirkPredicate HUAWEI_API_24_25;
    /**
     * Picks the branch in matches. It is final, so an instance's condition is fixed for its
     * lifetime.
     */
    public final int id;

    // Each id selects one manufacturer / API level condition
    public final boolean matches(DeviceInfo deviceInfo) {
        int id = this.id;
        boolean result = false;
        // Ids 0 to 28 each have their own case. Id 29 and any id outside that range fall to the
        // default branch.
        switch (id) {
            case 0:
                // Every branch first passes deviceInfo to checkNotNullParameter, before it reads
                // any field.
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // The upper bound is inclusive: sdkInt 27 gives true and 28 gives false.
                if (deviceInfo.sdkInt <= 27) {
                    result = true;
                }
                return result;
            case 1: {
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                int sdk = deviceInfo.sdkInt;
                // Both ends are inclusive: 15 and 22 match, 14 and 23 do not.
                if (15 <= sdk && 22 >= sdk) {
                    result = true;
                }
                return result;
            }
            case 2:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // The manufacturer is tested first. Another maker at level 22 or 23 returns false
                // without the range being checked.
                if (Preconditions.areEqual(deviceInfo.manufacturer, "samsung")) {
                    int sdk = deviceInfo.sdkInt;
                    if (22 <= sdk && 23 >= sdk) {
                        result = true;
                    }
                }
                return result;
            case 3:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Level 19 and every later level match; there is no upper limit.
                if (deviceInfo.sdkInt >= 19) {
                    result = true;
                }
                return result;
            case 4: {
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                int sdk = deviceInfo.sdkInt;
                if (28 <= sdk && 29 >= sdk) {
                    result = true;
                }
                return result;
            }
            case 5:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Same test as case 22, so API_33 and API_33_ONLY give identical results.
                if (deviceInfo.sdkInt == 33) {
                    return true;
                }
                return false;
            case 6:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (deviceInfo.sdkInt == 29) {
                    return true;
                }
                return false;
            case 7: {
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                int sdk = deviceInfo.sdkInt;
                if (31 <= sdk && 32 >= sdk) {
                    result = true;
                }
                return result;
            }
            case 8:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // The bound is strict: level 22 gives false here but true in case 10.
                if (deviceInfo.sdkInt < 22) {
                    return true;
                }
                return false;
            case 9:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (deviceInfo.sdkInt >= 24) {
                    return true;
                }
                return false;
            case 10:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // The bound is inclusive, unlike case 8: level 22 returns true, 23 returns false.
                if (deviceInfo.sdkInt <= 22) {
                    return true;
                }
                return false;
            case 11:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // True only when both the maker matches and the level is exactly 19. Case 12
                // repeats this test unchanged.
                if (!Preconditions.areEqual(deviceInfo.manufacturer, "samsung") || deviceInfo.sdkInt != 19) {
                    return false;
                }
                return true;
            case 12:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (!Preconditions.areEqual(deviceInfo.manufacturer, "samsung") || deviceInfo.sdkInt != 19) {
                    return false;
                }
                return true;
            case 13: {
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                int sdk = deviceInfo.sdkInt;
                // Level 24, 25 or 26; level 27 falls outside.
                if (24 <= sdk && 26 >= sdk) {
                    result = true;
                }
                return result;
            }
            case 14:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (deviceInfo.sdkInt == 28) {
                    return true;
                }
                return false;
            case 15:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // The bound is strict: level 30 matches and 31 does not. Case 21 matches 31
                // exactly.
                if (deviceInfo.sdkInt < 31) {
                    return true;
                }
                return false;
            case 16:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (Preconditions.areEqual(deviceInfo.manufacturer, "LGE")) {
                    int sdk = deviceInfo.sdkInt;
                    // Requires the maker string and a level from 19 to 22, both ends included.
                    if (19 <= sdk && 22 >= sdk) {
                        result = true;
                    }
                }
                return result;
            case 17:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Maker and exact level 23 must both hold. Case 18 performs the identical test.
                if (!Preconditions.areEqual(deviceInfo.manufacturer, "samsung") || deviceInfo.sdkInt != 23) {
                    return false;
                }
                return true;
            case 18:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (!Preconditions.areEqual(deviceInfo.manufacturer, "samsung") || deviceInfo.sdkInt != 23) {
                    return false;
                }
                return true;
            case 19:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (!Preconditions.areEqual(deviceInfo.manufacturer, "samsung") || deviceInfo.sdkInt != 22) {
                    return false;
                }
                return true;
            case 20:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (Preconditions.areEqual(deviceInfo.manufacturer, "samsung")) {
                    int sdk = deviceInfo.sdkInt;
                    // The range 19 to 21 is inclusive, so a level-22 device with this maker is
                    // left to case 19.
                    if (19 <= sdk && 21 >= sdk) {
                        result = true;
                    }
                }
                return result;
            case 21:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (deviceInfo.sdkInt == 31) {
                    return true;
                }
                return false;
            case 22:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (deviceInfo.sdkInt == 33) {
                    return true;
                }
                return false;
            case 23:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Same condition as case 27: level 23 and below. MAX_API_23 and MAX_API_23_B agree
                // on every device.
                if (deviceInfo.sdkInt <= 23) {
                    return true;
                }
                return false;
            case 24:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Matches any device once the null check passes, whatever its level or maker.
                return true;
            case 25:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (Preconditions.areEqual(deviceInfo.manufacturer, "motorola")) {
                    int sdk = deviceInfo.sdkInt;
                    // The maker must match, and the level must lie from 19 to 22 inclusive.
                    if (19 <= sdk && 22 >= sdk) {
                        result = true;
                    }
                }
                return result;
            case 26:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Open-ended: level 33 and every later level match.
                if (deviceInfo.sdkInt >= 33) {
                    return true;
                }
                return false;
            case 27:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                if (deviceInfo.sdkInt <= 23) {
                    return true;
                }
                return false;
            case 28:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Both parts must hold: the maker must match and the level must be at least 30.
                // Level 29 with this maker returns false.
                if (Preconditions.areEqual(deviceInfo.manufacturer, "SHARP") && deviceInfo.sdkInt >= 30) {
                    return true;
                }
                return false;
            default:
                Preconditions.checkNotNullParameter(deviceInfo, "$receiver");
                // Reached for id 29 and for any id outside 0 to 28. Such an id still runs this
                // maker check with the inclusive range 24 to 25 rather than failing.
                if (Preconditions.areEqual(deviceInfo.manufacturer, "HUAWEI")) {
                    int sdk = deviceInfo.sdkInt;
                    if (24 <= sdk && 25 >= sdk) {
                        result = true;
                    }
                }
                return result;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch does the same thing: it casts to DeviceInfo, which throws
        // ClassCastException for other types, and returns the boolean from matches, autoboxed.
        switch (this.id) {
            case 0:
                return matches((DeviceInfo) obj);
            case 1:
                return matches((DeviceInfo) obj);
            case 2:
                return matches((DeviceInfo) obj);
            case 3:
                return matches((DeviceInfo) obj);
            case 4:
                return matches((DeviceInfo) obj);
            case 5:
                return matches((DeviceInfo) obj);
            case 6:
                return matches((DeviceInfo) obj);
            case 7:
                return matches((DeviceInfo) obj);
            case 8:
                return matches((DeviceInfo) obj);
            case 9:
                return matches((DeviceInfo) obj);
            case 10:
                return matches((DeviceInfo) obj);
            case 11:
                return matches((DeviceInfo) obj);
            case 12:
                return matches((DeviceInfo) obj);
            case 13:
                return matches((DeviceInfo) obj);
            case 14:
                return matches((DeviceInfo) obj);
            case 15:
                return matches((DeviceInfo) obj);
            case 16:
                return matches((DeviceInfo) obj);
            case 17:
                return matches((DeviceInfo) obj);
            case 18:
                return matches((DeviceInfo) obj);
            case 19:
                return matches((DeviceInfo) obj);
            case 20:
                return matches((DeviceInfo) obj);
            case 21:
                return matches((DeviceInfo) obj);
            case 22:
                return matches((DeviceInfo) obj);
            case 23:
                return matches((DeviceInfo) obj);
            case 24:
                return matches((DeviceInfo) obj);
            case 25:
                return matches((DeviceInfo) obj);
            case 26:
                return matches((DeviceInfo) obj);
            case 27:
                return matches((DeviceInfo) obj);
            case 28:
                return matches((DeviceInfo) obj);
            default:
                return matches((DeviceInfo) obj);
        }
    }

    public DeviceQuirkPredicate(int id) {
        // Arity 1 tells the Kotlin Lambda base that this is a one-argument function, matching
        // Function1.
        super(1);
        this.id = id;
    }

    static {
        MAX_API_27 = new DeviceQuirkPredicate(0);
        API_15_22 = new DeviceQuirkPredicate(1);
        SAMSUNG_API_22_23 = new DeviceQuirkPredicate(2);
        MIN_API_19 = new DeviceQuirkPredicate(3);
        API_28_29 = new DeviceQuirkPredicate(4);
        API_33 = new DeviceQuirkPredicate(5);
        API_29 = new DeviceQuirkPredicate(6);
        API_31_32 = new DeviceQuirkPredicate(7);
        BELOW_API_22 = new DeviceQuirkPredicate(8);
        MIN_API_24 = new DeviceQuirkPredicate(9);
        MAX_API_22 = new DeviceQuirkPredicate(10);
        SAMSUNG_API_19 = new DeviceQuirkPredicate(11);
        SAMSUNG_API_19_B = new DeviceQuirkPredicate(12);
        API_24_26 = new DeviceQuirkPredicate(13);
        API_28 = new DeviceQuirkPredicate(14);
        BELOW_API_31 = new DeviceQuirkPredicate(15);
        LGE_API_19_22 = new DeviceQuirkPredicate(16);
        SAMSUNG_API_23 = new DeviceQuirkPredicate(17);
        SAMSUNG_API_23_B = new DeviceQuirkPredicate(18);
        SAMSUNG_API_22 = new DeviceQuirkPredicate(19);
        SAMSUNG_API_19_21 = new DeviceQuirkPredicate(20);
        API_31 = new DeviceQuirkPredicate(21);
        API_33_ONLY = new DeviceQuirkPredicate(22);
        MAX_API_23 = new DeviceQuirkPredicate(23);
        ANY_DEVICE = new DeviceQuirkPredicate(24);
        MOTOROLA_API_19_22 = new DeviceQuirkPredicate(25);
        MIN_API_33 = new DeviceQuirkPredicate(26);
        MAX_API_23_B = new DeviceQuirkPredicate(27);
        SHARP_MIN_API_30 = new DeviceQuirkPredicate(28);
        HUAWEI_API_24_25 = new DeviceQuirkPredicate(29);
    }
}
