/* Stand-in for the app's REST backend: the shared in-memory store of the server stand-in, with the
 * views that turn its rows into the shapes the app's entities read. */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Rec;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final class Upload {
        String type, time = now();
        byte[] bytes;
    }

    final String origin;
    final KeyPair keys;
    private long seq = 1000;

    final Map<String, Rec> users = new LinkedHashMap<>();
    final Map<String, Rec> stars = new LinkedHashMap<>();
    /** starId -> userId -> membership {userStarType 1 member/2 guest/3 host, status 1/2/3, banTime, push, integral} */
    final Map<String, Map<String, Rec>> members = new HashMap<>();
    /** role id -> {id, starId, roleName, starVisibility}; members in roleUsers */
    final Map<String, Rec> roles = new LinkedHashMap<>();
    final Map<String, Set<String>> roleUsers = new HashMap<>();
    /** relationId + "/" + functionType -> "u:id" / "r:id" */
    final Map<String, Set<String>> perms = new HashMap<>();
    final Map<String, Rec> codes = new LinkedHashMap<>();
    final Map<String, Rec> dynamics = new LinkedHashMap<>();
    final Map<String, Rec> comments = new LinkedHashMap<>();
    final Map<String, Rec> groups = new LinkedHashMap<>();
    final Map<String, Rec> groupTypes = new LinkedHashMap<>();
    /** groupId -> userId -> {groupIdentity, operationState, banTime, joinTime} */
    final Map<String, Map<String, Rec>> groupMembers = new HashMap<>();
    /** "a>b": a follows b; likes, collects and comment likes as "userId>id" */
    final Set<String> follows = new HashSet<>(), likes = new HashSet<>(), collects = new HashSet<>(), praises = new HashSet<>();
    /** "a>b" -> number of chats a opened with b */
    final Map<String, Integer> chats = new HashMap<>();
    final List<Rec> messages = new ArrayList<>();
    final List<Rec> scores = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();

    Store(String origin) {
        this.origin = origin;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String later(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + ms));
    }

    String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    static Rec get(Map<String, Rec> table, String id, String what) {
        Rec r = table.get(id);
        if (r == null) throw new Bad("no such " + what + ": " + id);
        return r;
    }

    Rec user(String id) {
        return get(users, id, "user");
    }

    Rec star(String id) {
        return get(stars, id, "star");
    }

    Map<String, Rec> members(String starId) {
        return members.computeIfAbsent(starId, k -> new LinkedHashMap<>());
    }

    Rec member(String starId, String userId) {
        Map<String, Rec> m = members.get(starId);
        return m == null ? null : m.get(userId);
    }

    String starType(String starId, String userId) {
        Rec m = member(starId, userId);
        return m == null ? "" : m.s("userStarType");
    }

    /** Only the star's host (creator) may do this. */
    void needHost(String starId, String userId) {
        star(starId);
        if (!"3".equals(starType(starId, userId))) throw new Bad("only the host may do this");
    }

    Map<String, Rec> groupMembers(String groupId) {
        return groupMembers.computeIfAbsent(groupId, k -> new LinkedHashMap<>());
    }

    static boolean has(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.toLowerCase().contains(key.toLowerCase()));
    }

    static String yes(boolean b) {
        return b ? "1" : "0";
    }

    // ---------------------------------------------------------------- views

    /** UserBean / LoginData.Data. */
    Rec userView(Rec u, String viewer) {
        String id = u.s("id");
        Rec v = u.pick("id", "userName", "userImg", "userSex", "userIntroduct", "userPhone", "userWx", "userType",
                "clientType", "registType", "createTime", "updateTime", "status", "authentication");
        v.put("createTimeFormatter", u.s("createTime"));
        v.put("updateTimeFormatter", u.s("updateTime"));
        v.put("rongcloudToken", "im:" + id);
        int following = 0, fans = 0;
        for (String f : follows) {
            if (f.startsWith(id + ">")) following++;
            if (f.endsWith(">" + id)) fans++;
        }
        int created = 0, joined = 0;
        for (Map.Entry<String, Map<String, Rec>> e : members.entrySet()) {
            Rec m = e.getValue().get(id);
            if (m != null) {
                joined++;
                if ("3".equals(m.s("userStarType"))) created++;
            }
        }
        int posts = 0, elite = 0, collected = 0;
        for (Rec d : dynamics.values()) {
            if (id.equals(d.s("createUser"))) {
                posts++;
                if ("1".equals(d.s("dynamicClassify"))) elite++;
            }
        }
        for (String c : collects) {
            if (c.startsWith(id + ">")) collected++;
        }
        v.with("numConcerns", following).with("numConcerned", fans).with("numCreatStars", created)
                .with("numJoinStars", joined).with("numSquare", posts).with("numEssence", elite)
                .with("numCollection", collected);
        v.put("isConcern", yes(follows.contains(viewer + ">" + id)));
        v.put("isConcerned", yes(follows.contains(id + ">" + viewer)));
        v.put("check", false);
        return v;
    }

    /** StarUserBean: a star member. */
    Rec memberView(String starId, String userId, String viewer) {
        Rec u = user(userId);
        Rec m = member(starId, userId);
        Rec v = u.pick("id", "userName", "userImg", "userIntroduct");
        v.put("userId", userId);
        v.put("userStarType", m == null ? "" : m.s("userStarType"));
        v.put("status", m == null ? "1" : m.s("status"));
        v.put("banTime", m == null ? "" : m.s("banTime"));
        v.put("integral", m == null ? 0 : m.n("integral"));
        List<String> names = new ArrayList<>();
        for (Rec role : roles.values()) {
            if (starId.equals(role.s("starId")) && roleUsers.get(role.s("id")).contains(userId)) names.add(role.s("roleName"));
        }
        v.put("lable", String.join(",", names));
        v.put("isConcern", yes(follows.contains(viewer + ">" + userId)));
        v.put("check", false);
        return v;
    }

    int count(String starId, String type) {
        int n = 0;
        for (Rec m : members(starId).values()) {
            if (type == null || type.equals(m.s("userStarType"))) n++;
        }
        return n;
    }

    /** StarBean, StarCreateBean, UserStarBean and StarData: the flat fields only. */
    Rec starView(Rec s, String viewer) {
        String id = s.s("id");
        Rec v = s.pick("id", "starName", "starImg", "starIntroduct", "starVisibility", "createUser", "createTime",
                "updateTime", "status", "dynamicPermissions", "groupId", "starCreateType", "starRunType");
        Rec owner = users.get(s.s("createUser"));
        if (owner != null) {
            v.put("createUserName", owner.s("userName"));
            v.put("createUserImg", owner.s("userImg"));
            v.put("createUserIntroduct", owner.s("userIntroduct"));
        }
        v.put("createTimeFormatter", s.s("createTime"));
        v.put("updateTimeFormatter", s.s("updateTime"));
        Rec m = member(id, viewer);
        v.put("isJoinStar", yes(m != null));
        v.put("userStarType", m == null ? "" : m.s("userStarType"));
        v.put("userStarStatus", m == null ? "" : m.s("status"));
        v.put("banTime", m == null ? "" : m.s("banTime"));
        v.put("push", m == null ? "" : m.s("push"));
        v.put("userId", s.s("createUser"));
        v.put("numMember", count(id, null));
        v.put("numGuest", count(id, "2"));
        int posts = 0, elite = 0, grs = 0, tasks = 0;
        for (Rec d : dynamics.values()) {
            if (id.equals(d.s("dynamicStar")) && !"2".equals(d.s("notice"))) {
                posts++;
                if ("1".equals(d.s("dynamicClassify"))) elite++;
                if ("1".equals(d.s("taskSwitchStatus"))) tasks++;
            }
        }
        for (Rec g : groups.values()) {
            if (id.equals(g.s("starId"))) {
                grs++;
                if ("1".equals(g.s("taskSwitchStatus"))) tasks++;
            }
        }
        if ("1".equals(s.s("taskSwitchStatus"))) tasks++;
        v.with("numDynamic", posts).with("numSquare", posts).with("numEssence", elite).with("numGroup", grs);
        v.put("taskNum", tasks == 0 ? "" : String.valueOf(tasks));
        int sum = 0;
        for (Rec x : members(id).values()) sum += x.n("integral");
        v.put("sumStarIntegral", String.valueOf(sum));
        v.put("starIntegral", m == null ? "" : String.valueOf(m.n("integral")));
        return v;
    }

    /** StarBean with its host, robot, guests and notices. */
    Rec starFull(Rec s, String viewer) {
        String id = s.s("id");
        Rec v = starView(s, viewer);
        v.put("master", memberView(id, s.s("createUser"), viewer));
        if (users.containsKey(s.s("robotId"))) v.put("robot", memberView(id, s.s("robotId"), viewer));
        List<Rec> guests = new ArrayList<>(), notices = new ArrayList<>();
        for (Map.Entry<String, Rec> e : members(id).entrySet()) {
            if ("2".equals(e.getValue().s("userStarType"))) guests.add(memberView(id, e.getKey(), viewer));
        }
        for (Rec d : dynamics.values()) {
            if (id.equals(d.s("dynamicStar")) && "2".equals(d.s("notice"))) notices.add(0, dynamicView(d, viewer));
        }
        v.put("guestList", guests);
        v.put("noticeList", notices);
        return v;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) {
            if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    /** DynamicBean and DynamicDetailBean: the list names and the record names, side by side. */
    Rec dynamicView(Rec d, String viewer) {
        String id = d.s("id"), starId = d.s("dynamicStar"), author = d.s("createUser");
        Rec v = d.pick("id", "createUser", "dynamicStar", "dynamicText", "dynamicImgs", "dynamicType", "createTime",
                "linkContent", "linkImage", "linkTitle", "linkUrl", "parentId", "sourceDynamicId", "visibleRange",
                "notice", "dynamicClassify", "isTop", "status", "taskSwitchStatus", "taskStartTime");
        Rec u = users.get(author);
        Rec s = stars.get(starId);
        v.put("dynamicId", id);
        v.put("authorId", author);
        v.put("authorName", u == null ? "" : u.s("userName"));
        v.put("authorImg", u == null ? "" : u.s("userImg"));
        v.put("createUserName", v.get("authorName"));
        v.put("createUserImg", v.get("authorImg"));
        v.put("starId", starId);
        v.put("starName", s == null ? "" : s.s("starName"));
        v.put("starImg", s == null ? "" : s.s("starImg"));
        v.put("text", d.s("dynamicText"));
        v.put("imgUrls", split(d.s("dynamicImgs")));
        int n = 0;
        for (String l : likes) {
            if (l.endsWith(">" + id)) n++;
        }
        int c = 0;
        for (Rec x : comments.values()) {
            if (id.equals(x.s("dynamicId"))) c++;
        }
        v.with("like", n).with("numPraise", n).with("comment", c).with("numComment", c).with("share", d.n("share"));
        v.put("isLiked", yes(likes.contains(viewer + ">" + id)));
        v.put("hasCollect", yes(collects.contains(viewer + ">" + id)));
        v.put("isIn", yes(member(starId, viewer) != null));
        v.put("concernAuthor", yes(follows.contains(viewer + ">" + author)));
        v.put("myStatus", starType(starId, author));
        Rec src = dynamics.get(d.s("sourceDynamicId"));
        if ("2".equals(d.s("dynamicType"))) {
            v.put("sDynamicId", d.s("sourceDynamicId"));
            v.put("sStatus", src == null ? "0" : "1");
            if (src != null) {
                Rec su = users.get(src.s("createUser"));
                Rec ss = stars.get(src.s("dynamicStar"));
                v.put("sAuthorId", src.s("createUser"));
                v.put("sAuthorName", su == null ? "" : su.s("userName"));
                v.put("sStarId", src.s("dynamicStar"));
                v.put("sStarName", ss == null ? "" : ss.s("starName"));
                v.put("sText", src.s("dynamicText"));
                v.put("sDynamicImgs", split(src.s("dynamicImgs")));
                v.put("sLinkUrl", src.s("linkUrl"));
                v.put("sLinkImage", src.s("linkImage"));
                v.put("sLinkTitle", src.s("linkTitle"));
            }
        }
        return v;
    }

    /** GroupInfoBean, seen by viewer. */
    Rec groupView(Rec g, String viewer) {
        String id = g.s("id");
        Rec v = g.pick("id", "groupName", "groupImg", "groupIntroduct", "groupType", "groupTypeId", "groupVisibility",
                "restrictOthers", "speakPermissions", "canJoin", "creatUser", "starId", "creatTime", "updateTime",
                "status", "taskSwitchStatus", "taskStartTime");
        Rec t = groupTypes.get(g.s("groupTypeId"));
        v.put("groupTypeName", t == null ? "" : t.s("groupTypeName"));
        Rec s = stars.get(g.s("starId"));
        v.put("starName", s == null ? "" : s.s("starName"));
        v.put("starImg", s == null ? "" : s.s("starImg"));
        Rec c = users.get(g.s("creatUser"));
        v.put("creatUserName", c == null ? "" : c.s("userName"));
        v.put("creatUserImg", c == null ? "" : c.s("userImg"));
        v.put("groupNameAll", s == null ? g.s("groupName") : s.s("starName") + "·" + g.s("groupName"));
        Map<String, Rec> gm = groupMembers(id);
        // a plain group without its own image shows its members' portraits
        List<String> portraits = new ArrayList<>();
        for (String u : gm.keySet()) {
            if (!user(u).s("userImg").isEmpty()) portraits.add(user(u).s("userImg"));
        }
        v.put("groupImgAll", !g.s("groupImg").isEmpty() ? g.s("groupImg") : s != null ? s.s("starImg") : String.join(",", portraits));
        Rec mine = gm.get(viewer);
        v.put("groupIdentity", mine == null ? "" : mine.s("groupIdentity"));
        v.put("banTime", mine == null ? "" : mine.s("banTime"));
        v.put("isJoinGroup", yes(mine != null));
        v.put("member", String.valueOf(gm.size()));
        v.put("numMember", String.valueOf(gm.size()));
        Rec sm = member(g.s("starId"), viewer);
        v.put("userStarStatus", sm == null ? "" : sm.s("status"));
        v.put("integral", g.n("integral"));
        return v;
    }

    /** GroupUserBean. */
    Rec groupUserView(String groupId, String userId) {
        Rec m = groupMembers(groupId).get(userId);
        Rec u = user(userId);
        Rec v = m.pick("groupIdentity", "operationState", "banTime", "joinTime");
        v.put("id", userId);
        v.put("userId", userId);
        v.put("groupId", groupId);
        v.put("userName", u.s("userName"));
        v.put("userImg", u.s("userImg"));
        return v;
    }

    static List<String> list(String... xs) {
        return new ArrayList<>(Arrays.asList(xs));
    }
}
