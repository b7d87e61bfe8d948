// Part of the shop server replacement (see ShopServer.java): the version, articles, feedback and page endpoints.
package stubserver;

import static stubserver.State.m;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.Article;

/** Messages (articles and their pages), the app version and its download, and the HTML frame of every page. */
final class MiscApi {
    private final State st;

    MiscApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("article/article_list", this::articles);
        r.put("article/*", this::articlePage);
        r.put("first/version", this::version);
    }

    private Reply articles(Req q) {
        List<Article> all = new ArrayList<>(st.articles);
        all.sort(State.newest(a -> a.time));
        List<Object> rows = new ArrayList<>();
        for (Article a : State.page(all, q.i("page", 1), 10)) {
            rows.add(m("title", a.title, "add_time", a.time, "url", st.pageUrl("article/" + a.id)));
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply articlePage(Req q) {
        Article a = State.byId(st.articles, Integer.parseInt(q.tail));
        return a == null ? null : Reply.html(page(a.title, "<h3>" + esc(a.title) + "</h3>" + a.content));
    }

    /** An update is offered (code 1) only when the app's versionCode is older than the current one. */
    private Reply version(Req q) {
        if (q.i("version") >= st.version.code) return Reply.of(0, "已是最新版本", null);
        return Reply.ok("发现新版本", m("version", st.version.name, "upgrade_point", st.version.notes, "type", st.version.type,
                "apk_url", st.base + "/download/" + st.version.file));
    }

    /** The update package: a zip naming the version it stands for. */
    static Reply apk(State st, String file) {
        if (!file.equals(st.version.file)) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("version.txt");
            entry.setTime(0); // the same bytes at each download, as a stored file
            zip.putNextEntry(entry);
            zip.write((st.version.name + " (" + st.version.code + ")\n" + st.version.notes).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.raw("application/vnd.android.package-archive", out.toByteArray());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:8px;color:#333}img{max-width:100%}"
                + "ul.goods{list-style:none;padding:0;display:flex;flex-wrap:wrap}ul.goods li{width:50%}"
                + "ul.goods a{display:block;margin:4px;color:#333;text-decoration:none}b{color:#e4393c}"
                + "nav a{display:inline-block;margin:4px;padding:4px 10px;background:#f2f2f2;color:#333;text-decoration:none}"
                + "table{border-collapse:collapse;width:100%}td{border:1px solid #ddd;padding:4px}</style></head><body>"
                + body + "</body></html>";
    }
}
