/*
 * Implements ViolationSubject.Observer without declaring any methods of its own.
 */
package app.core;

import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;

public final class StrictModeObserver implements ViolationSubject.Observer {}
