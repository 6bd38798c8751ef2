/*
 * Runnable that advances the owning SerialExecutor: every kind, 0, 1 or any other, calls
 * SerialExecutor.runNext on the owner, so kind never changes behaviour.
 */
package app.core;

public final class WorkerRunnable implements Runnable {
  public final int kind;
  public final SerialExecutor owner;

  @Override
  public final void run() {
    int i = this.kind;
    SerialExecutor serialExecutor = this.owner;
    switch (i) {
      case 0: SerialExecutor.runNext(serialExecutor);
              return;
      case 1: SerialExecutor.runNext(serialExecutor);
              return;
      default: SerialExecutor.runNext(serialExecutor);
               return;
    }
  }

  public WorkerRunnable(SerialExecutor serialExecutor, int i) {
      super();
      this.kind = i;
      this.owner = serialExecutor;
  }
}
