/*
 * Base for classes that send Volley requests. Each helper builds a JSON or string request, turns
 * off response caching, sets a retry policy and adds it to one of two queues taken from
 * RequestQueueManager at construction. Methods ending in Main use the main queue; the others use
 * the general one. Building and queueing happen inside a Runnable given to TaskExecutor.execute,
 * so when the request is actually queued depends on that executor.
 */
package com.cyvolio.downloadprovider.cherry;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.cyvolio.downloadprovider.network.RequestQueueManager;
import com.cyvolio.downloadprovidercommon.network.request.XlJsonObjectRequest;
import com.cyvolio.downloadprovidercommon.network.request.XlStringRequest;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

import org.json.JSONObject;

public abstract class CherryNetWork
{
  /**
   * Same 10000 ms value that get and getMain pass as their initial timeout.
   */
  protected static final int DEFAULT_TIME_OUT = 10000;
  private RequestQueue mMainQueue;
  private RequestQueue mQueue;

  public CherryNetWork()
  {
    // Both queues are fetched once here and reused for every request this instance sends.
    this.mQueue = RequestQueueManager.getInstance().getRequestQueue();
    this.mMainQueue = RequestQueueManager.getInstance().getMainRequestQueue();
  }

  protected void addMainRequest(Request<?> request)
  {
    this.mMainQueue.add(request);
  }

  protected void addRequest(Request<?> request)
  {
    this.mQueue.add(request);
  }

  /**
   * Changes the caller's request in place and queues it at once on the calling thread, unlike the
   * helpers below that go through TaskExecutor.
   */
  public void addUserRequest(Request<?> request)
  {
    request.setShouldCache(false);
    // DefaultRetryPolicy(timeout, retries, backoff): 5000 ms and one retry; with backoff 1.0 the
    // retry's timeout grows by 5000 * 1.0 to 10000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
    addMainRequest(request);
  }

  protected void get(final String url, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener)
  {
    TaskExecutor.execute(new Runnable()
    {
      public void run()
      {
        Request<JSONObject> request = new XlJsonObjectRequest(url, listener, errorListener);
        // Without caching, every call goes to the network instead of being served a stored
        // response.
        request.setShouldCache(false);
        // Reads wait longer: 10000 ms on the first attempt, and one retry at 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        CherryNetWork.this.addRequest(request);
      }
    });
  }

  protected void getMain(final String url, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener)
  {
    TaskExecutor.execute(new Runnable()
    {
      public void run()
      {
        Request<JSONObject> request = new XlJsonObjectRequest(url, listener, errorListener);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        // Identical to get except for the target queue.
        CherryNetWork.this.addMainRequest(request);
      }
    });
  }

  protected void post(final String url, final JSONObject jsonObject, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener)
  {
    TaskExecutor.execute(new Runnable()
    {
      public void run()
      {
        Request<JSONObject> request = new XlJsonObjectRequest(url, jsonObject, listener, errorListener);
        request.setShouldCache(false);
        // Writes use the shorter 5000 ms timeout, the same as addUserRequest.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        CherryNetWork.this.addRequest(request);
      }
    });
  }

  protected void postMain(final String url, final JSONObject jsonObject, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener)
  {
    TaskExecutor.execute(new Runnable()
    {
      public void run()
      {
        Request<JSONObject> request = new XlJsonObjectRequest(url, jsonObject, listener, errorListener);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        CherryNetWork.this.addMainRequest(request);
      }
    });
  }

  protected void put(final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener)
  {
    TaskExecutor.execute(new Runnable()
    {
      public void run()
      {
        // Built from the URL alone, so the listener receives a String rather than a JSONObject.
        Request<String> request = new XlStringRequest(url, listener, errorListener);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        CherryNetWork.this.addRequest(request);
      }
    });
  }
}
