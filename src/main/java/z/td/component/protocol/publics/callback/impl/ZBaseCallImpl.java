/*
 * Resolves the class a response is converted to, preferring one set through the constructor or
 * setter and otherwise reading it once from the subclass's type argument; the response and error
 * hooks only log.
 */
package z.td.component.protocol.publics.callback.impl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import z.td.component.protocol.publics.callback.IBaseCall;
import z.td.component.utils.LogUtil;

/**
 * A request callback to extend. The response class is the one set, else the type argument the
 * subclass gives (as in {@code new ZBaseCallImpl<JSONObject>() {...}}), else String. The hooks
 * here only log; subclasses do the work.
 */
public class ZBaseCallImpl<T> implements IBaseCall<T> {

    private static final String TAG = "ZBaseCallImpl";

    private Class<?> mResponseClazz;

    public ZBaseCallImpl() {
    }

    public ZBaseCallImpl(Class<T> clazz) {
        mResponseClazz = clazz;
    }

    @Override
    public void setResponseClazz(Class<?> clazz) {
        mResponseClazz = clazz;
    }

    @Override
    public Class<?> getResponseClazz() {
        if (mResponseClazz == null) {
            // The class found is stored, so the lookup runs only once.
            mResponseClazz = typeArgument();
        }
        return mResponseClazz;
    }

    private Class<?> typeArgument() {
        // Walks up from the runtime class: for new ZBaseCallImpl<JSONObject>() {} the anonymous
        // class yields JSONObject, a type-variable argument sends the walk one class further up,
        // and a plain new ZBaseCallImpl<X>() finds nothing and gets String.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    // A parameterized argument such as List<String> gives its raw class, List.
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return String.class;
    }

    @Override
    public void onRequestBefore() {
    }

    @Override
    public void onResponseClass(T response) {
        LogUtil.developerLog(TAG, "response for " + getClass().getName());
    }

    @Override
    public void onErrorResponse(int code, String msg) {
        LogUtil.developerLog(TAG, "error " + code + ": " + msg);
    }

    @Override
    public void onRequestAfter() {
    }
}
