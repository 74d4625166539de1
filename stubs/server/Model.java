package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's own server (not the real one rebuilt; an in-memory replacement): the
 * records it keeps. Money is in cents, rates in percent, terms in days, times in epoch ms.
 */
final class Model {
    static final long DAY = 86_400_000L;

    private Model() {
    }

    static final class User {
        long id;
        String phone;
        String password;
        /** Trade password; null until set by SMS. The app compares it locally, so it is handed out. */
        String payPassword;
        long insertTime;
        /** From the ID card given when a card is bound; null before. */
        Long birthday;
        /** Avatar address without scheme. */
        String img;
        long leftMoney;
        /** Bought the newcomer experience product (体验金). */
        boolean experienceBought;
        /** Made a paid investment; the first one is the "first investment". */
        boolean invested;
        Account account;
        final List<Coupon> coupons = new ArrayList<>();
        final List<Investment> investments = new ArrayList<>();
        final List<FundRecord> records = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<User> invitees = new ArrayList<>();
    }

    static final class Product {
        String id;
        String title;
        int lcqx;
        double baseEarnings;
        double jiangLiEarnings;
        long atleastMoney;
        /** Per-purchase limit; 0 means none. */
        long maxBuyNum;
        long allCopies;
        long leftCopies;
        int userCount;
        /** "0" none, "1" 爆款, "2" 活动. */
        String cgcpType;
        boolean fresh;
        boolean useTicket;
        boolean repeatInv;
        boolean recommend;
        String feature;
        long endTime;

        Product(String id, String title, int lcqx, double base, double jiangLi, long atleast, long maxBuy, long all, long left) {
            this.id = id;
            this.title = title;
            this.lcqx = lcqx;
            this.baseEarnings = base;
            this.jiangLiEarnings = jiangLi;
            this.atleastMoney = atleast;
            this.maxBuyNum = maxBuy;
            this.allCopies = all;
            this.leftCopies = left;
        }

        double annualEarnings() {
            return baseEarnings + jiangLiEarnings;
        }

        boolean soldOut() {
            return leftCopies < atleastMoney;
        }
    }

    static final class Coupon {
        String id;
        /** "-1" 体验金, "1" 现金券, "2" 加息券, "3" 本金券. */
        String type;
        String note;
        long money;
        double rate;
        /** Least amount paid to use it. */
        long invMoney;
        int invTermMin;
        int invTerm;
        boolean always;
        long overTime;
        long usedTime;
        /** Came from a draw or an invitation, so it is listed among the prizes. */
        boolean prize;
        long insertTime;
    }

    static final class Investment {
        String id;
        Product product;
        /** Principal earning interest: paid money plus a cash or capital coupon. */
        long copies;
        /** Money paid from the balance (the experience amount for the experience product). */
        long inMoney;
        long coupon;
        long couponCapital;
        double couponAnnualRate;
        double vipRate;
        double addRate;
        double annualEarnings;
        /** Paid back at the end: principal or paid money, plus interest. */
        long clearMoney;
        long payTime;
        long finishTime;
        boolean settled;
        /** null when the product has no auto-reinvest; else "1" joined, "2" not, "4" ended. */
        String repeatStatus;
        boolean experience;
    }

    static final class FundRecord {
        String flowId;
        /** "cz", "tx", "tz", "back". */
        String type;
        /** "0" in, "1" out. */
        String status;
        long money;
        String operateStatus;
        long insertTime;
    }

    static final class Message {
        long id;
        String title;
        String description;
        String content;
        boolean read;
        long insertTime;
    }

    static final class Bank {
        long id;
        String code;
        String name;
        String bin;
        String limitSingle;
        double limitDay;
        String limitMonth;

        Bank(long id, String code, String name, String bin, String single, double day, String month) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.bin = bin;
            this.limitSingle = single;
            this.limitDay = day;
            this.limitMonth = month;
        }
    }

    static final class Account {
        String id;
        User user;
        Bank bank;
        String cardNo;
        String name;
        String idcard;
        String phone;
        boolean bound;
        long insertTime;
    }

    static final class ChargeOrder {
        String id;
        User user;
        Account account;
        long amount;
        boolean done;
    }

    /** A notice, push message, news item, activity, banner or pop-up: title, body, image, link. */
    record Item(String id, String title, String content, String image, String link, String type, long insertTime) {
    }

    static final List<Bank> BANKS = List.of(
            new Bank(1, "ICBC", "工商银行", "6222", "50000", 50000d, "1000000"),
            new Bank(2, "ABC", "农业银行", "6228", "20000", 50000d, "1000000"),
            new Bank(3, "BOC", "中国银行", "6217", "50000", 200000d, "2000000"),
            new Bank(4, "CCB", "建设银行", "6227", "50000", 100000d, "1000000"),
            new Bank(5, "CMB", "招商银行", "6225", "10000", 50000d, "500000"));

    /** The fixed-term catalogue; the first "fresh" one is the newcomer product. */
    static List<Product> seedProducts(long now) {
        List<Product> list = new ArrayList<>();
        Product p = new Product("1001", "月月盈30天", 30, 6.5, 0.5, 10_000, 5_000_000, 100_000_000, 76_500_000);
        p.cgcpType = "1";
        p.useTicket = true;
        p.repeatInv = true;
        p.recommend = true;
        p.feature = "短期灵活";
        p.userCount = 128;
        list.add(p);
        p = new Product("1002", "季季盈90天", 90, 7.5, 1.0, 10_000, 10_000_000, 200_000_000, 154_300_000);
        p.cgcpType = "2";
        p.useTicket = true;
        p.repeatInv = true;
        p.recommend = true;
        p.feature = "收益稳健";
        p.userCount = 256;
        list.add(p);
        p = new Product("1003", "年年盈365天", 365, 9.0, 0, 100_000, 0, 500_000_000, 420_000_000);
        p.cgcpType = "0";
        p.feature = "长期高收益";
        p.userCount = 64;
        list.add(p);
        p = new Product("1004", "双月盈60天", 60, 7.0, 0, 10_000, 5_000_000, 50_000_000, 0);
        p.cgcpType = "0";
        p.useTicket = true;
        p.feature = "已售罄";
        p.userCount = 312;
        list.add(p);
        p = new Product("1005", "新手专享15天", 15, 8.0, 2.0, 10_000, 1_000_000, 50_000_000, 38_000_000);
        p.cgcpType = "2";
        p.fresh = true;
        p.feature = "新手专享";
        p.userCount = 520;
        list.add(p);
        for (Product each : list) {
            each.endTime = now + 30 * DAY;
        }
        return list;
    }

    /** The experience product (体验金): interest on virtual money, paid by the server. */
    static Product seedExperience(long now) {
        Product p = new Product("-1", "新手体验标", 1, 8.88, 0, 888_800, 888_800, 888_800, 888_800);
        p.cgcpType = "0";
        p.feature = "体验金";
        p.endTime = now + 365 * DAY;
        return p;
    }

    static List<Item> seedNotices(long now) {
        List<Item> list = new ArrayList<>();
        String[] titles = {"平台系统升级公告", "春节假期回款安排", "新手专享标上线", "关于银行卡限额调整的通知", "五月运营报告",
                "四月运营报告", "平台安全保障说明", "充值渠道维护公告", "三月运营报告", "用户协议更新说明", "客服热线调整通知", "欢迎使用理财客户端"};
        for (int i = 0; i < titles.length; i++) {
            list.add(new Item(String.valueOf(i + 1), titles[i], "<p>" + titles[i] + "：请各位用户知悉。</p>", null, null, "0",
                    now - (i * 9L + 1) * DAY));
        }
        return list;
    }

    static List<Item> seedPushes(long now) {
        return List.of(
                new Item("301", "理财节活动开始啦", "理财节期间投资季季盈可享额外加息。", null, null, "0", now - DAY),
                new Item("302", "体验金到账提醒", "新用户注册即送8888元体验金。", null, null, "0", now - 20 * DAY),
                new Item("303", "邀请好友得奖励", "每邀请一位好友注册可得本金券。", null, null, "0", now - 40 * DAY));
    }

    static List<Item> seedNews(long now) {
        List<Item> list = new ArrayList<>();
        String[] titles = {"如何挑选适合自己的理财产品", "定期理财与活期理财的区别", "复利的力量", "年轻人的第一笔理财", "读懂年化收益率",
                "理财中的风险与收益", "家庭资产配置入门", "如何制定储蓄计划", "警惕高收益陷阱", "理财小白常见误区", "通胀与理财", "长期投资的意义"};
        for (int i = 0; i < titles.length; i++) {
            list.add(new Item(String.valueOf(501 + i), titles[i], "<p>" + titles[i] + "。本文介绍相关的理财知识。</p>",
                    "/images/news/" + (i + 1) + ".png", null, "6", now - (i * 3L + 1) * DAY));
        }
        return list;
    }

    static List<Item> seedActivities(long now) {
        List<Item> list = new ArrayList<>();
        String[] titles = {"理财节狂欢", "新手福利月", "邀请有礼", "生日特权", "砸金蛋赢好礼", "口令红包", "会员升级礼"};
        for (int i = 0; i < titles.length; i++) {
            list.add(new Item(String.valueOf(701 + i), titles[i], titles[i] + "活动进行中，欢迎参与。",
                    "/images/activity/" + (i + 1) + ".png", "/html5/activity/" + (i + 1), "1", now - (i * 5L + 1) * DAY));
        }
        return list;
    }

    static List<Item> seedBanners(long now) {
        return List.of(
                new Item("801", "理财节", null, "/images/banner/1.png", "/html5/activity/1", "1", now - DAY),
                new Item("802", "新手福利", null, "/images/banner/2.png", "/html5/novice", "1", now - 2 * DAY),
                new Item("803", "安全保障", null, "/images/banner/3.png", "/html5/safety", "1", now - 3 * DAY));
    }

    /** Type "0" shows HTML content; any other type shows the image and links to a page path. */
    static List<Item> seedPopNotices(long now) {
        return List.of(
                new Item("901", "平台公告", "<p>平台系统已于今日完成升级，感谢您的支持。</p>", null, null, "0", now - DAY),
                new Item("902", "理财节活动", null, "/images/pop/1.png", "/html5/activity/1", "1", now - DAY));
    }
}
