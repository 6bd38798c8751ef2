/*
 * Builds an AppUtils2 from a KeyProto, and may throw GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface KeyMaker {
  AppUtils2 create(KeyProto m) throws GeneralSecurityException;
}
