package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend server (part of the stub server): the read-only catalogue of
 * seed.json (experts, projects, news, banners, ads, apps, FAQ, recharge items, version) and the
 * JSON the app reads about it, shaped for the current user.
 */
final class Catalog {

    final JsonObject seed;
    final List<JsonObject> experts = new ArrayList<>();
    final List<JsonObject> projects = new ArrayList<>();
    private final Map<Integer, JsonObject> mExpertById = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mProjectById = new LinkedHashMap<>();
    private final Path mFilesDir;

    /** Reads dir/seed.json, with "{base}" standing for this server's URL. Match times count from now. */
    Catalog(Path dir, String base) throws IOException {
        mFilesDir = dir.resolve("files");
        String text = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        seed = Json.GSON.fromJson(text.replace("{base}", base), JsonObject.class);
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            long gameTime = now + p.remove("startsInHours").getAsLong() * 3600;
            p.addProperty("gameTime", gameTime);
            p.addProperty("time", gameTime - 600);
            projects.add(p);
            mProjectById.put(p.get("id").getAsInt(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("experts")) {
            JsonObject expert = e.getAsJsonObject();
            int uid = expert.get("uid").getAsInt();
            expert.addProperty("todayRecommend", select(p -> uid(p) == uid && isPending(p)).size());
            experts.add(expert);
            mExpertById.put(uid, expert);
        }
    }

    int rule(String name) {
        return seed.getAsJsonObject("rules").get(name).getAsInt();
    }

    JsonObject project(int id) {
        return found(mProjectById.get(id), "Project not found");
    }

    JsonObject expert(int uid) {
        return found(mExpertById.get(uid), "Expert not found");
    }

    JsonObject rechargeItem(int id) {
        for (JsonElement e : seed.getAsJsonArray("rechargeItems")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return found(null, "Recharge item not found");
    }

    /** GET /common/index. */
    JsonObject home() {
        List<JsonObject> hots = new ArrayList<>();
        for (JsonObject p : select(Catalog::isPending)) {
            hots.add(listItem(p));
        }
        return Json.obj("banner", seed.get("banners"), "experts", Json.page(experts, 0, 4),
                "hots", Json.page(hots, 0, 3), "news", seed.get("news"));
    }

    /**
     * GET /common/versioncheck: versions from system properties, so a run can offer an update, or
     * from the install's own settings (see StubServer).
     */
    JsonObject versionCheck(Map<String, String> install) throws IOException {
        JsonObject v = seed.getAsJsonObject("version").deepCopy();
        v.addProperty("version", install.getOrDefault("version", System.getProperty("stub.server.version", "1.0.0")));
        v.addProperty("forceVersion", install.getOrDefault("forceVersion", System.getProperty("stub.server.forceVersion", "")));
        v.addProperty("url", install.getOrDefault("url", v.get("url").getAsString()));
        JsonObject dataCheck = v.getAsJsonObject("dataCheck");
        String packVersion = install.getOrDefault("resourceVersion", System.getProperty("stub.server.resourceVersion", ""));
        dataCheck.addProperty("version", packVersion);
        dataCheck.addProperty("fullMd5", md5(mFilesDir.resolve(dataCheck.get("fileName").getAsString())));
        dataCheck.addProperty("url", packVersion.isEmpty() ? "" : install.getOrDefault("resourceUrl", dataCheck.get("url").getAsString()));
        return v;
    }

    /** GET /common/ad: the ads of a location, [] for an unknown one. */
    JsonElement ads(String location) {
        JsonElement ads = seed.getAsJsonObject("ads").get(location);
        return ads == null ? new JsonArray() : ads;
    }

    /**
     * A page of tips for the current lists. ids is the comma-joined filter of the chips (play type
     * ids, or sports for the followed list); empty or just the "all" id 0 means no filter; otherwise
     * the listed ids (an "all" 0 among them matches nothing: the app sends it with the other chips).
     */
    JsonArray tips(Predicate<JsonObject> keep, String filterKey, String ids, int page, int limit) {
        Set<Integer> wanted = new HashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(Integer.parseInt(id.trim()));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : select(keep)) {
            if (wanted.isEmpty() || wanted.equals(Collections.singleton(0)) || wanted.contains(p.get(filterKey).getAsInt())) {
                rows.add(listItem(p));
            }
        }
        return Json.page(rows, page, limit);
    }

    JsonArray followedExperts(Store.User user, int page, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : experts) {
            if (user.follows.contains(e.get("uid").getAsInt())) {
                rows.add(e);
            }
        }
        return Json.page(rows, page, limit);
    }

    /**
     * A project's detail for user (null when logged out). Its prediction stays hidden while the
     * project is paid and not bought; the buyer sees price 0.
     */
    JsonObject detail(JsonObject p, Store.User user) {
        boolean bought = user != null && user.bought.containsKey(p.get("id").getAsInt());
        int price = p.get("price").getAsInt();
        JsonObject d = Json.copy(expertOf(p), p.deepCopy(), "nickname", "avatar", "redText", "recentText", "redRate");
        d.addProperty("lock", price > 0 ? 1 : 0);
        d.addProperty("bought", bought ? 1 : 0);
        d.addProperty("is_followed", isFollowed(user, uid(p)));
        d.addProperty("coin", user == null ? 0 : user.coin);
        if (bought) {
            d.addProperty("price", 0);
        } else if (price > 0) {
            d.addProperty("p_desc", "");
            for (JsonElement c : d.getAsJsonArray("content")) {
                c.getAsJsonObject().addProperty("recommand", "");
                c.getAsJsonObject().addProperty("resultText", "");
            }
        }
        return d;
    }

    /** GET /professional/detail/{uid}: the expert and a page of its projects (price 0 once bought). */
    JsonObject expertInfo(int uid, Store.User user, int page, int limit) {
        JsonObject info = expert(uid).deepCopy();
        info.addProperty("is_followed", isFollowed(user, uid));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : select(p -> uid(p) == uid)) {
            JsonObject row = Json.copy(p, new JsonObject(), "id", "price", "pstatus", "ball", "host", "guest",
                    "h_logo", "a_logo", "gameTime", "score");
            if (user != null && user.bought.containsKey(p.get("id").getAsInt())) {
                row.addProperty("price", 0);
            }
            rows.add(row);
        }
        info.add("projectList", Json.page(rows, page, limit));
        return info;
    }

    /** GET /account/purchase/list: newest first. */
    JsonArray purchases(Store.User user, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> b : user.bought.entrySet()) {
            JsonObject p = project(b.getKey());
            JsonObject row = Json.copy(p, Json.obj("projectId", b.getKey(), "time", b.getValue()),
                    "host", "guest", "h_logo", "a_logo", "playName");
            row.add("professional_avatar", expertOf(p).get("avatar"));
            row.add("professional_name", expertOf(p).get("nickname"));
            rows.add(0, row);
        }
        return Json.page(rows, 0, limit);
    }

    static int uid(JsonObject p) {
        return p.get("uid").getAsInt();
    }

    private static boolean isPending(JsonObject p) {
        return p.get("status").getAsInt() != 2;
    }

    private static int isFollowed(Store.User user, int uid) {
        return user != null && user.follows.contains(uid) ? 1 : 0;
    }

    private List<JsonObject> select(Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : projects) {
            if (keep.test(p)) {
                rows.add(p);
            }
        }
        return rows;
    }

    private JsonObject expertOf(JsonObject p) {
        return mExpertById.get(uid(p));
    }

    private JsonObject listItem(JsonObject p) {
        JsonObject item = Json.copy(p, new JsonObject(), "id", "uid", "ball", "playName", "gameTime", "price");
        return Json.copy(expertOf(p), item, "avatar", "nickname", "recentText", "redText", "redRate");
    }

    private static JsonObject found(JsonObject o, String message) {
        if (o == null) {
            throw new StubServer.ApiError(404, message);
        }
        return o;
    }

    private static String md5(Path file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
