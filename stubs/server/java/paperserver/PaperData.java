/*
 * Holds the server's sample boards, issues, pages, articles, comments and recommended posts, which
 * load reads once from JSON files. In-memory counters for views, praises and collections sit
 * beside them and are read and changed through synchronized methods. Click, ding and bravo counts
 * add those counters to the base numbers from the files.
 */
package paperserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paper server's sample data, read from its data folder (boards.json, board_SORTID.json,
 * comments.json, recommend.json), and what requests add to it: comments, praises, collections and
 * page views. All state lives in memory; a new server starts again from the files.
 */
final class PaperData {

    static final class Board {
        int sortId;
        String name;
        String editor;
        /** Oldest first, as in the file. */
        final List<Issue> issues = new ArrayList<>();
    }

    static final class Issue {
        Board board;
        int cateId;
        String cateName;
        String publishDate;
        String editor;
        final List<Page> pages = new ArrayList<>();

        String year() {
            return publishDate.substring(0, 4);
        }
    }

    static final class Page {
        Issue issue;
        int pageId;
        String pageName;
        final List<Article> articles = new ArrayList<>();
    }

    static final class Article {
        Page page;
        int infoId;
        String title;
        String summary;
        String author;
        String type;
        int images;
        int clickNum;
        int dingNum;
        boolean share;
        boolean link;
        final List<String> body = new ArrayList<>();

        /** Position of the article in its page, from 0. */
        int index() {
            return page.articles.indexOf(this);
        }
    }

    static final class Post {
        int tid;
        int fid;
        String title;
        String summary;
        String author;
        String ctime;
        int views;
        int replies;
        int attachCount;
    }

    static final class Comment {
        int commentId;
        int infoId;
        int parentId;
        String user;
        String comment;
        String createDate;
        int bravo;
        String maskId = "";
        String maskName = "";
        String nickImg = "";
        String device = "0";
        String isHideContent = "0";
        String isHideDegree = "0";
    }

    final Map<Integer, Board> boards = new LinkedHashMap<>();
    final Map<Integer, Issue> issues = new HashMap<>();
    final Map<Integer, Article> articles = new HashMap<>();
    final List<Integer> follows = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();

    private final List<Comment> comments = new ArrayList<>();
    private int nextCommentId = 1;
    /** "a:INFOID|USER" or "c:COMMENTID|USER" to 1 (praised) or 2 (trodden). */
    private final Map<String, Integer> reputation = new HashMap<>();
    /** Praises counted per "a:INFOID" or "c:COMMENTID". */
    private final Map<String, Integer> praiseCount = new HashMap<>();
    /** "USER|INFOID" to its collection id. */
    private final Map<String, Integer> collections = new HashMap<>();
    private int nextCollectionId = 1;
    private final Map<Integer, Integer> views = new HashMap<>();

    /** Reads every data file of the folder. */
    static PaperData load(File dir) throws IOException {
        PaperData d = new PaperData();
        Map<String, Object> boardsFile = Json.map(read(new File(dir, "boards.json")));
        for (Object o : Json.list(boardsFile.get("boards"))) {
            Map<String, Object> bo = Json.map(o);
            Board b = new Board();
            b.sortId = Json.num(bo.get("sortId"), 0);
            b.name = Json.str(bo.get("name"), "");
            b.editor = Json.str(bo.get("editor"), "");
            d.boards.put(b.sortId, b);
            File f = new File(dir, "board_" + b.sortId + ".json");
            if (!f.isFile()) {
                continue;
            }
            Map<String, Object> bf = Json.map(read(f));
            for (Object fo : Json.list(bf.get("follows"))) {
                d.follows.add(Json.num(fo, 0));
            }
            for (Object io : Json.list(bf.get("issues"))) {
                d.addIssue(b, Json.map(io));
            }
        }
        for (Object o : Json.list(Json.map(read(new File(dir, "comments.json"))).get("comments"))) {
            Map<String, Object> co = Json.map(o);
            Comment c = new Comment();
            c.commentId = Json.num(co.get("commentId"), 0);
            c.infoId = Json.num(co.get("infoId"), 0);
            c.parentId = Json.num(co.get("parentId"), 0);
            c.user = Json.str(co.get("user"), "");
            c.comment = Json.str(co.get("comment"), "");
            c.createDate = Json.str(co.get("createDate"), "");
            c.bravo = Json.num(co.get("bravo"), 0);
            d.comments.add(c);
            d.nextCommentId = Math.max(d.nextCommentId, c.commentId + 1);
        }
        for (Object o : Json.list(Json.map(read(new File(dir, "recommend.json"))).get("posts"))) {
            Map<String, Object> po = Json.map(o);
            Post p = new Post();
            p.tid = Json.num(po.get("tid"), 0);
            p.fid = Json.num(po.get("fid"), 0);
            p.title = Json.str(po.get("title"), "");
            p.summary = Json.str(po.get("summary"), "");
            p.author = Json.str(po.get("author"), "");
            p.ctime = Json.str(po.get("ctime"), "");
            p.views = Json.num(po.get("views"), 0);
            p.replies = Json.num(po.get("replies"), 0);
            p.attachCount = Json.num(po.get("attachCount"), 0);
            d.posts.add(p);
        }
        return d;
    }

    private void addIssue(Board b, Map<String, Object> io) {
        Issue is = new Issue();
        is.board = b;
        is.cateId = Json.num(io.get("cateId"), 0);
        is.cateName = Json.str(io.get("cateName"), "");
        is.publishDate = Json.str(io.get("publishDate"), "");
        is.editor = Json.str(io.get("editor"), b.editor);
        for (Object po : Json.list(io.get("pages"))) {
            Map<String, Object> pm = Json.map(po);
            Page p = new Page();
            p.issue = is;
            p.pageId = Json.num(pm.get("pageId"), 0);
            p.pageName = Json.str(pm.get("pageName"), "");
            for (Object ao : Json.list(pm.get("articles"))) {
                Map<String, Object> am = Json.map(ao);
                Article a = new Article();
                a.page = p;
                a.infoId = Json.num(am.get("infoId"), 0);
                a.title = Json.str(am.get("title"), "");
                a.summary = Json.str(am.get("summary"), "");
                a.author = Json.str(am.get("author"), "");
                a.type = Json.str(am.get("type"), "0");
                a.images = Json.num(am.get("images"), 0);
                a.clickNum = Json.num(am.get("clickNum"), 0);
                a.dingNum = Json.num(am.get("dingNum"), 0);
                a.share = Json.num(am.get("share"), 1) == 1;
                a.link = Boolean.TRUE.equals(am.get("link"));
                for (Object t : Json.list(am.get("body"))) {
                    a.body.add(String.valueOf(t));
                }
                p.articles.add(a);
                articles.put(a.infoId, a);
            }
            is.pages.add(p);
        }
        b.issues.add(is);
        issues.put(is.cateId, is);
    }

    private static Object read(File f) throws IOException {
        return Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    /** A board's issues, newest first. */
    static List<Issue> newestFirst(Board b) {
        List<Issue> l = new ArrayList<>(b.issues);
        l.sort((x, y) -> y.publishDate.compareTo(x.publishDate));
        return l;
    }

    /** The years that a board has issues in, newest first. */
    static List<String> years(Board b) {
        List<String> years = new ArrayList<>();
        for (Issue is : newestFirst(b)) {
            if (!years.contains(is.year())) {
                years.add(is.year());
            }
        }
        return years;
    }

    /**
     * The issue that a cateId asks for: that issue of the board; the newest for "0" or empty; the
     * newest of a year for a year; null when the board has no such issue.
     */
    Issue issue(Board b, String cateId) {
        List<Issue> l = newestFirst(b);
        if (l.isEmpty()) {
            return null;
        }
        if (cateId == null || cateId.trim().isEmpty() || cateId.trim().equals("0")) {
            return l.get(0);
        }
        for (Issue is : l) {
            if (String.valueOf(is.cateId).equals(cateId.trim())) {
                return is;
            }
        }
        for (Issue is : l) {
            if (is.year().equals(cateId.trim())) {
                return is;
            }
        }
        return null;
    }

    /** All articles of a board, newest issue first, in page order. */
    static List<Article> latest(Board b) {
        List<Article> l = new ArrayList<>();
        for (Issue is : newestFirst(b)) {
            for (Page p : is.pages) {
                l.addAll(p.articles);
            }
        }
        return l;
    }

    synchronized int clicks(Article a) {
        return a.clickNum + views.getOrDefault(a.infoId, 0);
    }

    /** Counts a view of the article's page. */
    synchronized void view(Article a) {
        views.merge(a.infoId, 1, Integer::sum);
    }

    synchronized int dings(Article a) {
        return a.dingNum + praiseCount.getOrDefault("a:" + a.infoId, 0);
    }

    synchronized int commentCount(int infoId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.infoId == infoId) {
                n++;
            }
        }
        return n;
    }

    /**
     * The comments of an article, newest first; with a parent id above 0, only the replies to
     * that comment.
     */
    synchronized List<Comment> comments(int infoId, int parentId) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments) {
            if (c.infoId == infoId && (parentId <= 0 || c.parentId == parentId)) {
                l.add(c);
            }
        }
        Collections.reverse(l);
        return l;
    }

    synchronized Comment comment(int commentId) {
        for (Comment c : comments) {
            if (c.commentId == commentId) {
                return c;
            }
        }
        return null;
    }

    synchronized Comment addComment(int infoId, int parentId, String user, String text) {
        Comment c = new Comment();
        c.commentId = nextCommentId++;
        c.infoId = infoId;
        c.parentId = parentId;
        c.user = user;
        c.comment = text;
        c.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        comments.add(c);
        return c;
    }

    synchronized int bravo(Comment c) {
        return c.bravo + praiseCount.getOrDefault("c:" + c.commentId, 0);
    }

    /** A user's earlier operation on a target ("a:INFOID" or "c:COMMENTID"): 0, 1 or 2. */
    synchronized int reputationOf(String target, String user) {
        return reputation.getOrDefault(target + "|" + user, 0);
    }

    /**
     * Records a user's operation on a target: dingType 1 praises, 2 treads, 0 takes back the
     * earlier one. A praise counts once per user. Returns the earlier operation (0 none, 1
     * praised, 2 trodden).
     */
    synchronized int operate(String target, String user, int dingType) {
        String key = target + "|" + user;
        int before = reputation.getOrDefault(key, 0);
        if (dingType == 0) {
            reputation.remove(key);
        } else if (before == 0) {
            reputation.put(key, dingType);
        }
        int after = reputation.getOrDefault(key, 0);
        int delta = (after == 1 ? 1 : 0) - (before == 1 ? 1 : 0);
        if (delta != 0) {
            praiseCount.merge(target, delta, Integer::sum);
        }
        return before;
    }

    synchronized int collectionOf(String user, int infoId) {
        return collections.getOrDefault(user + "|" + infoId, 0);
    }

    synchronized int collect(String user, int infoId) {
        String key = user + "|" + infoId;
        Integer id = collections.get(key);
        if (id == null) {
            id = nextCollectionId++;
            collections.put(key, id);
        }
        return id;
    }

    /** Removes a collection by its id; false when there was none. */
    synchronized boolean uncollect(int collectionId) {
        return collections.values().remove(collectionId);
    }
}
