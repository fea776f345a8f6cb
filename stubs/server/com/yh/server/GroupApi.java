/* Stand-in for the app's REST backend: chat groups (star groups and plain groups), their types,
 * members, hosts and mutes, private-chat relationships and system messages (pushed to the IM
 * stand-in when their target is signed in there). */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Rec;
import com.yh.server.JrServer.Req;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.yh.server.JrServer.ok;
import static com.yh.server.JrServer.page;

final class GroupApi {
    private static final String[] EDITABLE = {"groupName", "groupImg", "groupIntroduct", "groupTypeId",
            "groupVisibility", "restrictOthers", "speakPermissions", "canJoin"};

    static void register(JrServer s) {
        Store st = s.store;
        JrServer.Route create = r -> {
            String me = r.me(), starId = r.s("starId");
            if (!starId.isEmpty() && st.member(st.star(starId).s("id"), me) == null) throw new Bad("not a member of this star");
            List<String> others = r.ids("userId");
            others.addAll(r.ids("userIds"));
            for (String id : others) st.user(id);
            String id = st.id();
            Rec g = new Rec().with("id", id).with("groupType", r.has("groupType") ? r.s("groupType") : "2")
                    .with("starId", starId).with("creatUser", me).with("creatTime", Store.now()).with("updateTime", Store.now())
                    .with("status", "1").with("canJoin", "1").with("groupVisibility", "1").with("speakPermissions", "1")
                    .with("restrictOthers", "").with("groupTypeId", "").with("groupImg", "").with("groupIntroduct", "")
                    .with("taskSwitchStatus", "2").with("integral", 0);
            for (String k : EDITABLE) {
                if (r.has(k)) g.put(k, r.s(k));
            }
            if ("no_classify".equals(g.s("groupTypeId"))) g.put("groupTypeId", "");
            if (!g.s("groupTypeId").isEmpty()) Store.get(st.groupTypes, g.s("groupTypeId"), "group type");
            nameFree(st, g, g.s("groupName"));
            st.groups.put(id, g);
            for (String role : r.ids("starRoles")) StarRoleApi.perm(st, id, "3").add("r:" + role);
            add(st, id, me, "1");
            for (String u : others) add(st, id, u, "3");
            if (!g.containsKey("groupName")) {
                List<String> names = new ArrayList<>();
                for (String u : st.groupMembers(id).keySet()) names.add(st.user(u).s("userName"));
                g.put("groupName", String.join("、", names));
            }
            return ok(st.groupView(g, me));
        };
        s.on("rongCloud/group/creat", create);
        s.on("rongCloud/group/update", r -> {
            Rec g = manage(st, r);
            nameFree(st, g, r.body.has("groupName") ? r.s("groupName") : g.s("groupName"));
            for (String k : EDITABLE) {
                if (r.body.has(k)) g.put(k, r.s(k));
            }
            if ("no_classify".equals(g.s("groupTypeId"))) g.put("groupTypeId", "");
            g.put("updateTime", Store.now());
            return ok();
        });
        s.on("rongCloud/group/detail", r -> {
            Rec g = group(st, r);
            Rec v = st.groupView(g, r.user);
            List<Rec> users = new ArrayList<>();
            for (String u : st.groupMembers(g.s("id")).keySet()) users.add(st.groupUserView(g.s("id"), u));
            return ok(v.with("jrGroupUserList", users));
        });
        s.on("rongCloud/group/groupMember", r -> {
            Rec g = group(st, r);
            List<Rec> out = new ArrayList<>();
            for (String u : st.groupMembers(g.s("id")).keySet()) {
                if (Store.has(st.user(u).s("userName"), r.s("userName"))) out.add(st.groupUserView(g.s("id"), u));
            }
            return ok(page(r, out));
        });
        s.on("rongCloud/group/join", r -> {
            Rec g = group(st, r);
            String me = r.me();
            if (!g.s("starId").isEmpty() && st.member(g.s("starId"), me) == null) throw new Bad("join the star first");
            if ("2".equals(g.s("canJoin"))) throw new Bad("this group takes no new members");
            if (!st.groupMembers(g.s("id")).containsKey(me) && !g.s("starId").isEmpty()) StarApi.credit(st, g.s("starId"), g.s("id"), g, me);
            add(st, g.s("id"), me, "3");
            return ok();
        });
        s.on("rongCloud/group/invite", r -> {
            Rec g = group(st, r);
            if (!st.groupMembers(g.s("id")).containsKey(r.me())) throw new Bad("not in this group");
            for (String u : r.ids(r.has("userIds") ? "userIds" : "userId")) {
                st.user(u);
                add(st, g.s("id"), u, "3");
            }
            return ok();
        });
        s.on("rongCloud/group/quit", r -> {
            Rec g = group(st, r);
            String me = r.me(), who = r.has("userId") ? r.s("userId") : me;
            Map<String, Rec> gm = st.groupMembers(g.s("id"));
            Rec m = gm.get(who);
            if (m == null) throw new Bad("not in this group");
            if (!who.equals(me) && !isManager(gm.get(me))) throw new Bad("only the host may remove members");
            if ("1".equals(m.s("groupIdentity"))) {
                if (gm.size() > 1) throw new Bad("hand the group to another member first");
                st.groups.remove(g.s("id"));
            }
            gm.remove(who);
            return ok();
        });
        s.on("rongCloud/group/groupMasterSwitch", r -> {
            Rec g = group(st, r);
            Map<String, Rec> gm = st.groupMembers(g.s("id"));
            Rec mine = gm.get(r.me()), next = gm.get(r.need("userId"));
            if (mine == null || !"1".equals(mine.s("groupIdentity"))) throw new Bad("only the host may do this");
            if (next == null) throw new Bad("not in this group");
            mine.put("groupIdentity", "3");
            next.put("groupIdentity", "1");
            g.put("creatUser", r.s("userId"));
            return ok();
        });
        s.on("rongCloud/group/groupGag", r -> {
            Rec g = manage(st, r);
            Rec m = st.groupMembers(g.s("id")).get(r.need("userId"));
            if (m == null) throw new Bad("not in this group");
            if ("1".equals(m.s("groupIdentity"))) throw new Bad("the host cannot be muted");
            String type = r.need("type");
            m.put("operationState", "1".equals(type) || "2".equals(type) ? type : "");
            m.put("banTime", "1".equals(type) ? Store.later(3L * 24 * 3600 * 1000) : "");
            return ok();
        });
        s.on("rongCloud/group/groupBan", r -> {
            Rec g = group(st, r);
            List<Rec> out = new ArrayList<>();
            for (Map.Entry<String, Rec> e : st.groupMembers(g.s("id")).entrySet()) {
                Rec m = e.getValue();
                if (m.s("operationState").isEmpty()) continue;
                Rec u = st.user(e.getKey());
                out.add(new Rec().with("id", e.getKey()).with("userId", e.getKey()).with("groupId", g.s("id"))
                        .with("groupIdentity", Integer.parseInt(m.s("groupIdentity"))).with("joinTime", m.s("joinTime"))
                        .with("operationState", Integer.parseInt(m.s("operationState"))).with("status", 1)
                        .with("banTime", m.s("banTime")).with("userName", u.s("userName")).with("userImg", u.s("userImg")));
            }
            return ok(out);
        });
        s.on("rongCloud/group/chatRoomSearch", r -> {
            String me = r.me(), key = r.s("name");
            List<Rec> out = new ArrayList<>();
            for (Rec g : st.groups.values()) {
                Rec v = st.groupView(g, me);
                if (st.groupMembers(g.s("id")).containsKey(me) && Store.has(v.s("groupNameAll"), key)) {
                    out.add(new Rec().with("id", g.s("id")).with("targetId", g.s("id")).with("name", g.s("groupName"))
                            .with("img", v.s("groupImgAll")).with("number", v.s("member")).with("groupNameAll", v.s("groupNameAll"))
                            .with("groupImgAll", v.s("groupImgAll")).with("groupType", g.s("groupType")).with("conversationType", "group"));
                }
            }
            for (Rec u : st.users.values()) {
                if (st.follows.contains(me + ">" + u.s("id")) && Store.has(u.s("userName"), key)) {
                    out.add(new Rec().with("id", u.s("id")).with("targetId", u.s("id")).with("name", u.s("userName"))
                            .with("img", u.s("userImg")).with("number", "").with("groupType", "4").with("conversationType", "private"));
                }
            }
            return ok(page(r, out));
        });
        s.on("rongCloud/group/groupList", r -> {
            String starId = r.need("starId"), me = r.user;
            st.star(starId);
            List<Rec> out = new ArrayList<>();
            for (Rec g : st.groups.values()) {
                boolean in = st.groupMembers(g.s("id")).containsKey(me);
                if (starId.equals(g.s("starId")) && (!r.has("added") || "1".equals(r.s("added")) == in)) out.add(st.groupView(g, me));
            }
            return ok(new Rec().with("list", page(r, out)));
        });
        s.on("rongCloud/group/starGroupList", r -> {
            String starId = r.need("starId"), me = r.user;
            st.star(starId);
            List<Rec> joined = new ArrayList<>(), sections = new ArrayList<>();
            for (Rec t : st.groupTypes.values()) {
                if (starId.equals(t.s("starId"))) sections.add(typeView(t).with("groupList", new ArrayList<Rec>()));
            }
            Rec other = new Rec().with("id", "").with("groupTypeName", "").with("starId", starId).with("groupList", new ArrayList<Rec>());
            for (Rec g : st.groups.values()) {
                if (!starId.equals(g.s("starId")) || !visible(st, g, me)) continue;
                Rec v = st.groupView(g, me);
                if (st.groupMembers(g.s("id")).containsKey(me)) joined.add(v);
                Rec sec = other;
                for (Rec x : sections) {
                    if (x.s("id").equals(g.s("groupTypeId"))) sec = x;
                }
                list(sec).add(v);
            }
            if (!list(other).isEmpty()) sections.add(other);
            return ok(new Rec().with("joinList", joined).with("groupRelationList", sections));
        });
        s.on("rongCloud/group/recommendMember", r -> {
            String starId = r.need("starId");
            st.star(starId);
            Map<String, Rec> gm = r.has("groupId") ? st.groupMembers(group(st, r).s("id")) : new java.util.HashMap<>();
            List<Rec> out = new ArrayList<>();
            for (String u : st.members(starId).keySet()) {
                if (!gm.containsKey(u) && Store.has(st.user(u).s("userName"), r.s("condition"))) out.add(st.memberView(starId, u, r.user));
            }
            return ok(page(r, out));
        });
        s.on("rongCloud/groupType/groupTypeList", r -> {
            String starId = r.need("starId");
            st.star(starId);
            List<Rec> out = new ArrayList<>();
            for (Rec t : st.groupTypes.values()) {
                if (starId.equals(t.s("starId"))) out.add(typeView(t));
            }
            return ok(out);
        });
        s.on("rongCloud/groupType/addGroupType", r -> {
            String starId = r.need("starId"), name = r.need("groupTypeName");
            st.needHost(starId, r.me());
            String id = st.id();
            st.groupTypes.put(id, new Rec().with("id", id).with("starId", starId).with("groupTypeName", name));
            return ok(id);
        });
        s.on("rongCloud/groupType/editGroupType", r -> {
            Rec t = type(st, r);
            t.put("groupTypeName", r.need("groupTypeName"));
            return ok();
        });
        s.on("rongCloud/groupType/deleteGroupType", r -> {
            Rec t = type(st, r);
            st.groupTypes.remove(t.s("id"));
            for (Rec g : st.groups.values()) {
                if (t.s("id").equals(g.s("groupTypeId"))) g.put("groupTypeId", "");
            }
            return ok();
        });
        s.on("rongcloud/user/buildRelationship", r -> {
            String me = r.me(), other = r.need("targetId");
            st.user(other);
            st.chats.merge(me + ">" + other, 1, Integer::sum);
            return ok();
        });
        s.on("rongcloud/user/userChat", r -> {
            String me = r.me(), other = r.need("targetId");
            st.user(other);
            int mine = st.chats.getOrDefault(me + ">" + other, 0), theirs = st.chats.getOrDefault(other + ">" + me, 0);
            boolean fromMe = st.follows.contains(me + ">" + other), toMe = st.follows.contains(other + ">" + me);
            // Until both have written (or follow each other), a stranger may send one message:
            // chatNum is how many are left ("1", "0"; "-1" once the relation is built), and
            // updateRelation "1" asks the app to report its messages.
            boolean built = mine > 0 && theirs > 0 || fromMe && toMe;
            return ok(new Rec().with("chatNum", built ? "-1" : mine > 0 ? "0" : "1").with("chatMeNum", String.valueOf(theirs))
                    .with("fromMe", Store.yes(fromMe)).with("toMe", Store.yes(toMe))
                    .with("updateRelation", Store.yes(!built)));
        });
        s.on("rongCloud/message/system", r -> {
            String me = r.me();
            List<String> targets = r.ids("targetIds");
            if (targets.isEmpty()) throw new Bad("missing targetIds");
            for (String t : targets) {
                st.messages.add(new Rec().with("id", st.id()).with("from", me).with("targetId", t)
                        .with("msgType", r.s("msgType")).with("content", r.s("content"))
                        .with("pushContent", r.s("pushContent")).with("pushData", r.s("pushData"))
                        .with("createTime", Store.now()));
                deliver(t, r.s("msgType"), r.s("content"));
            }
            return ok();
        });
    }

    /**
     * As the backend has the IM service push a notice: a target signed in to the IM stand-in gets
     * it in the SYSTEM conversation of the service account of its kind ({"content": content}).
     */
    private static void deliver(String target, String msgType, String content) {
        String[] service = "attention".equals(msgType) ? new String[]{"JR_Service_Attention", "JR:Attention"}
                : "praise".equals(msgType) ? new String[]{"JR_Service_Praise", "JR:Praise"}
                : "comment".equals(msgType) ? new String[]{"JR_Service_Comment", "JR:Comment"}
                : "system".equals(msgType) ? new String[]{"JR_Service_System", "JR:SystemNotification"} : null;
        IMStore im = IMStore.get();
        if (service == null || !target.equals(im.getCurrentUserId())) return;
        MessageContent c = im.decode(service[1], JrServer.GSON.toJson(new Rec().with("content", content)).getBytes(StandardCharsets.UTF_8));
        if (c == null) return;
        Message m = Message.obtain(service[0], Conversation.ConversationType.SYSTEM, c);
        m.setSenderUserId(service[0]);
        m.setReceivedStatus(new Message.ReceivedStatus(0));
        im.receive(m);
    }

    @SuppressWarnings("unchecked")
    private static List<Rec> list(Rec section) {
        return (List<Rec>) section.get("groupList");
    }

    private static Rec typeView(Rec t) {
        return t.pick("id", "starId", "groupTypeName").with("check", false);
    }

    private static Rec type(Store st, Req r) {
        Rec t = Store.get(st.groupTypes, r.has("groupTypeId") ? r.s("groupTypeId") : r.need("id"), "group type");
        st.needHost(t.s("starId"), r.me());
        return t;
    }

    static Rec group(Store st, Req r) {
        return Store.get(st.groups, r.need("groupId"), "group");
    }

    private static boolean isManager(Rec m) {
        return m != null && ("1".equals(m.s("groupIdentity")) || "2".equals(m.s("groupIdentity")));
    }

    /** The group, if the current user is its host or manager (or the host of its star). */
    private static Rec manage(Store st, Req r) {
        Rec g = group(st, r);
        String me = r.me();
        if (!isManager(st.groupMembers(g.s("id")).get(me)) && !"3".equals(st.starType(g.s("starId"), me))) {
            throw new Bad("only the host may do this");
        }
        return g;
    }

    /** A group limited to some roles or members shows only to them (and to those already in it). */
    private static boolean visible(Store st, Rec g, String me) {
        if (!"2".equals(g.s("groupVisibility")) || st.groupMembers(g.s("id")).containsKey(me)
                || "3".equals(st.starType(g.s("starId"), me))) return true;
        java.util.Set<String> set = StarRoleApi.perm(st, g.s("id"), "3");
        if (set.contains("u:" + me)) return true;
        for (Map.Entry<String, java.util.Set<String>> e : st.roleUsers.entrySet()) {
            if (e.getValue().contains(me) && set.contains("r:" + e.getKey())) return true;
        }
        return false;
    }

    /** A star's chat rooms have different names. */
    private static void nameFree(Store st, Rec g, String name) {
        for (Rec x : st.groups.values()) {
            if (x != g && !g.s("starId").isEmpty() && g.s("starId").equals(x.s("starId")) && name.equals(x.s("groupName"))) {
                throw new Bad("该聊天室名已被占用");
            }
        }
    }

    static void add(Store st, String groupId, String userId, String identity) {
        st.groupMembers(groupId).putIfAbsent(userId, new Rec().with("groupIdentity", identity).with("operationState", "")
                .with("banTime", "").with("joinTime", Store.now()));
    }
}
