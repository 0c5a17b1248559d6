package paperserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import paperserver.PaperData.Article;
import paperserver.PaperData.Board;
import paperserver.PaperData.Comment;
import paperserver.PaperData.Issue;
import paperserver.PaperData.Page;
import paperserver.PaperData.Post;

/**
 * Stands in for the paper server, which can't be had: a small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver) that answers every request that the plug-in builds through UrlManager
 * and UrlController, computing each answer from the request and its sample data files.
 * <p>
 * Start it alone with {@code java paperserver.PaperServer [port [dataDir]]} (port 8089, data
 * folder stubs/server/data relative to the working directory, or the system property
 * paper.server.data). Tests start it in-process with {@link #start()} (a free port) and stop it
 * with {@link #stop()}; start returns the base URL to put into the app's "paper.server" setting.
 * <p>
 * Paths: /paper?method=M (the paper service), /mdm/InternalInformationServlet?method=M (the MDM
 * service, which wants an AppName header), /mdm/html5/InternalInformationServlet?method=
 * showNewsInfoByHtml and /mobile/index.php?mod=Paper&act=detail (article pages),
 * /mobile/index.php?mod=Paper&act=issue (an issue's share page),
 * /mobile/index.php?mod=forum&act=recommendLove (recommended forum posts),
 * /mobile/index.php?mod=forum&act=attachment (a post's picture by tid and attachId), /img/... and /mdm/img/...
 * (placeholder PNGs, see PaperFiles). Lists are paged by current (from 1) and size.
 */
public final class PaperServer {

    /** Where the data files are when no folder is given. */
    public static final String DATA_PROPERTY = "paper.server.data";

    private static PaperServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final PaperData data;
    private final PaperFiles files;

    private PaperServer(int port, File dataDir) throws IOException {
        data = PaperData.load(dataDir);
        files = new PaperFiles(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "paper-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on a free loopback port (once) and returns its base URL. */
    public static String start() throws IOException {
        return start(0);
    }

    /** Starts the server on a loopback port, 0 for a free one (once), and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            System.setProperty("java.awt.headless", "true");
            running = new PaperServer(port, dataDir(null));
        }
        return running.baseUrl();
    }

    /** Stops the server that start started, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** Arguments: [port [dataDir]]; port 8089 when none is given. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.setProperty("java.awt.headless", "true");
        synchronized (PaperServer.class) {
            running = new PaperServer(port, dataDir(args.length > 1 ? args[1] : null));
        }
        System.out.println("Paper server at " + running.baseUrl() + " (data " + dataDir(args.length > 1 ? args[1] : null) + ")");
    }

    private static File dataDir(String given) {
        String dir = given != null ? given : System.getProperty(DATA_PROPERTY, "stubs/server/data");
        File f = new File(dir);
        if (!new File(f, "boards.json").isFile()) {
            throw new IllegalStateException("No paper server data in " + f.getAbsolutePath()
                    + " (set -D" + DATA_PROPERTY + "=DIR or start from the project folder)");
        }
        return f;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    /** A request's parameters (query, then a form or JSON body) and what the answer needs of it. */
    private static final class Req {
        final HttpExchange ex;
        final Map<String, String> p = new LinkedHashMap<>();
        final String base;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                if (body.startsWith("{")) {
                    for (Map.Entry<String, Object> e : Json.map(Json.parse(body)).entrySet()) {
                        p.put(e.getKey(), Json.str(e.getValue(), ""));
                    }
                } else {
                    parse(body);
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String part : q.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                p.put(decode(k), decode(v));
            }
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The asked page, from 1 ("current", or "page"). */
        int current() {
            int c = num("current", num("page", 1));
            return Math.max(c, 1);
        }

        /** The asked page size ("size", or "rowCount"), def when absent. */
        int size(int def) {
            int s = num("size", num("rowCount", def));
            return s > 0 ? s : def;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.equals("/paper")) {
                paper(r);
            } else if (path.equals("/mdm/InternalInformationServlet")) {
                mdm(r);
            } else if (path.equals("/mdm/html5/InternalInformationServlet")) {
                if (r.get("method").equals("showNewsInfoByHtml")) {
                    articlePage(r);
                } else {
                    json(r, 404, error("Unknown method " + r.get("method")));
                }
            } else if (path.equals("/mobile/index.php")) {
                String page = r.get("mod") + "/" + r.get("act");
                if (page.equals("Paper/detail")) {
                    articlePage(r);
                } else if (page.equals("Paper/issue")) {
                    issuePage(r);
                } else if (page.equals("forum/recommendLove")) {
                    recommendLove(r);
                } else if (page.equals("forum/attachment")) {
                    attachment(r);
                } else {
                    json(r, 404, error("Unknown page " + page));
                }
            } else if (path.startsWith("/img/") || path.startsWith("/mdm/img/")) {
                byte[] png = files.image(path.substring(path.indexOf("/img/") + 5));
                if (png == null) {
                    json(r, 404, error("No such image"));
                } else {
                    send(r, 200, "image/png", png);
                }
            } else {
                json(r, 404, error("Unknown path " + path));
            }
        } catch (Exception e) {
            byte[] b = Json.write(error("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> error(String desc) {
        return Json.obj("code", 0, "desc", desc);
    }

    private static void json(Req r, int status, Object body) throws IOException {
        send(r, status, "application/json; charset=UTF-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(Req r, int status, String page) throws IOException {
        send(r, status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Req r, int status, String type, byte[] body) throws IOException {
        Headers h = r.ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Cache-Control", "no-cache");
        r.ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = r.ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Sends a file honouring a "Range: bytes=START-" header: 206 with Content-Range and the part's
     * Content-Length, 416 for a start past the end, else 200 with the whole file.
     */
    private static void sendRange(Req r, String type, String name, byte[] body) throws IOException {
        Headers h = r.ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        h.set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        String range = r.ex.getRequestHeaders().getFirst("Range");
        int start = 0;
        int status = 200;
        if (range != null && range.matches("bytes=\\d+-")) {
            start = Integer.parseInt(range.substring(6, range.length() - 1));
            if (start >= body.length) {
                h.set("Content-Range", "bytes */" + body.length);
                r.ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
        }
        r.ex.sendResponseHeaders(status, body.length - start);
        try (OutputStream out = r.ex.getResponseBody()) {
            out.write(body, start, body.length - start);
        }
    }

    // ---------------------------------------------------------------- the paper service

    private void paper(Req r) throws IOException {
        String method = r.get("method");
        switch (method) {
            case "getNewsCateList":
                json(r, 200, newsCateList(r));
                break;
            case "getNewsInfoList":
                json(r, 200, newsInfoList(r, false));
                break;
            case "getNewsPageImg":
                json(r, 200, newsPageImg(r));
                break;
            case "getLatestInfoList":
                json(r, 200, latestInfoList(r));
                break;
            case "attentionList":
                json(r, 200, attentionList(r));
                break;
            case "getCommentList":
                json(r, 200, commentList(r));
                break;
            case "addReputation":
                json(r, 200, addReputation(r));
                break;
            case "publishComment":
                json(r, 200, publishComment(r));
                break;
            case "addCollection":
                json(r, 200, addCollection(r));
                break;
            case "delCollection":
                json(r, 200, delCollection(r));
                break;
            case "downloadPaper":
                downloadPaper(r);
                break;
            default:
                json(r, 404, error("Unknown method " + method));
        }
    }

    private Board board(Req r) {
        return data.boards.get(r.num("sortId", -1));
    }

    /** The cover image URL of an issue. */
    private static String cover(Req r, Issue is) {
        return r.base + "/img/cover/" + is.cateId + ".png";
    }

    /** A page of a list: items from (current - 1) * size, at most size of them. */
    private static <T> List<T> page(List<T> all, int current, int size) {
        int from = Math.min((current - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /**
     * getNewsCateList (sortId, currentYear, current, size): a board's issues of a year, newest
     * first, paged; the newest year when none is asked, every year for "-1" (the "All" tab).
     * "years" lists every year of the board
     * ("2026,2025"), "year" the year of the answer; each of "cates" is an issue (cateId, cateName,
     * publishDate, editor, imgUrl, share fields, year).
     */
    private Map<String, Object> newsCateList(Req r) {
        Board b = board(r);
        if (b == null) {
            return error("No such board " + r.get("sortId"));
        }
        List<String> years = PaperData.years(b);
        String year = r.get("currentYear");
        if (year.isEmpty() && !years.isEmpty()) {
            year = years.get(0);
        }
        List<Issue> ofYear = new ArrayList<>();
        for (Issue is : PaperData.newestFirst(b)) {
            if (year.equals("-1") || is.year().equals(year)) {
                ofYear.add(is);
            }
        }
        int current = r.current();
        int size = r.size(20);
        List<Object> cates = new ArrayList<>();
        for (Issue is : page(ofYear, current, size)) {
            cates.add(Json.obj("cateId", is.cateId, "cateName", is.cateName, "publishDate", is.publishDate,
                    "editor", is.editor, "imgUrl", cover(r, is), "shareImg", cover(r, is),
                    "shareTitle", b.name + " \u2013 " + is.cateName,
                    "shareSummry", b.name + ", " + is.cateName + " of " + is.publishDate,
                    "shareUrl", r.base + "/mobile/index.php?mod=Paper&act=issue&sortId=" + b.sortId + "&cateId=" + is.cateId,
                    "year", is.year()));
        }
        return Json.obj("code", 1, "desc", "", "sortId", b.sortId, "years", String.join(",", years), "year", year,
                "current", current, "size", size, "total", ofYear.size(), "cates", cates);
    }

    /** An article as a list row (the fields of PaperListResult). */
    private Map<String, Object> row(Req r, Article a, boolean mdm, String imgKey) {
        List<String> urls = new ArrayList<>();
        for (String img : PaperFiles.articleImages(a)) {
            urls.add(mdm ? img : r.base + "/img/" + img);
        }
        String img = "2".equals(a.type) ? String.join("|", urls) : urls.isEmpty() ? "" : urls.get(0);
        Map<String, Object> m = Json.obj("infoId", String.valueOf(a.infoId), "title", a.title, "summary", a.summary);
        m.put(imgKey, img);
        m.put("clickNum", String.valueOf(data.clicks(a)));
        m.put("commentNum", String.valueOf(data.commentCount(a.infoId)));
        m.put("dingNum", String.valueOf(data.dings(a)));
        m.put("isOpen", "1");
        m.put("ctime", a.page.issue.publishDate);
        m.put("type", a.type);
        m.put("author", a.author);
        m.put("url", a.link ? r.base + "/mobile/index.php?mod=Paper&act=detail&sortId=" + a.page.issue.board.sortId + "&infoId=" + a.infoId : "");
        m.put("pageId", a.page.pageId);
        m.put("pageName", a.page.pageName);
        return m;
    }

    /**
     * getNewsInfoList (sortId, cateId, isShow): an issue's pages and articles; cateId "0" or empty
     * means the newest issue. "cateList" holds this issue's cateId and then the board's older
     * ones; "page" holds {pageId, pageName, info: rows}. An issue is one list page: a page after
     * the first (current above 1) has no pages. For the MDM service (mdm true) the row images are
     * paths for UrlManager.paperImgUrlMDM.
     */
    private Map<String, Object> newsInfoList(Req r, boolean mdm) {
        Board b = board(r);
        if (b == null) {
            return error("No such board " + r.get("sortId"));
        }
        Issue is = data.issue(b, r.get("cateId"));
        if (is == null) {
            return error("No such issue " + r.get("cateId"));
        }
        List<Integer> cateList = new ArrayList<>();
        List<Issue> all = PaperData.newestFirst(b);
        for (Issue other : all.subList(all.indexOf(is), all.size())) {
            cateList.add(other.cateId);
        }
        List<Object> pages = new ArrayList<>();
        if (r.current() == 1) {
            for (Page p : is.pages) {
                List<Object> info = new ArrayList<>();
                for (Article a : p.articles) {
                    info.add(row(r, a, mdm, "imgUrl"));
                }
                pages.add(Json.obj("pageId", p.pageId, "pageName", p.pageName, "info", info));
            }
        }
        return Json.obj("code", 1, "desc", "", "sortId", b.sortId, "cateId", is.cateId, "cateName", is.cateName,
                "publishDate", is.publishDate, "editor", is.editor,
                "cateImg", mdm ? "cover/" + is.cateId + ".png" : cover(r, is), "cateList", cateList, "page", pages);
    }

    /**
     * getNewsPageImg (sortId, cateId): an issue's printed pages; cateId "0" or empty means the
     * newest issue, a year the newest of that year. Each page: {pageId, pageName, imgUrl, info:
     * [{infoId, topRight, buttomRight, buttomLeft, topLeft, url for a web link}]}, the corners
     * in the page image's pixels (600x900).
     */
    private Map<String, Object> newsPageImg(Req r) {
        Board b = board(r);
        if (b == null) {
            return error("No such board " + r.get("sortId"));
        }
        Issue is = data.issue(b, r.get("cateId"));
        if (is == null) {
            return error("No such issue " + r.get("cateId"));
        }
        List<Object> pages = new ArrayList<>();
        for (Page p : is.pages) {
            List<Object> info = new ArrayList<>();
            for (Article a : p.articles) {
                String[] c = PaperFiles.area(a.index(), p.articles.size());
                Map<String, Object> area = Json.obj("infoId", String.valueOf(a.infoId), "topRight", c[0],
                        "buttomRight", c[1], "buttomLeft", c[2], "topLeft", c[3]);
                if (a.link) {
                    area.put("url", r.base + "/mobile/index.php?mod=Paper&act=detail&sortId=" + b.sortId + "&infoId=" + a.infoId);
                }
                info.add(area);
            }
            pages.add(Json.obj("pageId", p.pageId, "pageName", p.pageName,
                    "imgUrl", r.base + "/img/page/" + p.pageId + ".png", "info", info));
        }
        return Json.obj("code", 1, "desc", "", "sortId", b.sortId, "cateId", is.cateId, "cateName", is.cateName,
                "publishDate", is.publishDate, "page", pages);
    }

    /**
     * getLatestInfoList (sortId, userId, current, size): a board's articles, newest issue first,
     * paged: {code, current, size, total, result: rows}.
     */
    private Map<String, Object> latestInfoList(Req r) {
        Board b = board(r);
        if (b == null) {
            return error("No such board " + r.get("sortId"));
        }
        List<Article> all = PaperData.latest(b);
        int current = r.current();
        int size = r.size(20);
        List<Object> result = new ArrayList<>();
        for (Article a : page(all, current, size)) {
            result.add(row(r, a, false, "imgUrl"));
        }
        return Json.obj("code", 1, "desc", "", "sortId", b.sortId, "current", current, "size", size,
                "total", all.size(), "result", result);
    }

    /**
     * attentionList (current, size): the followed articles (board 21's list), paged, as a flat
     * "result" of rows with "picUrl"; cateName is the list's name and publishDate the newest
     * date among them.
     */
    private Map<String, Object> attentionList(Req r) {
        Board b = data.boards.get(21);
        List<Article> all = new ArrayList<>();
        String newest = "";
        for (int id : data.follows) {
            Article a = data.articles.get(id);
            if (a != null) {
                all.add(a);
                if (a.page.issue.publishDate.compareTo(newest) > 0) {
                    newest = a.page.issue.publishDate;
                }
            }
        }
        int current = r.current();
        int size = r.size(20);
        List<Object> result = new ArrayList<>();
        for (Article a : page(all, current, size)) {
            result.add(row(r, a, false, "picUrl"));
        }
        return Json.obj("code", 1, "desc", "", "sortId", 21, "cateId", 0, "cateName", b != null ? b.name : "",
                "publishDate", newest, "editor", "", "cateImg", "", "current", current, "size", size,
                "total", all.size(), "result", result);
    }

    private Map<String, Object> commentJson(Comment c) {
        return Json.obj("commentId", c.commentId, "infoId", c.infoId, "parentId", c.parentId,
                "commentUser", c.user, "comment", c.comment, "createDate", c.createDate,
                "deviceType", c.device, "isHideContent", c.isHideContent, "isHidedegree", c.isHideDegree,
                "commentBravo", String.valueOf(data.bravo(c)), "maskId", c.maskId, "maskName", c.maskName,
                "nickImg", c.nickImg);
    }

    /** The user of a request: userId, else orders (publishComment's key for it), else "guest". */
    private static String user(Req r) {
        String u = r.get("userId");
        if (u.isEmpty()) {
            u = r.get("orders");
        }
        return u.isEmpty() || u.equals("null") ? "guest" : u;
    }

    /**
     * getCommentList (infoId, unionId, sortId, userId, visitor, current, size): an article's
     * comments, newest first, paged; with unionId above 0 only the replies to that comment.
     * {code, infoId, commentNum, current, size, total, result: [comment]}, a comment being
     * {commentId, infoId, parentId, commentUser, comment, createDate, deviceType, isHideContent,
     * isHidedegree, commentBravo, maskId, maskName, nickImg}.
     */
    private Map<String, Object> commentList(Req r) {
        Article a = data.articles.get(r.num("infoId", -1));
        if (a == null) {
            return error("No such article " + r.get("infoId"));
        }
        List<Comment> all = data.comments(a.infoId, r.num("unionId", 0));
        int current = r.current();
        int size = r.size(20);
        List<Object> result = new ArrayList<>();
        for (Comment c : page(all, current, size)) {
            result.add(commentJson(c));
        }
        return Json.obj("code", 1, "desc", "", "infoId", a.infoId, "commentNum", data.commentCount(a.infoId),
                "current", current, "size", size, "total", all.size(), "result", result);
    }

    /**
     * addReputation (dingType, commentId, infoId, userId, visitor): dingType 1 praises, 2 treads,
     * 0 takes back; a praise counts once per user. On a comment (commentId above 0): {code,
     * commentId, commentBravo, isTips}; on the article: {code, infoId, dingNum, isTips}. isTips
     * is the user's earlier operation (0 none, 1 praised, 2 trodden).
     */
    private Map<String, Object> addReputation(Req r) {
        int type = r.num("dingType", 1);
        if (type < 0 || type > 2) {
            return error("Bad dingType " + r.get("dingType"));
        }
        String user = user(r);
        int commentId = r.num("commentId", 0);
        if (commentId > 0) {
            Comment c = data.comment(commentId);
            if (c == null) {
                return error("No such comment " + commentId);
            }
            int before = data.operate("c:" + commentId, user, type);
            return Json.obj("code", 1, "desc", "", "commentId", commentId, "commentBravo", data.bravo(c), "isTips", before);
        }
        Article a = data.articles.get(r.num("infoId", -1));
        if (a == null) {
            return error("No such article " + r.get("infoId"));
        }
        int before = data.operate("a:" + a.infoId, user, type);
        return Json.obj("code", 1, "desc", "", "infoId", a.infoId, "dingNum", data.dings(a), "isTips", before);
    }

    /**
     * publishComment (infoId, commentUser or the body's "comment" = the text, maskName, maskId,
     * nickImg, orders = user, isHideContent, isHideDegree, device; commentId for a reply): adds
     * the comment. {code, commentId, commentNum, result: comment}.
     */
    private Map<String, Object> publishComment(Req r) {
        Article a = data.articles.get(r.num("infoId", -1));
        if (a == null) {
            return error("No such article " + r.get("infoId"));
        }
        String text = r.get("comment");
        if (text.isEmpty()) {
            text = r.get("commentUser");
        }
        text = unescapeUnicode(text);
        if (text.trim().isEmpty()) {
            return error("Empty comment");
        }
        int parent = r.num("commentId", 0);
        Comment parentComment = parent > 0 ? data.comment(parent) : null;
        if (parent > 0 && (parentComment == null || parentComment.infoId != a.infoId)) {
            return error("No such comment " + parent + " on article " + a.infoId);
        }
        String name = unescapeUnicode(r.get("maskName"));
        Comment c = data.addComment(a.infoId, parent, name.isEmpty() ? user(r) : name, text);
        c.maskId = r.get("maskId");
        c.maskName = name;
        c.nickImg = r.get("nickImg");
        c.device = r.get("device").isEmpty() ? "0" : r.get("device");
        c.isHideContent = r.get("isHideContent").isEmpty() ? "0" : r.get("isHideContent");
        c.isHideDegree = r.get("isHideDegree").isEmpty() ? "0" : r.get("isHideDegree");
        return Json.obj("code", 1, "desc", "", "commentId", c.commentId, "commentNum", data.commentCount(a.infoId),
                "result", commentJson(c));
    }

    /** Turns "\\uXXXX" escapes into their characters; other text is unchanged. */
    private static String unescapeUnicode(String s) {
        if (!s.contains("\\u")) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.startsWith("\\u", i) && i + 6 <= s.length()) {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape
                }
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /** addCollection (infoId, userId), from the article page: {code, collectionId}. */
    private Map<String, Object> addCollection(Req r) {
        Article a = data.articles.get(r.num("infoId", -1));
        if (a == null) {
            return error("No such article " + r.get("infoId"));
        }
        return Json.obj("code", 1, "desc", "", "collectionId", data.collect(user(r), a.infoId));
    }

    /** delCollection (collectionId), from the article page: {code}. */
    private Map<String, Object> delCollection(Req r) {
        return data.uncollect(r.num("collectionId", -1)) ? Json.obj("code", 1, "desc", "")
                : error("No such collection " + r.get("collectionId"));
    }

    /**
     * downloadPaper (sortId, cateId, userKey): the issue's zip for that user (see
     * PaperFiles.issueZip), with Content-Length, honouring Range.
     */
    private void downloadPaper(Req r) throws IOException {
        Board b = board(r);
        Issue is = b == null ? null : data.issue(b, r.get("cateId"));
        if (is == null || r.get("cateId").isEmpty()) {
            json(r, 404, error("No such issue " + r.get("cateId")));
            return;
        }
        sendRange(r, "application/zip", b.sortId + "_" + is.cateId + ".zip", files.issueZip(is, r.base, r.get("userKey")));
    }

    // ---------------------------------------------------------------- the MDM service

    /**
     * InternalInformationServlet getNewsInfoList (sortId): as the paper service's, with image
     * paths for paperImgUrlMDM; getNewsCateList (sortId, current, size): every issue of the board,
     * newest first, paged, as {code, sortId, current, cates: [{cateId, cateName, publishDate,
     * editor, infoList: [{infoId, title}]}]}. Both want an AppName header.
     */
    private void mdm(Req r) throws IOException {
        String app = r.ex.getRequestHeaders().getFirst("AppName");
        if (app == null || app.trim().isEmpty()) {
            json(r, 200, error("AppName header required"));
            return;
        }
        String method = r.get("method");
        if (method.equals("getNewsInfoList")) {
            json(r, 200, newsInfoList(r, true));
        } else if (method.equals("getNewsCateList")) {
            Board b = board(r);
            if (b == null) {
                json(r, 200, error("No such board " + r.get("sortId")));
                return;
            }
            List<Issue> all = PaperData.newestFirst(b);
            int current = r.current();
            int size = r.size(20);
            List<Object> cates = new ArrayList<>();
            for (Issue is : page(all, current, size)) {
                List<Object> infoList = new ArrayList<>();
                for (Page p : is.pages) {
                    for (Article a : p.articles) {
                        infoList.add(Json.obj("infoId", a.infoId, "title", a.title));
                    }
                }
                cates.add(Json.obj("cateId", is.cateId, "cateName", is.cateName, "publishDate", is.publishDate,
                        "editor", is.editor, "infoList", infoList));
            }
            json(r, 200, Json.obj("code", 1, "desc", "", "sortId", b.sortId, "current", String.valueOf(current),
                    "size", size, "total", all.size(), "cates", cates));
        } else {
            json(r, 404, error("Unknown method " + method));
        }
    }

    // ---------------------------------------------------------------- pages and the forum

    /**
     * The article page (sortId, infoId, userId, mode): HTML in the asked skin (Default, Night,
     * Eye, Fresh); each load counts a view.
     */
    private void articlePage(Req r) throws IOException {
        Article a = data.articles.get(r.num("infoId", -1));
        if (a == null) {
            html(r, 404, "<!DOCTYPE html><html><body><p>No such article " + PaperFiles.html(r.get("infoId"))
                    + "</p></body></html>");
            return;
        }
        data.view(a);
        html(r, 200, files.articlePage(a, r.get("sortId"), r.get("userId"), r.get("mode"), r.base, false));
    }

    /** An issue's share page (sortId, cateId). */
    private void issuePage(Req r) throws IOException {
        Board b = board(r);
        Issue is = b == null ? null : data.issue(b, r.get("cateId"));
        if (is == null) {
            html(r, 404, "<!DOCTYPE html><html><body><p>No such issue</p></body></html>");
            return;
        }
        html(r, 200, files.issuePage(is, r.base));
    }

    /** forum attachment (tid, attachId): the post's picture, as /img/attach/ATTACHID.png. */
    private void attachment(Req r) throws IOException {
        int id = r.num("attachId", -1);
        byte[] png = id / 10 == r.num("tid", -2) ? files.image("attach/" + id + ".png") : null;
        if (png == null) {
            json(r, 404, error("No such attachment"));
        } else {
            send(r, 200, "image/png", png);
        }
    }

    /**
     * forum recommendLove (current, size): recommended forum posts, newest first, paged:
     * {code, current, size, total, result: [{tid, fid, title, summary, author, ctime, views,
     * replies, attach: [{attachId, name, url}]}]}.
     */
    private void recommendLove(Req r) throws IOException {
        List<Post> all = new ArrayList<>(data.posts);
        all.sort((x, y) -> y.ctime.compareTo(x.ctime));
        int current = r.current();
        int size = r.size(20);
        List<Object> result = new ArrayList<>();
        for (Post p : page(all, current, size)) {
            List<Object> attach = new ArrayList<>();
            for (int n = 1; n <= p.attachCount; n++) {
                int id = p.tid * 10 + n;
                attach.add(Json.obj("attachId", String.valueOf(id), "name", "Picture " + n + ".png",
                        "url", r.base + "/img/attach/" + id + ".png"));
            }
            result.add(Json.obj("tid", String.valueOf(p.tid), "fid", String.valueOf(p.fid), "title", p.title,
                    "summary", p.summary, "author", p.author, "ctime", p.ctime, "views", String.valueOf(p.views),
                    "replies", String.valueOf(p.replies), "attach", attach));
        }
        json(r, 200, Json.obj("code", 1, "desc", "", "current", current, "size", size, "total", all.size(),
                "result", result));
    }
}
