/* Stand-in for the app's REST backend: login (phone code, WeChat), account binding, user profiles,
 * follows, and image uploads served back by URL. */
package com.yh.server;

import com.yh.server.JrServer.Bad;
import com.yh.server.JrServer.Part;
import com.yh.server.JrServer.Rec;
import com.yh.server.JrServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

import static com.yh.server.JrServer.ok;
import static com.yh.server.JrServer.page;

final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(JrServer s) {
        Store st = s.store;
        s.on("registerAndLogin", r -> ok(issueCode(st, r.need("mobile"))));
        s.on("code", r -> JrServer.fail(0, issueCode(st, r.need("mobile"))));
        s.on("login", r -> {
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.s("code"));
            Rec u = find(st, "userPhone", mobile);
            boolean existed = u != null;
            if (u == null) u = newUser(st, "手机用户_" + tail(mobile), "", mobile, "1");
            return JrServer.GSON.toJson(login(st, u, existed, r.s("extPubKey")));
        });
        s.on("wxRegisterAndLogin", r -> {
            String wx = r.need("userWx");
            Rec u = find(st, "userWx", wx);
            boolean existed = u != null;
            if (u == null) {
                u = newUser(st, r.has("userName") ? r.s("userName") : "微信用户_" + tail(wx), wx, "", "2");
                for (String k : Store.list("userImg", "userSex", "clientType")) {
                    if (r.has(k)) u.put(k, r.s(k));
                }
            }
            return login(st, u, existed, r.s("extPubKey"));
        });
        s.on("changUserPhone", r -> {
            Rec u = st.user(r.me());
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.s("code"));
            Rec other = find(st, "userPhone", mobile);
            if (other != null && other != u) throw new Bad("this phone is bound to another account");
            u.with("userPhone", mobile).with("updateTime", Store.now());
            return login(st, u, true, u.s("extPubKey"));
        });
        s.on("changUserWx", r -> {
            Rec u = st.user(r.me());
            String wx = r.need("userWx");
            Rec other = find(st, "userWx", wx);
            if (other != null && other != u) throw new Bad("this WeChat is bound to another account");
            u.with("userWx", wx).with("updateTime", Store.now());
            return login(st, u, true, u.s("extPubKey"));
        });
        s.on("checkVersion", r -> ok(new ArrayList<>()));
        s.on("logout", r -> {
            st.user(r.me()).remove("token");
            return ok();
        });
        s.on("user/updateUserInfo", r -> {
            Rec u = st.user(r.me());
            if (r.body.has("userName") && r.s("userName").trim().isEmpty()) throw new Bad("name is empty");
            Rec same = r.body.has("userName") ? find(st, "userName", r.s("userName")) : null;
            if (same != null && same != u) throw new Bad("用户名重复");
            for (String k : Store.list("userName", "userIntroduct", "userImg", "userSex")) {
                if (r.body.has(k)) u.put(k, r.s(k));
            }
            u.put("updateTime", Store.now());
            return ok();
        });
        s.on("user/userDetail", r -> ok(st.userView(st.user(r.has("lookUserId") ? r.s("lookUserId") : r.me()), r.user)));
        s.on("user/concernUserList", r -> {
            String who = r.has("lookUserId") ? r.s("lookUserId") : r.me();
            st.user(who);
            String type = r.has("type") ? r.s("type") : "1";
            List<Rec> out = new ArrayList<>();
            for (Rec u : st.users.values()) {
                String id = u.s("id");
                boolean iFollow = st.follows.contains(who + ">" + id), followsMe = st.follows.contains(id + ">" + who);
                boolean in = "2".equals(type) ? followsMe : "3".equals(type) ? iFollow && followsMe : iFollow;
                if (in && Store.has(u.s("userName"), r.s("userName"))) out.add(st.userView(u, r.user));
            }
            return ok(page(r, out));
        });
        s.on("user/attentionUser", r -> {
            String me = r.me(), other = r.need("attentionUserId");
            st.user(other);
            if (me.equals(other)) throw new Bad("cannot follow yourself");
            st.follows.add(me + ">" + other);
            return ok();
        });
        s.on("user/removeAttentionUser", r -> {
            st.follows.remove(r.me() + ">" + r.need("attentionUserId"));
            return ok();
        });
        s.on("user/personalStar", r -> {
            String who = r.has("lookUserId") ? r.s("lookUserId") : r.me();
            st.user(who);
            List<Rec> joined = new ArrayList<>(), hosted = new ArrayList<>(), guest = new ArrayList<>();
            for (Rec star : st.stars.values()) {
                String t = st.starType(star.s("id"), who);
                Rec v = st.starView(star, r.user);
                if ("3".equals(t)) hosted.add(v);
                else if ("2".equals(t)) guest.add(v);
                if (!t.isEmpty() && !"3".equals(t)) joined.add(v);
            }
            return ok().with("memberList", joined).with("directorList", hosted).with("guestList", guest);
        });
        s.on("user/push", r -> {
            Rec m = st.member(r.need("starId"), r.me());
            if (m == null) throw new Bad("not a member of this star");
            m.put("push", r.s("push"));
            return ok();
        });
        s.on("upload/file", r -> upload(st, r));
        s.on("upload/files", r -> upload(st, r));
    }

    static Rec newUser(Store st, String name, String wx, String phone, String registType) {
        String id = st.id();
        Rec u = new Rec().with("id", id).with("userName", name).with("userImg", "").with("userSex", "")
                .with("userIntroduct", "").with("userPhone", phone).with("userWx", wx).with("userType", "1")
                .with("clientType", "1").with("registType", registType).with("status", "0")
                .with("authentication", "0").with("createTime", Store.now()).with("updateTime", Store.now());
        st.users.put(id, u);
        return u;
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    private static Rec find(Store st, String key, String value) {
        for (Rec u : st.users.values()) {
            if (value.equals(u.s(key))) return u;
        }
        return null;
    }

    /** The code a text message would carry; the reply holds it, as there is no phone here. */
    private static String issueCode(Store st, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        return code;
    }

    private static void checkCode(Store st, String mobile, String code) {
        String want = st.smsCodes.get(mobile);
        if (want == null) throw new Bad("ask for a code first");
        if (!want.equals(code)) throw new Bad("wrong code");
        st.smsCodes.remove(mobile);
    }

    /** LoginData: the profile, the server's public key and a fresh token sealed with the app's key. */
    private static Rec login(Store st, Rec u, boolean existed, String appKey) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        if (!appKey.isEmpty()) u.put("extPubKey", appKey);
        String sealed = token;
        if (!appKey.isEmpty()) {
            try {
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(appKey)));
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.ENCRYPT_MODE, key);
                sealed = Base64.getEncoder().encodeToString(c.doFinal(token.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new Bad("bad extPubKey");
            }
        }
        return JrServer.ok(st.userView(u, u.s("id"))).with("alreadyExisted", existed)
                .with("publicKey", st.publicKey()).with("token", sealed);
    }

    /** Keeps each part; data and path are the URL (several joined with commas). */
    private static Rec upload(Store st, Req r) {
        if (r.parts.isEmpty()) throw new Bad("no file");
        List<String> urls = new ArrayList<>();
        for (Part p : r.parts) {
            String name = p.fileName == null || p.fileName.isEmpty() ? "file" : p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/files/" + st.id() + "/" + name;
            Store.Upload u = new Store.Upload();
            u.bytes = p.bytes;
            u.type = p.type != null ? p.type : "application/octet-stream";
            st.files.put(path, u);
            urls.add(st.origin + path);
        }
        String joined = String.join(",", urls);
        return ok(joined).with("path", joined);
    }
}
