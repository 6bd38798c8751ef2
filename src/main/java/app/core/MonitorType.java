/*
 * Eight lowercase constants; name() and valueOf use these exact spellings.
 */
package app.core;

public enum MonitorType {

    crashreporter,
    apm,

    telescope,

    ut,
    watch,

    tlog,

    networkmonitor,

    olympic
}
