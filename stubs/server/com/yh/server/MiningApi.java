/* Stand-in for the app's REST backend: mining tasks of a star (article promotion and recruitment),
 * their items, their switches and the score records. */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Rec;

import java.util.ArrayList;
import java.util.List;

import static com.yh.server.JrServer.ok;
import static com.yh.server.JrServer.page;

final class MiningApi {
    static void register(JrServer s) {
        Store st = s.store;
        s.on("task/taskManagementList", r -> {
            Rec star = st.star(r.need("starId"));
            int docs = 0, groups = 0;
            for (Rec a : StarApi.articles(st, star.s("id"), "")) {
                if ("1".equals(a.s("taskSwitchStatus"))) docs++;
            }
            for (Rec g : groups(st, star.s("id"))) {
                if ("1".equals(g.s("taskSwitchStatus"))) groups++;
            }
            if ("1".equals(star.s("taskSwitchStatus"))) groups++;
            return ok(new Rec().with("integralArticlePromotion", star.n("integralArticlePromotion"))
                    .with("integralRecruitmentAgent", star.n("integralRecruitmentAgent")).with("docs", docs).with("groups", groups));
        });
        JrServer.Route rule = r -> {
            Rec star = st.star(r.need("starId"));
            st.needHost(star.s("id"), r.me());
            int score = r.i("taskRule", -1);
            if (score < 0) throw new Bad("bad taskRule");
            star.put("1".equals(r.s("taskType")) ? "integralArticlePromotion" : "integralRecruitmentAgent", score);
            return ok();
        };
        s.on("task/creat", rule);
        s.on("task/update", r -> {
            String starId = st.star(r.need("starId")).s("id");
            st.needHost(starId, r.me());
            String on = "1".equals(r.s("status")) ? "1" : "2";
            List<Rec> items = new ArrayList<>();
            if (r.has("taskId")) {
                String id = r.s("taskId");
                Rec item = starId.equals(id) ? st.star(id) : st.groups.containsKey(id) ? st.groups.get(id) : DynamicApi.dynamic(st, id);
                items.add(item);
            } else if ("1".equals(r.s("taskType"))) {
                for (Rec a : StarApi.articles(st, starId, "")) items.add(st.dynamics.get(a.s("id")));
            } else {
                items.addAll(groups(st, starId));
                items.add(st.star(starId));
            }
            for (Rec x : items) {
                x.put("taskSwitchStatus", on);
                if ("1".equals(on)) x.put("taskStartTime", Store.now());
            }
            return ok();
        });
        s.on("task/taskListQuery", r -> {
            String starId = st.star(r.need("starId")).s("id");
            // queryType "1": only the items taking part in the task (the edit screen's list)
            boolean on = "1".equals(r.s("queryType"));
            if ("2".equals(r.s("relationType"))) {
                List<Rec> docs = StarApi.articles(st, starId, r.s("condition"));
                if (on) docs.removeIf(a -> !"1".equals(a.s("taskSwitchStatus")));
                return ok(page(r, docs));
            }
            Rec star = st.star(starId);
            List<Rec> out = new ArrayList<>();
            for (Rec g : groups(st, starId)) {
                if (Store.has(g.s("groupName"), r.s("condition")) && (!on || "1".equals(g.s("taskSwitchStatus")))) out.add(st.groupView(g, r.user));
            }
            Rec item = starItem(star);
            return ok(new Rec().with("star", on && !"1".equals(item.s("status")) ? null : item).with("group", page(r, out)));
        });
        s.on("task/taskList", r -> {
            String starId = st.star(r.need("starId")).s("id"), type = r.s("type");
            if ("1".equals(type)) {
                List<Rec> out = new ArrayList<>();
                for (Rec a : StarApi.articles(st, starId, r.s("name"))) {
                    out.add(a.pick("id", "title", "createTime", "taskStartTime", "taskSwitchStatus").with("type", 1)
                            .with("status", a.s("taskSwitchStatus")).with("integral", earned(st, a.s("id")))
                            .with("ct", users(st, a.s("id")).size()));
                }
                return ok(page(r, out));
            }
            if ("3".equals(type)) {
                List<Rec> out = new ArrayList<>();
                for (Rec g : groups(st, starId)) {
                    if (!Store.has(g.s("groupName"), r.s("name"))) continue;
                    out.add(new Rec().with("id", g.s("id")).with("type", 4).with("groupName", g.s("groupName"))
                            .with("groupImg", g.s("groupImg")).with("title", g.s("groupName"))
                            .with("createTime", g.s("creatTime")).with("taskStartTime", g.s("taskStartTime"))
                            .with("taskSwitchStatus", g.containsKey("taskSwitchStatus") ? g.s("taskSwitchStatus") : "2")
                            .with("status", g.s("taskSwitchStatus")).with("integral", earned(st, g.s("id")))
                            .with("ct", users(st, g.s("id")).size()));
                }
                Rec star = st.star(starId);
                Rec starData = starItem(star).with("type", 3).with("integral", earned(st, starId)).with("ct", users(st, starId).size());
                return ok(page(r, out)).with("starData", starData);
            }
            String relationId = r.s("relationId");
            List<Rec> out = new ArrayList<>();
            for (String u : users(st, relationId.isEmpty() ? starId : relationId)) {
                Rec user = st.user(u);
                if (!Store.has(user.s("userName"), r.s("name"))) continue;
                int sum = 0, n = 0;
                for (Rec x : st.scores) {
                    if (u.equals(x.s("userId")) && (relationId.isEmpty() || relationId.equals(x.s("relationId")))) {
                        sum += x.n("integral");
                        n++;
                    }
                }
                out.add(user.pick("id", "userName", "userImg").with("integral", sum).with("ct", n));
            }
            return ok(page(r, out));
        });
        s.on("task/UserIntegralQuery", r -> {
            String starId = st.star(r.need("starId")).s("id"), me = r.me();
            List<Rec> out = new ArrayList<>();
            int total = 0;
            for (Rec x : st.scores) {
                if (starId.equals(x.s("starId")) && me.equals(x.s("userId"))) {
                    total += x.n("integral");
                    Rec invitee = st.users.get(x.s("invitee"));
                    out.add(0, x.pick("createTime", "docTitle", "groupName", "integral", "relationType", "relationId")
                            .with("userName", invitee == null ? "" : invitee.s("userName")));
                }
            }
            return ok(new Rec().with("totalIntegral", total).with("integralList", page(r, out)));
        });
    }

    private static List<Rec> groups(Store st, String starId) {
        List<Rec> out = new ArrayList<>();
        for (Rec g : st.groups.values()) {
            if (starId.equals(g.s("starId"))) out.add(g);
        }
        return out;
    }

    /** MiningStarBean: the star itself as a recruitment item. */
    private static Rec starItem(Rec star) {
        String on = star.containsKey("taskSwitchStatus") ? star.s("taskSwitchStatus") : "2";
        return new Rec().with("id", star.s("id")).with("starId", star.s("id")).with("starName", star.s("starName"))
                .with("starImg", star.s("starImg")).with("title", star.s("starName")).with("groupName", star.s("starName"))
                .with("groupImg", star.s("starImg")).with("status", on).with("taskSwitchStatus", on)
                .with("taskStartTime", star.s("taskStartTime"));
    }

    private static int earned(Store st, String relationId) {
        int n = 0;
        for (Rec x : st.scores) {
            if (relationId.equals(x.s("relationId"))) n += x.n("integral");
        }
        return n;
    }

    private static List<String> users(Store st, String relationId) {
        List<String> out = new ArrayList<>();
        for (Rec x : st.scores) {
            if (relationId.equals(x.s("relationId")) && !out.contains(x.s("userId"))) out.add(x.s("userId"));
        }
        return out;
    }
}
