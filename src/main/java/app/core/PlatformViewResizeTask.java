/*
 * Runs a step on the Flutter platform views controller for one view holder. It then turns the
 * view's current size from physical pixels into logical units and replies with that size.
 */
package app.core;

public final class PlatformViewResizeTask implements Runnable{
    public final ThreadPool holder;
    public final io.flutter.plugin.platform.VirtualDisplayController platformViewHolder;
    public final float density;
    public final ResizeCallback callback;
    public PlatformViewResizeTask(ThreadPool holder, io.flutter.plugin.platform.VirtualDisplayController platformViewHolder, float density, ResizeCallback callback){
        this.holder = holder;
        this.platformViewHolder = platformViewHolder;
        this.density = density;
        this.callback = callback;
    }
    @Override
    public void run() {
        io.flutter.plugin.platform.PlatformViewsController.g((io.flutter.plugin.platform.PlatformViewsController) holder.handler, platformViewHolder);

        // When the controller's d is null the density given to the constructor is used; otherwise
        // the value k returns.
        float density = ((io.flutter.plugin.platform.PlatformViewsController) holder.handler).d == null ?
                this.density : ((io.flutter.plugin.platform.PlatformViewsController) holder.handler).k();

        // Pixels are divided by density and rounded, so 1080 px at density 2.75 gives 392.7 and
        // then 393. A null g gives 0.
        int newWidth = (int) Math.round((double) (platformViewHolder.g == null ? 0 : platformViewHolder.g.getWidth()) / (double) density);
        int newHeight = (int) Math.round((double) (platformViewHolder.g == null ? 0 : platformViewHolder.g.getHeight()) / (double) density);

        JsonElement2 newPhysicalSize = new JsonElement2(newWidth, newHeight);
        callback.reply(newPhysicalSize);
    }
}
