package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.ApiError;

/**
 * Stand-in for the app's backend server (part of the stub server): the state the app changes
 * (accounts, sessions, verification codes, coins, purchases, follows, recharge orders, feedback,
 * device tokens) and its rules. Kept in memory; requests are handled one at a time.
 */
final class Store {

    /** Codes of the failures the app tells apart (see server.md). */
    static final int NOT_LOGGED_IN = 401;
    /** An invalid or unverified email, a wrong code, or an unusable new password. */
    static final int INVALID = 903;
    static final int NO_ACCOUNT = 904;
    static final int WRONG_PASSWORD = 908;
    static final int EMAIL_REGISTERED = 909;
    static final int EMAIL_NOT_REGISTERED = 911;
    static final int BAD_REQUEST = 400;

    private static final String FEEDBACK_ANSWER = "Thank you for your feedback. We will look into it.";

    static final class User {
        final int id;
        String email = "";
        String password;
        /** loginType:account of a Facebook (6) or Twitter (7) account. */
        String oauthId;
        String nickname;
        int coin;
        int isFirst = 1;
        String lastSignInDay;
        String fcmToken;
        final Set<Integer> follows = new LinkedHashSet<>();
        /** Bought project id to purchase time (epoch seconds), in buying order. */
        final Map<Integer, Long> bought = new LinkedHashMap<>();
        /** Completed recharges, newest first. */
        final List<JsonObject> recharges = new ArrayList<>();

        User(int id, String nickname, int coin) {
            this.id = id;
            this.nickname = nickname;
            this.coin = coin;
        }

        /** The UserInfoBean data. */
        JsonObject json() {
            return Json.obj("nickname", nickname, "email", email, "avatar", "", "coin", coin,
                    "isFirst", isFirst, "switchBit", 0);
        }
    }

    private static final class Order {
        final User user;
        final JsonObject item;
        boolean paid;

        Order(User user, JsonObject item) {
            this.user = user;
            this.item = item;
        }
    }

    private final Catalog mCatalog;
    private final Path mMailbox;
    private final Random mRandom = new Random();
    private final List<User> mUsers = new ArrayList<>();
    private final Map<String, User> mSessions = new HashMap<>();
    /** "type:email" to the code last mailed for it (type 1 sign-up, 2 password recovery). */
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<Integer, Order> mOrders = new HashMap<>();
    private final Set<String> mCreditedTokens = new HashSet<>();
    /** Feedback per owner (user, or device uuid when logged out), newest first. */
    private final Map<String, List<JsonObject>> mFeedback = new HashMap<>();
    private final Map<String, String> mDeviceTokens = new HashMap<>();
    private final List<String> mExpertApplications = new ArrayList<>();
    private int mNextOrderId = 5001;

    /** Starts with an empty mailbox file. */
    Store(Catalog catalog, Path mailbox) throws IOException {
        mCatalog = catalog;
        mMailbox = mailbox.toAbsolutePath();
        Files.createDirectories(mMailbox.getParent());
        Files.write(mMailbox, new byte[0]);
    }

    // ---- sessions

    String startSession(User user) {
        String id = UUID.randomUUID().toString();
        mSessions.put(id, user);
        return id;
    }

    User session(String id) {
        return id == null ? null : mSessions.get(id);
    }

    void endSession(String id) {
        if (id != null) {
            mSessions.remove(id);
        }
    }

    // ---- accounts

    /** POST /account/emailRegister/send: "mails" a code (a line on stdout and in the mailbox file). */
    void sendCode(String email, int type) throws IOException {
        email = checkEmail(email);
        if (type == 1 && byEmail(email) != null) {
            throw new ApiError(EMAIL_REGISTERED, "This email is already registered");
        } else if (type == 2 && byEmail(email) == null) {
            throw new ApiError(EMAIL_NOT_REGISTERED, "No account uses this email");
        } else if (type != 1 && type != 2) {
            throw new ApiError(BAD_REQUEST, "Unknown verification type");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(type + ":" + email, code);
        String line = email + " " + code + " fcd://" + (type == 1 ? "email" : "resetpwd")
                + "?email=" + email + "&code=" + code;
        System.out.println("MAIL " + line);
        Files.write(mMailbox, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    /** GET /account/emailComplete/check: the code mailed for (email, type). */
    JsonObject checkCode(String email, String type) {
        String code = mCodes.get(type + ":" + email.trim().toLowerCase());
        if (code == null) {
            throw new ApiError(INVALID, "No verification mail was sent to this email");
        }
        return Json.obj("code", code);
    }

    /** POST /account/emailRegister: a new email account, with the sign-up code. */
    User register(String email, String password, String code) {
        email = useCode(1, email, code);
        if (byEmail(email) != null) {
            throw new ApiError(EMAIL_REGISTERED, "This email is already registered");
        }
        checkPassword(password);
        User user = newUser(email.substring(0, email.indexOf('@')));
        user.email = email;
        user.password = password;
        mCodes.remove("1:" + email);
        return user;
    }

    /** POST /account/emailRetrievePass: sets a new password, with the recovery code. */
    User retrievePassword(String email, String password, String code) {
        email = useCode(2, email, code);
        User user = byEmail(email);
        if (user == null) {
            throw new ApiError(EMAIL_NOT_REGISTERED, "No account uses this email");
        }
        user.password = checkPassword(password);
        mCodes.remove("2:" + email);
        return user;
    }

    /** POST /account/oauth: loginType 10 email + password, 6 Facebook or 7 Twitter user id (created on first login). */
    User login(int loginType, String account, String accessKey, String fcmToken) {
        User user;
        if (loginType == 10) {
            user = byEmail(checkEmail(account));
            if (user == null) {
                throw new ApiError(NO_ACCOUNT, "No account uses this email");
            } else if (!accessKey.equals(user.password)) {
                throw new ApiError(WRONG_PASSWORD, "Wrong password");
            }
        } else if ((loginType == 6 || loginType == 7) && !account.isEmpty()) {
            String oauthId = loginType + ":" + account;
            user = null;
            for (User u : mUsers) {
                if (oauthId.equals(u.oauthId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser((loginType == 6 ? "FB" : "TW") + account);
                user.oauthId = oauthId;
            }
        } else {
            throw new ApiError(BAD_REQUEST, "Unsupported login type");
        }
        user.fcmToken = fcmToken;
        return user;
    }

    void resetNickname(User user, String nickname) {
        nickname = nickname.trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw new ApiError(BAD_REQUEST, "The nickname must have 1 to 20 characters");
        }
        user.nickname = nickname;
    }

    /** POST /account/resetpsw: password is the current one, password_confirmation the new one. */
    void resetPassword(User user, String current, String newPassword) {
        if (user.password == null || !user.password.equals(current)) {
            throw new ApiError(WRONG_PASSWORD, "The current password is wrong");
        }
        user.password = checkPassword(newPassword);
    }

    // ---- coins

    /** GET /promotion/sign: the daily bonus, once a day. */
    JsonObject signIn(User user) {
        String today = LocalDate.now().toString();
        if (today.equals(user.lastSignInDay)) {
            throw new ApiError(BAD_REQUEST, "You have already signed in today");
        }
        int bonus = mCatalog.rule("signInCoin");
        user.lastSignInDay = today;
        user.coin += bonus;
        return Json.obj("message", "+" + bonus + " coins", "coin", user.coin);
    }

    /** GET /project/buy: unlocks a project; free while isFirst is 1, free again once bought. */
    JsonObject buy(User user, JsonObject project) {
        int id = project.get("id").getAsInt();
        int price = project.get("price").getAsInt();
        if (!user.bought.containsKey(id)) {
            if (price > 0 && user.isFirst == 1) {
                user.isFirst = 0;
            } else if (price > user.coin) {
                throw new ApiError(BAD_REQUEST, "Not enough coins");
            } else {
                user.coin -= price;
            }
            user.bought.put(id, now());
        }
        return mCatalog.detail(project, user);
    }

    /** POST /account/followed: opt "add" or "del". */
    void follow(User user, int uid, String opt) {
        mCatalog.expert(uid);
        if ("add".equals(opt)) {
            user.follows.add(uid);
        } else if ("del".equals(opt)) {
            user.follows.remove(uid);
        } else {
            throw new ApiError(BAD_REQUEST, "opt must be add or del");
        }
    }

    /** POST /recharge/recharge: a pending order for a recharge item. */
    JsonObject createOrder(User user, int itemId) {
        int id = mNextOrderId++;
        mOrders.put(id, new Order(user, mCatalog.rechargeItem(itemId)));
        return Json.obj("rechargeId", id);
    }

    /** POST /recharge/googlecheck: credits the order's coins once per purchase token. */
    JsonObject googleCheck(User user, int rechargeId, String token) {
        if (token.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "Missing purchase token");
        } else if (mCreditedTokens.contains(token)) {
            return Json.obj("payStatus", 1, "coin", 0);
        }
        Order order = order(user, rechargeId);
        int coin = order.item.get("coin").getAsInt();
        mCreditedTokens.add(token);
        order.paid = true;
        user.coin += coin;
        user.recharges.add(0, Json.obj("time", now(), "coin", coin, "money", order.item.get("money")));
        return Json.obj("payStatus", 1, "coin", coin);
    }

    /** GET /recharge/check: the balance once the order is paid. */
    JsonObject rechargeCheck(User user, int rechargeId) {
        if (!order(user, rechargeId).paid) {
            throw new ApiError(404, "The payment has not completed yet");
        }
        return Json.obj("payStatus", 1, "coin", user.coin);
    }

    // ---- the rest

    /** POST /account/suggestion: owner is the user or, logged out, the device. */
    void addFeedback(String owner, String email, String content) {
        if (content.trim().isEmpty()) {
            throw new ApiError(BAD_REQUEST, "Please describe your problem");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        feedback(owner).add(0, Json.obj("created_at", time, "question", content, "answer", FEEDBACK_ANSWER,
                "email", email));
    }

    List<JsonObject> feedback(String owner) {
        return mFeedback.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    String deviceToken(String uuid) {
        return mDeviceTokens.get(uuid);
    }

    void setDeviceToken(String uuid, User user, String token) {
        mDeviceTokens.put(uuid, token);
        if (user != null) {
            user.fcmToken = token;
        }
    }

    void applyExpert(User user, String introduction) {
        if (introduction.trim().isEmpty()) {
            throw new ApiError(BAD_REQUEST, "Please introduce yourself");
        }
        mExpertApplications.add(user.id + " " + introduction);
    }

    private User newUser(String nickname) {
        User user = new User(mUsers.size() + 1, nickname, mCatalog.rule("newUserCoin"));
        mUsers.add(user);
        return user;
    }

    private User byEmail(String email) {
        for (User u : mUsers) {
            if (u.email.equals(email)) {
                return u;
            }
        }
        return null;
    }

    private Order order(User user, int rechargeId) {
        Order order = mOrders.get(rechargeId);
        if (order == null || order.user != user) {
            throw new ApiError(404, "Order not found");
        }
        return order;
    }

    /** The normalised email, if the code is the one mailed for it. */
    private String useCode(int type, String email, String code) {
        email = checkEmail(email);
        if (code.isEmpty() || !code.equals(mCodes.get(type + ":" + email))) {
            throw new ApiError(INVALID, "The verification code is wrong or has expired");
        }
        return email;
    }

    private static String checkEmail(String email) {
        email = email.trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(INVALID, "Please enter a valid email");
        }
        return email;
    }

    private static String checkPassword(String password) {
        if (password.length() < 6) {
            throw new ApiError(INVALID, "The password must have at least 6 characters");
        }
        return password;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
