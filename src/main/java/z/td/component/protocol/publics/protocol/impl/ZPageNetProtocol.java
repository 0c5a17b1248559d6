/*
 * Adds paging to a ZNetProtocol it wraps. requestPage builds the page URL from the wrapped
 * protocol's base URL and calls its request with an OnAnswer hook that moves the current page only
 * when that page's answer is delivered. loadData, loadNextPage and refresh differ only in the page
 * they pass. A failed, stopped or superseded request leaves the current page unchanged, so the
 * same page is asked for again next time.
 */
package z.td.component.protocol.publics.protocol.impl;

import android.net.Uri;

import java.util.Map;

import z.td.component.protocol.publics.callback.IBaseCall;
import z.td.component.protocol.publics.protocol.IProtPageAble;

/**
 * The paged protocol: wraps a {@link ZNetProtocol} and adds the page number and page size
 * parameters to its URL for each request. The current page moves to a page when its answer is
 * delivered, so a failed request leaves it where it was.
 */
public class ZPageNetProtocol<T> implements IProtPageAble<T> {

    private final ZNetProtocol<T> mNet;

    private String mPageName = "page";

    private String mLimitName = "size";

    private int mStartPage = 1;

    private int mLimit = 20;

    private int mCurrentPage = 1;

    public ZPageNetProtocol(ZNetProtocol<T> net) {
        mNet = net;
    }

    @Override
    public ZPageNetProtocol<T> setReqUrl(String url) {
        mNet.setReqUrl(url);
        return this;
    }

    @Override
    public String getReqUrl() {
        return mNet.getReqUrl();
    }

    @Override
    public ZPageNetProtocol<T> setListener(IBaseCall<? extends T> listener) {
        mNet.setListener(listener);
        return this;
    }

    @Override
    public ZPageNetProtocol<T> addReqHeader(String name, String value) {
        mNet.addReqHeader(name, value);
        return this;
    }

    @Override
    public ZPageNetProtocol<T> setPostParams(Map<String, String> params) {
        mNet.setPostParams(params);
        return this;
    }

    @Override
    public ZPageNetProtocol<T> setPagePName(String name) {
        mPageName = name;
        return this;
    }

    @Override
    public ZPageNetProtocol<T> setPageLimitName(String name) {
        mLimitName = name;
        return this;
    }

    @Override
    public ZPageNetProtocol<T> setPageStartPage(int startPage) {
        mStartPage = startPage;
        // The current page goes back with the start page, so the next loadData asks for the new
        // first page.
        mCurrentPage = startPage;
        return this;
    }

    @Override
    public ZPageNetProtocol<T> setPageLimitNum(int limit) {
        mLimit = limit;
        return this;
    }

    @Override
    public ZPageNetProtocol<T> setCurrenPage(int page) {
        mCurrentPage = page;
        return this;
    }

    @Override
    public int getPageStartPage() {
        return mStartPage;
    }

    @Override
    public int getPageLimitNum() {
        return mLimit;
    }

    @Override
    public int getCurrenPage() {
        return mCurrentPage;
    }

    @Override
    public void loadData() {
        requestPage(mCurrentPage);
    }

    @Override
    public void loadNextPage() {
        requestPage(mCurrentPage + 1);
    }

    @Override
    public void refresh() {
        requestPage(mStartPage);
    }

    private void requestPage(final int page) {
        // The page parameters are added to a fresh copy of the base URL each time, so the stored
        // URL never collects them.
        String url = pageUrl(mNet.getReqUrl(), page);
        mNet.request(url, mNet.getListener(), new ZNetProtocol.OnAnswer() {
            @Override
            public void beforeDeliver() {
                // Runs on the main thread before the listener hears of the answer, so
                // getCurrenPage already returns this page inside onResponseClass.
                mCurrentPage = page;
            }
        });
    }

    /**
     * The URL with the page parameters appended, e.g. "...?a=1&current=2&size=20".
     */
    private String pageUrl(String url, int page) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        // A sep of 0 means the URL already ends in a separator. With the defaults at page 2,
        // "/list" gives "/list?page=2&size=20", "/list?a=1" gives "/list?a=1&page=2&size=20", and
        // "/list?" gives "/list?page=2&size=20".
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        if (url.endsWith("?") || url.endsWith("&")) {
            sep = 0;
        }
        // A null name leaves that parameter out; names are encoded, while the numbers are written
        // as they are.
        if (mPageName != null) {
            if (sep != 0) {
                sb.append(sep);
            }
            sb.append(Uri.encode(mPageName)).append('=').append(page);
            sep = '&';
        }
        if (mLimitName != null) {
            if (sep != 0) {
                sb.append(sep);
            }
            sb.append(Uri.encode(mLimitName)).append('=').append(mLimit);
        }
        return sb.toString();
    }

    @Override
    public void stopLoad() {
        mNet.stopLoad();
    }

    @Override
    public boolean isLoading() {
        return mNet.isLoading();
    }

    @Override
    public <P> P getWappedProt(Class<P> clazz) {
        // The wrapped protocol is checked first, so asking for IProtNetAble or ZNetProtocol gives
        // the wrapped one, and only a paged type gives this.
        if (clazz.isInstance(mNet)) {
            return clazz.cast(mNet);
        }
        return clazz.isInstance(this) ? clazz.cast(this) : null;
    }
}
