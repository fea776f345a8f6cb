/* Stand-in for the app's REST backend: star roles (labels) and their members, view and speak
 * permissions, and invite codes. */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Rec;
import com.yh.server.JrServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.yh.server.JrServer.ok;
import static com.yh.server.JrServer.page;

final class StarRoleApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(JrServer s) {
        Store st = s.store;
        s.on("role/list", r -> {
            String starId = r.need("starId");
            st.star(starId);
            List<Rec> out = new ArrayList<>();
            for (Rec role : st.roles.values()) {
                if (starId.equals(role.s("starId"))) out.add(roleView(st, role));
            }
            return ok(out);
        });
        s.on("role/detail", r -> {
            Rec role = role(st, r);
            List<Rec> out = new ArrayList<>();
            for (String id : st.roleUsers.get(role.s("id"))) {
                out.add(st.memberView(role.s("starId"), id, r.user).with("roleName", role.s("roleName")).with("roleId", role.s("id")));
            }
            return ok(out);
        });
        s.on("role/add", r -> {
            String starId = r.need("starId"), name = r.need("roleName");
            st.needHost(starId, r.me());
            for (Rec x : st.roles.values()) {
                if (starId.equals(x.s("starId")) && name.equals(x.s("roleName"))) throw new Bad("a role of this name exists");
            }
            String id = st.id();
            Rec role = new Rec().with("id", id).with("starId", starId).with("roleName", name)
                    .with("starVisibility", r.s("starVisibility")).with("createTime", Store.now());
            st.roles.put(id, role);
            st.roleUsers.put(id, new LinkedHashSet<>());
            return ok(roleView(st, role));
        });
        s.on("role/update", r -> {
            Rec role = Store.get(st.roles, r.need("id"), "role");
            st.needHost(role.s("starId"), r.me());
            if ("2".equals(r.s("operatorType"))) {
                st.roles.remove(role.s("id"));
                st.roleUsers.remove(role.s("id"));
            } else {
                role.put("roleName", r.need("roleName"));
            }
            return ok();
        });
        s.on("role/editMember", r -> {
            Rec role = role(st, r);
            st.needHost(role.s("starId"), r.me());
            Set<String> users = st.roleUsers.get(role.s("id"));
            for (String id : r.ids("userIds")) {
                if ("2".equals(r.s("type"))) {
                    users.remove(id);
                } else {
                    if (st.member(role.s("starId"), id) == null) throw new Bad("not a member of this star: " + id);
                    users.add(id);
                }
            }
            return ok();
        });
        s.on("role/userRoleEdit", r -> {
            String starId = r.need("starId"), who = r.need("operationUser");
            st.needHost(starId, r.me());
            if (st.member(starId, who) == null) throw new Bad("not a member of this star");
            Set<String> want = new HashSet<>(r.ids("roleIds"));
            for (String id : want) Store.get(st.roles, id, "role");
            for (Rec role : st.roles.values()) {
                if (!starId.equals(role.s("starId"))) continue;
                if (want.contains(role.s("id"))) st.roleUsers.get(role.s("id")).add(who);
                else st.roleUsers.get(role.s("id")).remove(who);
            }
            return ok();
        });
        s.on("role/addMemberList", r -> {
            String starId = r.need("starId");
            st.star(starId);
            Set<String> in = r.has("roleId") ? st.roleUsers.get(role(st, r).s("id")) : new HashSet<>();
            List<Rec> out = new ArrayList<>();
            for (String id : st.members(starId).keySet()) {
                if (!in.contains(id) && Store.has(st.user(id).s("userName"), r.s("userName"))) out.add(st.memberView(starId, id, r.user));
            }
            return ok(new Rec().with("list", page(r, out)));
        });
        s.on("role/unprivilegedMemberList", r -> {
            String starId = r.need("starId");
            st.star(starId);
            Set<String> set = perm(st, r.has("groupId") ? r.s("groupId") : starId, r.s("functionType"));
            List<Rec> out = new ArrayList<>();
            for (String id : st.members(starId).keySet()) {
                if (!set.contains("u:" + id) && Store.has(st.user(id).s("userName"), r.s("condition"))) out.add(st.memberView(starId, id, r.user));
            }
            return ok(page(r, out));
        });
        s.on("role/starPermissionsList", r -> {
            String starId = r.need("starId"), groupId = r.s("groupId"), ft = r.s("functionType");
            Rec star = st.star(starId);
            Rec holder = groupId.isEmpty() ? star : Store.get(st.groups, groupId, "group");
            List<Rec> users = new ArrayList<>(), roles = new ArrayList<>();
            Set<String> set = perm(st, holder.s("id"), ft);
            for (String x : set) {
                String id = x.substring(2);
                if (x.startsWith("u:") && st.users.containsKey(id)) {
                    users.add(st.user(id).pick("userName", "userImg").with("id", id).with("userId", id).with("functionPower", ft + "0"));
                }
            }
            // PermissionBean: every role of the star, functionPower type*10 when allowed, +1 when not
            for (Rec role : st.roles.values()) {
                if (starId.equals(role.s("starId"))) {
                    String id = role.s("id");
                    roles.add(new Rec().with("id", id).with("roleId", id).with("roleName", role.s("roleName"))
                            .with("functionPower", ft + (set.contains("r:" + id) ? "0" : "1")));
                }
            }
            return ok(new Rec().with("userList", users).with("roleList", roles)
                    .with("groupVisibility", holder.s("groupVisibility")).with("dynamicPermissions", star.s("dynamicPermissions"))
                    .with("speakPermissions", holder.s("speakPermissions")));
        });
        s.on("role/setUserPermissions", r -> {
            String relationId = r.need("relationId");
            String starId = owner(st, relationId);
            st.needHost(starId, r.me());
            Set<String> set = perm(st, relationId, r.need("functionType"));
            String prefix = "2".equals(r.s("idType")) ? "r:" : "u:";
            boolean remove = r.s("functionPower").endsWith("1");
            for (String id : r.ids("identityIds")) {
                if (remove) set.remove(prefix + id);
                else set.add(prefix + id);
            }
            return ok();
        });
        s.on("role/setGlobalPermissions", r -> {
            String relationId = r.need("relationId"), ft = r.need("functionType");
            st.needHost(owner(st, relationId), r.me());
            Rec holder = st.stars.containsKey(relationId) ? st.star(relationId) : st.groups.get(relationId);
            holder.put("1".equals(ft) || "2".equals(ft) && st.stars.containsKey(relationId) ? "dynamicPermissions"
                    : "3".equals(ft) ? "groupVisibility" : "speakPermissions", r.s("status"));
            return ok();
        });
        s.on("role/searchUserPermissions", r -> ok(canSpeak(st, Store.get(st.groups, r.need("groupId"), "group"), r.me())));
        s.on("invitation/genderCode", r -> {
            String me = r.me(), starId = r.need("starId");
            st.star(starId);
            String code;
            do {
                code = Long.toString(0x100000000L + (RANDOM.nextInt() & 0xffffffffL), 36).toUpperCase();
            } while (findCode(st, code) != null);
            String id = st.id();
            st.codes.put(id, new Rec().with("id", id).with("inviteCode", code).with("originator", me)
                    .with("inviteType", r.s("inviteType")).with("originatorType", r.s("originatorType"))
                    .with("isPrivate", r.s("isPrivate")).with("relationId", r.s("relationId")).with("starId", starId)
                    .with("createTime", Store.now()).with("updateTime", Store.now()).with("invitationsNum", 0)
                    .with("invitedNum", 0).with("inviteStatus", "1"));
            return ok(code);
        });
        s.on("invitation/InviteList", r -> {
            String starId = r.need("starId");
            st.star(starId);
            List<Rec> out = new ArrayList<>();
            for (Rec c : st.codes.values()) {
                if (starId.equals(c.s("starId")) && Store.has(c.s("inviteType"), r.s("inviteType"))
                        && (!r.has("relationId") || r.s("relationId").equals(c.s("relationId")))) {
                    Rec u = st.users.get(c.s("originator"));
                    Rec v = new Rec();
                    v.putAll(c);
                    v.put("username", u == null ? "" : u.s("userName"));
                    Rec g = st.groups.get(c.s("relationId"));
                    v.put("groupVisibility", g == null ? "" : g.s("groupVisibility"));
                    out.add(0, v);
                }
            }
            return ok(page(r, out));
        });
        s.on("invitation/repealCode", r -> {
            Rec c = st.codes.containsKey(r.need("codeId")) ? st.codes.get(r.s("codeId")) : findCode(st, r.s("codeId"));
            if (c == null) throw new Bad("no such invite code: " + r.s("codeId"));
            String me = r.me();
            if (!me.equals(c.s("originator")) && !"3".equals(st.starType(c.s("starId"), me))) throw new Bad("not your code");
            c.put("inviteStatus", "4");
            c.put("updateTime", Store.now());
            return ok();
        });
    }

    private static Rec role(Store st, Req r) {
        Rec role = Store.get(st.roles, r.need("roleId"), "role");
        if (r.has("starId") && !r.s("starId").equals(role.s("starId"))) throw new Bad("role is not of this star");
        return role;
    }

    /** LabelBean. */
    private static Rec roleView(Store st, Rec role) {
        Rec v = role.pick("id", "starId", "roleName", "starVisibility", "createTime");
        v.put("number", String.valueOf(st.roleUsers.get(role.s("id")).size()));
        v.put("check", false);
        return v;
    }

    static Set<String> perm(Store st, String relationId, String functionType) {
        return st.perms.computeIfAbsent(relationId + "/" + functionType, k -> new LinkedHashSet<>());
    }

    /** The star that a star or group id belongs to. */
    private static String owner(Store st, String relationId) {
        if (st.stars.containsKey(relationId)) return relationId;
        return Store.get(st.groups, relationId, "star or group").s("starId");
    }

    static Rec findCode(Store st, String code) {
        for (Rec c : st.codes.values()) {
            if (code.equalsIgnoreCase(c.s("inviteCode"))) return c;
        }
        return null;
    }

    /** Whether a member may speak in a group: not muted there, and allowed when speaking is limited. */
    static boolean canSpeak(Store st, Rec g, String userId) {
        Rec m = st.groupMembers(g.s("id")).get(userId);
        if (m == null || !m.s("operationState").isEmpty()) return false;
        if (!"2".equals(g.s("speakPermissions")) || !"3".equals(m.s("groupIdentity"))) return true;
        Set<String> set = perm(st, g.s("id"), "4");
        if (set.contains("u:" + userId)) return true;
        for (Map.Entry<String, Set<String>> e : st.roleUsers.entrySet()) {
            if (e.getValue().contains(userId) && set.contains("r:" + e.getKey())) return true;
        }
        return false;
    }
}
