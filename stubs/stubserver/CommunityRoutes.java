// Stand-in for the app's backend: the community. Articles, short posts ("trend"), questions and
// their comments/replies are shared items (userId ""), each carrying its author's user_id; likes,
// collections and reads are shared items naming the user. Follows are the user's "follows"
// collection (friend_id), as the doctor screens read it. The seed gives doctors' articles
// ("articles") and the reward gifts ("rewards").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class CommunityRoutes {
    static final String ARTICLE = "article", TREND = "trend", COMMENT = "article_comment",
            REPLY = "trend_reply", LIKE = "likes", COLLECT = "collection", READ = "read",
            FORWARD = "forward", REWARD = "article_reward",
            QUESTION = "question", ANSWER = "question_reply";
    /** Row types of the feed, as ShareConst names them. */
    static final int ROW_ARTICLE = 1, ROW_TREND = 2;
    static final String SHARED = "";

    private CommunityRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        for (JsonElement e : s.seedList("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("status", 2);
            st.save(SHARED, ARTICLE, a);
        }

        // ---- the feed ----

        // type 0: everything published, newest first; type 1: only the authors the user follows.
        s.route("fontpage/recommend", c -> {
            String me = c.userId();
            List<String> follows = new ArrayList<>();
            for (JsonObject f : st.list(me, "follows", null)) follows.add(Store.text(f, "friend_id"));
            boolean followed = c.num("type", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.list(SHARED, ARTICLE, o -> "2".equals(Store.text(o, "status")))) {
                if (!followed || follows.contains(Store.text(a, "user_id"))) rows.add(articleRow(s, me, a));
            }
            for (JsonObject t : st.list(SHARED, TREND, null)) {
                if (!followed || follows.contains(Store.text(t, "user_id"))) rows.add(trendRow(s, me, t));
            }
            rows.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "create_datetime"))
                    .thenComparing(o -> Long.parseLong(Store.text(o, "id"))).reversed());
            return StubServer.page(rows, c);
        });
        s.route("article/list", c -> {
            String me = c.userId();
            String author = c.has("author_id") ? c.str("author_id") : me;
            // status may name several, comma-separated ("0,1,3": my drafts, in review, refused).
            List<String> status = java.util.Arrays.asList((c.has("status") ? c.str("status") : "2").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.list(SHARED, ARTICLE, o -> author.equals(Store.text(o, "user_id"))
                    && status.contains(Store.text(o, "status")))) {
                rows.add(articleRow(s, me, a));
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
        // A user's article is kept as a draft (status 0) or sent for review (1); only the review
        // (the backend's own work) publishes it.
        s.route("article/add", c -> {
            JsonObject a = articleFields(c, new JsonObject());
            a.addProperty("user_id", c.userId());
            a.addProperty("user_type", c.str("user_type"));
            // In the shape ShareRespon.addArticle reads (ApiResponse<String>): the new article's id.
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            r.addProperty("msg", "");
            r.addProperty("data", Store.text(st.save(SHARED, ARTICLE, a), "id"));
            return r;
        });
        s.route("article/edit", c -> {
            JsonObject a = article(st, c.str("id"));
            if (!c.userId().equals(Store.text(a, "user_id"))) throw new Fail(UserRoutes.WRONG, "只能编辑自己的文章");
            if ("1".equals(Store.text(a, "status"))) throw new Fail(UserRoutes.WRONG, "审核中，无法编辑");
            articleFields(c, a);
            return null;
        });
        // Article labels: the seed's ("article_labels") and the ones the user added.
        s.route("label/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("article_labels")) list.add(e);
            for (JsonObject l : st.list(c.userId(), "label", o -> c.str("type").equals(Store.text(o, "type")))) {
                list.add(Store.text(l, "label"));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.route("label/add", c -> {
            String label = c.str("label").trim();
            if (label.isEmpty()) throw new Fail(UserRoutes.WRONG, "标签不能为空");
            st.remove(c.userId(), "label", o -> label.equals(Store.text(o, "label")) && c.str("type").equals(Store.text(o, "type")));
            JsonObject o = new JsonObject();
            o.addProperty("type", c.str("type"));
            o.addProperty("label", label);
            st.save(c.userId(), "label", o);
            // In the shape ShareRespon.addLabel reads (ApiPagerResponse<String>): the user's labels of the type.
            JsonArray mine = new JsonArray();
            for (JsonObject l : st.list(c.userId(), "label", t -> c.str("type").equals(Store.text(t, "type")))) mine.add(Store.text(l, "label"));
            JsonObject r = new JsonObject();
            r.add("list", mine);
            return r;
        });
        s.route("label/del", c -> {
            if (!st.remove(c.userId(), "label", o -> c.str("id").equals(Store.text(o, "id")))) {
                throw new Fail(UserRoutes.WRONG, "标签不存在");
            }
            return null;
        });
        s.route("share/list", c -> {
            String me = c.userId();
            String author = c.has("author_id") ? c.str("author_id") : me;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.list(SHARED, TREND, o -> author.equals(Store.text(o, "user_id")))) {
                rows.add(trendRow(s, me, t));
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });

        // ---- search ----

        // search_type picks the groups: 1 doctors, 2 or 9 the user's friends (2 also the patients
        // among them), 3 chats, 4 medicines in use, 5 published articles, 8 events; each group
        // holds the items whose names or text contain search_content, a page of them. Diagnoses
        // and advice (6, 7) are written by doctors only, so none is stored here.
        s.route("search/searchAll", c -> {
            String me = c.userId(), key = c.str("search_content");
            List<Integer> types = new ArrayList<>();
            JsonElement t = c.json("search_type");
            if (t != null && t.isJsonArray()) for (JsonElement e : t.getAsJsonArray()) types.add(e.getAsInt());
            List<JsonObject> doctors = new ArrayList<>(), friends = new ArrayList<>(), articles = new ArrayList<>();
            List<JsonObject> patients = new ArrayList<>(), medicines = new ArrayList<>(), events = new ArrayList<>();
            if (types.contains(1)) for (JsonObject d : list(s.seedList("doctors"))) {
                if ((Store.text(d, "real_name") + Store.text(d, "hospital") + Store.text(d, "officed")).contains(key)) doctors.add(d);
            }
            if (types.contains(2) || types.contains(9)) for (JsonObject f : st.list(me, "friends", null)) {
                if (!(Store.text(f, "real_name") + Store.text(f, "nick") + Store.text(f, "remark")).contains(key)) continue;
                friends.add(f);
                if (!types.contains(2) || !"2".equals(Store.text(f, "user_type"))) continue;
                JsonObject p = f.deepCopy();
                p.addProperty("id", Store.text(f, "friend_id"));
                patients.add(p);
            }
            if (types.contains(5)) for (JsonObject a : st.list(SHARED, ARTICLE, o -> "2".equals(Store.text(o, "status"))
                    && (Store.text(o, "title") + Store.text(o, "content")).contains(key))) {
                articles.add(articleRow(s, me, a));
            }
            JsonObject u = st.user(me);
            String name = Store.text(u, "real_name").isEmpty() ? Store.text(u, "nick") : Store.text(u, "real_name");
            if (types.contains(4)) for (JsonObject m : MedicineRoutes.active(st, me)) {
                JsonObject p = m.getAsJsonObject("prescription").deepCopy();
                if (!Store.text(p, "mname").contains(key)) continue;
                p.add("use_detail", m.get("use_detail"));
                p.addProperty("patient_id", me);
                p.addProperty("patient_name", name);
                medicines.add(p);
            }
            // Events as the result row reads them: written by the patient (editor_type 0), files as text.
            if (types.contains(8)) for (JsonObject e : EventRoutes.events(st, me, key)) {
                JsonObject row = EventRoutes.shown(e);
                row.addProperty("file_content", Store.text(e, "file_content"));
                row.addProperty("editor_type", "0");
                row.addProperty("patient_id", me);
                row.addProperty("patient_name", name);
                row.addProperty("patient_icon", Store.text(u, "icon"));
                events.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("doctorList", StubServer.page(doctors, c));
            o.add("friendList", StubServer.page(friends, c));
            o.add("articleList", StubServer.page(articles, c));
            o.add("patientList", StubServer.page(patients, c));
            o.add("mnameList", StubServer.page(medicines, c));
            o.add("eventList", StubServer.page(events, c));
            o.add("messageList", StubServer.page(types.contains(3) ? ChatRoutes.searchChats(s, me, key) : new ArrayList<>(), c));
            for (String k : new String[]{"diagnoseList", "adviceList"}) {
                o.add(k, StubServer.page(new ArrayList<>(), c));
            }
            return o;
        });

        // ---- an article ----

        s.route("article/articleDetail", c -> articleRow(s, c.userId(), article(st, c.str("id"))));
        s.route("article/read", c -> {
            String me = c.userId();
            JsonObject read = new JsonObject();
            read.addProperty("user_id", me);
            read.addProperty("read_id", c.str("read_id"));
            read.addProperty("type", c.str("type"));
            st.save(SHARED, READ, read);
            return null;
        });
        s.route("article/commentList", c -> {
            String id = c.str("article_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.list(SHARED, COMMENT, o -> id.equals(Store.text(o, "article_id"))
                    && !"-1".equals(Store.text(o, "status")))) {
                rows.add(withAuthor(s, o.deepCopy()));
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
        // Answers the new comment's id.
        s.route("article/comment", c -> {
            String me = c.userId();
            article(st, c.str("article_id"));
            if (c.str("content").trim().isEmpty()) throw new Fail(UserRoutes.WRONG, "评论内容不能为空");
            JsonObject o = new JsonObject();
            o.addProperty("article_id", c.str("article_id"));
            o.addProperty("user_id", me);
            o.addProperty("content", c.str("content"));
            o.addProperty("status", 1);
            o.addProperty("comment_date", Store.now());
            return Store.text(st.save(SHARED, COMMENT, o), "id");
        });
        // status -1 deletes a comment (or a short post's reply); only its writer may.
        s.route("share/editReply", c -> {
            String me = c.userId();
            String id = c.str("id");
            JsonObject o = st.find(SHARED, COMMENT, id);
            if (o == null) o = st.find(SHARED, REPLY, id);
            if (o == null) throw new Fail(UserRoutes.WRONG, "评论不存在");
            if (!me.equals(Store.text(o, "user_id"))) throw new Fail(UserRoutes.WRONG, "只能删除自己的评论");
            o.addProperty("status", c.num("status", -1));
            return null;
        });
        // type 0 collects, 1 takes out of the collection.
        s.route("article/collection", c -> {
            String me = c.userId();
            String id = c.str("collection_id");
            article(st, id);
            st.remove(SHARED, COLLECT, o -> me.equals(Store.text(o, "user_id")) && id.equals(Store.text(o, "collection_id")));
            if (c.num("type", 0) == 0) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", me);
                o.addProperty("collection_id", id);
                st.save(SHARED, COLLECT, o);
            }
            return null;
        });
        // A like, or its withdrawal when the user already likes the item.
        s.route("share/likes", c -> {
            String me = c.userId();
            String id = c.str("liked_id");
            if (!st.remove(SHARED, LIKE, o -> me.equals(Store.text(o, "user_id")) && id.equals(Store.text(o, "liked_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", me);
                o.addProperty("liked_id", id);
                o.addProperty("liked_type", c.str("liked_type"));
                st.save(SHARED, LIKE, o);
            }
            return null;
        });
        s.route("share/likesCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("likesNum", count(st, LIKE, "liked_id", c.str("liked_id")));
            return o;
        });
        // A forward is a short post of the user's that carries the article (forward_type 1).
        s.route("article/forward", c -> {
            String me = c.userId();
            JsonObject a = article(st, c.str("article_id"));
            JsonObject t = new JsonObject();
            t.addProperty("user_id", me);
            t.addProperty("dynamic_content", c.str("content"));
            t.add("picture", new JsonArray());
            t.addProperty("forward_type", c.str("type"));
            t.addProperty("forwardInfo", StubServer.GSON.toJson(a));
            st.save(SHARED, TREND, t);
            JsonObject f = new JsonObject();
            f.addProperty("user_id", me);
            f.addProperty("article_id", Store.text(a, "id"));
            st.save(SHARED, FORWARD, f);
            return null;
        });

        // ---- rewards ----

        s.route("baseReward/list", c -> StubServer.page(list(s.seedList("rewards")), c));
        // The gift's price comes off the user's health-coin balance ("health_fee" of the user).
        s.route("order/articleReward", c -> {
            String me = c.userId();
            // a tip in a chat (type 0) rewards the doctor ask_user, with no article
            JsonObject a = c.str("article_id").isEmpty() ? new JsonObject() : article(st, c.str("article_id"));
            JsonObject gift = null;
            for (JsonObject g : list(s.seedList("rewards"))) {
                if (c.str("reward_id").equals(Store.text(g, "id"))) gift = g;
            }
            if (gift == null) throw new Fail(UserRoutes.WRONG, "礼物不存在");
            JsonObject u = st.user(me);
            double balance = u.has("health_fee") ? u.get("health_fee").getAsDouble() : 0;
            double price = gift.get("money").getAsDouble();
            if (balance < price) throw new Fail(1004004, "健康币余额不足，请先充值");
            u.addProperty("health_fee", balance - price);
            JsonObject r = new JsonObject();
            r.addProperty("user_id", me);
            r.addProperty("article_id", Store.text(a, "id"));
            r.addProperty("reward_id", Store.text(gift, "id"));
            r.addProperty("ask_user", c.str("ask_user"));
            r.addProperty("money", price);
            st.save(SHARED, REWARD, r);
            if (c.str("article_id").isEmpty()) ChatRoutes.reward(s, me, c.str("ask_user"), gift);
            return null;
        });
        s.route("order/healthIndex", c -> {
            JsonObject u = st.user(c.userId());
            JsonObject o = new JsonObject();
            o.addProperty("fee", u.has("health_fee") ? u.get("health_fee").getAsDouble() : 0);
            o.add("prices", s.seedList("health_prices"));
            return o;
        });

        // ---- short posts ----

        s.route("share/add", c -> {
            JsonObject t = new JsonObject();
            t.addProperty("user_id", c.userId());
            t.addProperty("dynamic_content", c.str("dynamic_content"));
            JsonElement pics = c.json("picture");
            t.add("picture", pics != null && pics.isJsonArray() ? pics : new JsonArray());
            t.addProperty("forward_type", "");
            t.addProperty("forwardInfo", "");
            st.save(SHARED, TREND, t);
            return null;
        });
        s.route("share/detail", c -> trendRow(s, c.userId(), trend(st, c.str("id"))));
        s.route("share/del", c -> {
            String me = c.userId();
            String id = c.str("id");
            if (!st.remove(SHARED, TREND, o -> id.equals(Store.text(o, "id")) && me.equals(Store.text(o, "user_id")))) {
                throw new Fail(UserRoutes.WRONG, "动态不存在");
            }
            return null;
        });
        // Answers the new reply's id.
        s.route("share/reply", c -> {
            String me = c.userId();
            trend(st, c.str("dynamic_id"));
            if (c.str("content").trim().isEmpty()) throw new Fail(UserRoutes.WRONG, "回复内容不能为空");
            JsonObject o = new JsonObject();
            o.addProperty("dynamic_id", c.str("dynamic_id"));
            o.addProperty("user_id", me);
            o.addProperty("content", c.str("content"));
            o.addProperty("status", 1);
            return Store.text(st.save(SHARED, REPLY, o), "id");
        });
        s.route("share/replyList", c -> {
            String id = c.str("id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.list(SHARED, REPLY, o -> id.equals(Store.text(o, "dynamic_id"))
                    && !"-1".equals(Store.text(o, "status")))) {
                rows.add(withAuthor(s, o.deepCopy()));
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
        // A follow, or an unfollow when the user already follows.
        s.route("article/follow", c -> {
            String me = c.userId();
            String id = c.str("follow_id");
            if (me.equals(id)) throw new Fail(UserRoutes.WRONG, "不能关注自己");
            if (!st.remove(me, "follows", o -> id.equals(Store.text(o, "friend_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("friend_id", id);
                st.save(me, "follows", o);
            }
            return null;
        });
        // ---- personal pages ----

        s.route("fontpage/userInfo", c -> {
            String me = c.userId();
            String id = c.has("visitor_id") && !c.str("visitor_id").isEmpty() ? c.str("visitor_id") : me;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("user_id", id);
            o = withAuthor(s, o);
            JsonObject u = st.user(id);
            if (u == null) u = UserRoutes.doctor(s, id);
            if (u == null) throw new Fail(UserRoutes.WRONG, "用户不存在");
            for (String k : new String[]{"signature", "hospital", "position", "officed", "synopsis", "teaching_position"}) {
                o.addProperty(k, Store.text(u, k));
            }
            if (!o.has("user_type") || Store.text(o, "user_type").isEmpty()) o.addProperty("user_type", 2);
            int followers = 0;
            for (String uid : new ArrayList<>(st.users.keySet())) {
                if (!st.list(uid, "follows", f -> id.equals(Store.text(f, "friend_id"))).isEmpty()) followers++;
            }
            o.addProperty("follow_num", followers);
            o.addProperty("contents_num", count(st, ARTICLE, "user_id", id) + count(st, TREND, "user_id", id));
            o.addProperty("is_follow", st.list(me, "follows", f -> id.equals(Store.text(f, "friend_id"))).isEmpty() ? 0 : 1);
            List<JsonObject> rel = st.list(me, "friends", f -> id.equals(Store.text(f, "friend_id")));
            // No relation is 10; a request (user/relation, ConsultRoutes) keeps the status it was sent with.
            String relation = rel.isEmpty() ? "10" : Store.text(rel.get(0), "status");
            o.addProperty("is_friend", relation.matches("\\d+") ? Integer.parseInt(relation) : 0);
            o.addProperty("consultant", false);
            // Whole years since the stored birthday (0 without one).
            String birthday = Store.text(u, "birthday");
            o.addProperty("age", birthday.isEmpty() ? 0
                    : java.time.Period.between(RecordRoutes.localDate(birthday), java.time.LocalDate.now()).getYears());
            return o;
        });
        // The person's articles and short posts, newest first.
        s.route("fontpage/allData", c -> {
            String me = c.userId();
            String id = c.has("visitor_id") ? c.str("visitor_id") : me;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.list(SHARED, ARTICLE, o -> id.equals(Store.text(o, "user_id")) && "2".equals(Store.text(o, "status")))) {
                rows.add(articleRow(s, me, a));
            }
            for (JsonObject t : st.list(SHARED, TREND, o -> id.equals(Store.text(o, "user_id")))) rows.add(trendRow(s, me, t));
            rows.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(Store.text(o, "id"))).reversed());
            return StubServer.page(rows, c);
        });
        // In the shape ShareRespon.updateSignature reads (ApiResponse<String>; the page's observer
        // takes no null): the stored signature.
        s.route("fontpage/editSignature", c -> {
            JsonObject u = st.user(c.userId());
            u.addProperty("signature", c.str("signature"));
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            r.addProperty("msg", "");
            r.addProperty("data", Store.text(u, "signature"));
            return r;
        });
        // ---- questions ----

        s.route("userquestion/add", c -> {
            if (c.str("content").trim().isEmpty()) throw new Fail(UserRoutes.WRONG, "请输入问题描述");
            JsonObject q = c.fields();
            q.addProperty("questions_user", c.userId());
            q.addProperty("user_id", c.userId());
            q.addProperty("question_date", Store.now());
            q.addProperty("status", 1);
            st.save(SHARED, QUESTION, q);
            return null;
        });
        // type 0: everyone's questions (the board); any other type: the asking user's own.
        // (user_id is always the signed-in user: the app adds it to every request.)
        s.route("userquestion/list", c -> {
            String me = c.userId();
            int type = c.num("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : st.list(SHARED, QUESTION, o -> type == 0 || me.equals(Store.text(o, "questions_user")))) {
                rows.add(questionRow(s, me, q));
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
        s.route("messageCenter/questionDetail", c -> {
            JsonObject q = st.find(SHARED, QUESTION, c.str("question_id"));
            if (q == null) throw new Fail(UserRoutes.WRONG, "问题不存在");
            return questionRow(s, c.userId(), q);
        });
        // One answer per person and question.
        s.route("userquestion/reply", c -> {
            String me = c.userId();
            String qid = c.str("parent_id");
            if (st.find(SHARED, QUESTION, qid) == null) throw new Fail(UserRoutes.WRONG, "问题不存在");
            if (!st.list(SHARED, ANSWER, o -> qid.equals(Store.text(o, "parent_id")) && me.equals(Store.text(o, "user_id"))).isEmpty()) {
                throw new Fail(UserRoutes.WRONG, "只能回答一次");
            }
            JsonObject a = new JsonObject();
            a.addProperty("parent_id", qid);
            a.addProperty("user_id", me);
            a.addProperty("reply_content", c.str("reply_content"));
            a.addProperty("reply_date", Store.now());
            st.save(SHARED, ANSWER, a);
            return null;
        });
        s.route("userquestion/replyList", c -> {
            String me = c.userId();
            String qid = c.str("parent_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.list(SHARED, ANSWER, o -> qid.equals(Store.text(o, "parent_id")))) {
                JsonObject o = withAuthor(s, a.deepCopy());
                String id = Store.text(a, "id");
                o.addProperty("likesNum", count(st, LIKE, "liked_id", id));
                o.addProperty("isLike", mine(st, LIKE, me, "liked_id", id) ? 1 : 0);
                rows.add(o);
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
        s.route("userquestion/del", c -> {
            String me = c.userId();
            String id = c.str("id");
            if (!st.remove(SHARED, QUESTION, o -> id.equals(Store.text(o, "id")) && me.equals(Store.text(o, "questions_user")))) {
                throw new Fail(UserRoutes.WRONG, "问题不存在");
            }
            return null;
        });
        // ---- the message centre: messages are made from what others did to the user's items ----

        s.route("messageCenter/messageCount", c -> {
            String me = c.userId();
            JsonObject o = new JsonObject();
            o.addProperty("likes_num", unread(st, me, 1, messages(s, me, 1)));
            o.addProperty("comment_num", unread(st, me, 2, messages(s, me, 2)));
            o.addProperty("follow_num", unread(st, me, 3, messages(s, me, 3)));
            o.addProperty("answer_num", unread(st, me, 4, messages(s, me, 4)));
            o.addProperty("article_num", unread(st, me, 5, messages(s, me, 5)));
            return o;
        });
        // msg_type 1 likes, 2 comments, 3 follows, 4 answers, 5 articles; 0 all of them.
        s.route("messageCenter/readAll", c -> {
            String me = c.userId();
            int type = c.num("msg_type", 0);
            for (int t = 1; t <= 5; t++) {
                if (type != 0 && type != t) continue;
                long last = 0;
                for (JsonObject m : messages(s, me, t)) last = Math.max(last, Long.parseLong(Store.text(m, "id")));
                final int kind = t;
                st.remove(me, "msg_read", r -> String.valueOf(kind).equals(Store.text(r, "msg_type")));
                JsonObject r = new JsonObject();
                r.addProperty("msg_type", String.valueOf(t));
                r.addProperty("last_id", last);
                st.save(me, "msg_read", r);
            }
            return null;
        });
        s.route("messageCenter/recentNews", c -> {
            String me = c.userId();
            List<JsonObject> all = new ArrayList<>();
            for (int t = 1; t <= 5; t++) all.addAll(messages(s, me, t));
            all.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(Store.text(o, "id"))).reversed());
            return StubServer.page(all, c);
        });
        String[] kinds = {"", "likes", "comment", "follow", "question", "article"};
        for (int t = 1; t <= 5; t++) {
            final int kind = t;
            s.route("messageCenter/" + kinds[t], c -> StubServer.page(messages(s, c.userId(), kind), c));
        }
        // ---- live rooms (seed "live_rooms"; status 1 on air, 0 announced, 2 recorded) ----

        s.route("room/getRooms", c -> {
            String me = c.userId();
            JsonObject o = new JsonObject();
            o.add("liveing", Call.array(rooms(s, me, "1")));
            o.add("appointment", Call.array(rooms(s, me, "0")));
            o.add("playback", Call.array(rooms(s, me, "2")));
            return o;
        });
        // type 0 on air, 1 announced, 2 recorded.
        s.route("room/getRoomBy", c -> {
            String[] status = {"1", "0", "2"};
            int type = Math.max(0, Math.min(2, c.num("type", 0)));
            return Call.array(rooms(s, c.userId(), status[type]));
        });
        // A reminder (status 1) or its removal (0) for an announced room.
        s.route("room/setRoomMind", c -> {
            String me = c.userId();
            String id = c.str("roomId");
            JsonObject room = null;
            for (JsonObject r : list(s.seedList("live_rooms"))) if (id.equals(Store.text(r, "id"))) room = r;
            if (room == null) throw new Fail(UserRoutes.WRONG, "直播间不存在");
            if (!"0".equals(Store.text(room, "status"))) throw new Fail(UserRoutes.WRONG, "只能预约未开始的直播");
            st.remove(me, "room_mind", r -> id.equals(Store.text(r, "roomId")));
            JsonObject m = new JsonObject();
            m.addProperty("roomId", id);
            m.addProperty("status", c.str("status"));
            st.save(me, "room_mind", m);
            return null;
        });
        // ---- courses (seed "lessons"); the user's orders are "lesson_order" (status 2 = paid) ----

        s.route("doctorlesson/page", c -> {
            String doctor = c.str("doctor_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : list(s.seedList("lessons"))) {
                if (doctor.isEmpty() || doctor.equals(Store.text(l, "doctor_id"))) rows.add(lesson(s, c.userId(), l));
            }
            return StubServer.page(rows, c);
        });
        // A free course is taken without paying; a priced one needs an order paid through the cashier.
        s.route("order/createLessonOrderWithoutPay", c -> {
            String me = c.userId();
            JsonObject l = null;
            for (JsonObject x : list(s.seedList("lessons"))) if (c.str("goods_id").equals(Store.text(x, "id"))) l = x;
            if (l == null) throw new Fail(UserRoutes.WRONG, "课程不存在");
            if (l.get("price").getAsDouble() > 0) throw new Fail(UserRoutes.WRONG, "该课程需要购买");
            String id = Store.text(l, "id");
            st.remove(me, "lesson_order", o -> id.equals(Store.text(o, "goods_id")));
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", id);
            o.addProperty("status", 2);
            return Store.text(st.save(me, "lesson_order", o), "id");
        });
        s.route("doctorlesson/getBoughtLesson", c -> {
            String me = c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : list(s.seedList("lessons"))) {
                String id = Store.text(l, "id");
                if (!st.list(me, "lesson_order", o -> id.equals(Store.text(o, "goods_id")) && "2".equals(Store.text(o, "status"))).isEmpty()) {
                    rows.add(lesson(s, me, l));
                }
            }
            return StubServer.page(rows, c);
        });
        s.route("doctorlesson/getCollLesson", c -> {
            String me = c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : list(s.seedList("lessons"))) {
                if (mine(st, COLLECT, me, "collection_id", Store.text(l, "id"))) rows.add(lesson(s, me, l));
            }
            return StubServer.page(rows, c);
        });
        // ---- my follows and collected articles ----

        s.route("fontpage/myFollow", c -> {
            String me = c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : st.list(me, "follows", null)) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", Store.text(f, "friend_id"));
                o = withAuthor(s, o);
                o.addProperty("friend_id", Store.text(f, "friend_id"));
                o.addProperty("id", Store.text(f, "friend_id"));
                rows.add(o);
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
        s.route("article/myCollcetion", c -> {
            String me = c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.list(SHARED, COLLECT, x -> me.equals(Store.text(x, "user_id")))) {
                JsonObject a = st.find(SHARED, ARTICLE, Store.text(o, "collection_id"));
                if (a != null) rows.add(articleRow(s, me, a));
            }
            Collections.reverse(rows);
            return StubServer.page(rows, c);
        });
    }

    static JsonObject lesson(StubServer s, String me, JsonObject l) {
        JsonObject o = l.deepCopy();
        String id = Store.text(l, "id");
        o.addProperty("lesson_id", id);
        o.addProperty("bought", s.store.list(me, "lesson_order", x -> id.equals(Store.text(x, "goods_id")) && "2".equals(Store.text(x, "status"))).isEmpty() ? 0 : 1);
        return o;
    }


    static List<JsonObject> rooms(StubServer s, String me, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(s.seedList("live_rooms"))) {
            if (!status.equals(Store.text(r, "status"))) continue;
            JsonObject o = r.deepCopy();
            String id = Store.text(r, "id");
            List<JsonObject> mind = s.store.list(me, "room_mind", m -> id.equals(Store.text(m, "roomId")));
            o.addProperty("remind", mind.isEmpty() ? "0" : Store.text(mind.get(0), "status"));
            out.add(o);
        }
        return out;
    }


    /** The messages of one kind for the user, newest first; each names who did it and when. */
    static List<JsonObject> messages(StubServer s, String me, int kind) {
        Store st = s.store;
        List<JsonObject> out = new ArrayList<>();
        List<String> mine = new ArrayList<>();
        for (JsonObject a : st.list(SHARED, ARTICLE, o -> me.equals(Store.text(o, "user_id")))) mine.add(Store.text(a, "id"));
        for (JsonObject t : st.list(SHARED, TREND, o -> me.equals(Store.text(o, "user_id")))) mine.add(Store.text(t, "id"));
        for (JsonObject a : st.list(SHARED, ANSWER, o -> me.equals(Store.text(o, "user_id")))) mine.add(Store.text(a, "id"));
        if (kind == 1) {
            for (JsonObject l : st.list(SHARED, LIKE, o -> mine.contains(Store.text(o, "liked_id")) && !me.equals(Store.text(o, "user_id")))) {
                out.add(message(s, l, Store.text(l, "user_id"), "赞了你"));
            }
        } else if (kind == 2) {
            for (JsonObject o : st.list(SHARED, COMMENT, x -> mine.contains(Store.text(x, "article_id")) && !me.equals(Store.text(x, "user_id")))) {
                out.add(message(s, o, Store.text(o, "user_id"), "评论了你的文章：" + Store.text(o, "content")));
            }
            for (JsonObject o : st.list(SHARED, REPLY, x -> mine.contains(Store.text(x, "dynamic_id")) && !me.equals(Store.text(x, "user_id")))) {
                out.add(message(s, o, Store.text(o, "user_id"), "回复了你的动态：" + Store.text(o, "content")));
            }
        } else if (kind == 3) {
            for (String uid : new ArrayList<>(st.users.keySet())) {
                for (JsonObject f : st.list(uid, "follows", x -> me.equals(Store.text(x, "friend_id")))) {
                    out.add(message(s, f, uid, "关注了你"));
                }
            }
        } else if (kind == 4) {
            List<String> asked = new ArrayList<>();
            for (JsonObject q : st.list(SHARED, QUESTION, o -> me.equals(Store.text(o, "questions_user")))) asked.add(Store.text(q, "id"));
            for (JsonObject a : st.list(SHARED, ANSWER, o -> asked.contains(Store.text(o, "parent_id")))) {
                out.add(message(s, a, Store.text(a, "user_id"), "回答了你的问题：" + Store.text(a, "reply_content")));
            }
        } else {
            List<String> follows = new ArrayList<>();
            for (JsonObject f : st.list(me, "follows", null)) follows.add(Store.text(f, "friend_id"));
            for (JsonObject a : st.list(SHARED, ARTICLE, o -> follows.contains(Store.text(o, "user_id")) && "2".equals(Store.text(o, "status")))) {
                out.add(message(s, a, Store.text(a, "user_id"), "发布了文章：" + Store.text(a, "title")));
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(Store.text(o, "id"))).reversed());
        return out;
    }

    static JsonObject message(StubServer s, JsonObject item, String from, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(item, "id"));
        o.addProperty("user_id", from);
        o = withAuthor(s, o);
        if (Store.text(o, "nick").isEmpty()) o.addProperty("nick", Store.text(o, "real_name"));
        o.addProperty("content", content);
        o.addProperty("create_datetime", Store.text(item, "create_datetime"));
        return o;
    }

    /** How many of the messages came after the user last read that kind. */
    static int unread(Store st, String me, int kind, List<JsonObject> messages) {
        long last = 0;
        for (JsonObject r : st.list(me, "msg_read", x -> String.valueOf(kind).equals(Store.text(x, "msg_type")))) {
            last = r.get("last_id").getAsLong();
        }
        int n = 0;
        for (JsonObject m : messages) if (Long.parseLong(Store.text(m, "id")) > last) n++;
        return n;
    }


    /** A question with its asker, its answer count and whether the reader answered it. */
    static JsonObject questionRow(StubServer s, String me, JsonObject q) {
        Store st = s.store;
        String id = Store.text(q, "id");
        JsonObject o = q.deepCopy();
        JsonObject u = st.user(Store.text(q, "questions_user"));
        o.addProperty("user_icon", u == null ? "" : Store.text(u, "icon"));
        if (Store.text(o, "user_name").isEmpty() && u != null) o.addProperty("user_name", Store.text(u, "nick"));
        o.addProperty("reply_num", count(st, ANSWER, "parent_id", id));
        o.addProperty("answered", mine(st, ANSWER, me, "parent_id", id) ? 1 : 0);
        o.addProperty("row_type", 3);
        return o;
    }


    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** Title, text, cover, labels and status (0 draft, else 1 in review) of an article the user writes. */
    static JsonObject articleFields(Call c, JsonObject a) {
        if (c.str("title").trim().isEmpty() || c.str("content").trim().isEmpty()) {
            throw new Fail(UserRoutes.WRONG, "请输入标题和正文");
        }
        a.addProperty("title", c.str("title"));
        a.addProperty("content", c.str("content"));
        a.addProperty("cover_url", c.str("cover_url"));
        JsonElement label = c.json("label");
        a.add("label", label != null && label.isJsonArray() ? label : new JsonArray());
        a.addProperty("status", "0".equals(c.str("status")) ? 0 : 1);
        return a;
    }

    static JsonObject article(Store st, String id) {
        JsonObject a = st.find(SHARED, ARTICLE, id);
        if (a == null) throw new Fail(UserRoutes.WRONG, "文章不存在");
        return a;
    }

    static JsonObject trend(Store st, String id) {
        JsonObject t = st.find(SHARED, TREND, id);
        if (t == null) throw new Fail(UserRoutes.WRONG, "动态不存在");
        return t;
    }

    static int count(Store st, String collection, String key, String value) {
        return st.list(SHARED, collection, o -> value.equals(Store.text(o, key))).size();
    }

    static boolean mine(Store st, String collection, String me, String key, String value) {
        return !st.list(SHARED, collection, o -> me.equals(Store.text(o, "user_id")) && value.equals(Store.text(o, key))).isEmpty();
    }

    /** The author's name, nick, icon and type on a copy of an item. */
    static JsonObject withAuthor(StubServer s, JsonObject o) {
        String uid = Store.text(o, "user_id");
        JsonObject u = s.store.user(uid);
        if (u == null) u = UserRoutes.doctor(s, uid);
        if (u != null) {
            for (String k : new String[]{"real_name", "nick", "icon", "sex", "user_type"}) {
                if (u.has(k)) o.add(k, u.get(k));
            }
        }
        return o;
    }

    /** An article as the reader sees it: counts and the reader's like, collection and reward. */
    static JsonObject articleRow(StubServer s, String me, JsonObject a) {
        Store st = s.store;
        String id = Store.text(a, "id");
        JsonObject o = withAuthor(s, a.deepCopy());
        o.addProperty("row_type", ROW_ARTICLE);
        o.addProperty("articleUrl", s.baseUrl() + "/h5/article?id=" + id + "&user_id=");
        o.addProperty("likesNum", count(st, LIKE, "liked_id", id));
        o.addProperty("isLike", mine(st, LIKE, me, "liked_id", id) ? 1 : 0);
        o.addProperty("isCollection", mine(st, COLLECT, me, "collection_id", id) ? 1 : 0);
        o.addProperty("commentNum", st.list(SHARED, COMMENT, c -> id.equals(Store.text(c, "article_id"))
                && !"-1".equals(Store.text(c, "status"))).size());
        o.addProperty("forwardNum", count(st, FORWARD, "article_id", id));
        o.addProperty("readNum", count(st, READ, "read_id", id));
        o.addProperty("reward_num", count(st, REWARD, "article_id", id));
        o.addProperty("is_reward", mine(st, REWARD, me, "article_id", id) ? "1" : "0");
        return o;
    }

    /** A short post with its counts and the reader's like and follow of its author. */
    static JsonObject trendRow(StubServer s, String me, JsonObject t) {
        Store st = s.store;
        String id = Store.text(t, "id");
        String author = Store.text(t, "user_id");
        JsonObject o = withAuthor(s, t.deepCopy());
        o.addProperty("row_type", ROW_TREND);
        o.addProperty("likesNum", count(st, LIKE, "liked_id", id));
        o.addProperty("isLike", mine(st, LIKE, me, "liked_id", id) ? 1 : 0);
        o.addProperty("commentNum", st.list(SHARED, REPLY, r -> id.equals(Store.text(r, "dynamic_id"))
                && !"-1".equals(Store.text(r, "status"))).size());
        o.addProperty("isFollow", st.list(me, "follows", f -> author.equals(Store.text(f, "friend_id"))).isEmpty() ? 0 : 1);
        return o;
    }
}
