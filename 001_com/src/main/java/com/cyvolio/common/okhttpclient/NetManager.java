/*
 * Keeps a process-wide registry of named NetworkActor objects, each wrapping its own Network
 * transport. init must run first: it creates the registry and the main-thread response delivery,
 * then registers and configures the default actor. Further actors are only made by cloning the
 * default with another Config, and they get generated names. Every read and write of the registry
 * map is synchronized on the map itself. Asynchronous results from any actor are handed to the
 * shared ResponseDelivery, which posts them through a Handler on the main looper.
 */
package com.cyvolio.common.okhttpclient;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.common.okhttpclient.builder.FileBuilder;
import com.cyvolio.common.okhttpclient.builder.GetBuilder;
import com.cyvolio.common.okhttpclient.builder.PostBuilder;
import com.cyvolio.common.okhttpclient.exception.NetworkException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkHttpException;
import com.cyvolio.common.okhttpclient.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;

public final class NetManager {
  /**
   * Created lazily by getInstance, with double-checked locking on the class.
   */
  private static NetManager sInstance;
  private final String XL_OKHTTP_CLIENT_DEFAULT_NAME = "XL_OKHTTP_CLIENT_ROOT";
  private final String XL_OKHTTP_CLIENT_BASE_NAME = "XL_OKHTTP_CLIENT_";
  public static final String XL_OKHTTP_CLIENT_DEFAULT_UA = "xl-mobile-android-default-ua";
  private ResponseDelivery mResponseDelivery;
  /**
   * Maps each actor name to its actor. It is created in init, so registry calls made before init
   * have no map to work with.
   */
  private Map<String, NetworkActor> mCustomizationNetwrokActors;
  /**
   * Source of the numeric suffix for cloned actor names; the first clone is named
   * XL_OKHTTP_CLIENT_10001.
   */
  private AtomicInteger mClientIdGenerator = new AtomicInteger(10001);
  private boolean mInitialized = false;

  private NetManager() {

  }

  public static NetManager getInstance() {
    if (null == sInstance) {
      synchronized (NetManager.class) {
        if (null == sInstance) {
          sInstance = new NetManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * A second call returns at once and ignores its config; later changes have to come from clones.
   */
  public final void init(@NonNull Config config) {
    if (mInitialized) {
      return;
    }
    mInitialized = true;
    // The Handler on the main looper is what moves callbacks from sendRequest onto the UI thread.
    mResponseDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    mCustomizationNetwrokActors = new HashMap<>(16);
    synchronized (mCustomizationNetwrokActors) {
      mCustomizationNetwrokActors.put(XL_OKHTTP_CLIENT_DEFAULT_NAME,
          new NetworkActor(XL_OKHTTP_CLIENT_DEFAULT_NAME));
    }
    getNetworkActor().init(config);
  }

  public final NetworkActor getNetworkActor() {
    return getNetworkActor(XL_OKHTTP_CLIENT_DEFAULT_NAME);
  }

  /**
   * Always clones the default actor, whatever actors already exist, and registers the clone under
   * a fresh name.
   */
  public final NetworkActor cloneNetworkActor(@NonNull Config config) {
    return getNetworkActor().clone(config);
  }

  /**
   * Removes any name, the default included, after which getNetworkActor() returns null.
   */
  public final void destroyNetworkActor(@NonNull String networkActorName) {
    synchronized (mCustomizationNetwrokActors) {
      mCustomizationNetwrokActors.remove(networkActorName);
    }
  }

  public final NetworkActor getNetworkActor(@NonNull String networkActorName) {
    NetworkActor networkActor = null;
    synchronized (mCustomizationNetwrokActors) {
      networkActor = mCustomizationNetwrokActors.get(networkActorName);
    }
    return networkActor;
  }

  public class NetworkActor {
    private String mNetworkActorName;
    private Network mNetwork;

    private NetworkActor(@NonNull String networkName) {
      mNetworkActorName = networkName;
      mNetwork = new OkHttpNetwork();
    }

    private NetworkActor(@NonNull String networkName, @NonNull Network network) {
      mNetworkActorName = networkName;
      mNetwork = network;
    }

    /**
     * Blocking path: parses the body whatever the status code is, and lets NetworkException from
     * the transport propagate.
     */
    public <T> Response<T> performRequest(Request<T> request) throws NetworkException {
      NetworkResponse networkResonse = mNetwork.performRequest(request);
      return new Response<T>(request.parseNetworkResponse(networkResonse));
    }

    /**
     * Returns the transport's request id, which cancelRequest accepts.
     */
    public long sendRequest(final Request request) {
      return mNetwork.sendRequest(request, new NetCallback() {
        @Override
        public void onError(NetworkException ex) {
          mResponseDelivery.postError(request, ex);
        }

        @Override
        public void onResponse(NetworkResponse netresponse) {
          int statusCode = netresponse.getStatusCode();
          // Only status 200 is parsed. Any other status, for example 404, is posted as an
          // OkHttpException whose message is "HTTP/404" and which carries the code.
          if (statusCode == 200) {
            Response response = new Response(request.parseNetworkResponse(netresponse));
            mResponseDelivery.postResponse(request, response);
          } else {
            Throwable throwable = new Throwable("HTTP/" + statusCode);
            mResponseDelivery.postError(request, new OkHttpException(throwable, statusCode));
          }
        }
      });
    }

    public void cancelRequest(long requestId) {
      mNetwork.cancelRequest(requestId);
    }

    /**
     * Each call returns a new builder; the builders do not refer back to this actor.
     */
    public GetBuilder get() {
      return new GetBuilder();
    }

    public PostBuilder post() {
      return new PostBuilder();
    }

    public FileBuilder file(File file) {
      return new FileBuilder(file);
    }

    public String getName() {
      return mNetworkActorName;
    }

    public void clearInvalidConnections() {
      if (null != mNetwork) {
        mNetwork.clearInvalidConnections();
      }
    }

    /**
     * Only the default actor may be cloned; any other actor returns null. The copy is looked up
     * again from the registry after being inserted.
     */
    private NetworkActor clone(Config config) {
      if (XL_OKHTTP_CLIENT_DEFAULT_NAME.equals(mNetworkActorName)) {
        Network network = mNetwork.cloneNetwork(config);
        String networkActorName =
            XL_OKHTTP_CLIENT_BASE_NAME + mClientIdGenerator.getAndIncrement();
        synchronized (mCustomizationNetwrokActors) {
          mCustomizationNetwrokActors.put(networkActorName,
              new NetworkActor(networkActorName, network));
        }
        return getNetworkActor(networkActorName);
      }
      return null;
    }

    /**
     * Ignored on non-default actors, whose Network is already configured through cloneNetwork.
     */
    private void init(Config config) {
      if (XL_OKHTTP_CLIENT_DEFAULT_NAME.equals(mNetworkActorName)) {
        if (null != mNetwork) {
          mNetwork.init(config);
        }
      }
    }
  }

  /**
   * Fluent builder of transport settings. The three timeouts start at 10 and retryCount starts at
   * 1. Null interceptors, a null verifier or an empty user agent are ignored, so those setters
   * never clear a value.
   */
  public static class Config {
    protected long connectTimeout = 10;
    protected long readTimeout = 10;
    protected long writeTimeout = 10;
    protected int retryCount = 1;
    protected List<Interceptor> interceptors = new ArrayList<>();
    protected List<Interceptor> networkInterceptors = new ArrayList<>();
    protected HostnameVerifier hostnameVerifier;
    protected String userAgent = XL_OKHTTP_CLIENT_DEFAULT_UA;

    public Config() {

    }

    public Config connectTimeout(long connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }

    public Config readTimeout(long readTimeout) {
      this.readTimeout = readTimeout;
      return this;
    }

    public Config writeTimeout(long writeTimeout) {
      this.writeTimeout = writeTimeout;
      return this;
    }

    public Config retryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    /**
     * Appends rather than replaces, so repeated calls build up a chain in call order.
     */
    public Config interceptors(Interceptor interceptor) {
      if (null != interceptor) {
        interceptors.add(interceptor);
      }
      return this;
    }

    public Config networkInterceptors(Interceptor networkInterceptor) {
      if (null != networkInterceptor) {
        networkInterceptors.add(networkInterceptor);
      }
      return this;
    }

    public Config hostnameVerifier(HostnameVerifier hostnameVerifier) {
      if (null != hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
      }
      return this;
    }

    public Config userAgent(String userAgent) {
      if (!TextUtils.isEmpty(userAgent)) {
        this.userAgent = userAgent;
      }
      return this;
    }

    /**
     * The interceptor lists are added into new lists, so later additions to the copy do not reach
     * this Config; the interceptor objects themselves are shared.
     */
    private Config copy() {
      Config config = new Config();
      config.connectTimeout = connectTimeout;
      config.readTimeout = readTimeout;
      config.writeTimeout = writeTimeout;
      config.retryCount = retryCount;
      config.userAgent = userAgent;
      if (null != interceptors) {
        config.interceptors.addAll(interceptors);
      }
      if (null != networkInterceptors) {
        config.networkInterceptors.addAll(networkInterceptors);
      }
      if (null != hostnameVerifier) {
        config.hostnameVerifier = hostnameVerifier;
      }
      return config;
    }
  }

  /**
   * Swaps the field's default user agent for the one built below.
   */
  public static Config defaultConfig() {
    return new Config().userAgent(getDefaultUserAgent());
  }

  private static String getDefaultUserAgent() {
    return "android-ok-http-client" + "/" + "xl-acc-sdk" + "/" + "version-0";
  }
}
