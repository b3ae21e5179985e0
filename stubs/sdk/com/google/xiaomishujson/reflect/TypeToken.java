// Stand-in for the repackaged Gson TypeToken (com.google.xiaomishujson, not served): subclass it anonymously to capture a generic type for getType().
package com.google.xiaomishujson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) throw new IllegalStateException("TypeToken needs a type argument");
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
