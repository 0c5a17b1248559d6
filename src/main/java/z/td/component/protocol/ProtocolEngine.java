package z.td.component.protocol;

import android.content.Context;

import z.td.component.protocol.publics.protocol.IProtNetAble;
import z.td.component.protocol.publics.protocol.IProtPageAble;
import z.td.component.protocol.publics.protocol.impl.ZNetProtocol;
import z.td.component.protocol.publics.protocol.impl.ZPageNetProtocol;

/**
 * Hands out the protocols that load data from the server.
 */
public final class ProtocolEngine {

    private static final ProtocolEngine INSTANCE = new ProtocolEngine();

    private ProtocolEngine() {
    }

    public static ProtocolEngine get() {
        return INSTANCE;
    }

    /**
     * A new paged HTTP protocol (see {@link IProtPageAble}).
     */
    public <T> IProtPageAble<T> getUnionPageNetProtocol(Context context) {
        return new ZPageNetProtocol<T>(new ZNetProtocol<T>(context, false));
    }

    /**
     * A new HTTP protocol that keeps each answer and serves the kept one when a request fails.
     */
    public <T> IProtNetAble<T> getUnionCacheNetProtocol(Context context) {
        return new ZNetProtocol<T>(context, true);
    }
}
