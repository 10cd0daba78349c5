/*
 * Stand-in for the market server: answers the HD protocol (an HTTP POST of a JCE MAccessRequest
 * whose head names the command, e.g. "searchApp" for SearchAppReq; the reply is an
 * MAccessResponse whose body is the matching *Rsp), computing each answer from MarketData.
 */
package marketserver;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.Banner;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;
import com.tencent.qqappmarket.hd.jce.ChannelAppInfo;
import com.tencent.qqappmarket.hd.jce.CateApp;
import com.tencent.qqappmarket.hd.jce.GetCateAppListReq;
import com.tencent.qqappmarket.hd.jce.GetCateAppListRsp;
import com.tencent.qqappmarket.hd.jce.GetIndexUnionsRsp;
import com.tencent.qqappmarket.hd.jce.GetOpcRankListReq;
import com.tencent.qqappmarket.hd.jce.GetOpcRankListRsp;
import com.tencent.qqappmarket.hd.jce.GetSearchBoxSuggestWordsRsp;
import com.tencent.qqappmarket.hd.jce.GetUnionAppsReq;
import com.tencent.qqappmarket.hd.jce.GetUnionAppsRsp;
import com.tencent.qqappmarket.hd.jce.GetUnionsReq;
import com.tencent.qqappmarket.hd.jce.GetUnionsRsp;
import com.tencent.qqappmarket.hd.jce.GetUserSwitchStatusReq;
import com.tencent.qqappmarket.hd.jce.GetUserSwitchStatusRsp;
import com.tencent.qqappmarket.hd.jce.SetUserSwitchStatusReq;
import com.tencent.qqappmarket.hd.jce.SetUserSwitchStatusRsp;
import com.tencent.qqappmarket.hd.jce.Switch;
import com.tencent.qqappmarket.hd.jce.Union;
import com.tencent.qqappmarket.hd.jce.UnionApp;
import com.tencent.qqappmarket.hd.jce.CommentAppForAccessReq;
import com.tencent.qqappmarket.hd.jce.CommentAppForAccessRsp;
import com.tencent.qqappmarket.hd.jce.CommentDetail;
import com.tencent.qqappmarket.hd.jce.GetAppDetailBatchReq;
import com.tencent.qqappmarket.hd.jce.GetAppDetailBatchRsp;
import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;
import com.tencent.qqappmarket.hd.jce.GetBannerReq;
import com.tencent.qqappmarket.hd.jce.GetBannerRsp;
import com.tencent.qqappmarket.hd.jce.GetCategoryListRsp;
import com.tencent.qqappmarket.hd.jce.GetChickenEssenceRsp;
import com.tencent.qqappmarket.hd.jce.GetCommentListReq;
import com.tencent.qqappmarket.hd.jce.GetCommentListRsp;
import com.tencent.qqappmarket.hd.jce.GetGroupAppsReq;
import com.tencent.qqappmarket.hd.jce.GetGroupAppsRsp;
import com.tencent.qqappmarket.hd.jce.GetLastCommentByUinBatchReq;
import com.tencent.qqappmarket.hd.jce.GetLastCommentByUinBatchRsp;
import com.tencent.qqappmarket.hd.jce.GetSearchHotWordsRsp;
import com.tencent.qqappmarket.hd.jce.GetSearchSuggestReq;
import com.tencent.qqappmarket.hd.jce.GetSearchSuggestRsp;
import com.tencent.qqappmarket.hd.jce.HotWord;
import com.tencent.qqappmarket.hd.jce.MAccessRequest;
import com.tencent.qqappmarket.hd.jce.MAccessResponse;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;
import com.tencent.qqappmarket.hd.jce.PicInfo;
import com.tencent.qqappmarket.hd.jce.RatingInfo;
import com.tencent.qqappmarket.hd.jce.SearchAppReq;
import com.tencent.qqappmarket.hd.jce.SearchAppRsp;
import com.tencent.qqappmarket.hd.jce.SearchRspItem;
import com.tencent.qqappmarket.hd.jce.SnapshotsPic;
import com.tencent.assistant.protocol.jce.SimpleAppInfo;
import com.tencent.qqappmarket.hd.jce.TagItem;
import com.tencent.qqappmarket.hd.jce.TagMap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers HD commands from MarketData. handle decodes the MAccessRequest envelope, and answer
 * turns the command into a *Req class by reflection and dispatches on its name. The chosen method
 * builds the *Rsp, which handle encodes into the reply body with returnCode 0. An unknown command,
 * or an answer that throws a RuntimeException, gives -1 and an empty body. Paged lists share
 * offset, pageEnd and context: the opaque contextData is the decimal offset of the next item.
 * detail converts one catalogue app for every list. The switches map is the only state held here
 * and is guarded by locking on it.
 */
public class HdCommands {

    /** The package of the request and response structs the app sends and expects. */
    private static final String JCE_PACKAGE = "com.tencent.qqappmarket.hd.jce.";

    /** Topics a page of getUnions holds. */
    private static final int UNIONS_PER_PAGE = 10;

    private final MarketData data;
    private final MarketServer server;
    /** The user switches set through setUserSwitchStatus, by switch type. */
    private final Map<Integer, Boolean> switches = new HashMap<Integer, Boolean>();

    public HdCommands(MarketData data, MarketServer server) {
        this.data = data;
        this.server = server;
    }

    /** Decodes one MAccessRequest and returns the encoded MAccessResponse. */
    public byte[] handle(byte[] envelope) {
        MAccessRequest request = new MAccessRequest();
        request.readFrom(input(envelope));
        String command = request.head.cmd;
        MAccessResponse response = new MAccessResponse();
        response.head = new MAccessRspHead();
        JceStruct answer = null;
        try {
            answer = answer(command, request.body);
        } catch (RuntimeException e) {
            server.log("HD " + command + " failed: " + e);
        }
        if (answer == null) {
            response.head.returnCode = -1;
            response.body = new byte[0];
        } else {
            response.head.returnCode = 0;
            response.body = encode(answer);
        }
        server.log("HD " + command + " -> " + (answer == null ? "error" : answer.getClass().getSimpleName()));
        return encode(response);
    }

    /**
     * The request struct named by the command ("getAppList" -> GetAppListReq) is decoded from the
     * body; the answer is its *Rsp, or null for a command the app's engines do not send.
     */
    JceStruct answer(String command, byte[] body) {
        if (command == null || command.length() == 0) {
            return null;
        }
        String name = Character.toUpperCase(command.charAt(0)) + command.substring(1);
        JceStruct request;
        try {
            request = (JceStruct) Class.forName(JCE_PACKAGE + name + "Req").newInstance();
        } catch (Exception e) {
            return null;
        }
        request.readFrom(input(body));
        if ("GetAppList".equals(name)) {
            return appList((GetAppListReq) request);
        } else if ("SearchApp".equals(name)) {
            return searchApp((SearchAppReq) request);
        } else if ("GetSearchSuggest".equals(name)) {
            return searchSuggest((GetSearchSuggestReq) request);
        } else if ("GetSearchHotWords".equals(name)) {
            return hotWords();
        } else if ("GetBanner".equals(name)) {
            return banners((GetBannerReq) request);
        } else if ("GetAppDetailBatch".equals(name)) {
            return appDetails((GetAppDetailBatchReq) request);
        } else if ("GetCommentList".equals(name)) {
            return comments((GetCommentListReq) request);
        } else if ("CommentAppForAccess".equals(name)) {
            return postComment((CommentAppForAccessReq) request);
        } else if ("GetLastCommentByUinBatch".equals(name)) {
            return lastComments((GetLastCommentByUinBatchReq) request);
        } else if ("GetGroupApps".equals(name)) {
            return groupApps((GetGroupAppsReq) request);
        } else if ("GetChickenEssence".equals(name)) {
            return essence();
        } else if ("GetCategoryList".equals(name)) {
            return categories();
        } else if ("GetCateAppList".equals(name)) {
            return categoryApps((GetCateAppListReq) request);
        } else if ("GetOpcRankList".equals(name)) {
            return opcRank((GetOpcRankListReq) request);
        } else if ("GetUnions".equals(name)) {
            return unions((GetUnionsReq) request);
        } else if ("GetIndexUnions".equals(name)) {
            return indexUnions();
        } else if ("GetUnionApps".equals(name)) {
            return unionApps((GetUnionAppsReq) request);
        } else if ("GetSearchBoxSuggestWords".equals(name)) {
            return searchBoxWords();
        } else if ("GetUserSwitchStatus".equals(name)) {
            return switchStatus((GetUserSwitchStatusReq) request);
        } else if ("SetUserSwitchStatus".equals(name)) {
            return setSwitchStatus((SetUserSwitchStatusReq) request);
        }
        return null;
    }

    // ---- lists of apps ----

    private GetAppListRsp appList(GetAppListReq req) {
        GetAppListRsp rsp = new GetAppListRsp();
        List<MarketData.App> apps;
        int pageSize = req.pageSize;
        byte[] context = req.contextData;
        if (req.type == 4) {
            // a category's apps (0 = every category, -1 software, -2 games)
            apps = req.categoryId < 0 ? data.ranked((int) req.categoryId, "downloads") : data.appsOf((int) req.categoryId, 0);
        } else if (req.type == 18) {
            // a tag's apps: the tag is groupId within categoryId, or categoryId alone
            if (req.groupId > 0) {
                apps = data.appsOf((int) req.categoryId, req.groupId);
            } else {
                apps = data.appsOf(0, (int) req.categoryId);
            }
        } else if (req.type == 6) {
            // apps related to one app: the others of its category
            apps = related(req.appId);
        } else if (req.type == 20) {
            // games played most
            apps = data.ranked(-2, "downloads");
        } else {
            // a list by listType (rank, hot, best HD, essentials, a tab's top apps): the data
            // file's rank line names its orders, direction -2 asking for the second; a type the
            // file doesn't name is ordered by downloads. categoryId narrows it: -1 software,
            // -2 games, a positive id one category.
            MarketData.Rank rank = data.ranks.get(Integer.valueOf(req.listType));
            String order = rank == null ? "downloads" : (req.direction == -2 ? rank.secondOrder : rank.firstOrder);
            if (req.categoryId > 0) {
                apps = data.appsOf((int) req.categoryId, 0);
                MarketData.sort(apps, order);
            } else {
                apps = data.ranked(req.categoryId < 0 ? (int) req.categoryId : (rank == null ? 0 : rank.categoryParent), order);
            }
            if (req.count > 0) {
                pageSize = req.count;
            }
            // An offset of 0 in contextData cannot be told from a missing one. So the first page
            // of a rank list, and any request whose contextData is empty or not a number, fall
            // back to pageContext.
            if (offset(context) == 0) {
                // rank lists page through pageContext, the others through contextData
                context = req.pageContext;
            }
        }
        int from = offset(context);
        int to = pageEnd(from, pageSize, apps.size());
        rsp.appList = new ArrayList<AppDetail>();
        for (int i = from; i < to; i++) {
            rsp.appList.add(detail(apps.get(i)));
        }
        rsp.hasNext = to < apps.size() ? 1 : 0;
        rsp.contextData = context(to);
        // which friends play each app: the stand-in knows no friends
        rsp.chAppInfoList = new ArrayList<ChannelAppInfo>();
        return rsp;
    }

    private List<MarketData.App> related(String appId) {
        MarketData.App app = data.findApp(appId);
        if (app == null) {
            try {
                app = data.findApp(Long.parseLong(appId));
            } catch (NumberFormatException e) {
                app = null;
            }
        }
        List<MarketData.App> apps = new ArrayList<MarketData.App>();
        if (app != null) {
            for (MarketData.App other : data.appsOf(app.categoryId, 0)) {
                if (other != app) {
                    apps.add(other);
                }
            }
        }
        return apps;
    }

    private GetGroupAppsRsp groupApps(GetGroupAppsReq req) {
        GetGroupAppsRsp rsp = new GetGroupAppsRsp();
        rsp.tagList = new ArrayList<TagItem>();
        rsp.groupApps = new ArrayList<AppDetail>();
        // tagId names a category: its tags and its apps
        MarketData.Category category = data.findCategory(req.tagId);
        if (category == null) {
            category = data.findCategoryOfTag(req.tagId);
        }
        if (category != null) {
            for (MarketData.Tag tag : category.tags) {
                TagItem item = new TagItem();
                item.itemId = tag.id;
                item.itemName = tag.name;
                rsp.tagList.add(item);
            }
            // When tagId named the category itself, every app of it is listed (tag 0); otherwise
            // only the apps under that tag.
            for (MarketData.App app : data.appsOf(category.id, category.id == req.tagId ? 0 : req.tagId)) {
                rsp.groupApps.add(detail(app));
            }
        }
        return rsp;
    }

    private GetCategoryListRsp categories() {
        GetCategoryListRsp rsp = new GetCategoryListRsp();
        rsp.ret = 0;
        rsp.categoryList = new ArrayList<CategoryDetail>();
        for (MarketData.Category category : data.categories) {
            CategoryDetail detail = new CategoryDetail();
            detail.id = category.id;
            detail.name = category.name;
            detail.categoryId = category.id;
            detail.categoryName = category.name;
            detail.parentId = category.parentId;
            detail.desc = data.appsOf(category.id, 0).size() + " apps";
            detail.icon = new PicInfo();
            detail.icon.url = server.url(category.iconUrl);
            rsp.categoryList.add(detail);
        }
        return rsp;
    }

    /** The categories of a tab (reqType -1 software, -2 games), each with its top apps and tags. */
    private GetCateAppListRsp categoryApps(GetCateAppListReq req) {
        int parent = req.reqType == -2 ? -2 : -1;
        GetCateAppListRsp rsp = new GetCateAppListRsp();
        rsp.returnCode = 0;
        rsp.cateAppList = new ArrayList<CateApp>();
        for (MarketData.Category category : data.categories) {
            if (category.parentId != parent) {
                continue;
            }
            CateApp cate = new CateApp();
            cate.categoryId = category.id;
            cate.categoryName = category.name;
            cate.parentId = category.parentId;
            cate.iconUrl = new PicInfo();
            cate.iconUrl.url = server.url(category.iconUrl);
            cate.headAppList = new ArrayList<AppDetail>();
            List<MarketData.App> apps = data.appsOf(category.id, 0);
            for (int i = 0; i < apps.size() && i < 3; i++) {
                cate.headAppList.add(detail(apps.get(i)));
            }
            cate.tagList = new ArrayList<TagItem>();
            for (MarketData.Tag tag : category.tags) {
                TagItem item = new TagItem();
                item.itemId = tag.id;
                item.itemName = tag.name;
                cate.tagList.add(item);
            }
            rsp.cateAppList.add(cate);
        }
        return rsp;
    }

    /** A rank list by its type (the data file's rank lines; others: most downloaded). */
    private GetOpcRankListRsp opcRank(GetOpcRankListReq req) {
        MarketData.Rank rank = data.ranks.get(Integer.valueOf(req.opcType));
        List<MarketData.App> apps = rank == null ? data.ranked(0, "downloads") : data.ranked(rank.categoryParent, rank.firstOrder);
        GetOpcRankListRsp rsp = new GetOpcRankListRsp();
        rsp.opcRankList = new ArrayList<AppDetail>();
        for (MarketData.App app : apps) {
            rsp.opcRankList.add(detail(app));
        }
        return rsp;
    }

    /**
     * Topics by page (pageNumber from 1); categoryId "1" asks for the apps topics, "2" for the
     * games topics (a topic is one or the other by its first app), anything else for all.
     */
    private GetUnionsRsp unions(GetUnionsReq req) {
        List<MarketData.Topic> topics = new ArrayList<MarketData.Topic>();
        for (MarketData.Topic topic : data.topics) {
            // Precedence groups this as (neither "1" nor "2") or the kind matches, so any other
            // categoryId lets every topic through.
            if (!"1".equals(req.categoryId) && !"2".equals(req.categoryId) || topicKind(topic).equals(req.categoryId)) {
                topics.add(topic);
            }
        }
        int page = Math.max(1, req.pageNumber);
        int from = (page - 1) * UNIONS_PER_PAGE;
        int to = pageEnd(from, UNIONS_PER_PAGE, topics.size());
        GetUnionsRsp rsp = new GetUnionsRsp();
        rsp.ret = 0;
        rsp.msg = "";
        rsp.unions = new ArrayList<Union>();
        for (int i = from; i < to; i++) {
            rsp.unions.add(union(topics.get(i), false));
        }
        rsp.hasNext = to < topics.size() ? 1 : 0;
        rsp.nextPageNumber = page + 1;
        return rsp;
    }

    /** "2" for a games topic, "1" for an apps topic, by the topic's first app in the catalogue. */
    private String topicKind(MarketData.Topic topic) {
        for (String packageName : topic.packages) {
            MarketData.App app = data.findApp(packageName);
            if (app != null) {
                return data.parentOf(app) == -2 ? "2" : "1";
            }
        }
        return "";
    }

    /** The home page's topics, each with its apps. */
    private GetIndexUnionsRsp indexUnions() {
        GetIndexUnionsRsp rsp = new GetIndexUnionsRsp();
        rsp.ret = 0;
        rsp.returnCode = 0;
        rsp.unions = new ArrayList<Union>();
        for (MarketData.Topic topic : data.topics) {
            rsp.unions.add(union(topic, true));
        }
        return rsp;
    }

    /** One topic and its apps, grouped by category. */
    private GetUnionAppsRsp unionApps(GetUnionAppsReq req) {
        GetUnionAppsRsp rsp = new GetUnionAppsRsp();
        rsp.unionApps = new ArrayList<UnionApp>();
        for (MarketData.Topic topic : data.topics) {
            if (topic.id == req.unionId) {
                rsp.union = union(topic, false);
                rsp.unionApps.addAll(groups(topic));
            }
        }
        return rsp;
    }

    private Union union(MarketData.Topic topic, boolean withApps) {
        Union union = new Union();
        union.appId = topic.id;
        union.title = topic.title;
        union.description = topic.description;
        union.type = "";
        union.iconUrl = server.url(topic.iconUrl);
        union.iconUrlMedium = union.iconUrl;
        union.iconUrlSmall = union.iconUrl;
        union.wallpaperUrl = union.iconUrl;
        union.wallpaperUrlMedium = union.iconUrl;
        union.wallpaperUrlSmall = union.iconUrl;
        union.totalApp = topic.packages.size();
        union.homepageUrl = "";
        union.shomepageUrl = union.iconUrl;
        union.chomepage = Placeholders.colour(topic.iconUrl);
        union.unionApps = withApps ? groups(topic) : new ArrayList<UnionApp>();
        return union;
    }

    private ArrayList<UnionApp> groups(MarketData.Topic topic) {
        Map<String, UnionApp> groups = new LinkedHashMap<String, UnionApp>();
        for (String packageName : topic.packages) {
            MarketData.App app = data.findApp(packageName);
            if (app == null) {
                continue;
            }
            MarketData.Category category = data.findCategory(app.categoryId);
            String categoryName = category == null ? "" : category.name;
            UnionApp group = groups.get(categoryName);
            if (group == null) {
                group = new UnionApp();
                group.categoryName = categoryName;
                group.appDetails = new ArrayList<AppDetail>();
                groups.put(categoryName, group);
            }
            group.appDetails.add(detail(app));
        }
        return new ArrayList<UnionApp>(groups.values());
    }

    /**
     * The search box's words: the categories' names (its left part) and the hot words (its right
     * part, which the box cycles through), each list ';'-joined.
     */
    private GetSearchBoxSuggestWordsRsp searchBoxWords() {
        StringBuilder names = new StringBuilder();
        for (MarketData.Category category : data.categories) {
            names.append(names.length() > 0 ? ";" : "").append(category.name);
        }
        StringBuilder words = new StringBuilder();
        for (String word : data.hotWords) {
            words.append(words.length() > 0 ? ";" : "").append(word);
        }
        GetSearchBoxSuggestWordsRsp rsp = new GetSearchBoxSuggestWordsRsp();
        rsp.ret = 0;
        rsp.aSegmentWords = names.toString();
        rsp.bSegmentWords = words.toString();
        return rsp;
    }

    /**
     * The switches asked for, as last set (a switch never set is on); none for a user who is not
     * signed in (uin 0), whose switches the server does not hold.
     */
    private GetUserSwitchStatusRsp switchStatus(GetUserSwitchStatusReq req) {
        GetUserSwitchStatusRsp rsp = new GetUserSwitchStatusRsp();
        rsp.ret = 0;
        rsp.switchList = new ArrayList<Switch>();
        if (req.switchList != null && req.uin != 0) {
            synchronized (switches) {
                for (Switch asked : req.switchList) {
                    Switch answer = new Switch();
                    answer.type = asked.type;
                    Boolean status = switches.get(Integer.valueOf(asked.type));
                    answer.status = status == null || status.booleanValue();
                    rsp.switchList.add(answer);
                }
            }
        }
        return rsp;
    }

    private SetUserSwitchStatusRsp setSwitchStatus(SetUserSwitchStatusReq req) {
        if (req.switchList != null) {
            synchronized (switches) {
                for (Object item : req.switchList) {
                    Switch set = (Switch) item;
                    switches.put(Integer.valueOf(set.type), Boolean.valueOf(set.status));
                }
            }
        }
        SetUserSwitchStatusRsp rsp = new SetUserSwitchStatusRsp();
        rsp.ret = 0;
        return rsp;
    }

    // ---- search ----

    private SearchAppRsp searchApp(SearchAppReq req) {
        List<MarketData.App> found = data.search(req.keyword);
        int from = offset(req.contextData);
        int to = pageEnd(from, req.pageSize, found.size());
        SearchAppRsp rsp = new SearchAppRsp();
        rsp.results = new ArrayList<SearchRspItem>();
        for (int i = from; i < to; i++) {
            SearchRspItem item = new SearchRspItem();
            item.type = 1;
            item.pkgName = found.get(i).packageName;
            item.appDetail = detail(found.get(i));
            rsp.results.add(item);
        }
        rsp.hasNext = to < found.size() ? 1 : 0;
        rsp.contextData = context(to);
        // A request without a searchId gets one from the keyword's hash, masked to a non-negative
        // value, so the same keyword always answers the same id.
        rsp.searchId = req.searchId != 0 ? req.searchId : (req.keyword == null ? 0 : req.keyword.hashCode() & 0x7fffffffL);
        return rsp;
    }

    private GetSearchSuggestRsp searchSuggest(GetSearchSuggestReq req) {
        GetSearchSuggestRsp rsp = new GetSearchSuggestRsp();
        rsp.ret = 0;
        rsp.suggestions = new ArrayList<String>();
        rsp.apps = new ArrayList<AppDetail>();
        for (MarketData.App app : data.search(req.keyword)) {
            if (rsp.suggestions.size() < 10) {
                rsp.suggestions.add(app.name);
            }
            if (rsp.apps.size() < 3) {
                rsp.apps.add(detail(app));
            }
        }
        return rsp;
    }

    private GetSearchHotWordsRsp hotWords() {
        GetSearchHotWordsRsp rsp = new GetSearchHotWordsRsp();
        rsp.ret = 0;
        rsp.hotWords = new ArrayList<HotWord>();
        for (int i = 0; i < data.hotWords.size(); i++) {
            HotWord word = new HotWord();
            word.order = i + 1;
            word.name = data.hotWords.get(i);
            word.type = hotWordType(word.name);
            rsp.hotWords.add(word);
        }
        return rsp;
    }

    /**
     * A hot word's type as the search page groups them: "4" a category's name, else "2" when the
     * first app it finds is a game, "1" an app (also when it finds none).
     */
    private String hotWordType(String word) {
        for (MarketData.Category category : data.categories) {
            if (category.name.equalsIgnoreCase(word)) {
                return "4";
            }
        }
        List<MarketData.App> found = data.search(word);
        return !found.isEmpty() && data.parentOf(found.get(0)) == -2 ? "2" : "1";
    }

    private GetChickenEssenceRsp essence() {
        GetChickenEssenceRsp rsp = new GetChickenEssenceRsp();
        rsp.words = new ArrayList(data.essence);
        return rsp;
    }

    // ---- banners, details, comments ----

    private GetBannerRsp banners(GetBannerReq req) {
        GetBannerRsp rsp = new GetBannerRsp();
        rsp.bannerList = new ArrayList<Banner>();
        for (MarketData.Banner b : data.banners) {
            if (req.types == null || req.types.contains(Integer.valueOf(b.type))) {
                Banner banner = new Banner();
                banner.type = b.type;
                banner.title = b.title;
                banner.content = b.title;
                banner.picUrl = server.url(b.picUrl);
                banner.picUrlM = banner.picUrl;
                banner.picUrlS = banner.picUrl;
                banner.toUrl = b.toUrl;
                rsp.bannerList.add(banner);
            }
        }
        return rsp;
    }

    private GetAppDetailBatchRsp appDetails(GetAppDetailBatchReq req) {
        GetAppDetailBatchRsp rsp = new GetAppDetailBatchRsp();
        rsp.returnCode = 0;
        rsp.appDetailMap = new HashMap<String, AppDetail>();
        if (req.pkgNameList != null) {
            for (Object name : req.pkgNameList) {
                MarketData.App app = data.findApp((String) name);
                if (app != null) {
                    rsp.appDetailMap.put(app.packageName, detail(app));
                }
            }
        }
        return rsp;
    }

    private GetCommentListRsp comments(GetCommentListReq req) {
        List<MarketData.Comment> comments = data.commentsOf(req.appId);
        int from = offset(req.contextData);
        int to = pageEnd(from, 20, comments.size());
        GetCommentListRsp rsp = new GetCommentListRsp();
        rsp.ret = 0;
        rsp.total = comments.size();
        rsp.commentList = new ArrayList<CommentDetail>();
        for (int i = from; i < to; i++) {
            rsp.commentList.add(comment(comments.get(i)));
        }
        rsp.hasNext = to < comments.size() ? 1 : 0;
        rsp.contextData = context(to);
        return rsp;
    }

    /** Stores the comment, replacing the user's earlier one on the same app. */
    private CommentAppForAccessRsp postComment(CommentAppForAccessReq req) {
        MarketData.App app = data.findApp(req.packageName);
        if (app == null) {
            app = data.findApp(req.appId);
        }
        CommentAppForAccessRsp rsp = new CommentAppForAccessRsp();
        if (app == null) {
            rsp.ret = -1;
            return rsp;
        }
        MarketData.Comment comment = new MarketData.Comment();
        comment.packageName = app.packageName;
        comment.uin = req.uin;
        comment.nickName = req.nickName;
        for (MarketData.Account account : data.accounts) {
            // the app sends no nickname: the account's own names the comment
            if ((comment.nickName == null || comment.nickName.length() == 0)
                    && account.number.equals(String.valueOf(req.uin))) {
                comment.nickName = account.nickName;
            }
        }
        comment.score = req.score;
        comment.createdTime = System.currentTimeMillis();
        comment.versionCode = req.versionCode;
        comment.content = req.content;
        MarketData.Comment old = data.putComment(comment);
        if (old != null) {
            rsp.oldCommentId = old.createdTime;
        }
        rsp.ret = 0;
        rsp.commentDetail = comment(comment);
        return rsp;
    }

    private GetLastCommentByUinBatchRsp lastComments(GetLastCommentByUinBatchReq req) {
        GetLastCommentByUinBatchRsp rsp = new GetLastCommentByUinBatchRsp();
        rsp.commentMap = new HashMap<Long, CommentDetail>();
        if (req.uins != null) {
            for (Object uin : req.uins) {
                MarketData.Comment comment = data.lastCommentOf(req.pkgName, ((Long) uin).longValue());
                if (comment != null) {
                    rsp.commentMap.put((Long) uin, comment(comment));
                }
            }
        }
        return rsp;
    }

    // ---- conversions ----

    private CommentDetail comment(MarketData.Comment c) {
        CommentDetail detail = new CommentDetail();
        // The app reads a comment's time in seconds.
        detail.createdTime = c.createdTime / 1000;
        detail.score = c.score;
        detail.uin = c.uin;
        // A comment sent without a nickname still answers the field the app requires.
        detail.nickName = c.nickName == null ? "" : c.nickName;
        detail.versionCode = c.versionCode;
        detail.content = c.content;
        return detail;
    }

    AppDetail detail(MarketData.App app) {
        MarketData.Category category = data.findCategory(app.categoryId);
        String categoryName = category == null ? "" : category.name;
        AppDetail d = new AppDetail();
        d.appId = app.appId;
        // the app takes ranking as the id of the apk it downloads (one per app here)
        d.ranking = app.appId;
        d.packageName = app.packageName;
        d.appName = app.name;
        d.name = app.name;
        d.author = app.author;
        d.developer = app.author;
        d.downloadTimes = app.downloads;
        d.downloadCount = app.downloads;
        d.popularity = app.downloads;
        d.rating = new RatingInfo();
        d.rating.averageRating = app.rating;
        d.rating.ratingCount = data.commentsOf(app.packageName).size();
        // How many comments gave each score, 1 to 5 stars.
        d.ratingDetail = new ArrayList<Long>();
        for (int star = 1; star <= 5; star++) {
            long count = 0;
            for (MarketData.Comment c : data.commentsOf(app.packageName)) {
                if (c.score == star) {
                    count++;
                }
            }
            d.ratingDetail.add(Long.valueOf(count));
        }
        d.iconUrl = server.url(app.iconUrl);
        d.coverUrl = d.iconUrl;
        d.versionCode = app.versionCode;
        d.versionName = app.versionName;
        d.fileSize = app.fileSize;
        d.category = categoryName;
        d.categoryName = categoryName;
        d.categoryId = app.categoryId;
        d.description = app.description;
        d.editorComment = app.description;
        d.downloadUrl = server.url(app.apkUrl);
        d.apkUrl = d.downloadUrl;
        d.apkMd5 = Placeholders.md5(Placeholders.apk(app));
        d.updateTime = app.updateTime;
        d.refreshTime = app.updateTime;
        // The detail screen reads the upload time in seconds and binds only a detail with its app info.
        d.uploadTime = (int) (app.updateTime / 1000);
        d.appInfo = new SimpleAppInfo();
        d.appInfo.appId = app.appId;
        d.appInfo.appName = app.name;
        d.appInfo.packageName = app.packageName;
        d.appInfo.versionCode = app.versionCode;
        d.appInfo.versionName = app.versionName;
        d.appInfo.iconUrl = d.iconUrl;
        d.appInfo.fileSize = app.fileSize;
        d.appInfo.apkUrl = d.apkUrl;
        d.appInfo.downloadCount = app.downloads;
        d.snapshots = new ArrayList<SnapshotsPic>();
        for (String shot : app.screenshots) {
            SnapshotsPic pic = new SnapshotsPic();
            pic.url = server.url(shot);
            pic.largeUrl = pic.url;
            pic.mediumUrl = pic.url;
            pic.smallUrl = pic.url;
            pic.thumbnailUrl = pic.url;
            d.snapshots.add(pic);
        }
        d.topicList = new ArrayList<TagMap>();
        if (category != null) {
            for (MarketData.Tag tag : category.tags) {
                if (app.tagIds.contains(Integer.valueOf(tag.id))) {
                    TagMap map = new TagMap();
                    map.tagId = tag.id;
                    map.tagName = tag.name;
                    d.topicList.add(map);
                }
            }
        }
        return d;
    }

    // ---- paging and codec ----

    /** The paging context is the offset of the next item, as decimal text. */
    static int offset(byte[] context) {
        if (context == null || context.length == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(new String(context, "UTF-8"));
        } catch (Exception e) {
            return 0;
        }
    }

    static byte[] context(int offset) {
        try {
            return String.valueOf(offset).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A pageSize of 0 or less means pages of 30. Example: from 20, pageSize 10, size 25 gives 25.
     * From 40 with size 25 gives 40, so the caller's loop adds nothing and hasNext is 0.
     */
    static int pageEnd(int from, int pageSize, int size) {
        int page = pageSize > 0 ? pageSize : 30;
        return Math.max(from, Math.min(size, from + page));
    }

    static JceInputStream input(byte[] bytes) {
        JceInputStream in = new JceInputStream(bytes);
        in.setServerEncoding("utf-8");
        return in;
    }

    static byte[] encode(JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }
}
