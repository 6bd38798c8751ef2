/*
 * Holds the resume state for a suspending MigrationExecutor.execute call. On resume it stores the
 * result, sets label's top bit and calls execute again with itself.
 */
package app.core;

public final class SuspendingContinuation extends ContinuationImpl {
   public int label;
   public MigrationExecutor caller;
   public final MigrationExecutor owner;
   public Object result;

   public SuspendingContinuation(MigrationExecutor owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
