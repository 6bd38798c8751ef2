package app.core;

/**
 * Finds sunrise and sunset around a given time and sets state to 0 for day or 1 for night. When
 * the sun never crosses the threshold, both times are -1.
 */
public final class SunTimesCalculator {

    public static SunTimesCalculator sInstance;

    public long sunsetMillis;
    public long sunriseMillis;

    public int state = 0;

    public final void calculate(double latitude, double nl, long currentTimeMillis) {

        // Days since J2000
        float daysSinceJ2000 = (currentTimeMillis - 946728000000L) / 8.64E07F;
        // Mean anomaly
        float meanAnomaly = 0.01720197F * daysSinceJ2000 + 6.24006F;
        // Ecliptic longitude of the sun
        double l = Math.sin(meanAnomaly) * 0.03341960161924362 + meanAnomaly;
        l = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + l;
        l = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + l + 1.796593063 + Math.PI;

        double arcLongitude = -nl / 360.0;
        double julianCycle2000 = Math.round(daysSinceJ2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude;
        double solJDate = Math.sin(meanAnomaly) * 0.0053 + julianCycle2000;
        solJDate = Math.sin(2.0 * l) * -0.0069 + solJDate;
        // Declination
        double dec = Math.asin(Math.sin(0.4092797040939331) * Math.sin(l));
        // Hour angle
        double latitudeRadians = 0.01745329238474369 * latitude;
        // 0.10472 rad is 6 degrees, so the event threshold is a solar altitude of -6 degrees.
        double cosH = (Math.sin(-0.10471975803375244) - Math.sin(dec) * Math.sin(latitudeRadians)) /
                (Math.cos(dec) * Math.cos(latitudeRadians));
        // The sun stays on one side of the horizon all day
        if (cosH >= 1.0) {
            // cosH >= 1 means the sun stays below the threshold all day, so the state is night.
            state = 1;
            sunsetMillis = -1L;
            sunriseMillis = -1L;
        } else if (cosH <= -1.0) {
            // cosH <= -1 means the sun stays above the threshold all day, so the state is day.
            state = 0;
            sunsetMillis = -1L;
            sunriseMillis = -1L;
        } else {
            // Acos function returns radian, need to divide by 2*pi
            double h = (float) (Math.acos(cosH) / 6.283185307179586);
            // h is a fraction of a day. For example, 0.25 puts sunset six hours after solar noon
            // and sunrise six hours before it.
            sunsetMillis = Math.round((solJDate + h) * 8.64E07) + 946728000000L;
            sunriseMillis = Math.round((solJDate - h) * 8.64E07) + 946728000000L;

            // Daytime when the current time lies between sunrise and sunset
            if ((sunriseMillis < currentTimeMillis && sunsetMillis > currentTimeMillis)) {
                state = 0;
            } else {
                state = 1;
            }
        }
    }
}
