/*
 * Buffers items from an upstream source in a queue and hands emission to a worker, through
 * abstract run methods that subclasses supply. Every signal (onNext, onComplete, onError, request)
 * first updates shared state and then calls drain. drain uses the inherited counter, so only the
 * call that raises it from zero schedules run on the worker. The terminal outcome is kept in error
 * and the volatile done flag, and checkTerminated turns done and queue emptiness into the single
 * terminal signal sent downstream.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseSubscriber extends UnofferableCounter implements ExtensionInterface, Runnable, QueueSubscription {
   private static final long serialVersionUID = -8241002408341274697L;
   public volatile boolean cancelled;
   public final boolean delayError;
   public volatile boolean done;
   public Throwable error;
   public final int limit;
   public boolean outputFused;
   public final int prefetch;
   public ItemQueue queue;
   public final AtomicLong requested;
   public int sourceMode;
   public Cancellable subscription;
   public long emitted;
   public final DelegatingScheduler worker;

   public BaseSubscriber(DelegatingScheduler worker, boolean delayError, int prefetch) {
      this.worker = worker;
      this.delayError = delayError;
      this.prefetch = prefetch;
      this.requested = new AtomicLong();
      // limit is prefetch minus a quarter of it, rounded down by the shift, so prefetch 128 gives
      // 128 - 32 = 96 and prefetch 1 gives 1.
      this.limit = prefetch - (prefetch >> 2);
   }

   @Override
   public final void onError(Throwable throwable) {
      // A second terminal signal is not sent downstream; it goes to Preconditions.reportError
      // instead.
      if (this.done) {
         Preconditions.reportError(throwable);
      } else {
         // error is written before the volatile done, so a thread that reads done as true also
         // sees this error.
         this.error = throwable;
         this.done = true;
         this.drain();
      }

   }

   @Override
   public final void cancel() {
      if (!this.cancelled) {
         this.cancelled = true;
         this.subscription.cancel();
         this.worker.dispose();
         // The queue is cleared here only when the counter was zero, meaning no drain pass was in
         // progress; otherwise this call just raises the counter and leaves the queue to that
         // pass.
         if (!this.outputFused && this.getAndIncrement() == 0) {
            this.queue.clear();
         }
      }

   }

   public final boolean checkTerminated(boolean isDone, boolean isEmpty, ExtensionInterface subscriber) {
      if (this.cancelled) {
         this.clear();
         return true;
      } else if (isDone) {
         // With delayError, an error waits until the queue is empty, so buffered items go out
         // first, and false is returned while items remain even though done is set.
         if (this.delayError) {
            if (isEmpty) {
               // Setting cancelled makes any later check return true at once, so the terminal
               // signal is sent only once.
               this.cancelled = true;
               Throwable delayedError = this.error;
               if (delayedError != null) {
                  subscriber.onError(delayedError);
               } else {
                  subscriber.onComplete();
               }

               this.worker.dispose();
               return true;
            }
         } else {
            // Without delayError, an error ends the stream at once and drops the queued items,
            // while a plain completion still waits for an empty queue.
            Throwable currentError = this.error;
            if (currentError != null) {
               this.cancelled = true;
               this.clear();
               subscriber.onError(currentError);
               this.worker.dispose();
               return true;
            }

            if (isEmpty) {
               this.cancelled = true;
               subscriber.onComplete();
               this.worker.dispose();
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final void request(long count) {
      if (SubscriptionHelper.validate(count)) {
         Preconditions.addRequested(this.requested, count);
         this.drain();
      }

   }

   @Override
   public final void onNext(Object item) {
      if (!this.done) {
         // In source mode 2 the item argument is ignored and only a drain is triggered.
         if (this.sourceMode == 2) {
            this.drain();
         } else {
            // When the queue refuses the item, upstream is cancelled and a BackpressureException
            // becomes the terminal error, which the drain below delivers.
            if (!this.queue.offer(item)) {
               this.subscription.cancel();
               this.error = new BackpressureException();
               this.done = true;
            }

            this.drain();
         }
      }
   }

   public final void drain() {
      // Only the caller that moves the counter from 0 schedules run, and concurrent callers just
      // add to it, so a single pass is scheduled per rise from zero.
      if (this.getAndIncrement() == 0) {
         this.worker.executeNow(this);
      }
   }

   @Override
   public final void onComplete() {
      if (!this.done) {
         this.done = true;
         this.drain();
      }
   }

   @Override
   public final void run() {
      if (this.outputFused) {
         this.runBackfill();
      } else if (this.sourceMode == 1) {
         this.runSync();
      } else {
         this.runAsync();
      }
   }

   public abstract void runAsync();

   public abstract void runBackfill();

   public abstract void runSync();

   @Override
   public final void clear() {
      this.queue.clear();
   }

   /**
    * Fusion is always accepted with mode 2, which sends run to runBackfill and stops cancel from
    * clearing the queue.
    */
   @Override
   public final int requestFusion() {
      this.outputFused = true;
      return 2;
   }

   @Override
   public final boolean isEmpty() {
      return this.queue.isEmpty();
   }
}
