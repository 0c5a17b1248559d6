package z.td.component.protocol.publics.protocol;

import z.td.component.protocol.publics.callback.IBaseCall;

/**
 * A net protocol that requests its URL page by page: each request carries the page number and the
 * page size as parameters, whose names and start values are set here. Defaults: "page" and
 * "size", start page 1, 20 items a page.
 *
 * @param <T> the class the listener receives
 */
public interface IProtPageAble<T> extends IProtNetAble<T> {

    @Override
    IProtPageAble<T> setReqUrl(String url);

    @Override
    IProtPageAble<T> setListener(IBaseCall<? extends T> listener);

    /** Name of the page number parameter. */
    IProtPageAble<T> setPagePName(String name);

    /** Name of the page size parameter. */
    IProtPageAble<T> setPageLimitName(String name);

    /** Number of the first page; the current page goes back to it. */
    IProtPageAble<T> setPageStartPage(int startPage);

    /** Items a page. */
    IProtPageAble<T> setPageLimitNum(int limit);

    /** The page that {@link #loadData} requests next. */
    IProtPageAble<T> setCurrenPage(int page);

    int getPageStartPage();

    int getPageLimitNum();

    /**
     * The page last answered (while its answer is delivered: that page), or the page set to load.
     */
    int getCurrenPage();

    /**
     * Requests the page after the current one; the current page moves on when it is answered.
     */
    void loadNextPage();

    /**
     * Requests the start page again.
     */
    void refresh();
}
