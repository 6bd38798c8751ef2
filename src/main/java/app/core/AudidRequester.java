/*
 * Fetches a device id from a remote service and stores it on the device. The entry point is run,
 * which checks connectivity and a static busy flag and then calls requestAudid. requestAudid reads
 * the current utdid, builds a timestamped JSON payload, Base64-encodes and signs it, and POSTs it.
 * It saves the reply's data.utdid only after the reply's signature header matches a hash of the
 * body. holder.lastInitTime is a shared clock offset that is added to every timestamp and
 * corrected from the server's timestamp header.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudidRequester implements Runnable
{
  /** The id service: the setting "audid.host" (a system property), by default this machine. */
  public static final String AUDID_URL = System.getProperty("audid.host", "http://127.0.0.1:8080") + "/v2.0/a/audid/req/";

  /**
   * Stays true while a request is in flight, so a run that sees it set skips the request; run
   * clears it in a finally block, so it is reset even when the request throws.
   */
  public static volatile boolean running = false;
  public Context context = null;

  public AudidRequester(Context context)
  {
    this.context = context;
  }

  /**
   * Runs the whole exchange on the calling thread and can block for up to 10 s to connect and 10 s
   * for each read. Network and parse failures are swallowed, and nothing is saved unless the
   * reply's signature matches.
   */
  public static void requestAudid()
  {
    String originalData = null;
    UtdidHolder utdidHolder = UtdidHolder.instance;
    String utdid;
    synchronized (utdidHolder)
    {
      utdid = utdidHolder.utdid;
    }
    // Without a utdid there is nothing to send, so the method does nothing.
    if (!TextUtils.isEmpty(utdid))
    {
      AppContextHolder holder = AppContextHolder.INSTANCE;
      String data = "";
      if (holder.appContext != null)
      {
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = "audid";
        // Each timestamp is local millis plus the stored offset: a clock reading of 1,000,000 with
        // an offset of 5,000 sends 1,005,000.
        arrayOfObject[1] = (System.currentTimeMillis() + holder.lastInitTime) + "";
        String packageName = holder.appContext.getPackageName();
        HashMap hashMap = new HashMap();
        hashMap.put("audid", "");
        hashMap.put("utdid", utdid);
        hashMap.put("appkey", "");
        hashMap.put("appName", packageName);
        Pattern pattern = PatternHolder.pattern;
        TreeMap sortedMap;
        if (hashMap.isEmpty())
        {
          sortedMap = null;
        }
        else
        {
          sortedMap = new TreeMap(new SwitchableComparator(4));
          sortedMap.putAll(hashMap);
        }
        arrayOfObject[2] = new JSONObject(sortedMap).toString();
        String str = String.format("{\"type\":\"%s\",\"timestamp\":%s,\"data\":%s}", arrayOfObject);
        if ((str == null) || ("".equals(str)))
        {
          data = str;
        }
        else
        {
          // Every match of the shared pattern is removed from the formatted JSON. The stripped
          // text is what gets encoded, signed and sent.
          Matcher matcher = PatternHolder.pattern.matcher(str);
          data = matcher.replaceAll("");
        }
      }
      if (!TextUtils.isEmpty(data))
      {
        try
        {
          // The payload is Base64 without line breaks; if encoding throws, the empty result makes
          // the method return just below.
          originalData = new String(android.util.Base64.encode(data.getBytes(), android.util.Base64.NO_WRAP), "UTF-8");
        }
        catch (Exception e)
        {
          originalData = "";
        }
      }
      if (TextUtils.isEmpty(originalData))
      {
        return;
      }
      boolean flag = true;
      HostnameVerifyingSocketFactory socketFactory = NetworkConfig.primaryClient;
      AudidResponse response = new AudidResponse();
      if (flag && !TextUtils.isEmpty(AUDID_URL))
      {
        DataOutputStream outputStream = null;
        DataInputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try
        {
          URL url = new URL(AUDID_URL);
          // A URL with an empty host leaves the connection null, and the exchange is skipped; the
          // body check further down then fails.
          if (!TextUtils.isEmpty(url.getHost()))
          {
            urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection instanceof HttpsURLConnection)
            {
              // For HTTPS, the socket factory and the hostname verifier are built once, from the
              // host of the first URL that reaches here, and kept in NetworkConfig; later calls
              // reuse them.
              if (NetworkConfig.primaryClient == null)
              {
                NetworkConfig.primaryClient = new HostnameVerifyingSocketFactory(url.getHost());
              }
              if (NetworkConfig.fallbackClient == null)
              {
                NetworkConfig.fallbackClient = new PinnedHostnameVerifier(url.getHost());
              }
              ((HttpsURLConnection) urlConnection).setSSLSocketFactory(NetworkConfig.primaryClient);
              ((HttpsURLConnection) urlConnection).setHostnameVerifier(NetworkConfig.fallbackClient);
            }
          }
          else
          {
            urlConnection = null;
          }
          if (urlConnection != null)
          {
            urlConnection.setDoInput(flag);
            urlConnection.setDoOutput(flag);
            try
            {
              urlConnection.setRequestMethod("POST");
            }
            catch (ProtocolException e)
            {
              return;
            }
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setInstanceFollowRedirects(flag);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            StringBuilder sb = new StringBuilder();
            urlConnection.setRequestProperty("x-audid-appkey", "");
            String appName = holder.appContext.getPackageName();
            if (!TextUtils.isEmpty(appName))
            {
              try
              {
                urlConnection.setRequestProperty("x-audid-appname", URLEncoder.encode(appName, "UTF-8"));
                sb.append(appName);
              }
              catch (Exception localException1)
              {
              }
            }
            urlConnection.setRequestProperty("x-audid-sdk", "2.5.3-mini");
            sb.append("2.5.3-mini");
            String timestampString = (System.currentTimeMillis() + holder.lastInitTime) + "";
            urlConnection.setRequestProperty("x-audid-timestamp", timestampString);
            // Sign app name, SDK version, timestamp and payload
            sb.append(timestampString);
            sb.append(originalData);
            // The request signature is the Base64 of AppUtils.toMd5 over the app name, SDK tag,
            // timestamp and payload, joined with no separators. If URL-encoding the name throws,
            // the name is left out of the signed text.
            String signature = android.util.Base64.encodeToString(AppUtils.toMd5(sb.toString()).getBytes(), android.util.Base64.NO_WRAP);
            urlConnection.setRequestProperty("signature", signature);
            long startTime = System.currentTimeMillis();
            try
            {
              // A failure to connect or to write the payload ends the request with nothing saved;
              // the finally block closes the output stream either way.
              urlConnection.connect();
              if ((originalData != null) && (originalData.length() > 0))
              {
                outputStream = new DataOutputStream(urlConnection.getOutputStream());
                outputStream.writeBytes(originalData);
                outputStream.flush();
              }
            }
            catch (Throwable e)
            {
              long errorTime = System.currentTimeMillis();
              return;
            }
            finally
            {
              if (outputStream != null) try
              {
                outputStream.close();
              }
              catch (IOException e)
              {
              }
            }
            try
            {
              int responseCode = urlConnection.getResponseCode();
              // If reading the status throws, the signature header is never read, so the body
              // check later on fails.
              response.signature = urlConnection.getHeaderField("signature");
            }
            catch (Exception localException2)
            {
            }
            try
            {
              // A missing or non-numeric header makes parseLong throw, and the offset stays as it
              // is. Example: with offset 0 and a local time of 5,000,000, a server value of
              // 10,000,000 is 5,000,000 ms ahead, beyond the 1,800,000 ms window, so the offset
              // becomes about 5,000,000. A gap of 1,000,000 would leave the offset unchanged.
              response.timestamp = Long.parseLong(urlConnection.getHeaderField("x-audid-timestamp"));
              long localTime = System.currentTimeMillis();
              long currentTime = localTime + holder.lastInitTime;
              // Adopt the server clock when it differs by more than 30 minutes
              if (response.timestamp > 0L && (response.timestamp > currentTime + 1800000 || response.timestamp < currentTime - 1800000))
              {
                holder.lastInitTime = (response.timestamp - System.currentTimeMillis());
              }
            }
            catch (Exception localException3)
            {
            }
            System.currentTimeMillis();
            ByteArrayOutputStream byteArrayOutStream = new ByteArrayOutputStream();
            boolean readComplete = false;
            try
            {
              try
              {
                inputStream = new DataInputStream(urlConnection.getInputStream());
                // Reads in 2048-byte chunks until read returns -1; readComplete is set only once
                // the whole stream has been drained.
                byte[] arrayOfByte = new byte[2048];
                while (true)
                {
                  int i = inputStream.read(arrayOfByte, 0, 2048);
                  if (-1 == i)
                  {
                    break;
                  }
                  byteArrayOutStream.write(arrayOfByte, 0, i);
                }
                readComplete = true;
              }
              catch (IOException e)
              {
              }
              // Fall back to the error stream when the response body could not be read
              if (!readComplete)
              {
                try
                {
                  inputStream = new DataInputStream(urlConnection.getErrorStream());
                  byte[] arrayOfByte = new byte[2048];
                  while (true)
                  {
                    int i = inputStream.read(arrayOfByte, 0, 2048);
                    if (-1 == i)
                    {
                      break;
                    }
                    byteArrayOutStream.write(arrayOfByte, 0, i);
                  }
                  readComplete = true;
                }
                catch (Exception localException6)
                {
                }
              }
            }
            finally
            {
              if (inputStream != null) try
              {
                inputStream.close();
              }
              catch (Exception localException7) {}
            }
            // If neither the normal stream nor the error stream could be read, the exchange ends
            // here without checking or saving anything.
            if (!readComplete)
            {
              return;
            }
            // An empty reply leaves body unset.
            if (byteArrayOutStream.size() > 0)
            {
              response.body = byteArrayOutStream.toByteArray();
            }
          }
        }
        catch (MalformedURLException e)
        {
        }
        catch (IOException localException9)
        {
        }
      }
      try
      {
        // If turning the body into text throws, for example because no body was stored, the result
        // is an empty string, which fails the check below.
        originalData = new String(response.body, "UTF-8");
      }
      catch (Exception e)
      {
        originalData = "";
      }
      String signature = response.signature;
      try
      {
        // The reply is accepted only when its signature header equals the Base64 of AppUtils.toMd5
        // of the body text; a missing header or an empty body sets flag to false.
        if (!TextUtils.isEmpty(originalData) && !TextUtils.isEmpty(signature))
        {
          String hash = android.util.Base64.encodeToString(AppUtils.toMd5(originalData).getBytes(), android.util.Base64.NO_WRAP);
          if (signature.equals(hash)) flag = true;
          else flag = false;
        }
        else flag = false;
      }
      catch (Exception e)
      {
        flag = false;
      }
      if (flag)
      {
        DeadKeyComposer asList = new DeadKeyComposer(1, 0);
        try
        {
          JSONObject jsonObject = new JSONObject(originalData);
          if (jsonObject.has("code"))
          {
            asList.pendingDeadKey = jsonObject.getInt("code");
          }
          // The code value is stored when present, but only the data object leads to a save; a
          // reply without data returns here.
          if (!jsonObject.has("data"))
          {
            return;
          }
          JSONObject dataObject = jsonObject.getJSONObject("data");
          if (dataObject != null && dataObject.has("utdid"))
          {
            String utdidData = dataObject.getString("utdid");
            // Only a utdid that passes StringUtils.isValid reaches ArrayConversions.saveUtdid, and
            // anything that saving throws is swallowed.
            if (StringUtils.isValid(utdidData))
            {
              try
              {
                ArrayConversions.saveUtdid(Base64Codec2.context(), utdidData);
              }
              catch (Throwable localThrowable3)
              {
              }
            }
          }
        }
        catch (JSONException localJSONException)
        {
          // Malformed JSON is dropped; the string built here is not used.
          localJSONException.toString();
        }
      }
    }
  }

  @Override
  public final void run()
  {
    boolean isDeviceOnline;
    try
    {
      // The device counts as online unless the active network can be checked and reports itself
      // not connected. Without the network-state permission, with a null manager or after an
      // exception, the request still goes ahead.
      isDeviceOnline = true;
      if (this.context != null)
      {
        try
        {
          ConnectivityManager conntectionManager = (ConnectivityManager) context.getSystemService("connectivity");
          if (conntectionManager != null)
          {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            int perm = context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName());
            if (perm == 0)
            {
              NetworkInfo networkInfo = conntectionManager.getActiveNetworkInfo();
              isDeviceOnline = networkInfo != null ? networkInfo.isConnected() : false;
            }
          }
        }
        catch (Exception e)
        {
        }
      }

      if (isDeviceOnline && !running)
      {
        running = true;
        try
        {
          requestAudid();
        }
        catch (Throwable localThrowable1)
        {
        }
        finally
        {
          running = false;
        }
      }
    }
    catch (Throwable localThrowable2)
    {
    }
  }
}
