package com.huawei.it.xinsheng.lib.publics.request;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import z.td.component.protocol.publics.callback.IBaseCall;
import z.td.component.protocol.publics.protocol.IProtNetAble;
import z.td.component.protocol.publics.protocol.impl.ZNetProtocol;

/**
 * Requests a JSON answer from the server through the component library's HTTP protocol: a GET of
 * the URL, or a POST of the given parameters to it. The call hears the answer as a JSONObject on
 * the main thread, or the error.
 */
public final class Requester {

    private Requester() {
    }

    /** GETs url. */
    public static void reqJson(Context context, String url, IBaseCall<JSONObject> call) {
        reqJson(context, url, null, call);
    }

    /** POSTs params (form-encoded) to url; with no params it is a GET. */
    public static void reqJson(Context context, String url, Map<String, String> params, IBaseCall<JSONObject> call) {
        call.setResponseClazz(JSONObject.class);
        IProtNetAble<JSONObject> protocol = new ZNetProtocol<JSONObject>(context, false);
        protocol.setReqUrl(url);
        if (params != null) {
            protocol.setPostParams(params);
        }
        protocol.setListener(call).loadData();
    }
}
