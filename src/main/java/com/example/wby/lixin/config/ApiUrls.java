package com.example.wby.lixin.config;

/**
 * Server addresses. The host comes from the setting "lixin.host" (a system property) and points
 * at this machine by default. Values here carry no scheme unless said.
 */
public class ApiUrls {
    public static final String scheme = "http://";
    public static final String host = System.getProperty("lixin.host", "127.0.0.1:8080");
    public static final String imgHost = host;
    /** Full address of the API, with scheme and without a trailing "/". */
    public static final String apiBase = scheme + host;

    public static final String moneybagUrl = host + "/html5/moneybag";
    public static final String safetyImageUrl = host + "/html5/safety";
    public static final String detailQaUrl = host + "/html5/qa";
    public static final String goldenEggUrl = host + "/html5/egg";
    public static final String noviceUrl = host + "/html5/novice";
    public static final String inviteFriendUrl = host + "/html5/invite";
    public static final String activityUrl = host + "/html5/activity";

    public static final String registerPageUrl = "/html5/register";
    public static final String serviceUrl = "/html5/service";
    public static final String qaOneUrl = "/html5/qa/1";
    public static final String qaTwoUrl = "/html5/qa/2";
    public static final String qaThreeUrl = "/html5/qa/3";
    public static final String qaForeUrl = "/html5/qa/4";
    public static final String zckcImagePath = "/images/zckc.png";

    public static final String shareIconUrl = apiBase + "/images/share.png?";
    public static final String cyzIconUrl = apiBase + "/images/cyz.png?";
}
