/* Stand-in for the app's REST backend: stars (communities), their members, mutes, discovery and
 * articles. */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Rec;
import com.yh.server.JrServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.yh.server.JrServer.ok;
import static com.yh.server.JrServer.page;

final class StarApi {
    static void register(JrServer s) {
        Store st = s.store;
        s.on("addStar", r -> {
            String me = r.me(), name = r.need("starName");
            for (Rec x : st.stars.values()) {
                if (name.equals(x.s("starName"))) throw new Bad("a star of this name exists");
            }
            String id = st.id();
            Rec robot = UserApi.newUser(st, name + "·助手", "", "", "0").with("userType", "3").with("userImg", r.s("starImg"));
            Rec star = new Rec().with("id", id).with("starName", name).with("starImg", r.s("starImg"))
                    .with("starIntroduct", r.s("starIntroduct"))
                    .with("starVisibility", r.has("starVisibility") ? r.s("starVisibility") : "1")
                    .with("createUser", me).with("robotId", robot.s("id")).with("status", "2")
                    .with("dynamicPermissions", "1").with("starCreateType", "1").with("starRunType", "1")
                    .with("createTime", Store.now()).with("updateTime", Store.now())
                    .with("integralArticlePromotion", 0).with("integralRecruitmentAgent", 0).with("taskSwitchStatus", "2");
            st.stars.put(id, star);
            join(st, id, me, "3");
            return ok(st.starView(star, me));
        });
        s.on("star/guideStar", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec star : byMembers(st, r)) {
                if (st.member(star.s("id"), r.user) == null) {
                    out.add(new Rec().with("starId", star.s("id")).with("starImg", star.s("starImg"))
                            .with("starName", star.s("starName")).with("numMember", st.count(star.s("id"), null))
                            .with("performConcerned", false));
                }
            }
            return JrServer.GSON.toJson(ok(page(r, out)));
        });
        s.on("selectStar", r -> {
            String me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec star : st.stars.values()) {
                if (st.member(star.s("id"), me) != null && Store.has(star.s("starName"), r.s("starName"))) out.add(st.starView(star, me));
            }
            return ok(new Rec().with("list", page(r, out)));
        });
        s.on("homeStarDiscovery", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec star : byMembers(st, r)) out.add(st.starView(star, r.user));
            return ok(new Rec().with("list", page(r, out)));
        });
        s.on("star/starData", r -> ok(st.starFull(st.star(r.has("id") ? r.s("id") : r.need("starId")), r.user)));
        s.on("star/starPageDetail", r -> ok(st.starFull(st.star(r.has("starId") ? r.s("starId") : r.need("id")), r.user)));
        s.on("helpStar", r -> {
            throw new Bad("no helper star");
        });
        s.on("star/updateStar", r -> {
            String id = r.has("starId") ? r.s("starId") : r.need("id");
            st.needHost(id, r.me());
            Rec star = st.star(id);
            for (String k : Store.list("starName", "starImg", "starIntroduct", "starVisibility", "dynamicPermissions")) {
                if (r.body.has(k)) star.put(k, r.s(k));
            }
            star.put("updateTime", Store.now());
            return ok();
        });
        s.on("star/attentionStar", r -> {
            String starId = r.need("starId");
            st.star(starId);
            join(st, starId, r.me(), r.has("userStarType") ? r.s("userStarType") : "1");
            return ok();
        });
        s.on("star/attentionStars", r -> {
            String me = r.me();
            List<String> ids = r.ids(r.has("starsId") ? "starsId" : "starIds");
            for (String id : ids) st.star(id);
            for (String id : ids) join(st, id, me, "1");
            return ok();
        });
        s.on("star/removeAttentionStar", r -> {
            String starId = r.need("starId"), me = r.me();
            st.star(starId);
            if ("3".equals(st.starType(starId, me))) {
                st.stars.remove(starId);
                st.members.remove(starId);
                st.dynamics.values().removeIf(d -> starId.equals(d.s("dynamicStar")));
                st.groups.values().removeIf(g -> starId.equals(g.s("starId")));
                st.roles.values().removeIf(x -> starId.equals(x.s("starId")));
            } else if (st.members(starId).remove(me) == null) {
                throw new Bad("not a member of this star");
            }
            return ok();
        });
        s.on("star/starMembers", r -> {
            String starId = r.need("starId");
            st.star(starId);
            List<Rec> mem = new ArrayList<>(), guests = new ArrayList<>();
            for (Map.Entry<String, Rec> e : st.members(starId).entrySet()) {
                if (!Store.has(st.user(e.getKey()).s("userName"), r.s("userName"))) continue;
                Rec v = st.memberView(starId, e.getKey(), r.user);
                if ("2".equals(e.getValue().s("userStarType"))) guests.add(v);
                else if ("3".equals(e.getValue().s("userStarType"))) mem.add(0, v);
                else mem.add(v);
            }
            return ok(new Rec().with("memberList", mem).with("guestList", guests));
        });
        s.on("star/removeGuest", r -> {
            String starId = r.need("starId"), who = r.need("userId");
            st.needHost(starId, r.me());
            if ("3".equals(st.starType(starId, who))) throw new Bad("the host cannot be removed");
            if (st.members(starId).remove(who) == null) throw new Bad("not a member of this star");
            return ok();
        });
        s.on("star/bannedSpeak", r -> mute(st, r, r.has("status") ? r.s("status") : "2"));
        s.on("star/renewNormal", r -> mute(st, r, "1"));
        s.on("star/starForbidden", r -> {
            String starId = r.need("starId");
            st.star(starId);
            List<Rec> out = new ArrayList<>();
            for (Map.Entry<String, Rec> e : st.members(starId).entrySet()) {
                if (!"1".equals(e.getValue().s("status"))) out.add(st.memberView(starId, e.getKey(), r.user));
            }
            return ok().with("forbiddenList", out);
        });
        s.on("dynamic/banType", r -> {
            String starId = r.need("starId");
            st.star(starId);
            Rec m = st.member(starId, r.need("userId"));
            return ok(new Rec().with("status", m == null ? "" : m.s("status"))
                    .with("userStarType", m == null ? "" : m.s("userStarType")).with("banTime", m == null ? "" : m.s("banTime")));
        });
        s.on("essay/simpleEssayList", r -> {
            List<Rec> all = articles(st, st.star(r.need("starId")).s("id"), "");
            return ok(new Rec().with("docList", page(r, all)).with("numDoc", all.size()));
        });
    }

    /** Public stars, most members first. */
    private static List<Rec> byMembers(Store st, Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec star : st.stars.values()) {
            if (!"2".equals(star.s("starVisibility")) || st.member(star.s("id"), r.user) != null) out.add(star);
        }
        out.sort((a, b) -> st.count(b.s("id"), null) - st.count(a.s("id"), null));
        return out;
    }

    /** Joins (or changes the member type); a join counts for the star's latest open invite code. */
    static void join(Store st, String starId, String userId, String type) {
        Map<String, Rec> m = st.members(starId);
        Rec old = m.get(userId);
        if (old != null) {
            if (!"3".equals(old.s("userStarType"))) old.put("userStarType", type);
            return;
        }
        m.put(userId, new Rec().with("userStarType", type).with("status", "1").with("banTime", "")
                .with("push", "1").with("integral", 0).with("joinTime", Store.now()));
        credit(st, starId, starId, st.star(starId), userId);
    }

    /** A join counts for the latest open invite code of the star or group (relationId). */
    static void credit(Store st, String starId, String relationId, Rec item, String userId) {
        Rec code = null;
        for (Rec c : st.codes.values()) {
            if (starId.equals(c.s("starId")) && "1".equals(c.s("inviteStatus")) && !userId.equals(c.s("originator"))
                    && (relationId.equals(c.s("relationId")) || starId.equals(relationId) && c.s("relationId").isEmpty())) {
                code = c;
            }
        }
        if (code == null) return;
        code.put("invitedNum", code.n("invitedNum") + 1);
        Rec inviter = st.member(starId, code.s("originator"));
        int score = st.star(starId).n("integralRecruitmentAgent");
        if ("1".equals(item.s("taskSwitchStatus")) && score > 0 && inviter != null) {
            inviter.put("integral", inviter.n("integral") + score);
            st.scores.add(new Rec().with("starId", starId).with("userId", code.s("originator")).with("integral", score)
                    .with("relationType", starId.equals(relationId) ? "1" : "4").with("relationId", relationId)
                    .with("groupName", item.containsKey("groupName") ? item.s("groupName") : item.s("starName"))
                    .with("docTitle", "").with("invitee", userId).with("createTime", Store.now()));
        }
    }

    private static Rec mute(Store st, Req r, String status) {
        String starId = r.need("starId"), who = r.need("userId");
        st.needHost(starId, r.me());
        Rec m = st.member(starId, who);
        if (m == null) throw new Bad("not a member of this star");
        if ("3".equals(m.s("userStarType"))) throw new Bad("the host cannot be muted");
        m.put("status", status);
        m.put("banTime", "2".equals(status) ? Store.later(3L * 24 * 3600 * 1000) : "");
        return ok();
    }

    /** ArticleBean: the star's dynamics that carry a link. */
    static List<Rec> articles(Store st, String starId, String filter) {
        List<Rec> out = new ArrayList<>();
        for (Rec d : st.dynamics.values()) {
            if (starId.equals(d.s("dynamicStar")) && !d.s("linkUrl").isEmpty() && Store.has(d.s("linkTitle"), filter)) {
                out.add(0, new Rec().with("id", d.s("id")).with("title", d.s("linkTitle").isEmpty() ? d.s("linkUrl") : d.s("linkTitle"))
                        .with("abstractText", d.s("linkContent")).with("linkImage", d.s("linkImage"))
                        .with("createTime", d.s("createTime")).with("top", d.s("isTop")).with("essayUrl", d.s("linkUrl"))
                        .with("taskStartTime", d.s("taskStartTime"))
                        .with("taskSwitchStatus", d.containsKey("taskSwitchStatus") ? d.s("taskSwitchStatus") : "2")
                        .with("articleIntegral", String.valueOf(d.n("integral"))).with("check", false));
            }
        }
        return out;
    }
}
