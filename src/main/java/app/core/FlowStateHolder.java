package app.core;

public final class FlowStateHolder implements Disposable {
   public final DataLoader dataSource;
   public final ContextSource contextSource;

   public FlowStateHolder(MigrationRunner source, MigrationConfig dispatcherHolder) {
      this.dataSource = source; this.contextSource = dispatcherHolder;
   }

   /**
    * Binds the loader's data to the source context combined with the shared dispatcher. The flow
    * is wrapped when it is not already a FlowState.
    */
   public final FlowState createFlowState() {
      Resolver cachedData = this.dataSource.getData();
      ContextElement ec = this.contextSource.getContext();
      ContextDispatcher dispatcher = DispatcherRegistry.shared;
      dispatcher.getClass();
      ec = ArrayConversions.combineContext(dispatcher, ec);
      ContextBoundFlow flow = new ContextBoundFlow(cachedData, ec);
      return (Object) flow instanceof FlowState ? (FlowState) (Object) flow : new FlowStateAdapter(flow);
   }

   @Override
   public final void dispose() {
      // dispose and isDisposed both use the job of the same context, so isDisposed becomes true
      // after dispose.
      ContextSource contextSource = this.contextSource;
      Preconditions.getJob(contextSource.getContext()).cancel(null);
   }

   @Override
   public final boolean isDisposed() {
      ContextSource contextSource = this.contextSource;
      return Preconditions.getJob(contextSource.getContext()).isCancelled();
   }
}
