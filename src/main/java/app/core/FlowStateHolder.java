/*
 * Builds FlowState objects from a data source's resolver and a context provider's context, and
 * ties disposal to that context's job. Each createFlowState call combines an ImmediateDispatcher
 * with the provider's context and binds the data to the result. It then wraps the flow in a
 * FlowStateAdapter unless the flow already is a FlowState. dispose cancels the context's job, and
 * isDisposed reports whether that job is cancelled.
 */
package app.core;

public final class FlowStateHolder implements Disposable {
   public final DataLoader dataSource;
   public final ContextProvider contextSource;

   public FlowStateHolder(MigrationRunner source, ContextProvider dispatcherHolder) {
      this.dataSource = source; this.contextSource = dispatcherHolder;
   }

   public final FlowState createFlowState() {
      Resolver cachedData = this.dataSource.getData();
      ClassLoaderHolder ec = this.contextSource.getContext();
      CoroutineDispatcher dispatcher = new ImmediateDispatcher();
      ec = dispatcher.plus(ec);
      ContextBoundFlow flow = new ContextBoundFlow(cachedData, ec);
      return (Object) flow instanceof FlowState ? (FlowState) (Object) flow : new FlowStateAdapter(flow);
   }

   @Override
   public final void dispose() {
      ContextProvider contextSource = this.contextSource;
      Preconditions.getJob(contextSource.getContext()).cancel(null);
   }

   @Override
   public final boolean isDisposed() {
      ContextProvider contextSource = this.contextSource;
      return Preconditions.getJob(contextSource.getContext()).isCancelled();
   }
}
