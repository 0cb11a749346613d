// Replacement server for the app's backend: the handlers of the app's API (<Module>/<action>), working on State.
// The caller is the user of the token in `code`; `uidstr` in data is the target user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import server.State.Comment;
import server.State.Event;
import server.State.Note;
import server.State.Photo;
import server.State.Stage;
import server.State.Story;
import server.State.Tag;
import server.State.User;

final class Api {
    /** The error codes the app knows (utils.Config.ErrorCode, network.ApiResponseHandler). */
    static final int NOT_LOGGED_IN = 130, NO_SUCH_USER = 134, FOLLOW_SELF = 135, SEND_TO_SELF = 136, LIKE_FAILED = 141,
            REQUEST_INCORRECT = 146, USER_EXISTS = 147, NO_PERMISSION = 163;

    /** The endpoints of the app (server-api.md section 10). */
    static final String ENDPOINTS = "User/(login|register|modify|change_headimg|profile|follow|lists|binding|mark_baidu_user)"
            + "|(Event|Photo)/(detail|like|comment|comment_lists|like_lists|share|delete|report)|Event/(lists|create|allow)"
            + "|Story/(create|update|detail|lists|delete)|Group/(user_lists|accept_invite)|HashTag/lists"
            + "|Notification/(lists|get_setting|setting)";

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String tips) {
            super(tips);
            this.code = code;
        }
    }

    static void check(boolean ok, int code, String tips) {
        if (!ok) {
            throw new Fail(code, tips);
        }
    }

    final State st = new State();

    /** Whether path (Module/action) is one of the app's endpoints. */
    static boolean known(String path) {
        return path.matches(ENDPOINTS);
    }

    /** Answers one POST: the envelope of ResponseModel, with data.time_line on success and without data on error. */
    synchronized Map<String, Object> call(String path, String code, String data, String lang) {
        User me = code == null ? null : st.tokens.get(code);
        Map<String, Object> reply = State.map("error_code", 0, "tips", "", "time_stamp", "" + State.now());
        try {
            JsonObject d = data == null || data.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
            List<?> timeLine;
            if (path.equals("User/register") || path.equals("User/login")) {
                me = path.equals("User/login") ? login(d, lang) : register(d, lang);
                String token = UUID.randomUUID().toString().replace("-", "");
                st.tokens.put(token, me);
                reply.put("code", token);
                timeLine = List.of(st.userJson(me, me));
            } else {
                check(me != null, NOT_LOGGED_IN, "not logged in");
                timeLine = handle(path.substring(0, path.indexOf('/')), path.substring(path.indexOf('/') + 1), d, me);
            }
            // cache.following: the stamp of the caller's last follow change; a newer one makes the app reload its following table.
            // cache.profile: the stamp of the last change to the caller's profile or counts; a newer one makes it reload the profile.
            reply.put("head", State.map("notification", st.unread(me), "cache",
                    State.map("following", me.followingStamp, "profile", me.profileStamp)));
            reply.put("data", State.map("time_line", timeLine));
        } catch (Fail f) {
            reply.putAll(State.map("error_code", f.code, "tips", f.getMessage(), "head", State.map("notification", st.unread(me))));
        } catch (RuntimeException e) {
            reply.putAll(State.map("error_code", REQUEST_INCORRECT, "tips", "bad request: " + e));
        }
        return reply;
    }

    private List<?> handle(String module, String action, JsonObject d, User me) {
        switch (module) {
            case "User":
                return user(action, d, me);
            case "Event":
                return event(action, d, me);
            case "Photo":
                Photo p = st.photos.get(i(d, "photo_id"));
                Event e = p == null ? null : st.events.get(p.event);
                check(e != null && st.canSee(e, me), REQUEST_INCORRECT, "no such photo");
                return item(action, d, me, p, e);
            case "Story":
                return story(action, d, me);
            case "Group":
                return group(action, d, me);
            case "HashTag":
                return hashTags(d);
            default:
                return notification(action, d, me);
        }
    }

    // ---- request fields ----

    static String s(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject d, String key) {
        try {
            return Double.parseDouble(s(d, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject d, String key) {
        return (int) num(d, key);
    }

    static JsonArray array(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One page (from 1; 0 counts as 1) of count items, 10 unless asked, each as JSON. */
    static <T> List<Object> page(List<T> all, JsonObject d, Function<T, Object> json) {
        int count = i(d, "count") > 0 ? i(d, "count") : 10, from = (Math.max(1, i(d, "page")) - 1) * count;
        List<Object> out = new ArrayList<>();
        all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())).forEach(item -> out.add(json.apply(item)));
        return out;
    }

    User target(JsonObject d, User me) {
        User u = s(d, "uidstr").isEmpty() ? me : st.user(s(d, "uidstr"));
        check(u != null, NO_SUCH_USER, "no such user");
        return u;
    }

    // ---- User/ ----

    private User register(JsonObject d, String lang) {
        String email = s(d, "user_name").trim();
        check(!email.isEmpty() && !s(d, "password").isEmpty(), REQUEST_INCORRECT, "user_name and password needed");
        check(st.users.values().stream().noneMatch(u -> u.email.equalsIgnoreCase(email)), USER_EXISTS, "user exists");
        User u = st.newUser(lang);
        u.email = email;
        u.password = s(d, "password");
        return u;
    }

    /** By user_name and password (the app's DES ciphertext, compared as it comes), or by type and token (Facebook, Weibo). */
    private User login(JsonObject d, String lang) {
        String platform = s(d, "type").trim().toLowerCase(), token = s(d, "token"), email = s(d, "user_name").trim();
        if (email.isEmpty() && !platform.isEmpty() && !token.isEmpty()) {
            for (User u : st.users.values()) {
                if (token.equals(u.accounts.get(platform))) {
                    return u;
                }
            }
            User u = st.newUser(lang);
            u.accounts.put(platform, token);
            u.loginType = s(d, "type").trim();
            return u;
        }
        User u = st.users.values().stream().filter(x -> !x.email.isEmpty() && x.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        check(u != null, NO_SUCH_USER, "no such user");
        check(u.password.equals(s(d, "password")), REQUEST_INCORRECT, "wrong password");
        return u;
    }

    private String opt(JsonObject d, String key, String old) {
        return d.has(key) ? s(d, key) : old;
    }

    @SuppressWarnings("fallthrough")
    private List<?> user(String action, JsonObject d, User me) {
        switch (action) {
            case "modify":
                me.fullname = opt(d, "fullname", me.fullname);
                me.firstName = opt(d, "first_name", me.firstName);
                me.lastName = opt(d, "last_name", me.lastName);
                me.description = opt(d, "description", me.description);
                me.url = opt(d, "url", me.url);
                me.location = opt(d, "location", me.location);
                me.firstRegister = false;
                // fall through: modify also carries user_headimg
            case "change_headimg":
                me.headimg = opt(d, "user_headimg", me.headimg);
                me.profileStamp = st.next();
                return List.of(st.userJson(me, me));
            case "profile":
                return List.of(st.userJson(target(d, me), me));
            case "follow": {
                User u = target(d, me);
                check(u != me, FOLLOW_SELF, "cannot follow yourself");
                if (s(d, "type").equals("del")) {
                    me.following.remove(u.id);
                } else {
                    me.following.add(u.id);
                }
                me.followingStamp = st.next();
                me.profileStamp = u.profileStamp = st.next(); // both counts changed
                return List.of(st.userJson(u, me));
            }
            case "lists":
                return page(userList(d, me), d, u -> st.userJson(u, me));
            case "binding": {
                String platform = s(d, "type").toLowerCase(), token = s(d, "token");
                check(!platform.isEmpty() && !token.isEmpty(), REQUEST_INCORRECT, "type and token needed");
                check(st.users.values().stream().noneMatch(u -> u != me && token.equals(u.accounts.get(platform))),
                        SEND_TO_SELF, "account bound to another user");
                me.accounts.put(platform, token);
                return List.of(st.userJson(me, me));
            }
            default: // mark_baidu_user
                me.yunUserid = s(d, "yun_userid");
                me.channelId = s(d, "channel_id");
                return List.of(State.map("is_binding", !me.yunUserid.isEmpty()));
        }
    }

    private List<User> userList(JsonObject d, User me) {
        String type = s(d, "type"), filter = s(d, "filter").toLowerCase().trim();
        User who = target(d, me);
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) {
            boolean add;
            switch (type) {
                case "following":
                    add = who.following.contains(u.id);
                    break;
                case "followers":
                    add = u.following.contains(who.id);
                    break;
                case "search_global":
                    add = !filter.isEmpty() && (u.fullname + " " + u.firstName + " " + u.lastName + " " + u.email).toLowerCase().contains(filter);
                    break;
                case "social_suggest":
                case "find_friends": // people who signed in with or linked Facebook or Weibo, not yet followed
                    add = u != me && !me.following.contains(u.id) && !u.accounts.isEmpty();
                    break;
                default: // suggest: people with a profile not yet followed
                    add = u != me && u != who && !who.following.contains(u.id) && !u.firstRegister;
            }
            if (add) {
                list.add(u);
            }
        }
        if (type.equals("suggest") || type.equals("find_friends")) {
            // Those who follow you first, then friends of the people you follow, then the most followed.
            list.sort(Comparator.comparingInt(u -> -(u.following.contains(who.id) ? 1000 : 0) - st.users.values().stream()
                    .mapToInt(o -> (o.following.contains(u.id) ? 1 : 0) + (who.following.contains(o.id) && o.following.contains(u.id) ? 10 : 0)).sum()));
        }
        return list;
    }

    // ---- Event/ and Photo/ ----

    private List<?> event(String action, JsonObject d, User me) {
        if (action.equals("lists")) {
            return page(eventList(d, me), d, e -> st.eventJson(e, me));
        }
        if (action.equals("create")) {
            return List.of(createEvent(d, me));
        }
        Event e = st.events.get(i(d, "event_id"));
        check(e != null && st.canSee(e, me), REQUEST_INCORRECT, "no such moment");
        if (action.equals("allow")) {
            check(st.stories.get(e.story).owner == me.id, NO_PERMISSION, "only the story's owner allows");
            e.allowed = true;
            st.notes.forEach(n -> n.allowed |= n.type == 27 && n.targetId.equals("" + e.id));
        }
        return item(action, d, me, e, e);
    }

    /** detail, like, comment, comment_lists, like_lists, share, report, delete (and allow) of a moment (item == e) or of one of its photos. */
    private List<?> item(String action, JsonObject d, User me, State.Item item, Event e) {
        boolean isEvent = item == e;
        String idType = isEvent ? "Event" : "Photo", idKey = isEvent ? "event_id" : "photo_id";
        Story story = st.stories.get(e.story);
        Function<Object, Object> json = x -> isEvent ? st.eventJson(e, me) : st.photoJson((Photo) item, me);
        switch (action) {
            case "like":
                boolean del = s(d, "type").equals("del");
                check(del ? item.likes.remove(me.id) : item.likes.add(me.id), LIKE_FAILED, del ? "not liked" : "already liked");
                if (!del && item.author != me.id) {
                    st.note(st.users.get(item.author), me, "like", 2, "" + item.id, idType, "", story);
                }
                break;
            case "comment":
                Comment c = new Comment();
                c.text = s(d, "text");
                check(!c.text.trim().isEmpty(), REQUEST_INCORRECT, "empty comment");
                c.id = st.next();
                c.user = me.id;
                c.time = State.now();
                item.comments.add(c);
                State.countUp(me, State.BADGE_COMMENTS);
                if (item.author != me.id) {
                    st.note(st.users.get(item.author), me, "comment", 1, "" + item.id, idType, c.text, story);
                }
                return List.of(st.commentJson(c, me, idKey, item.id));
            case "comment_lists":
                List<Comment> newest = new ArrayList<>(item.comments);
                java.util.Collections.reverse(newest);
                return page(newest, d, x -> st.commentJson(x, me, idKey, item.id));
            case "like_lists":
                return page(new ArrayList<>(item.likes), d, id -> st.likerJson(id, me, idKey, item.id));
            case "share":
                item.shares++;
                break;
            case "report":
                item.reporters.add(me.id);
                break;
            case "delete":
                check(item.author == me.id || story.owner == me.id, NO_PERMISSION, "not yours");
                Object gone = json.apply(null);
                st.photos.keySet().removeAll(isEvent ? e.photos : List.of(item.id));
                e.photos.remove((Integer) item.id);
                st.events.remove(isEvent ? e.id : -1);
                return List.of(gone);
        }
        return List.of(json.apply(null));
    }

    private List<Event> eventList(JsonObject d, User me) {
        String type = s(d, "type"), tag = s(d, "tag");
        User who = target(d, me);
        List<Event> list = new ArrayList<>();
        for (Event e : st.events.values()) {
            boolean add;
            switch (type) {
                case "home": // the moments of the people you follow and your own
                    add = e.author == me.id || me.following.contains(e.author);
                    break;
                case "self_create":
                    add = e.author == who.id;
                    break;
                case "tag_search":
                    add = st.stories.get(e.story).tag.equalsIgnoreCase(tag) || State.hashtags(e.text).stream().anyMatch(tag::equalsIgnoreCase);
                    break;
                default: // a story's moments; "complete": those with photos, oldest first
                    add = e.story == i(d, "story_id") && (!type.equals("complete") || !e.photos.isEmpty());
            }
            if (add && st.canSee(e, me)) {
                list.add(type.equals("complete") ? list.size() : 0, e);
            }
        }
        return list;
    }

    private Map<String, Object> createEvent(JsonObject d, User me) {
        Story story = st.stories.get(i(d, "story_id"));
        check(story != null && st.canSee(story, me) && !story.finished, REQUEST_INCORRECT, "no open story");
        check(st.canPost(story, me), NO_PERMISSION, "not allowed to post");
        int levelBefore = st.storyLevel(story);
        Event e = addEvent(story, me, s(d, "text"), array(d, "images"));
        e.location = s(d, "location");
        e.latitude = num(d, "latitude");
        e.longitude = num(d, "longitude");
        // Others' moments in a public story wait for the owner to allow them.
        e.allowed = me.id == story.owner || story.permission == 2;
        if (!e.allowed) {
            st.note(st.users.get(story.owner), me, "request", 27, "" + e.id, "Event", e.text, story);
        }
        if (s(d, "progress_finish").equals("true") && me.id == story.owner) {
            e.stageFinish = true;
            story.stages.get(story.current - 1).finished = State.now();
            if (story.current == story.stages.size()) {
                story.finished = true;
                st.note(me, me, "growth", 31, "" + story.id, "Story", story.tag, story);
            } else {
                story.current++;
            }
            State.scheduleStages(story);
        }
        if (st.storyLevel(story) > levelBefore) {
            st.note(st.users.get(story.owner), me, "growth", 30, "" + story.id, "Story", story.tag, story);
        }
        return badge(st.eventJson(e, me), State.BADGE_MOMENTS, State.countUp(me, State.BADGE_MOMENTS));
    }

    private static Map<String, Object> badge(Map<String, Object> m, int badge, int level) {
        m.putAll(State.map("BadgeLevelUP", level == 0 ? "" : "" + badge, "BadgeLevel", level == 0 ? "" : "" + level));
        return m;
    }

    /** A moment with its photos (RSImage list: {small:{url,text}, large:{url,text}}). */
    private Event addEvent(Story story, User me, String text, JsonArray images) {
        Event e = new Event();
        e.id = st.next();
        e.story = story.id;
        e.author = me.id;
        e.text = text;
        e.stage = Math.min(story.current, story.stages.size());
        e.created = e.updated = story.updated = State.now();
        for (JsonElement image : images) {
            JsonObject large = image.isJsonObject() ? image.getAsJsonObject().getAsJsonObject("large") : null;
            JsonObject small = image.isJsonObject() ? image.getAsJsonObject().getAsJsonObject("small") : null;
            if (large != null && !s(large, "url").isEmpty()) {
                Photo p = new Photo();
                p.id = st.next();
                p.event = e.id;
                p.author = me.id;
                p.large = s(large, "url");
                p.small = small == null || s(small, "url").isEmpty() ? p.large : s(small, "url");
                p.text = s(large, "text");
                st.photos.put(p.id, p);
                e.photos.add(p.id);
            }
        }
        st.events.put(e.id, e);
        State.hashtags(text).forEach(tag -> st.registerTag(tag, e.created));
        return e;
    }

    // ---- Story/ ----

    private List<?> story(String action, JsonObject d, User me) {
        if (action.equals("create")) {
            return List.of(createStory(d, me));
        }
        if (action.equals("lists")) {
            String type = s(d, "type");
            User who = target(d, me);
            List<Story> list = new ArrayList<>();
            for (Story s : st.stories.values()) {
                boolean add = !type.equals("participate") ? s.owner == who.id : s.owner != who.id
                        && (Boolean.TRUE.equals(s.members.get(who.id)) || st.storyEvents(s).stream().anyMatch(e -> e.author == who.id && e.allowed));
                if (add && st.canSee(s, me)) {
                    list.add(0, s);
                }
            }
            if (type.equals("self_active")) {
                list.sort(Comparator.comparing(s -> s.finished)); // the active ones first
            }
            return page(list, d, s -> st.storyJson(s, me));
        }
        Story s = findStory(d);
        if (action.equals("detail")) {
            return List.of(s != null && st.canSee(s, me) ? st.storyJson(s, me) : State.map("status", false, "story_id", 0,
                    "uidstr", "", "weeks", List.of(), "group_users", List.of()));
        }
        check(s != null, REQUEST_INCORRECT, "no such story");
        check(s.owner == me.id, NO_PERMISSION, "not your story");
        if (action.equals("delete")) {
            Object gone = st.storyJson(s, me);
            st.stories.remove(s.id);
            for (Event e : st.storyEvents(s)) {
                st.events.remove(e.id);
                st.photos.keySet().removeAll(e.photos);
            }
            return List.of(gone);
        }
        readStory(s, d, false); // update
        s.updated = State.now();
        return List.of(st.storyJson(s, me));
    }

    /** By story_id, group_id, event_id or photo_id. */
    private Story findStory(JsonObject d) {
        if (i(d, "story_id") != 0 || i(d, "group_id") != 0) {
            return i(d, "story_id") != 0 ? st.stories.get(i(d, "story_id")) : st.storyByGroup(i(d, "group_id"));
        }
        Photo p = st.photos.get(i(d, "photo_id"));
        Event e = st.events.get(p != null ? p.event : i(d, "event_id"));
        return e == null ? null : st.stories.get(e.story);
    }

    private Map<String, Object> createStory(JsonObject d, User me) {
        Story s = new Story();
        s.tag = s(d, "tag").trim();
        check(!s.tag.isEmpty(), REQUEST_INCORRECT, "tag needed");
        s.id = st.next();
        s.owner = me.id;
        s.text = s(d, "text");
        s.permission = i(d, "permission") >= 1 && i(d, "permission") <= 3 ? i(d, "permission") : 3;
        s.allow = s(d, "allow").equals("true");
        s.created = s.updated = s.start = State.now();
        readStory(s, d, true);
        if (s.permission == 2) { // the friend group: group_users is "uid1,uid2"
            s.groupId = st.next();
            s.groupName = s(d, "group_name");
            for (String uid : s(d, "group_users").split(",")) {
                User u = st.user(uid);
                if (u != null && u != me) {
                    s.members.put(u.id, false);
                }
            }
        }
        st.stories.put(s.id, s);
        st.registerTag(s.tag, s.created);
        s.members.keySet().forEach(id -> st.note(st.users.get(id), me, "request", 28, "" + s.id, "Story", s.text, s));
        if (array(d, "images").size() > 0) { // the story's first moment
            addEvent(s, me, s.text, array(d, "images"));
            State.countUp(me, State.BADGE_MOMENTS);
        }
        return badge(st.storyJson(s, me), State.BADGE_STORIES, State.countUp(me, State.BADGE_STORIES));
    }

    /** The schedule of create and update; update keeps the finished stages and replaces the others by those sent. */
    private void readStory(Story s, JsonObject d, boolean create) {
        if (d.has("weeks")) {
            s.weeks.clear();
            array(d, "weeks").forEach(w -> s.weeks.add(w.isJsonNull() ? "" : w.getAsString()));
        }
        s.remindTime = d.has("remind_time") || create ? i(d, "remind_time") : s.remindTime;
        if (d.has("location")) {
            s.location = s(d, "location");
            s.latitude = num(d, "latitude");
            s.longitude = num(d, "longitude");
        }
        long expires = (long) num(d, "expires"); // seconds from today to the chosen end day
        s.end = expires > 0 || create ? State.now() + (expires > 0 ? expires : 86400) : s.end;
        JsonArray rows = array(d, "progress");
        if (rows.size() > 0 || create) {
            s.stages.removeIf(stage -> stage.finished == 0);
            for (JsonElement row : rows) {
                if (row.isJsonObject()) {
                    s.stages.add(stage(s(row.getAsJsonObject(), "memo"), (long) num(row.getAsJsonObject(), "second_amount")));
                }
            }
            if (s.stages.size() < s.current) {
                s.stages.add(stage(create ? "" : s.tag, Math.max(0, s.end - State.now())));
            }
            State.scheduleStages(s);
        }
    }

    private Stage stage(String memo, long seconds) {
        Stage stage = new Stage();
        stage.id = st.next();
        stage.memo = memo;
        stage.secondAmount = seconds;
        return stage;
    }

    // ---- Group/ (the friend group of a story) ----

    private List<?> group(String action, JsonObject d, User me) {
        Story s = st.storyByGroup(i(d, "group_id"));
        check(s != null && st.canSee(s, me), REQUEST_INCORRECT, "no such group");
        if (action.equals("user_lists")) {
            return page(st.groupUsers(s, me), d, x -> x);
        }
        check(s.members.containsKey(me.id), NO_PERMISSION, "not invited");
        s.members.put(me.id, true);
        st.notes.forEach(n -> n.accepted |= n.type == 28 && n.to == me.id && n.groupId == s.groupId);
        return List.of(st.groupUserJson(s, me, me));
    }

    // ---- HashTag/ ----

    private List<?> hashTags(JsonObject d) {
        String filter = s(d, "filter").toLowerCase().trim();
        List<Tag> list = new ArrayList<>();
        for (Tag t : st.tags.values()) {
            if (!s(d, "type").equals("search") || !filter.isEmpty() && t.tag.toLowerCase().contains(filter)) {
                list.add(t);
            }
        }
        // suggest: the most used first; search: prefix matches first, then the most used
        list.sort(Comparator.comparingInt((Tag t) -> filter.isEmpty() || t.tag.toLowerCase().startsWith(filter) ? 0 : 1)
                .thenComparingInt(t -> -t.uses));
        return page(list, d, st::tagJson);
    }

    // ---- Notification/ ----

    private List<?> notification(String action, JsonObject d, User me) {
        if (action.equals("lists")) { // comment, like, growth or request; listing marks that kind read
            List<Note> mine = new ArrayList<>();
            st.notes.stream().filter(n -> n.to == me.id && n.kind.equals(s(d, "type"))).forEach(n -> mine.add(0, n));
            List<Object> out = page(mine, d, st::noteJson);
            mine.forEach(n -> n.read = true);
            return out;
        }
        if (action.equals("setting")) {
            String config = s(d, "configuration").trim();
            if (config.startsWith("{")) {
                JsonParser.parseString(config).getAsJsonObject().entrySet().forEach(en -> me.settings.put(en.getKey(), en.getValue().getAsString()));
            } else {
                // "key=value,..." sets those keys; a plain list of keys names the ones turned off.
                boolean plain = !config.matches(".*[=:].*");
                if (plain) {
                    me.settings.replaceAll((key, value) -> "yes");
                }
                for (String item : config.split("[,;&]")) {
                    String[] kv = item.trim().split("[=:]");
                    if (!kv[0].isEmpty()) {
                        me.settings.put(kv[0], plain || kv.length < 2 ? "no" : kv[1]);
                    }
                }
            }
        }
        return List.of(me.settings);
    }
}
