/*
 * Holds the program-wide configuration object and builds it on first use, optionally wrapped in a
 * proxy that remembers results. The environment type must be set before any get, and
 * setRunsInJ2eeContainer builds the instance at once. After that the instance is kept, so later
 * changes to the type or to the caching flag do not affect it. The proxy caches only calls that
 * take no arguments, keyed by method name.
 */
package com.qualaro.client.common.internal.objects;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.bridge.SLF4JBridgeHandler;

public class InternalEnvFactory {
    static {
        // Runs once when the class loads. It replaces the root java.util.logging handlers with the
        // bridge, so that output goes to SLF4J.
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        SLF4JBridgeHandler.install();
    }

    private static InternalEnv env = null;
    private static Boolean runsInJ2eeContainer = null;

    private static boolean cached = true;

    private InternalEnvFactory() {
    }

    public static InternalEnv get() {
        if (env == null) {
            if (runsInJ2eeContainer == null) {
                throw new IllegalStateException("You MUST set the environment type: J2EE/standalone");
            }
            env = create(runsInJ2eeContainer);
        }

        return env;
    }

    public static boolean isCached() {
        return cached;
    }

    public static void setCached(boolean cached) {
        InternalEnvFactory.cached = cached;
    }

    /**
     * @return true if JEE environment
     */
    public static Boolean isRunsInJ2eeContainer() {
        return runsInJ2eeContainer;
    }

    public static void setRunsInJ2eeContainer(boolean runsInJ2eeContainer) {
        InternalEnvFactory.runsInJ2eeContainer = runsInJ2eeContainer;
        get();
    }

    private static InternalEnv create(boolean runsInJ2eeContainer) {
        InternalEnv env = new InternalEnvDefault(runsInJ2eeContainer);
        if (cached) {
            env = (InternalEnv) Proxy.newProxyInstance(InternalEnv.class.getClassLoader(), new Class<?>[]{InternalEnv.class}, new CacheInvocationHandler(env));
        }
        return env;
    }

    private static class CacheInvocationHandler implements InvocationHandler {
        private Object impl;
        private Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());

        public CacheInvocationHandler(Object impl) {
            this.impl = impl;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String key = null;

            // Only argument-less methods get a key. So getProperty(name) and getProperty(name,
            // def) always reach the real object, while accessors such as getRootDir are computed
            // once.
            if (args == null || args.length == 0) {
                key = method.getName();
            }

            Object ret = null;
            boolean inCache = false;
            // Presence is tested with containsKey, so a null result is cached too. A call that
            // throws stores nothing and is tried again next time.
            if (key != null && cache.containsKey(key)) {
                inCache = true;
            }

            if (inCache) {
                ret = cache.get(key);
            } else {
                try {
                    ret = method.invoke(impl, args);
                } catch (IllegalAccessException e) {
                    throw e;
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the original exception, such
                    // as a NumberFormatException from getSmtpHostPort.
                    throw e.getTargetException();
                }
            }

            if (key != null && !inCache) {
                cache.put(key, ret);
            }

            return ret;
        }
    }
}
