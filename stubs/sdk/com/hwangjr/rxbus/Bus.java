// Stand-in for RxBus (com.hwangjr.rxbus, not served on Maven Central): delivers post(tag, event) to the @Subscribe methods of registered objects, on the main thread.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Bus {
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<Object, List<Method>>();

    public synchronized void register(Object object) {
        if (subscribers.containsKey(object)) return;
        List<Method> methods = new ArrayList<Method>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(object, methods);
    }

    public synchronized void unregister(Object object) {
        subscribers.remove(object);
    }

    public void post(String tag, final Object event) {
        List<Object[]> targets = new ArrayList<Object[]>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    if (hasTag(m, tag) && accepts(m.getParameterTypes()[0], event)) {
                        targets.add(new Object[]{entry.getKey(), m});
                    }
                }
            }
        }
        for (final Object[] target : targets) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(target[0], (Method) target[1], event);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(target[0], (Method) target[1], event);
                    }
                });
            }
        }
    }

    private void deliver(Object subscriber, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    private static boolean hasTag(Method m, String tag) {
        for (Tag t : m.getAnnotation(Subscribe.class).tags()) {
            if (t.value().equals(tag)) return true;
        }
        return false;
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) return !type.isPrimitive();
        if (type.isPrimitive()) {
            Class<?> e = event.getClass();
            return (type == int.class && e == Integer.class) || (type == long.class && e == Long.class)
                    || (type == boolean.class && e == Boolean.class) || (type == double.class && e == Double.class)
                    || (type == float.class && e == Float.class) || (type == short.class && e == Short.class)
                    || (type == byte.class && e == Byte.class) || (type == char.class && e == Character.class);
        }
        return type.isInstance(event);
    }
}
