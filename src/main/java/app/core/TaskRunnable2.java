/*
 * Packs many unrelated posted tasks into one Runnable: the kind given at construction selects
 * which action run() applies to target, and target must be of the type that branch casts it to.
 * Some branches repost this same instance, on the next animation frame for auto-scroll or every
 * second for the login countdown, so their progress lives in target's fields. Package-private
 * library methods are reached by reflection through callHidden, and cache trimming is split out
 * into trimCacheAndDispatch. Kinds 0 to 22 have their own branches; every other value falls to the
 * default draw-listener removal.
 */
package app.core;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.meldero.maiyou.login.LoginActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class TaskRunnable2 implements Runnable {
   /**
    * Fixed per instance; a kind that does not fit target's type fails with ClassCastException when
    * run() casts.
    */
   public final int kind;
   public final Object target;

   // Removes expired cache files, trims the rest to 80% of the limits, then dispatches the next batch
   // when the shared executor's queue is short enough.
   private void trimCacheAndDispatch() {
      // All file work happens while holding the CacheListener's monitor, so two trims of the same
      // cache through this method do not interleave; the dispatch check below runs after the lock
      // is released.
      CacheListener cache = ((RequestDispatcher2)this.target).scheduler;
      synchronized(cache) {
         File cacheDir = new File(cache.cacheDir);
         if(cacheDir.exists()) {
            // A plain file sitting at the cache path is deleted, and nothing else is trimmed on
            // this run.
            if(!cacheDir.isDirectory()) {
               cacheDir.delete();
            } else {
               ArrayList files = new ArrayList();
               CacheListener.collectFiles(cacheDir, files);
               files.size();
               if(files.size() > 0) {
                  Collections.sort(files, new FileModifiedComparator(1));
                  long now = System.currentTimeMillis();
                  int fileCount = 0;
                  int index = 0;
                  long totalSize = 0L;
                  Iterator iterator = files.iterator();

                  while(iterator.hasNext()) {
                     File file = (File)iterator.next();
                     // First pass: files at least maxAgeMs old are deleted and also removed from
                     // the list, so the second pass indexes only unexpired files; fileCount and
                     // totalSize sum what is left.
                     if(now - file.lastModified() >= cache.maxAgeMs) {
                        iterator.remove();
                        file.delete();
                     } else {
                        ++fileCount;
                        totalSize += file.length();
                     }
                  }

                  int maxCount = cache.maxFileCount;
                  if(fileCount > maxCount || totalSize > cache.maxTotalSize) {
                     // Trimming goes down to 80% of each limit. Example: maxFileCount 100 and
                     // maxTotalSize 10,000,000 give targets of 80 files and 8,000,000 bytes, so
                     // 120 remaining files lose the first 40 in list order, or more if the byte
                     // total is still over.
                     int targetCount = (int)((double)maxCount * 0.8D);
                     int targetSize = (int)((double)cache.maxTotalSize * 0.8D);

                     // Files are removed from the front of the order set by
                     // FileModifiedComparator(1). A failed delete leaves the counters unchanged
                     // but still advances index, so the loop ends at the end of the list even when
                     // nothing can be deleted.
                     while((fileCount > targetCount || totalSize > (long)targetSize) && index < files.size()) {
                        File oldest = (File)files.get(index);
                        long length = oldest.length();
                        if(oldest.delete()) {
                           --fileCount;
                           totalSize -= length;
                        }

                        ++index;
                     }
                  }
               }
            }
         }
      }

      // A new batch is taken only while the shared executor's queue holds no more tasks than this
      // dispatcher's counter.
      if(RequestDispatcher2.sharedExecutor.getQueue().size() <= ((RequestDispatcher2)this.target).counter) {
         BatchEvent batch = ((RequestDispatcher2)this.target).scheduler.nextBatch();
         if(batch != null) {
            ((RequestDispatcher2)this.target).dispatch(batch);
         }
      }

   }

   @Override
   public final void run() {
      // Breaking out of handled ends run() just as a return does.
      handled: {
         switch(this.kind) {
         case 0:
            ToolbarMenuHost menuHost = (ToolbarMenuHost)this.target;
            Window.Callback callback = menuHost.windowCallback;
            Menu menu = menuHost.getMenu();
            MenuBuilder menuBuilder;
            // Item-change dispatch is paused only when the menu is a MenuBuilder, so the clear and
            // rebuild below are not reported item by item.
            if(menu instanceof MenuBuilder) {
               menuBuilder = (MenuBuilder)menu;
            } else {
               menuBuilder = null;
            }

            if(menuBuilder != null) {
               menuBuilder.stopDispatchingItemsChanged();
            }

            try {
               menu.clear();
               // If the window callback declines to create or prepare the panel menu, the menu is
               // left empty; the finally block still resumes dispatch on that early return and on
               // any exception.
               if(!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, (View)null, menu)) {
                  menu.clear();
                  return;
               }
            } finally {
               if(menuBuilder != null) {
                  menuBuilder.startDispatchingItemsChanged();
               }

            }

            return;
         case 1:
            // The drawable container's animation step; the library keeps animate(boolean) package-private.
            Drawable drawable = (Drawable)this.target;
            // The boolean true is boxed into the varargs array and unboxed by Method.invoke to
            // match boolean.class.
            callHidden(drawable, "animate", new Class[]{boolean.class}, true);
            drawable.invalidateSelf();
            return;
         case 2:
            DropDownListView listView = (DropDownListView)this.target;
            // pendingHoverCheck is nulled first, marking this posted check as done before the
            // drawable state is refreshed.
            listView.pendingHoverCheck = null;
            listView.drawableStateChanged();
            return;
         case 3:
            // Shows the overflow menu of the toolbar's menu view, if it has one.
            ((Toolbar)this.target).showOverflowMenu();
            break handled;
         case 4:
            ((Carousel)this.target).p.setProgress(0.0F);
            throw null;
         case 5:
            ((MotionLayout)this.target).aw.b();
            return;
         case 6:
            AutoScrollListener autoScroll = (AutoScrollListener)this.target;
            if(autoScroll.mActive) {
               // mScrolling set means scrolling has just begun: the ramp restarts at the current
               // time, with no stop time and a stop value of 0.5.
               if(autoScroll.mScrolling) {
                  autoScroll.mScrolling = false;
                  ScrollRampState startRamp = autoScroll.mScrollState;
                  long startTime = AnimationUtils.currentAnimationTimeMillis();
                  startRamp.startTime = startTime;
                  startRamp.stopTime = -1L;
                  startRamp.lastTime = startTime;
                  startRamp.stopValue = 0.5F;
               }

               ScrollRampState currentRamp = autoScroll.mScrollState;
               boolean finished = true;
               // The ramp counts as finished only after a stop time was set and its ramp-down
               // duration has passed; the stopTime of -1 from a restart never finishes.
               if(currentRamp.stopTime <= 0L || AnimationUtils.currentAnimationTimeMillis() <= currentRamp.stopTime + currentRamp.rampDownDuration) {
                  finished = false;
               }

               // Stopping clears mActive and does not repost, which ends the frame loop.
               if(finished || !autoScroll.canScrollList()) {
                  autoScroll.mActive = false;
                  return;
               }

               // The first frame after a touch down sends the target one ACTION_CANCEL, so it
               // drops the press it was tracking.
               if(autoScroll.mTouchDown) {
                  autoScroll.mTouchDown = false;
                  long cancelTime = SystemClock.uptimeMillis();
                  MotionEvent cancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0F, 0.0F, 0);
                  autoScroll.mTarget.onTouchEvent(cancelEvent);
                  cancelEvent.recycle();
               }

               ScrollRampState ramp = autoScroll.mScrollState;
               // lastTime is set when the ramp starts, so a zero here means the ramp was never
               // started.
               if(ramp.lastTime == 0L) {
                  throw new RuntimeException("Cannot compute scroll delta before calling start()");
               }

               long currentTime = AnimationUtils.currentAnimationTimeMillis();
               float value = ramp.getValueAt(currentTime);
               long elapsed = currentTime - ramp.lastTime;
               ramp.lastTime = currentTime;
               // value*4 - 4*value² is 4v(1-v): 0 at v=0 and v=1, and 1 at v=0.5. For example,
               // v=0.5, 16 ms elapsed and a target velocity of 2 give 16*1*2 = 32.
               int scrollBy = (int)((float)elapsed * (value * 4.0F + value * -4.0F * value) * ramp.targetVelocityY);
               autoScroll.mListView.scrollListBy(scrollBy);
               View scrollTarget = autoScroll.mTarget;
               // Reposting this same instance on the next animation frame keeps scrolling until
               // the ramp finishes or the list cannot scroll.
               scrollTarget.postOnAnimation(this);
               return;
            }
            break handled;
         case 7:
            callHidden(this.target, "setState", new Class[]{int.class}, 0);
            return;
         case 8:
            // The drawer's drag callback peeks its drawer; the library keeps peekDrawer() package-private.
            callHidden(this.target, "peekDrawer", new Class[0]);
            return;
         case 9:
            ErrorLogger.record(this.target);
            SystemClock.uptimeMillis();
            throw null;
         case 10:
            LiveValue liveValue = (LiveValue)this.target;
            Object pending;
            // pendingData is read and reset to NOT_SET in one locked step, so a value posted
            // concurrently is either taken by this run or left for a later one; setValue runs
            // outside the lock.
            synchronized(liveValue.dataLock) {
               pending = liveValue.pendingData;
               liveValue.pendingData = LiveValue.NOT_SET;
            }

            liveValue.setValue(pending);
            return;
         case 11:
            callHidden(this.target, "setScrollState", new Class[]{int.class}, 0);
            return;
         case 12:
            this.trimCacheAndDispatch();
            return;
         case 13:
            ResourceLoadTask loadTask = (ResourceLoadTask)this.target;
            loadTask.engine.scheduler.store(loadTask.request);
            return;
         case 14:
            HaNetworkManager manager = (HaNetworkManager)this.target;
            HaNetworkManager current = HaNetworkManager.instance;
            // The client is initialised before the request, whose endpoint is built from
            // requestHandler.scheme, requestHandler.eventSink and a fixed path.
            manager.initClient();
            NetworkRequestHandler requestHandler = SchedulerHolder.scheduler;
            SdkConfig config = manager.config;
            String appKey = config.appKey;
            String appSecret = config.appSecret;
            HttpURLConnection connection = null;
            DataOutputStream output = null;
            BufferedReader reader = null;

            // Fetches the URL filter rules and keeps them in preferences when they are accepted.
            try {
               connection = (HttpURLConnection)new URL((String)requestHandler.scheme + (String)requestHandler.eventSink + "/api/v1/rule/urlfilter").openConnection();
               connection.setRequestMethod("POST");
               connection.setDoOutput(true);
               connection.setDoInput(true);
               connection.setUseCaches(false);
               connection.setInstanceFollowRedirects(true);
               // Connecting and reading can each wait up to 20,000 ms, and Android forbids network
               // calls on the main thread, so this branch must run on a background thread.
               connection.setConnectTimeout(20000);
               connection.setReadTimeout(20000);
               connection.connect();
               output = new DataOutputStream(connection.getOutputStream());
               // The request body is the signRequest string for the configured app key and secret,
               // sent as UTF-8 bytes.
               output.write(NetworkRequestHandler.signRequest(appKey, appSecret).getBytes("UTF-8"));
               output.flush();
               reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
               StringBuilder response = new StringBuilder();

               // The response is read line by line and joined without the line breaks, which
               // readLine strips.
               while(true) {
                  String line = reader.readLine();
                  if(line == null) {
                     break;
                  }

                  response.append(line);
               }

               String rules = response.toString();
               boolean accepted = requestHandler.parseFilterConfig(rules);
               DebugLog.trace();
               // The response is stored under "filter" in "emas_network" only when
               // parseFilterConfig accepts it.
               if(accepted) {
                  SharedPreferences.Editor editor = HaNetworkManager.instance.appContext.getSharedPreferences("emas_network", 0).edit();
                  editor.putString("filter", rules);
                  editor.apply();
               }
            } catch (Throwable error) {
               // Any failure, network or otherwise, is only traced, and rules stored earlier are
               // left untouched.
               error.getMessage();
               DebugLog.trace();
            } finally {
               // The reader and the stream are closed in reverse order of opening, with close
               // failures ignored, and the connection is disconnected last.
               if(reader != null) {
                  try {
                     reader.close();
                  } catch (IOException ignored) {
                  }
               }

               if(output != null) {
                  try {
                     output.close();
                  } catch (IOException ignored) {
                  }
               }

               if(connection != null) {
                  connection.disconnect();
               }
            }

            return;
         case 15:
            DebugLog.trace();
            ((ReceiverTracker)this.target).start();
            // Reschedules the tracker's host runnable, not this task, on the shared handler
            // 300,000 ms (five minutes) later.
            ConstantsHolder.DEFAULT_INSTANCE.handler.postDelayed((Runnable)((ReceiverTracker)this.target).host, 300000L);
            return;
         case 16:
            // Exceptions from the wrapped runnable are logged and swallowed; Errors still
            // propagate.
            try {
               ((Runnable)this.target).run();
            } catch (Exception failure) {
               DebugLog.warn("Executor");
            }

            return;
         case 17:
            LoginActivity login = (LoginActivity)this.target;
            // Each run shows the remaining seconds, keeps the hint unclickable, decrements the
            // count and reposts itself 1,000 ms later. Starting at 60, the hint shows 60 down to
            // 1, and the run after 1 restores it about 60 s later.
            if(login.countdownSeconds > 0) {
               login.resendHint.setText(login.getString(StringIds.resend_countdown, new Object[]{Integer.valueOf(login.countdownSeconds)}));
               login.resendHint.setTextColor(-6710887);
               login.resendHint.setClickable(false);
               --login.countdownSeconds;
               login.handler.postDelayed(this, 1000L);
               return;
            }

            // Once the countdown is over, the flag is cleared and the hint becomes clickable again
            // with the resend text.
            login.isCountingDown = false;
            login.resendHint.setText(login.getString(StringIds.resend_code));
            login.resendHint.setTextColor(-15435009);
            login.resendHint.setClickable(true);
            return;
         case 18:
            CompatUtils.defaultInstance.refresh();
            return;
         case 19:
            FragmentVisibilityTask visibilityTask = (FragmentVisibilityTask)this.target;
            ActivityVisibilityTracker tracker = visibilityTask.tracker;
            // showRunnable is cleared first, so the tracker sees no pending show task even when
            // the window or decor view is missing.
            tracker.showRunnable = null;
            Window activityWindow = tracker.activity.getWindow();
            if(activityWindow != null) {
               View decorView = activityWindow.getDecorView();
               if(decorView != null) {
                  long visibleDuration = 0L;
                  // A zero visibleStartMs counts as no start and adds nothing; for example,
                  // accumulatedMs 1,500 and a start 2,000 ms ago pass 3,500 to inspect.
                  if(visibilityTask.tracker.visibleStartMs != 0L) {
                     visibleDuration = SystemClock.uptimeMillis() - visibilityTask.tracker.visibleStartMs;
                  }

                  ActivityVisibilityTracker reportTracker = visibilityTask.tracker;
                  reportTracker.inspect(decorView, reportTracker.accumulatedMs + visibleDuration);
                  return;
               }
            }
            break handled;
         case 20:
            FragmentVisibilityTask hideTask = (FragmentVisibilityTask)this.target;
            ActivityVisibilityTracker hideTracker = hideTask.tracker;
            hideTracker.hideRunnable = null;
            // Only the first duration is recorded: it needs a hidden start time and accumulatedMs
            // still at 0, then stores now minus hiddenStartMs and reports that value.
            if(hideTracker.hiddenStartMs > 0L && hideTracker.accumulatedMs == 0L) {
               long startedAt = SystemClock.uptimeMillis();
               ActivityVisibilityTracker durationTracker = hideTask.tracker;
               hideTracker.accumulatedMs = startedAt - durationTracker.hiddenStartMs;
               DigestUtils.track("sniffer", "stayStartedStateDuration", durationTracker.accumulatedMs);
               return;
            }
            break handled;
         case 21:
            PendingCallback pendingCallback = (PendingCallback)this.target;
            ((CallbackRegistry)pendingCallback.owner).complete(pendingCallback);
            return;
         case 22:
            DelayedRepost repost = (DelayedRepost)this.target;
            repost.target.postDelayed(repost.action, 128L);
            return;
         default:
            // drawTask is itself the listener being removed from its view's ViewTreeObserver.
            DrawListenerTask drawTask = (DrawListenerTask)this.target;
            drawTask.view.getViewTreeObserver().removeOnDrawListener(drawTask);
            return;
         }
      }

   }

   // Calls a library method that is out of reach here (package-private), on target's class or a superclass.
   private static void callHidden(Object target, String name, Class[] types, Object... args) {
      // getDeclaredMethod sees only methods declared on that exact class, so the search walks up
      // the superclasses; a method declared on a parent class, for example, is found on the second
      // iteration.
      for(Class type = target.getClass(); type != null; type = type.getSuperclass()) {
         try {
            Method method = type.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(target, args);
            return;
         } catch (NoSuchMethodException absent) {
         } catch (ReflectiveOperationException failure) {
            // Only a missing method moves the search upward; access or invocation failures,
            // including exceptions thrown by the invoked method, stop it with
            // IllegalStateException.
            throw new IllegalStateException(failure);
         }
      }
      // Reached only when no class up to Object declares this name with these parameter types.
      throw new IllegalStateException("No " + name + " on " + target.getClass().getName());
   }

   public TaskRunnable2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
