package com.cyvolio.tdlive.route;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands route URIs (scheme://route?params) to the handler registered for their scheme; a route
 * whose scheme has no handler in this app (a plug-in that is not here) goes nowhere (false).
 */
public class RouteDispatcher {

    public interface Handler {
        boolean handle(Uri route);
    }

    private static RouteDispatcher instance;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    public static synchronized RouteDispatcher getInstance() {
        if (instance == null) {
            instance = new RouteDispatcher();
        }
        return instance;
    }

    public synchronized void register(String scheme, Handler handler) {
        handlers.put(scheme, handler);
    }

    public boolean dispatch(String scheme, String routeUri) {
        Handler handler;
        synchronized (this) {
            handler = handlers.get(scheme);
        }
        return handler != null && handler.handle(Uri.parse(routeUri));
    }
}
