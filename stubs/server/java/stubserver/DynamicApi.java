// Part of the shop server replacement (see ShopServer.java): the discover (posts, comments, likes) endpoints.
package stubserver;

import static stubserver.State.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.Fail;
import stubserver.State.Post;
import stubserver.State.PostComment;
import stubserver.State.User;

/** The discover feed: posts with pictures, comments and replies, likes of posts and comments. */
final class DynamicApi {
    private final State st;

    DynamicApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("dynamic/showdy", this::feed);
        r.put("dynamic/details", this::details);
        r.put("dynamic/comments", this::comments);
        r.put("dynamic/commentss", this::replies);
        r.put("dynamic/addcomments", this::addComment);
        r.put("dynamic/love", this::likePost);
        r.put("dynamic/commentslove", this::likeComment);
        r.put("dynamic/caretdynamic", this::publish);
    }

    private PostComment comment(int id) {
        PostComment c = State.byId(st.postComments, id);
        if (c == null) throw new Fail("该评论不存在");
        return c;
    }

    private Post post(int id) {
        Post p = State.byId(st.posts, id);
        if (p == null) throw new Fail("该动态不存在或已删除");
        return p;
    }

    private Map<String, Object> row(Post p) {
        User by = State.byId(st.users, p.userId);
        List<String> images = new ArrayList<>();
        for (String i : p.images) images.add(st.img(i));
        int comments = State.all(st.postComments, c -> c.postId == p.id).size();
        return m("id", String.valueOf(p.id), "user_id", String.valueOf(p.userId), "title", p.title, "nick_name", by.nick_name,
                "headimg", st.img(by.image), "content", p.content, "addtime", p.time, "love", p.likes.size(),
                "comments", comments, "images", images);
    }

    private List<Object> commentRows(int postId, int parentId) {
        List<Object> rows = new ArrayList<>();
        for (PostComment c : st.postComments) {
            if (c.postId != postId || c.parentId != parentId) continue;
            User by = State.byId(st.users, c.userId);
            rows.add(m("id", String.valueOf(c.id), "user_id", String.valueOf(c.userId), "nick_name", by.nick_name,
                    "headimg", st.img(by.image), "content", c.content, "addtime", c.time, "love", c.likes.size(),
                    "comments", State.all(st.postComments, x -> x.parentId == c.id).size()));
        }
        return rows;
    }

    private Reply feed(Req q) {
        List<Post> all = new ArrayList<>(st.posts);
        all.sort(State.newest(p -> p.time));
        List<Object> rows = new ArrayList<>();
        for (Post p : State.page(all, q.i("page"), 10)) rows.add(row(p));
        return Reply.ok("获取成功", rows);
    }

    private Reply details(Req q) {
        return Reply.ok("获取成功", row(post(q.i("id"))));
    }

    private Reply comments(Req q) {
        Post p = post(q.i("id"));
        return Reply.ok("获取成功", commentRows(p.id, q.i("parent_id", 0)));
    }

    private Reply replies(Req q) {
        PostComment c = comment(q.i("id"));
        return Reply.ok("获取成功", commentRows(c.postId, c.id));
    }

    private Reply addComment(Req q) {
        User u = q.user();
        Post p = post(q.i("id"));
        int parent = q.i("parent_id", 0);
        if (parent != 0 && comment(parent).postId != p.id) throw new Fail("该评论不存在");
        if (q.s("content").trim().isEmpty()) throw new Fail("请输入评论");
        PostComment c = new PostComment();
        c.id = State.nextId(st.postComments);
        c.postId = p.id;
        c.parentId = parent;
        c.userId = u.id;
        c.content = q.s("content");
        c.time = State.now();
        st.postComments.add(c);
        return Reply.ok("评论成功", null);
    }

    /** status "1" likes (code 1), "0" takes the like back (code 2). */
    private static Reply like(Set<Integer> likes, User u, String status) {
        if (status.equals("1")) {
            likes.add(u.id);
            return Reply.ok("点赞成功", null);
        }
        likes.remove(u.id);
        return Reply.of(2, "已取消点赞", null);
    }

    private Reply likePost(Req q) {
        User u = q.user();
        return like(post(q.i("id")).likes, u, q.s("status"));
    }

    private Reply likeComment(Req q) {
        User u = q.user();
        return like(comment(q.i("id")).likes, u, q.s("status"));
    }

    private Reply publish(Req q) {
        User u = q.user();
        String title = q.s("title").trim();
        if (title.length() < 5 || title.length() > 40) throw new Fail("标题长度不符合");
        if (q.s("content").trim().isEmpty()) throw new Fail("请输入内容");
        Post p = new Post();
        p.id = State.nextId(st.posts);
        p.userId = u.id;
        p.title = title;
        p.content = q.s("content");
        p.time = State.now();
        for (ShopServer.Part f : q.files) p.images.add(ShopServer.keepUpload(st, f));
        st.posts.add(p);
        return Reply.ok("发布成功", null);
    }
}
