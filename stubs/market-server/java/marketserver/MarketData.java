/*
 * Stand-in for the market server: the catalogue it answers from, read from a tab-separated text
 * file (data/market.tsv beside these sources). Comments posted while it runs are kept here too.
 */
package marketserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketData {

    public static class App {
        public long appId;
        public String packageName;
        public String name;
        public int versionCode;
        public String versionName;
        public long fileSize;
        public int categoryId;
        public List<Integer> tagIds = new ArrayList<Integer>();
        public String author;
        public long downloads;
        public double rating;
        public long updateTime;
        public String iconUrl;
        public String apkUrl;
        public List<String> screenshots = new ArrayList<String>();
        public String description;
    }

    public static class Category {
        public int id;
        public int parentId;
        public String name;
        public String iconUrl;
        public List<Tag> tags = new ArrayList<Tag>();
    }

    public static class Tag {
        public int id;
        public String name;
    }

    public static class Banner {
        public int type;
        public String title;
        public String picUrl;
        public String toUrl;
    }

    public static class Topic {
        public long id;
        public String title;
        public String description;
        public String iconUrl;
        public List<String> packages = new ArrayList<String>();
    }

    public static class Comment {
        public String packageName;
        public long uin;
        public String nickName;
        public int score;
        public long createdTime;
        public int versionCode;
        public String content;
    }

    /** An operations push: a notification that opens an app's detail page. */
    public static class Push {
        public String packageName;
        public String title;
        public String description;
    }

    /**
     * A QQ account the sign-in stand-in (oicq.wlogin_sdk) accepts. Its session key is the MD5 of
     * "number:password", as that stand-in makes it.
     */
    public static class Account {
        public String number;
        public String password;
        public String nickName;

        public byte[] sessionKey() {
            try {
                return java.security.MessageDigest.getInstance("MD5")
                        .digest((number + ":" + password).getBytes("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A gift pack of an app. */
    public static class Gift {
        public long giftId;
        public String packageName;
        public String content;
        public String validTime;
    }

    /** A rank list: the orders of its first (direction -1) and second (direction -2) lists. */
    public static class Rank {
        public int listType;
        public String firstOrder;
        public String secondOrder;
        public int categoryParent;
    }

    public final List<App> apps = new ArrayList<App>();
    public final List<Category> categories = new ArrayList<Category>();
    public final List<Banner> banners = new ArrayList<Banner>();
    public final List<String> hotWords = new ArrayList<String>();
    public final List<String> essence = new ArrayList<String>();
    public final List<Topic> topics = new ArrayList<Topic>();
    public final List<Comment> comments = new ArrayList<Comment>();
    public final Map<Integer, Rank> ranks = new HashMap<Integer, Rank>();
    public final List<Push> pushes = new ArrayList<Push>();
    public final List<Gift> gifts = new ArrayList<Gift>();
    public final List<Account> accounts = new ArrayList<Account>();
    /** Open settings sent with GetSetting (key to value). */
    public final Map<String, String> settings = new HashMap<String, String>();
    /** Packages of the apps offered as launcher shortcuts. */
    public final List<String> shortcuts = new ArrayList<String>();
    /** Bridge methods (JsBridge) granted to the pages the stand-in serves itself. */
    public final List<String> jsApis = new ArrayList<String>();
    /** Feedback texts posted while the server runs, oldest first. */
    public final List<String> feedback = new ArrayList<String>();
    /** The catalogue's version (when it was read); the app refreshes data older than this. */
    public final long version = System.currentTimeMillis();
    /** The market app's own latest release (self update), or null. */
    public App selfRelease;
    public boolean selfReleaseForced;

    public static MarketData load(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return load(in);
        } finally {
            in.close();
        }
    }

    /**
     * Lines are "kind<TAB>field<TAB>field..."; blank lines and lines starting with # are skipped.
     */
    public static MarketData load(InputStream in) throws IOException {
        MarketData data = new MarketData();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        int lineNo = 0;
        while ((line = reader.readLine()) != null) {
            lineNo++;
            if (line.trim().length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            try {
                data.addLine(f);
            } catch (RuntimeException e) {
                throw new IOException("market data line " + lineNo + ": " + e.getMessage(), e);
            }
        }
        return data;
    }

    private void addLine(String[] f) {
        String kind = f[0];
        if ("app".equals(kind)) {
            App app = new App();
            app.appId = Long.parseLong(f[1]);
            app.packageName = f[2];
            app.name = f[3];
            app.versionCode = Integer.parseInt(f[4]);
            app.versionName = f[5];
            app.fileSize = Long.parseLong(f[6]);
            app.categoryId = Integer.parseInt(f[7]);
            for (String tag : split(f[8])) {
                app.tagIds.add(Integer.valueOf(tag));
            }
            app.author = f[9];
            app.downloads = Long.parseLong(f[10]);
            app.rating = Double.parseDouble(f[11]);
            app.updateTime = Long.parseLong(f[12]);
            app.iconUrl = f[13];
            app.apkUrl = f[14];
            app.screenshots.addAll(split(f[15]));
            app.description = f[16];
            apps.add(app);
        } else if ("category".equals(kind)) {
            Category category = new Category();
            category.id = Integer.parseInt(f[1]);
            category.parentId = Integer.parseInt(f[2]);
            category.name = f[3];
            category.iconUrl = f[4];
            for (String item : split(f[5])) {
                int colon = item.indexOf(':');
                Tag tag = new Tag();
                tag.id = Integer.parseInt(item.substring(0, colon));
                tag.name = item.substring(colon + 1);
                category.tags.add(tag);
            }
            categories.add(category);
        } else if ("banner".equals(kind)) {
            Banner banner = new Banner();
            banner.type = Integer.parseInt(f[1]);
            banner.title = f[2];
            banner.picUrl = f[3];
            banner.toUrl = f[4];
            banners.add(banner);
        } else if ("hotword".equals(kind)) {
            hotWords.add(f[1]);
        } else if ("essence".equals(kind)) {
            essence.add(f[1]);
        } else if ("topic".equals(kind)) {
            Topic topic = new Topic();
            topic.id = Long.parseLong(f[1]);
            topic.title = f[2];
            topic.description = f[3];
            topic.iconUrl = f[4];
            topic.packages.addAll(split(f[5]));
            topics.add(topic);
        } else if ("comment".equals(kind)) {
            Comment comment = new Comment();
            comment.packageName = f[1];
            comment.uin = Long.parseLong(f[2]);
            comment.nickName = f[3];
            comment.score = Integer.parseInt(f[4]);
            comment.createdTime = Long.parseLong(f[5]);
            comment.versionCode = Integer.parseInt(f[6]);
            comment.content = f[7];
            comments.add(comment);
        } else if ("gift".equals(kind)) {
            Gift gift = new Gift();
            gift.giftId = Long.parseLong(f[1]);
            gift.packageName = f[2];
            gift.content = f[3];
            gift.validTime = f[4];
            gifts.add(gift);
        } else if ("account".equals(kind)) {
            Account account = new Account();
            account.number = f[1];
            account.password = f[2];
            account.nickName = f[3];
            accounts.add(account);
        } else if ("setting".equals(kind)) {
            settings.put(f[1], f[2]);
        } else if ("shortcut".equals(kind)) {
            shortcuts.add(f[1]);
        } else if ("jsapi".equals(kind)) {
            jsApis.addAll(split(f[1]));
        } else if ("push".equals(kind)) {
            Push push = new Push();
            push.packageName = f[1];
            push.title = f[2];
            push.description = f[3];
            pushes.add(push);
        } else if ("selfupdate".equals(kind)) {
            App self = new App();
            self.packageName = f[1];
            self.name = f[2];
            self.versionCode = Integer.parseInt(f[3]);
            self.versionName = f[4];
            self.updateTime = Long.parseLong(f[5]);
            selfReleaseForced = "1".equals(f[6]);
            self.apkUrl = "/apk/" + self.packageName + ".apk";
            self.description = f[7];
            selfRelease = self;
        } else if ("rank".equals(kind)) {
            Rank rank = new Rank();
            rank.listType = Integer.parseInt(f[1]);
            rank.firstOrder = f[2];
            rank.secondOrder = f[3];
            rank.categoryParent = Integer.parseInt(f[4]);
            ranks.put(Integer.valueOf(rank.listType), rank);
        } else {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<String>();
        for (String item : list.split(",")) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** An app of the catalogue, or the market's own release, by package. */
    public synchronized App findApp(String packageName) {
        for (App app : apps) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        if (selfRelease != null && selfRelease.packageName.equals(packageName)) {
            return selfRelease;
        }
        return null;
    }

    public synchronized App findApp(long appId) {
        for (App app : apps) {
            if (app.appId == appId) {
                return app;
            }
        }
        return null;
    }

    public synchronized Category findCategory(int id) {
        for (Category category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    /** The category that holds a tag, or null. */
    public synchronized Category findCategoryOfTag(int tagId) {
        for (Category category : categories) {
            for (Tag tag : category.tags) {
                if (tag.id == tagId) {
                    return category;
                }
            }
        }
        return null;
    }

    /** The parent of an app's category: -1 software, -2 games (0 when the category is unknown). */
    public synchronized int parentOf(App app) {
        Category category = findCategory(app.categoryId);
        return category == null ? 0 : category.parentId;
    }

    /** The category whose picture is at a path ("/icon/category-101.png"), or null. */
    public synchronized Category findCategoryByIcon(String path) {
        for (Category category : categories) {
            if (path.equals(category.iconUrl)) {
                return category;
            }
        }
        return null;
    }

    /** The topic whose picture is at a path ("/icon/topic-501.png"), or null. */
    public synchronized Topic findTopicByIcon(String path) {
        for (Topic topic : topics) {
            if (path.equals(topic.iconUrl)) {
                return topic;
            }
        }
        return null;
    }

    public synchronized void addFeedback(String text) {
        feedback.add(text);
    }

    /** Apps whose name or package contains the keyword, ignoring case; names matching first. */
    public synchronized List<App> search(String keyword) {
        List<App> byName = new ArrayList<App>();
        List<App> byPackage = new ArrayList<App>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        if (key.length() == 0) {
            return byName;
        }
        for (App app : apps) {
            if (app.name.toLowerCase().contains(key)) {
                byName.add(app);
            } else if (app.packageName.toLowerCase().contains(key)) {
                byPackage.add(app);
            }
        }
        byName.addAll(byPackage);
        return byName;
    }

    /** Apps of a category (0 = all), and of a tag when tagId > 0, most downloaded first. */
    public synchronized List<App> appsOf(int categoryId, int tagId) {
        List<App> list = new ArrayList<App>();
        for (App app : apps) {
            if (categoryId > 0 && app.categoryId != categoryId) {
                continue;
            }
            if (tagId > 0 && !app.tagIds.contains(Integer.valueOf(tagId))) {
                continue;
            }
            list.add(app);
        }
        sort(list, "downloads");
        return list;
    }

    /** Apps whose category lies under a parent (-1 software, -2 games; 0 = all), in an order. */
    public synchronized List<App> ranked(int categoryParent, String order) {
        List<App> list = new ArrayList<App>();
        for (App app : apps) {
            Category category = findCategory(app.categoryId);
            if (categoryParent == 0 || (category != null && category.parentId == categoryParent)) {
                list.add(app);
            }
        }
        sort(list, order);
        return list;
    }

    /** Orders: downloads, rating, updated (newest first), name. */
    public static void sort(List<App> list, final String order) {
        Collections.sort(list, new Comparator<App>() {
            @Override
            public int compare(App a, App b) {
                if ("rating".equals(order)) {
                    return Double.compare(b.rating, a.rating);
                } else if ("updated".equals(order)) {
                    return b.updateTime < a.updateTime ? -1 : (b.updateTime == a.updateTime ? 0 : 1);
                } else if ("name".equals(order)) {
                    return a.name.compareTo(b.name);
                }
                return b.downloads < a.downloads ? -1 : (b.downloads == a.downloads ? 0 : 1);
            }
        });
    }

    /** Comments on a package, newest first. */
    public synchronized List<Comment> commentsOf(String packageName) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment comment : comments) {
            if (comment.packageName.equals(packageName)) {
                list.add(comment);
            }
        }
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                return b.createdTime < a.createdTime ? -1 : (b.createdTime == a.createdTime ? 0 : 1);
            }
        });
        return list;
    }

    /** The latest comment a user left on a package, or null. */
    public synchronized Comment lastCommentOf(String packageName, long uin) {
        for (Comment comment : commentsOf(packageName)) {
            if (comment.uin == uin) {
                return comment;
            }
        }
        return null;
    }

    /** Stores a comment in place of the user's earlier one on the same app; returns that, or null. */
    public synchronized Comment putComment(Comment comment) {
        Comment old = lastCommentOf(comment.packageName, comment.uin);
        if (old != null) {
            comments.remove(old);
        }
        comments.add(comment);
        return old;
    }
}
