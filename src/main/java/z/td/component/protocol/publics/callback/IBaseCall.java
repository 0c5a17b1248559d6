package z.td.component.protocol.publics.callback;

/**
 * Receives the outcome of one protocol request, on the main thread: {@link #onRequestBefore}
 * when it starts, then either {@link #onResponseClass} with the answer converted to the response
 * class or {@link #onErrorResponse}, then {@link #onRequestAfter}.
 *
 * @param <T> the class the answer is converted to (String, JSONObject, JSONArray or a bean)
 */
public interface IBaseCall<T> {

    /**
     * Sets the class the answer is converted to.
     */
    void setResponseClazz(Class<?> clazz);

    Class<?> getResponseClazz();

    void onRequestBefore();

    void onResponseClass(T response);

    /**
     * The request failed: code is the HTTP status, or a negative number when no answer came
     * (-1) or it could not be converted (-2).
     */
    void onErrorResponse(int code, String msg);

    void onRequestAfter();
}
