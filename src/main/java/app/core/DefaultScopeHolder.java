/*
 * ScopeHolderBase that is built around a fresh scope from ScopeFactory.newScope().
 */
package app.core;

public final class DefaultScopeHolder extends ScopeHolderBase {
   public DefaultScopeHolder() {
      super(ScopeFactory.newScope());
   }
}
