// Replacement server for the app's backend: the in-memory state (users and tokens, follows, stories with
// their stages and groups, moments, photos, comments, likes, tags, notifications, settings) and the JSON
// views of it in the shapes the app's models read. Kept for the life of the process.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class State {
    /** Counts at which a badge reaches level 1..5. */
    static final int[] BADGE_STEPS = {1, 5, 10, 20, 50};
    /** Moments per story level. */
    static final int LEVEL_STEP = 5;
    /** Badge numbers the app shows: 1 moments posted, 8 stories created, 10 comments written. */
    static final int BADGE_MOMENTS = 1, BADGE_STORIES = 8, BADGE_COMMENTS = 10;
    static final String[] SETTING_KEYS = {"comment_ntf", "contact_ntf", "content_ntf", "system_ntf", "like_ntf",
            "friend_ntf", "photo_ntf", "new_ntf"};

    static final class User {
        int id;
        String email = "", password = "", fullname = "", firstName = "", lastName = "", headimg = "", description = "",
                url = "", location = "", locale = "", loginType = "Email", yunUserid = "", channelId = "";
        boolean firstRegister = true;
        long created;
        int followingStamp, profileStamp;
        Map<String, String> accounts = new HashMap<>();       // lower-case platform -> token
        Map<String, String> settings = new LinkedHashMap<>();
        Set<Integer> following = new LinkedHashSet<>();
        Map<Integer, Integer> counts = new HashMap<>();      // badge number -> count
    }

    static final class Stage {
        int id;
        String memo = "";
        long secondAmount, start, end, finished;
    }

    static final class Story {
        int id, owner, permission = 3, groupId, remindTime;
        String tag = "", text = "", groupName = "", location = "";
        boolean allow, finished;
        double latitude, longitude;
        long created, updated, start, end;
        List<String> weeks = new ArrayList<>();
        List<Stage> stages = new ArrayList<>();
        int current = 1;                                      // 1-based stage being worked on
        Map<Integer, Boolean> members = new LinkedHashMap<>(); // invited user -> accepted (owner not included)
    }

    static final class Comment {
        int id, user;
        String text;
        long time;
    }

    /** What moments and photos share: an author, likes, comments, shares and reports. */
    static class Item {
        int id, author, shares;
        Set<Integer> reporters = new LinkedHashSet<>();
        Set<Integer> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class Event extends Item {
        int story, stage;
        String text = "", location = "";
        double latitude, longitude;
        boolean allowed = true, stageFinish;
        long created, updated;
        List<Integer> photos = new ArrayList<>();
    }

    static final class Photo extends Item {
        int event;
        String large = "", small = "", text = "";
    }

    static final class Note {
        int id, to, from, type, groupId, storyId, level;
        String kind, targetId = "", idType = "", text = "";
        boolean read, accepted, allowed;
        long time;
    }

    static final class Tag {
        int id, uses;
        String tag;
        long added, updated;
    }

    int seq;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Integer, Story> stories = new TreeMap<>();
    final Map<Integer, Event> events = new TreeMap<>();
    final Map<Integer, Photo> photos = new TreeMap<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int next() {
        return ++seq;
    }

    User newUser(String lang) {
        User u = new User();
        u.id = next();
        u.created = now();
        u.locale = lang == null ? "" : lang;
        for (String key : SETTING_KEYS) {
            u.settings.put(key, "yes");
        }
        users.put(u.id, u);
        return u;
    }

    User user(String uidstr) {
        try {
            return users.get(Integer.parseInt(uidstr.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    Story storyByGroup(int groupId) {
        return stories.values().stream().filter(s -> groupId != 0 && s.groupId == groupId).findFirst().orElse(null);
    }

    // ---- rules ----

    static int badgeLevel(int count) {
        int level = 0;
        while (level < BADGE_STEPS.length && count >= BADGE_STEPS[level]) {
            level++;
        }
        return level;
    }

    /** Adds one to a badge count; returns the new badge level if it went up, else 0. */
    static int countUp(User u, int badge) {
        int before = u.counts.getOrDefault(badge, 0);
        u.counts.put(badge, before + 1);
        int level = badgeLevel(before + 1);
        return level > badgeLevel(before) ? level : 0;
    }

    boolean canSee(Story s, User v) {
        return s.owner == v.id || s.permission == 3 || s.permission == 2 && s.members.containsKey(v.id);
    }

    boolean canSee(Event e, User v) {
        Story s = stories.get(e.story);
        return s != null && canSee(s, v) && (e.allowed || e.author == v.id || s.owner == v.id);
    }

    /** May v post moments to s (the app's is_allow). */
    boolean canPost(Story s, User v) {
        return s.owner == v.id || s.allow && (s.permission == 3 || s.permission == 2 && Boolean.TRUE.equals(s.members.get(v.id)));
    }

    List<Event> storyEvents(Story s) {
        return events.values().stream().filter(e -> e.story == s.id).collect(Collectors.toList());
    }

    int allowedEventCount(Story s) {
        return (int) events.values().stream().filter(e -> e.story == s.id && e.allowed).count();
    }

    int storyLevel(Story s) {
        return 1 + allowedEventCount(s) / LEVEL_STEP;
    }

    /** Lays the unfinished stages out one after another from the last finish (or the story start). */
    static void scheduleStages(Story s) {
        long t = s.start;
        for (Stage st : s.stages) {
            if (st.finished != 0) {
                t = st.finished;
                continue;
            }
            st.start = t;
            st.end = t + st.secondAmount;
            t = st.end;
        }
    }

    void registerTag(String tag, long time) {
        if (tag == null || tag.trim().isEmpty()) {
            return;
        }
        Tag t = tags.get(tag.trim().toLowerCase());
        if (t == null) {
            t = new Tag();
            t.id = next();
            t.tag = tag.trim();
            t.added = time;
            tags.put(t.tag.toLowerCase(), t);
        }
        t.uses++;
        t.updated = time;
    }

    static List<String> hashtags(String text) {
        List<String> list = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#([^#\\s]+)#?").matcher(text == null ? "" : text);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    void note(User to, User from, String kind, int type, String targetId, String idType, String text, Story s) {
        Note n = new Note();
        n.id = next();
        n.to = to.id;
        n.from = from.id;
        n.kind = kind;
        n.type = type;
        n.targetId = targetId;
        n.idType = idType;
        n.text = text == null ? "" : text;
        n.time = now();
        if (s != null) {
            n.storyId = s.id;
            n.groupId = s.groupId;
            n.level = storyLevel(s);
        }
        notes.add(n);
    }

    /** The unread counts of every reply's head. */
    Map<String, Object> unread(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String kind : new String[]{"like", "request", "comment", "growth", "amount"}) {
            m.put(kind, notes.stream().filter(n -> u != null && n.to == u.id && !n.read && (kind.equals("amount") || kind.equals(n.kind))).count());
        }
        return m;
    }

    // ---- JSON views (field names as the app's models read them) ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** BaseUser fields of u as seen by v. */
    Map<String, Object> baseUser(User u, User v) {
        long badges = u.counts.values().stream().filter(n -> badgeLevel(n) > 0).count();
        return map("uidstr", "" + u.id, "fullname", u.fullname, "user_headimg", u.headimg,
                "is_follow", v != null && v.following.contains(u.id), "is_invite", false,
                "first_name", u.firstName, "last_name", u.lastName, "badge_count", badges == 0 ? "" : "" + badges);
    }

    Map<String, Object> userJson(User u, User v) {
        Map<String, Object> m = baseUser(u, v);
        long followers = users.values().stream().filter(o -> o.following.contains(u.id)).count();
        long photoCount = photos.values().stream().filter(p -> p.author == u.id).count();
        int levels = 0;
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.created * 1000));
        m.putAll(map("user_id", "" + u.id, "login_name", u.email, "gender", 0, "location", u.location, "email", u.email,
                "us_class", "", "class_id", "", "url", u.url, "description", u.description, "locale", u.locale,
                "fance_amount", "" + followers, "follow_amount", "" + u.following.size(),
                "weibo_account", u.accounts.getOrDefault("weibo", ""), "facebook_account", u.accounts.getOrDefault("facebook", ""),
                "instagram_account", "", "qq_account", "", "create_time", "" + u.created, "format_time", day, "date_time", day,
                "first_register", u.firstRegister ? "1" : "0", "login_type", u.loginType, "grid_amount", "0",
                "photo_amount", "" + photoCount));
        for (int i = 1; i <= 13; i++) {
            int level = badgeLevel(u.counts.getOrDefault(i, 0));
            levels += level;
            m.put("badge_" + i, level == 0 ? "" : "" + level);
        }
        m.put("user_level", "" + (1 + levels / 3));
        m.put("user_level_stage", "" + levels % 3);
        return m;
    }

    Map<String, Object> stageJson(Story s, Stage st, int index) {
        return map("progress_id", st.id, "story_id", s.id, "takes", index, "start_time", st.start, "end_time", st.end,
                "expires", st.end, "second_amount", st.secondAmount, "finish_time", st.finished, "memo", st.memo, "tag", s.tag);
    }

    Map<String, Object> commentJson(Comment c, User v, String idKey, int id) {
        Map<String, Object> m = baseUser(users.get(c.user), v);
        List<Object> at = users.values().stream().filter(u -> !u.fullname.isEmpty() && c.text.contains("@" + u.fullname))
                .map(u -> baseUser(u, v)).collect(Collectors.toList());
        m.putAll(map("at_lists", at, "text", c.text, "comment_time", c.time, "comment_id", c.id, "is_like", false, idKey, "" + id));
        return m;
    }

    List<Object> users(java.util.Collection<Integer> ids, User v) {
        return ids.stream().map(id -> baseUser(users.get(id), v)).collect(Collectors.toList());
    }

    /** A liker, in the like-comment model shape (shown as a user row). */
    Map<String, Object> likerJson(int userId, User v, String idKey, int id) {
        Map<String, Object> m = baseUser(users.get(userId), v);
        m.putAll(map("at_lists", new ArrayList<>(), "text", "", "comment_time", 0, "comment_id", 0, "is_like", true, idKey, "" + id));
        return m;
    }

    Map<String, Object> photoJson(Photo p, User v) {
        Map<String, Object> m = baseUser(users.get(p.author), v);
        Event e = events.get(p.event);
        Story s = e == null ? null : stories.get(e.story);
        m.putAll(map("photo_id", "" + p.id, "event_id", "" + p.event, "story_id", e == null ? 0 : e.story,
                "large", map("url", p.large, "text", p.text), "small", map("url", p.small, "text", p.text),
                "text", p.text, "tag", s == null ? "" : s.tag, "like_amount", p.likes.size(), "comment_amount", p.comments.size(),
                "share_amount", p.shares, "report_amount", p.reporters.size(), "is_like", v != null && p.likes.contains(v.id),
                "like_lists", users(p.likes, v)));
        return m;
    }

    List<Object> photoList(List<Integer> ids, User v, int max) {
        return ids.stream().filter(photos::containsKey).limit(max).map(id -> photoJson(photos.get(id), v)).collect(Collectors.toList());
    }

    /** The EventModel fields shared by moments and stories. */
    private Map<String, Object> eventFields(Story s, User v) {
        List<Object> stages = new ArrayList<>();
        for (int i = 0; i < s.stages.size(); i++) {
            stages.add(stageJson(s, s.stages.get(i), i + 1));
        }
        return map("story_id", s.id, "tag", s.tag, "hashtags", List.of(s.tag), "status", true, "sort", 0, "is_finish", s.finished,
                "event_amount", allowedEventCount(s), "progress", s.stages.size(), "permission", s.permission,
                "BadgeLevelUP", "", "BadgeLevel", "", "weeks", s.weeks, "remind_time", s.remindTime,
                "progress_lists", stages, "is_allow", canPost(s, v));
    }

    Map<String, Object> eventJson(Event e, User v) {
        Story s = stories.get(e.story);
        Map<String, Object> m = baseUser(users.get(e.author), v);
        m.putAll(eventFields(s, v));
        List<Object> comments = new ArrayList<>(), stage = new ArrayList<>();
        for (int i = e.comments.size() - 1; i >= 0 && comments.size() < 6; i--) { // the newest 6
            comments.add(commentJson(e.comments.get(i), v, "event_id", e.id));
        }
        if (e.stage >= 1 && e.stage <= s.stages.size()) { // the stage it was posted in
            stage.add(stageJson(s, s.stages.get(e.stage - 1), e.stage));
        }
        List<String> hashtags = hashtags(e.text);
        hashtags.add(0, s.tag);
        int sort = (int) storyEvents(s).stream().filter(o -> o.id <= e.id).count(); // its place in its story, from 1
        m.putAll(map("event_id", "" + e.id, "sort", sort, "progress_id", e.stage, "text", e.text, "hashtags", hashtags,
                "is_story_creator", e.author == s.owner, "location", e.location,
                "coordinate", e.location.isEmpty() ? "" : e.latitude + "," + e.longitude,
                "latitude", e.latitude, "longitude", e.longitude, "addtime", e.created, "updatetime", e.updated,
                "picture_amount", e.photos.size(), "share_amount", e.shares, "report_amount", e.reporters.size(),
                "comment_amount", e.comments.size(), "like_amount", e.likes.size(), "progress_finish", e.stageFinish,
                "is_like", v != null && e.likes.contains(v.id), "is_allow", e.allowed,
                "photo_lists", photoList(e.photos, v, 100), "comment_lists", comments, "like_lists", users(e.likes, v),
                "progress_lists", stage));
        return m;
    }

    Map<String, Object> groupUserJson(Story s, User u, User v) {
        Map<String, Object> m = baseUser(u, v);
        m.putAll(map("group_id", "" + s.groupId, "group_name", s.groupName,
                "is_accept", u.id == s.owner || Boolean.TRUE.equals(s.members.get(u.id)), "grid_id", "",
                "is_admin", u.id == s.owner, "story_id", s.id));
        return m;
    }

    List<Object> groupUsers(Story s, User v) {
        List<Object> list = new ArrayList<>();
        if (s.groupId != 0) { // the owner (admin) and the invited users
            list.add(groupUserJson(s, users.get(s.owner), v));
            s.members.keySet().forEach(id -> list.add(groupUserJson(s, users.get(id), v)));
        }
        return list;
    }

    Map<String, Object> storyJson(Story s, User v) {
        Map<String, Object> m = baseUser(users.get(s.owner), v);
        m.putAll(eventFields(s, v));
        List<Integer> photoIds = new ArrayList<>();
        storyEvents(s).stream().filter(e -> canSee(e, v)).forEach(e -> photoIds.addAll(0, e.photos)); // the newest first
        int accept = s.owner == v.id || Boolean.TRUE.equals(s.members.get(v.id)) ? 2 : s.members.containsKey(v.id) ? 0 : 1;
        m.putAll(map("event_id", "", "text", s.text, "location", s.location, "coordinate", "",
                "latitude", s.latitude, "longitude", s.longitude, "addtime", s.created, "updatetime", s.updated,
                "is_story_creator", true, "picture_amount", photoIds.size(), "share_amount", 0, "report_amount", 0,
                "comment_amount", 0, "like_amount", 0, "progress_finish", s.finished, "is_like", false,
                "photo_lists", photoList(photoIds, v, 10), "comment_lists", new ArrayList<>(), "like_lists", new ArrayList<>(),
                "group_id", s.groupId, "start_time", s.start, "end_time", s.end, "group_name", s.groupName, "is_mute", false,
                "group_user_amount", s.groupId == 0 ? 0 : s.members.size() + 1,
                "current_progress", Math.min(s.current, s.stages.size()), "group_accept", accept,
                "story_level", storyLevel(s), "level_stage", allowedEventCount(s) % LEVEL_STEP, "group_users", groupUsers(s, v)));
        return m;
    }

    Map<String, Object> noteJson(Note n) {
        User from = users.get(n.from), to = users.get(n.to);
        Story s = stories.get(n.storyId);
        List<Integer> photoIds = new ArrayList<>();
        if ("Event".equals(n.idType) && events.containsKey(Integer.parseInt(n.targetId))) {
            photoIds.addAll(events.get(Integer.parseInt(n.targetId)).photos);
        } else if ("Photo".equals(n.idType)) {
            photoIds.add(Integer.parseInt(n.targetId));
        } else if (s != null) {
            storyEvents(s).forEach(e -> photoIds.addAll(e.photos));
        }
        Photo photo = "Photo".equals(n.idType) ? photos.get(photoIds.get(0)) : null; // the photo a like is about
        Map<String, Object> message = map("id", n.targetId, "message_id", "" + n.id, "to_user_id", "" + to.id,
                "send_time", "" + n.time, "id_type", n.idType, "type", n.type, "level_stage", s == null ? "" : "" + allowedEventCount(s) % LEVEL_STEP,
                "to_user_name", to.fullname, "group_name", s == null ? "" : s.groupName, "photo", photo == null ? "" : photo.large, "ticker", "", "title", "",
                "to_uidstr", "" + to.id, "to_user_headimg", to.headimg, "description", n.text, "text", n.text,
                "group_id", "" + n.groupId, "group_user_name", from.fullname, "group_user_idstr", "" + from.id,
                "expires", s == null ? "" : "" + s.end, "is_allow", n.allowed, "is_follow", to.following.contains(from.id),
                "is_accept", n.accepted, "user_id", "" + from.id, "user_level_stage", "", "user_level", "",
                "photo_lists", photoList(photoIds, to, 5), "user_headimg", from.headimg, "user_name", from.fullname,
                "at_lists", new ArrayList<>(), "tag", s == null ? "" : s.tag, "level", "" + n.level);
        return map("no_id", "" + n.id, "is_read", n.read, "text", n.text, "message", message);
    }

    Map<String, Object> tagJson(Tag t) {
        return map("tag_id", "" + t.id, "tag", t.tag, "add_time", t.added, "updatetime", t.updated, "status", true);
    }
}
