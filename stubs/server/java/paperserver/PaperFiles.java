package paperserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import paperserver.PaperData.Article;
import paperserver.PaperData.Board;
import paperserver.PaperData.Comment;
import paperserver.PaperData.Issue;
import paperserver.PaperData.Page;

/**
 * What the paper server makes besides JSON: placeholder PNG images (one solid colour each, from
 * the image's name), the article pages in HTML, and an issue's zip for offline reading.
 * <p>
 * Image paths (under /img/ and /mdm/img/): cover/CATEID.png (300x400), page/PAGEID.png (600x900,
 * the printed page), article/INFOID_N.png (400x240, N from 1 to the article's image count),
 * attach/ATTACHID.png (320x240, a forum post's picture, ATTACHID = tid * 10 + N).
 */
final class PaperFiles {

    static final int PAGE_WIDTH = 600;
    static final int PAGE_HEIGHT = 900;

    /** Skin modes of the article page, as the app sends them. */
    private static final String[] MODES = {"Default", "Night", "Eye", "Fresh"};

    private final PaperData data;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, byte[]> zips = new ConcurrentHashMap<>();

    PaperFiles(PaperData data) {
        this.data = data;
    }

    // ---------------------------------------------------------------- images

    /** The PNG of an image path such as "page/2011.png"; null when the data has no such image. */
    byte[] image(String path) throws IOException {
        int[] size = imageSize(path);
        if (size == null) {
            return null;
        }
        byte[] png = images.get(path);
        if (png == null) {
            png = png(size[0], size[1], colourOf(path));
            images.put(path, png);
        }
        return png;
    }

    private int[] imageSize(String path) {
        if (!path.endsWith(".png")) {
            return null;
        }
        String name = path.substring(path.indexOf('/') + 1, path.length() - 4);
        try {
            if (path.startsWith("cover/")) {
                return data.issues.containsKey(Integer.parseInt(name)) ? new int[]{300, 400} : null;
            }
            if (path.startsWith("page/")) {
                return page(Integer.parseInt(name)) != null ? new int[]{PAGE_WIDTH, PAGE_HEIGHT} : null;
            }
            if (path.startsWith("article/")) {
                String[] p = name.split("_");
                Article a = data.articles.get(Integer.parseInt(p[0]));
                int n = Integer.parseInt(p[1]);
                return a != null && n >= 1 && n <= a.images ? new int[]{400, 240} : null;
            }
            if (path.startsWith("attach/")) {
                int id = Integer.parseInt(name);
                for (PaperData.Post post : data.posts) {
                    if (post.tid == id / 10 && id % 10 >= 1 && id % 10 <= post.attachCount) {
                        return new int[]{320, 240};
                    }
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private Page page(int pageId) {
        for (Issue is : data.issues.values()) {
            for (Page p : is.pages) {
                if (p.pageId == pageId) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A calm colour picked from the name, the same for the same name. */
    private static Color colourOf(String name) {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        return Color.getHSBColor(hue, 0.35f, 0.85f);
    }

    private static byte[] png(int w, int h, Color colour) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Image paths of an article, e.g. "article/20112_1.png". */
    static List<String> articleImages(Article a) {
        List<String> l = new ArrayList<>();
        for (int n = 1; n <= a.images; n++) {
            l.add("article/" + a.infoId + "_" + n + ".png");
        }
        return l;
    }

    /**
     * The area of the k-th of n articles on a printed page, in page image pixels, as the corners
     * topRight, buttomRight, buttomLeft, topLeft ("x,y" each). Articles are stacked below the
     * page's head band.
     */
    static String[] area(int k, int n) {
        int top = 140;
        int h = (PAGE_HEIGHT - top - 20) / Math.max(n, 1);
        int y0 = top + k * h;
        int y1 = y0 + h - 20;
        int x0 = 30;
        int x1 = PAGE_WIDTH - 30;
        return new String[]{x1 + "," + y0, x1 + "," + y1, x0 + "," + y1, x0 + "," + y0};
    }

    // ---------------------------------------------------------------- article page

    /**
     * The article page in the asked skin mode. Online (offline false) its images come from the
     * server; in an issue's zip they are the zip's files. Its script calls the server at base.
     */
    String articlePage(Article a, String sortId, String userId, String mode, String base, boolean offline) {
        Issue is = a.page.issue;
        Board b = is.board;
        String skin = "Default";
        for (String m : MODES) {
            if (m.equalsIgnoreCase(mode)) {
                skin = m;
            }
        }
        String user = userId == null || userId.isEmpty() ? "guest" : userId;
        List<String> srcs = new ArrayList<>();
        for (String p : articleImages(a)) {
            srcs.add(offline ? "images/" + p.substring("article/".length()) : base + "/img/" + p);
        }
        String webUrl = base + "/mobile/index.php?mod=Paper&act=detail&sortId=" + b.sortId + "&infoId=" + a.infoId;
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n")
                .append("<title>").append(html(a.title)).append("</title>\n<style>\n")
                .append("body{margin:0;padding:16px;font-family:sans-serif;font-size:16px}\n")
                .append("body.skin-Default{background:#ffffff;color:#222222}\n")
                .append("body.skin-Night{background:#1e1e1e;color:#b0b0b0}\n")
                .append("body.skin-Eye{background:#cce8cf;color:#222222}\n")
                .append("body.skin-Fresh{background:#f3efe2;color:#333333}\n")
                .append("#content{line-height:1.5}\nimg{max-width:100%;display:block;margin:8px 0}\n")
                .append(".meta,.date{color:#888888;font-size:13px}\n#comments{list-style:none;padding:0}\n")
                .append("#comments li{border-top:1px solid #cccccc;padding:8px 0}\n</style></head>\n");
        h.append("<body class=\"skin-").append(skin).append("\">\n");
        h.append("<h1 id=\"title\">").append(html(a.title)).append("</h1>\n");
        h.append("<div class=\"meta\">").append(html(b.name)).append(" \u00b7 ").append(html(is.cateName))
                .append(" \u00b7 page ").append(html(a.page.pageName)).append(" \u00b7 ").append(html(a.author))
                .append(" \u00b7 ").append(html(is.publishDate)).append(" \u00b7 <span id=\"clickNum\">")
                .append(data.clicks(a)).append("</span> views</div>\n");
        h.append("<div id=\"content\">\n");
        for (int i = 0; i < a.body.size(); i++) {
            h.append("<p>").append(html(a.body.get(i))).append("</p>\n");
            if (i < srcs.size()) {
                h.append("<img src=\"").append(html(srcs.get(i))).append("\" alt=\"picture ").append(i + 1)
                        .append("\">\n");
            }
        }
        for (int i = a.body.size(); i < srcs.size(); i++) {
            h.append("<img src=\"").append(html(srcs.get(i))).append("\" alt=\"picture ").append(i + 1).append("\">\n");
        }
        h.append("</div>\n");
        h.append("<p><a href=\"javascript:paperActions(1)\">Praise</a> <span id=\"dingNum\">").append(data.dings(a))
                .append("</span> \u00b7 <a href=\"javascript:paperActions(2)\">Share</a></p>\n");
        List<Comment> comments = data.comments(a.infoId, 0);
        h.append("<h2>Comments (<span id=\"commentNum\">").append(comments.size()).append("</span>)</h2>\n");
        h.append("<ul id=\"comments\">\n");
        for (Comment c : comments) {
            h.append("<li data-id=\"").append(c.commentId).append("\"><b>").append(html(c.user)).append("</b> <span class=\"date\">")
                    .append(html(c.createDate)).append("</span>")
                    .append(c.parentId > 0 ? " <span class=\"date\">reply to #" + c.parentId + "</span>" : "")
                    .append("<p>").append(html(c.comment)).append("</p></li>\n");
        }
        h.append("</ul>\n");
        h.append("<script>\n");
        h.append("var PAPER={server:").append(js(base)).append(",sortId:").append(js(sortId == null || sortId.isEmpty() ? "" + b.sortId : sortId))
                .append(",infoId:").append(a.infoId).append(",userId:").append(js(user))
                .append(",sign:").append(data.reputationOf("a:" + a.infoId, user) == 1 ? 1 : 0)
                .append(",collectId:").append(data.collectionOf(user, a.infoId)).append("};\n");
        h.append(SCRIPT);
        h.append("bindImages();\n");
        h.append("if(window.paper){window.paper.initInfo(PAPER.sign,PAPER.collectId,").append(a.share ? 1 : 0).append(",")
                .append(js(b.name)).append(",").append(js(base + "/img/cover/" + is.cateId + ".png")).append(",")
                .append(js(String.valueOf(a.page.pageId))).append(",").append(js(a.title)).append(",")
                .append(js(a.summary)).append(",").append(js(webUrl)).append(",")
                .append(js(srcs.isEmpty() ? "" : base + "/img/" + articleImages(a).get(0))).append(");}\n");
        h.append("</script>\n</body></html>\n");
        return h.toString();
    }

    /** The page script: the functions that the app calls and the calls back into window.paper. */
    private static final String SCRIPT = String.join("\n",
            "function back(op,ret,id){if(!window.paper)return;if(id===undefined){window.paper.backcallApp(op,ret);}else{window.paper.backcallApp(op,ret,id);}}",
            "function call(method,params,done){",
            " var q=PAPER.server+'/paper?method='+method;",
            " for(var k in params){q+='&'+k+'='+encodeURIComponent(params[k]==null?'':params[k]);}",
            " var x=new XMLHttpRequest();",
            " x.onreadystatechange=function(){if(x.readyState!=4)return;var r=null;",
            "  try{r=JSON.parse(x.responseText);}catch(e){}",
            "  done(x.status==200&&r&&r.code==1?r:null);};",
            " try{x.open('GET',q,true);x.send();}catch(e){done(null);}",
            "}",
            "function paperActions(type,id){",
            " if(type==1||type==5){",
            "  var op=type==1?'clickPraiseCall':'clickUnPraiseCall';",
            "  call('addReputation',{dingType:type==1?1:0,commentId:0,infoId:PAPER.infoId,userId:PAPER.userId},function(r){",
            "   if(!r){back(op,0,0);return;}",
            "   PAPER.sign=type==1?1:0;document.getElementById('dingNum').innerHTML=r.dingNum;back(op,1,0);});",
            " }else if(type==3){",
            "  call('addCollection',{infoId:PAPER.infoId,userId:PAPER.userId},function(r){",
            "   if(!r){back('clickFavoriteCall',0,0);return;}",
            "   PAPER.collectId=r.collectionId;back('clickFavoriteCall',1,r.collectionId);});",
            " }else if(type==4){",
            "  call('delCollection',{collectionId:id,userId:PAPER.userId},function(r){",
            "   if(!r){back('clickUnFavoriteCall',0,0);return;}",
            "   PAPER.collectId=0;back('clickUnFavoriteCall',1,0);});",
            " }else if(type==2){back('clickShareCall',1,0);}",
            "}",
            "function switchSkin(mode){document.body.className='skin-'+mode;}",
            "function changeLineHeight(h){document.getElementById('content').style.lineHeight=h;}",
            "function text(s){var d=document.createElement('div');d.appendChild(document.createTextNode(s==null?'':s));return d.innerHTML;}",
            "function addComment(content,maskId,maskName,faceUrl,trueName){",
            " var name=maskName?maskName:(trueName?trueName:PAPER.userId);",
            " call('publishComment',{commentUser:content,sortId:PAPER.sortId,infoId:PAPER.infoId,isHideContent:0,isHideDegree:0,",
            "  device:1,orders:PAPER.userId,maskId:maskId,maskName:name,nickImg:faceUrl},function(r){",
            "  if(!r){back('addCommentCall',0);return;}",
            "  var c=r.result,li=document.createElement('li'),ul=document.getElementById('comments');",
            "  li.setAttribute('data-id',c.commentId);",
            "  li.innerHTML='<b>'+text(c.commentUser)+'</b> <span class=\"date\">'+text(c.createDate)+'</span><p>'+text(c.comment)+'</p>';",
            "  if(PAPER.ascending){ul.appendChild(li);}else{ul.insertBefore(li,ul.firstChild);}",
            "  document.getElementById('commentNum').innerHTML=r.commentNum;back('addCommentCall',1);});",
            "}",
            "function commentSort(){",
            " var ul=document.getElementById('comments'),items=[];",
            " for(var i=ul.children.length-1;i>=0;i--){items.push(ul.children[i]);}",
            " for(var j=0;j<items.length;j++){ul.appendChild(items[j]);}",
            " PAPER.ascending=!PAPER.ascending;back('commentSortCall',1);",
            "}",
            "function bindImages(){",
            " var imgs=document.getElementById('content').getElementsByTagName('img'),all='';",
            " for(var i=0;i<imgs.length;i++){all+=imgs[i].src+',';}",
            " for(var j=0;j<imgs.length;j++){imgs[j].onclick=function(){if(window.paper)window.paper.openImage(all,this.src);};}",
            "}",
            "");

    /** A page that lists an issue's articles with links to their pages (the issue's share page). */
    String issuePage(Issue is, String base) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(html(is.board.name + " \u2013 " + is.cateName)).append("</title></head><body>\n<h1>")
                .append(html(is.board.name + " \u2013 " + is.cateName)).append("</h1>\n<p>")
                .append(html(is.publishDate + " \u00b7 " + is.editor)).append("</p>\n");
        for (Page p : is.pages) {
            h.append("<h2>Page ").append(html(p.pageName)).append("</h2>\n<ul>\n");
            for (Article a : p.articles) {
                h.append("<li><a href=\"").append(html(base + "/mobile/index.php?mod=Paper&act=detail&sortId=" + is.board.sortId + "&infoId=" + a.infoId))
                        .append("\">").append(html(a.title)).append("</a></li>\n");
            }
            h.append("</ul>\n");
        }
        return h.append("</body></html>\n").toString();
    }

    static String html(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JavaScript string literal. */
    static String js(String s) {
        StringBuilder sb = new StringBuilder("'");
        for (char c : (s == null ? "" : s).toCharArray()) {
            if (c == '\'' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '<') {
                sb.append("\\x3c");
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    // ---------------------------------------------------------------- issue zip

    /**
     * The zip of an issue for offline reading, made once per issue, server address and user so
     * that its bytes stay the same while a download resumes (its pages act for that user). It holds what OfflineDataUtils and
     * PaperDetailFragment read from the unzipped folder: data.json (pageList for the article
     * list, pageImgList for the printed pages), INFOID.html per article, images/INFOID_N.png,
     * pages/PAGEID.png with pages/PAGEID.xml (the page's article areas for
     * PrintedStylePaperXMLParser), and cover.png.
     */
    byte[] issueZip(Issue is, String base, String user) throws IOException {
        String key = is.cateId + "|" + base + "|" + user;
        byte[] zip = zips.get(key);
        if (zip == null) {
            zip = makeZip(is, base, user);
            zips.put(key, zip);
        }
        return zip;
    }

    private byte[] makeZip(Issue is, String base, String user) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            put(z, "data.json", Json.write(offlineData(is)).getBytes(StandardCharsets.UTF_8));
            put(z, "cover.png", image("cover/" + is.cateId + ".png"));
            for (Page p : is.pages) {
                for (Article a : p.articles) {
                    put(z, a.infoId + ".html", articlePage(a, String.valueOf(is.board.sortId), user, "Default", base, true)
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
            put(z, "images/", null);
            for (Page p : is.pages) {
                for (Article a : p.articles) {
                    for (String img : articleImages(a)) {
                        put(z, "images/" + img.substring("article/".length()), image(img));
                    }
                }
            }
            put(z, "pages/", null);
            for (Page p : is.pages) {
                put(z, "pages/" + p.pageId + ".png", image("page/" + p.pageId + ".png"));
                put(z, "pages/" + p.pageId + ".xml", pageXml(p).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream z, String name, byte[] content) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1735689600000L);
        z.putNextEntry(e);
        if (content != null) {
            z.write(content);
        }
        z.closeEntry();
    }

    private Map<String, Object> offlineData(Issue is) {
        List<Object> pageList = new ArrayList<>();
        List<Object> pageImgList = new ArrayList<>();
        for (Page p : is.pages) {
            List<Object> info = new ArrayList<>();
            List<Object> areas = new ArrayList<>();
            for (Article a : p.articles) {
                List<String> imgs = articleImages(a);
                info.add(Json.obj("infoId", String.valueOf(a.infoId), "title", a.title, "summary", a.summary,
                        "clickNum", String.valueOf(data.clicks(a)), "commentNum", String.valueOf(data.commentCount(a.infoId)),
                        "dingNum", String.valueOf(data.dings(a)), "author", a.author, "type", a.type,
                        "imgUrl", imgs.isEmpty() ? "" : "images/" + imgs.get(0).substring("article/".length())));
                String[] c = area(a.index(), p.articles.size());
                areas.add(Json.obj("infoId", String.valueOf(a.infoId), "topRight", c[0], "buttomRight", c[1],
                        "buttomLeft", c[2], "topLeft", c[3]));
            }
            pageList.add(Json.obj("pageId", String.valueOf(p.pageId), "pageName", p.pageName, "info", info));
            pageImgList.add(Json.obj("pageId", String.valueOf(p.pageId), "pageName", p.pageName,
                    "imgUrl", "pages/" + p.pageId + ".png", "info", areas));
        }
        return Json.obj("cateId", is.cateId, "sortId", is.board.sortId, "cateName", is.cateName,
                "publishDate", is.publishDate, "editor", is.editor, "cateImg", "cover.png",
                "pageList", pageList, "pageImgList", pageImgList);
    }

    /** A page's article areas as XML: one article element (id first) with its points "x,y,...". */
    static String pageXml(Page p) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<page id=\"")
                .append(p.pageId).append("\" name=\"").append(html(p.pageName)).append("\">\n");
        for (Article a : p.articles) {
            String[] c = area(a.index(), p.articles.size());
            x.append(" <article id=\"").append(a.infoId).append("\"><points>").append(String.join(",", c))
                    .append("</points></article>\n");
        }
        return x.append("</page>\n").toString();
    }
}
