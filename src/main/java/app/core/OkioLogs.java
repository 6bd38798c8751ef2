/*
 * Holds one shared java.util.logging Logger named okio.Okio for static use.
 */
package app.core;

import java.util.logging.Logger;

public abstract class OkioLogs {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
