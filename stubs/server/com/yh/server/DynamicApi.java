/* Stand-in for the app's REST backend: dynamics (posts) and their lists, likes, collections,
 * comments, forwards, tops, elite marks and star notices, and the global search. */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Rec;
import com.yh.server.JrServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.yh.server.JrServer.ok;
import static com.yh.server.JrServer.page;

final class DynamicApi {
    private static final String[] FIELDS = {"dynamicStar", "dynamicText", "dynamicImgs", "dynamicType", "linkContent",
            "linkImage", "linkTitle", "linkUrl", "parentId", "sourceDynamicId", "visibleRange"};

    static void register(JrServer s) {
        Store st = s.store;
        s.on("dynamic/add", r -> {
            String me = r.me(), starId = r.need("dynamicStar");
            canPost(st, starId, me);
            if ("2".equals(r.s("dynamicType"))) {
                Rec src = dynamic(st, r.need("sourceDynamicId"));
                src.put("share", src.n("share") + 1);
            } else if (!r.has("dynamicText") && !r.has("dynamicImgs") && !r.has("linkUrl")) {
                throw new Bad("nothing to post");
            }
            return ok(post(st, r, me, "1").s("id"));
        });
        s.on("dynamic/addNotice", r -> {
            String starId = r.need("dynamicStar");
            st.needHost(starId, r.me());
            if (!r.has("dynamicText")) throw new Bad("nothing to post");
            return ok(post(st, r, st.star(starId).s("robotId"), "2").s("id"));
        });
        s.on("dynamic/pushNotice", r -> {
            Rec d = dynamic(st, r.need("id"));
            st.needHost(d.s("dynamicStar"), r.me());
            // one pushed notice a day per star; the app shows code 500's msg
            Rec star = st.star(d.s("dynamicStar"));
            String today = Store.now().substring(0, 10);
            if (today.equals(star.s("noticePushDay"))) return JrServer.fail(500, "今天已推送过公告，每天最多推送一条");
            star.put("noticePushDay", today);
            d.put("pushed", d.n("pushed") + 1);
            return ok();
        });
        s.on("dynamic/delete", r -> {
            Rec d = own(st, r, "dynamicId");
            st.dynamics.remove(d.s("id"));
            st.comments.values().removeIf(c -> d.s("id").equals(c.s("dynamicId")));
            return ok();
        });
        s.on("dynamic/detail", r -> ok(st.dynamicView(seen(st, r, r.need("dynamicId")), r.user)));
        s.on("dynamic/getTop", r -> ok());
        s.on("dynamic/setTopDynamic", r -> {
            Rec d = hosted(st, r);
            d.put("isTop", "1".equals(r.s("top")) || "true".equals(r.s("top")) ? "1" : "0");
            return ok();
        });
        s.on("dynamic/putEssence", r -> {
            hosted(st, r).put("dynamicClassify", "1");
            return ok();
        });
        s.on("dynamic/removeEssence", r -> {
            hosted(st, r).put("dynamicClassify", "");
            return ok();
        });
        s.on("dynamic/collection", r -> {
            if (!st.collects.add(r.me() + ">" + seen(st, r, r.need("dynamicId")).s("id"))) throw new Bad("already collected");
            return ok();
        });
        s.on("dynamic/removeCollection", r -> {
            if (!st.collects.remove(r.me() + ">" + r.need("dynamicId"))) throw new Bad("not collected");
            return ok();
        });
        s.on("dynamic/praise", r -> {
            if (!st.likes.add(r.me() + ">" + seen(st, r, r.need("dynamicId")).s("id"))) throw new Bad("already liked");
            return ok();
        });
        s.on("dynamic/share", r -> {
            Rec d = seen(st, r, r.need("dynamicId"));
            d.put("share", d.n("share") + 1);
            return ok();
        });
        s.on("comment/add", r -> {
            String me = r.me(), dynamicId = r.need("dynamicId"), parentId = r.s("parentId");
            if (!st.dynamics.containsKey(dynamicId) && st.dynamics.containsKey(parentId)) {
                String t = dynamicId;
                dynamicId = parentId;
                parentId = t;
            }
            Rec d = seen(st, r, dynamicId);
            if (!parentId.isEmpty() && !parentId.equals(dynamicId)) {
                Rec p = Store.get(st.comments, parentId, "comment");
                if (!dynamicId.equals(p.s("dynamicId"))) throw new Bad("comment is not of this dynamic");
            } else {
                parentId = "";
            }
            if (!r.has("text")) throw new Bad("empty comment");
            Rec m = st.member(d.s("dynamicStar"), me);
            if (m != null && !"1".equals(m.s("status"))) throw new Bad("you are muted in this star");
            String id = st.id();
            st.comments.put(id, new Rec().with("id", id).with("dynamicId", dynamicId).with("parentId", parentId)
                    .with("userId", me).with("text", r.s("text")).with("createTime", Store.now()));
            return ok(id);
        });
        s.on("comment/commentList", r -> {
            Rec d = seen(st, r, r.need("dynamicId"));
            List<Rec> out = new ArrayList<>();
            for (Rec c : st.comments.values()) {
                if (d.s("id").equals(c.s("dynamicId"))) out.add(commentView(st, c, r.user));
            }
            return ok(page(r, out));
        });
        s.on("comment/delete", r -> {
            Rec c = Store.get(st.comments, r.need("commentId"), "comment");
            Rec d = st.dynamics.get(c.s("dynamicId"));
            String me = r.me();
            if (!me.equals(c.s("userId")) && !me.equals(d.s("createUser")) && !"3".equals(st.starType(d.s("dynamicStar"), me))) {
                throw new Bad("not your comment");
            }
            st.comments.remove(c.s("id"));
            for (Rec x : st.comments.values()) {
                if (c.s("id").equals(x.s("parentId"))) x.put("sourceDeleted", true);
            }
            return ok();
        });
        s.on("comment/praise", r -> {
            Rec c = Store.get(st.comments, r.need("commentId"), "comment");
            if (!st.praises.add(r.me() + ">" + c.s("id"))) throw new Bad("already liked");
            return ok();
        });
        s.on("homeDynamicsDiscovery", r -> ok(new Rec().with("list", list(st, r, d -> true))));
        s.on("dynamic/dynamicList", r -> {
            String me = r.me(), type = r.s("type");
            return ok(list(st, r, "1".equals(type) ? d -> st.member(d.s("dynamicStar"), me) != null || me.equals(d.s("createUser"))
                    : "2".equals(type) ? d -> st.follows.contains(me + ">" + d.s("createUser")) : d -> true));
        });
        s.on("star/starPageDynamic", r -> {
            String starId = st.star(r.need("starId")).s("id");
            boolean elite = r.has("dynamicClassify");
            List<Rec> all = new ArrayList<>(), top = new ArrayList<>();
            for (Rec d : visible(st, r.user, x -> starId.equals(x.s("dynamicStar")) && (!elite || "1".equals(x.s("dynamicClassify"))))) {
                ("1".equals(d.s("isTop")) ? top : all).add(d);
            }
            top.addAll(all);
            List<Rec> out = new ArrayList<>();
            for (Rec d : page(r, top)) out.add(st.dynamicView(d, r.user));
            return ok(new Rec().with("dynamicList", out).with("dynamicCount", top.size()));
        });
        s.on("user/personalDynamic", r -> {
            String who = st.user(r.has("lookUserId") ? r.s("lookUserId") : r.me()).s("id");
            return ok(list(st, r, d -> who.equals(d.s("createUser")), true));
        });
        s.on("user/personalCollection", r -> {
            String who = st.user(r.has("lookUserId") ? r.s("lookUserId") : r.me()).s("id");
            return ok(list(st, r, d -> st.collects.contains(who + ">" + d.s("id"))));
        });
        s.on("search", r -> {
            String key = r.s("keyWord"), type = r.s("searchType");
            if ("2".equals(type)) {
                List<Rec> mine = new ArrayList<>(), others = new ArrayList<>();
                for (Rec star : st.stars.values()) {
                    if (!Store.has(star.s("starName") + " " + star.s("starIntroduct"), key)) continue;
                    boolean in = st.member(star.s("id"), r.user) != null;
                    if (in) mine.add(st.starView(star, r.user));
                    else if (!"2".equals(star.s("starVisibility"))) others.add(st.starView(star, r.user));
                }
                // my stars come with the first page only: dataType "1" asks for a next page
                return ok(new Rec().with("myStarList", "1".equals(r.s("dataType")) ? new ArrayList<Rec>() : mine)
                        .with("starList", page(r, others)));
            }
            if ("3".equals(type)) {
                List<Rec> out = new ArrayList<>();
                for (Rec u : st.users.values()) {
                    if (!"3".equals(u.s("userType")) && Store.has(u.s("userName"), key)) out.add(st.userView(u, r.user));
                }
                return ok(page(r, out));
            }
            return ok(list(st, r, d -> Store.has(d.s("dynamicText") + " " + d.s("linkTitle"), key)));
        });
    }

    private static Rec post(Store st, Req r, String author, String notice) {
        String id = st.id();
        Rec d = new Rec().with("id", id);
        for (String k : FIELDS) d.put(k, r.s(k));
        if (!"2".equals(d.s("dynamicType"))) d.put("dynamicType", "1");
        d.with("createUser", author).with("notice", notice).with("createTime", Store.now()).with("isTop", "0")
                .with("dynamicClassify", "").with("status", "1").with("share", 0);
        st.dynamics.put(id, d);
        return d;
    }

    /** Members who are not muted may post; a star that limits posting lets only those it names. */
    private static void canPost(Store st, String starId, String me) {
        Rec star = st.star(starId);
        Rec m = st.member(starId, me);
        if (m == null) throw new Bad("join the star first");
        if ("2".equals(m.s("status")) && m.s("banTime").compareTo(Store.now()) < 0) {
            m.put("status", "1");
            m.put("banTime", "");
        }
        if (!"1".equals(m.s("status"))) throw new Bad("you are muted in this star");
        if (!"2".equals(star.s("dynamicPermissions")) || "3".equals(m.s("userStarType"))) return;
        java.util.Set<String> set = StarRoleApi.perm(st, starId, "1");
        if (set.contains("u:" + me)) return;
        for (Map.Entry<String, java.util.Set<String>> e : st.roleUsers.entrySet()) {
            if (e.getValue().contains(me) && set.contains("r:" + e.getKey())) return;
        }
        throw new Bad("posting is limited in this star");
    }

    static Rec dynamic(Store st, String id) {
        return Store.get(st.dynamics, id, "dynamic");
    }

    /** A dynamic the current user may see: its star is public, or the user is a member. */
    private static Rec seen(Store st, Req r, String id) {
        Rec d = dynamic(st, id);
        if (!canSee(st, d, r.user)) throw new Bad("this dynamic is private");
        return d;
    }

    private static boolean canSee(Store st, Rec d, String viewer) {
        Rec star = st.stars.get(d.s("dynamicStar"));
        return star == null || !"2".equals(star.s("starVisibility")) || st.member(star.s("id"), viewer) != null;
    }

    /** A dynamic the current user wrote, or one in a star the user hosts. */
    private static Rec own(Store st, Req r, String key) {
        Rec d = dynamic(st, r.need(key));
        String me = r.me();
        if (!me.equals(d.s("createUser")) && !"3".equals(st.starType(d.s("dynamicStar"), me))) throw new Bad("not your dynamic");
        return d;
    }

    private static Rec hosted(Store st, Req r) {
        Rec d = dynamic(st, r.need("dynamicId"));
        st.needHost(d.s("dynamicStar"), r.me());
        return d;
    }

    /** Visible dynamics (notices left out), newest first. */
    private static List<Rec> visible(Store st, String viewer, Predicate<Rec> p) {
        return visible(st, viewer, p, false);
    }

    private static List<Rec> visible(Store st, String viewer, Predicate<Rec> p, boolean notices) {
        List<Rec> out = new ArrayList<>();
        for (Rec d : st.dynamics.values()) {
            if ((notices || !"2".equals(d.s("notice"))) && canSee(st, d, viewer) && p.test(d)) out.add(0, d);
        }
        return out;
    }

    private static List<Rec> list(Store st, Req r, Predicate<Rec> p) {
        return list(st, r, p, false);
    }

    private static List<Rec> list(Store st, Req r, Predicate<Rec> p, boolean notices) {
        List<Rec> out = new ArrayList<>();
        for (Rec d : page(r, visible(st, r.user, p, notices))) out.add(st.dynamicView(d, r.user));
        return out;
    }

    /** CommentBean. */
    private static Rec commentView(Store st, Rec c, String viewer) {
        Rec v = c.pick("id", "dynamicId", "parentId", "userId", "text", "createTime");
        v.put("commentId", c.s("id"));
        Rec u = st.users.get(c.s("userId"));
        v.put("userName", u == null ? "" : u.s("userName"));
        v.put("userImg", u == null ? "" : u.s("userImg"));
        int n = 0;
        for (String x : st.praises) {
            if (x.endsWith(">" + c.s("id"))) n++;
        }
        v.put("numPraise", n);
        v.put("isPraise", Store.yes(st.praises.contains(viewer + ">" + c.s("id"))));
        if (!c.s("parentId").isEmpty()) {
            Rec p = st.comments.get(c.s("parentId"));
            Rec pu = p == null ? null : st.users.get(p.s("userId"));
            v.put("sourceStatus", p == null ? "0" : "1");
            v.put("sourceText", p == null ? "" : p.s("text"));
            v.put("sourceUserId", p == null ? "" : p.s("userId"));
            v.put("sourceUserName", pu == null ? "" : pu.s("userName"));
            v.put("sourceUserImg", pu == null ? "" : pu.s("userImg"));
        }
        return v;
    }
}
