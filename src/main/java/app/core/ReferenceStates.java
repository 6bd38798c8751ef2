/*
 * Shared ReferenceState constants covering all four pairings of a DEFAULT or null reference type
 * with a false or true flag.
 */
package app.core;

public abstract class ReferenceStates {

  public final static ReferenceState defaultState = new ReferenceState(ReferenceType.DEFAULT, false);
  public final static ReferenceState exemptState = new ReferenceState(ReferenceType.DEFAULT, true);
  public final static ReferenceState nullNonExempt = new ReferenceState(null, false);
  public final static ReferenceState nullExempt = new ReferenceState(null, true);

}
