/* Stand-in for the public services that the app's test screens call (GankApi, BingApi, GankService,
 * TestPost, QueryService), answered from what the server holds: the images uploaded to it. */
package com.yh.server;

import com.yh.server.JrServer.Rec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.yh.server.JrServer.ok;

final class PublicApi {
    static void register(JrServer s) {
        Store st = s.store;
        s.on("/gank/data/*", r -> {
            String[] p = r.path.split("/");
            int number = Math.max(1, Integer.parseInt(p[p.length - 2])), page = Math.max(1, Integer.parseInt(p[p.length - 1]));
            List<Rec> all = images(st);
            List<Rec> out = all.subList(Math.min(all.size(), (page - 1) * number), Math.min(all.size(), page * number));
            return new Rec().with("error", false).with("results", new ArrayList<>(out));
        });
        s.on("/gank/today", r -> JrServer.GSON.toJson(new Rec().with("error", false)
                .with("category", Store.list("福利")).with("results", new Rec().with("福利", images(st)))));
        s.on("/bing/*", r -> {
            List<Rec> all = images(st);
            return all.isEmpty() ? "" : all.get(0).s("url");
        });
        s.on("/courier/api/test/test", r -> ok(new Rec().with("extPubKey", r.s("extPubKey"))
                .with("mobile", r.s("mobile")).with("password", r.s("password"))));
        s.on("/courier/*", r -> ok(new Rec().with("path", r.path).with("query", r.query)));
    }

    /** GankBeauty: the uploaded images (by type or file name), newest first. */
    private static List<Rec> images(Store st) {
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<String, Store.Upload> e : st.files.entrySet()) {
            // The app uploads as multipart/form-data, so the file name tells images too.
            if (e.getValue().type.startsWith("image/") || e.getKey().matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
                out.add(0, new Rec().with("url", st.origin + e.getKey()).with("createdAt", e.getValue().time));
            }
        }
        return out;
    }
}
