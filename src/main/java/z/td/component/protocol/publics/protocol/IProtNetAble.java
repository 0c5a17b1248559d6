package z.td.component.protocol.publics.protocol;

import java.util.Map;

import z.td.component.protocol.publics.callback.IBaseCall;

/**
 * A protocol that requests its URL over HTTP on a worker thread and hands the answer to its
 * listener on the main thread.
 *
 * @param <T> the class the listener receives
 */
public interface IProtNetAble<T> {

    IProtNetAble<T> setReqUrl(String url);

    String getReqUrl();

    IProtNetAble<T> setListener(IBaseCall<? extends T> listener);

    /**
     * Adds a header to every request of this protocol.
     */
    IProtNetAble<T> addReqHeader(String name, String value);

    /**
     * Sends the parameters form-encoded in a POST body instead of a GET; null goes back to GET.
     */
    IProtNetAble<T> setPostParams(Map<String, String> params);

    /**
     * Starts the request. A request still running is superseded: only the latest one is
     * answered.
     */
    void loadData();

    /**
     * Drops the answers of the requests still running; the listener hears nothing more of them.
     */
    void stopLoad();

    /**
     * Whether a request is running.
     */
    boolean isLoading();

    /**
     * The protocol of the given kind that this one wraps, or this one when it is of that kind
     * itself; null when neither is.
     */
    <P> P getWappedProt(Class<P> clazz);
}
