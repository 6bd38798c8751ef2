/*
 * Keeps NetworkMetrics by key in a concurrent map and registers itself with
 * HaNetworkManager.instance when constructed. start purges entries whose call began more than five
 * minutes ago and hands each one to reportProcedure. notifyEntries forwards one event to every
 * stored metrics object.
 */
package app.core;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ExpiringCache extends ReceiverTracker
{
  public ConcurrentHashMap entries = null;

  public ExpiringCache()
  {
    entries = new ConcurrentHashMap();
    HaNetworkManager.instance.listeners.add(this);
  }

  public static void notifyEntries(ExpiringCache cache, IdTimestampRecord event)
  {
    for (Map.Entry entry : (Set<Map.Entry>) cache.entries.entrySet())
    {
      ((NetworkMetrics) entry.getValue()).addEvent(event);
    }
  }

  @Override
  public final NetworkMetrics decode(Object key)
  {
    ConcurrentHashMap entries = this.entries;
    if (entries == null || entries.isEmpty())
    {
      return null;
    }
    return (NetworkMetrics) entries.get(key);
  }

  @Override
  public final void start()
  {
    // 300,000 ms is five minutes on the elapsedRealtime clock that callStart is compared against:
    // with now at 1,000,000 the cutoff is 700,000, so a callStart of 650,000 is removed and
    // reported.
    long expiration = SystemClock.elapsedRealtime() - 300000;
    Iterator iterator = entries.entrySet().iterator();
    while (iterator.hasNext())
    {
      NetworkMetrics value = (NetworkMetrics) ((Map.Entry) iterator.next()).getValue();
      if (value == null)
      {
        iterator.remove();
        continue;
      }
      if (value.callStart < expiration)
      {
        iterator.remove();
        reportProcedure(value);
      }
    }
  }

  @Override
  public final void encode(Object key, NetworkMetrics metrics)
  {
    entries.put(key, metrics);
  }

  @Override
  public final NetworkMetrics convert(Object key)
  {
    return (NetworkMetrics) entries.remove(key);
  }
}
