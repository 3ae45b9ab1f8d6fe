/*
 * Transport contract behind each NetworkActor: configure once, clone with a new Config, run
 * requests blocking or in the background with an id for cancelling, and prune connections.
 */
package com.cyvolio.common.okhttpclient;

import com.cyvolio.common.okhttpclient.exception.NetworkException;
import com.cyvolio.common.okhttpclient.request.Request;

public interface Network {
  void init(NetManager.Config config);

  Network cloneNetwork(NetManager.Config config);

  NetworkResponse performRequest(Request<?> request) throws NetworkException;

  long sendRequest(Request<?> request, NetCallback netCallback);

  void cancelRequest(long requestId);

  void clearInvalidConnections();
}
