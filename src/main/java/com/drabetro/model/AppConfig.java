/*
 * Holds the app's remote configuration, filled in one pass by the JSONObject constructor from the
 * nested "app", "config" and "style" objects and a few top-level keys. Required keys stop the
 * whole parse with DataParseException. Optional blocks (lowest id, weather version, api, headline,
 * weibo, style) each sit in their own try, so a missing key leaves a default or a fallback value.
 * The "api" value is JSON array text: the constructor turns it into share channels once, and
 * findShareChannel parses it again on every call to look up one platform.
 */
package com.drabetro.model;


import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.error.NoNewDataException;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.ThemeHelper;

/**
 * getCacheKey returns null and setLocalPath ignores its argument, so this object tracks no image
 * path of its own.
 */
public class AppConfig extends BitmapModel {

	/* "version": "1.0.0", */
	private String version;
	/* "description": "新版", */
	private String description;
	/* "url": "", */
	private String url;

	/* "category_version": 0, */
	private int categoryVersion;
	/* "square_version": 0, */
	private int squareVersion;

	/* "image": "" */
	private String image;

	/* "comment": */
	/* "islogin": "1", */
	private int commentLogin;
	/* "baoliao": */
	/* "islogin": "0", */
	private int baoliaoLogin;
	/*
	 * "max_videosize": "50", "max_picnum": "5", "max_picsize": "5", },
	 */
	private int maxVideoSize;
	private int maxPicNum;
	private int maxPicSize;

	/*
	 * "display": { "menu": "icon", "thumb_align": "default", "headline": {
	 * "enabled": "1", "ishighlight": "0", "type": "refresh", "text": "更新" } }
	 */
	private String menu;
	private String thumbAlign;
	/**
	 * Stays null when config.display has no readable headline object, because that failure is
	 * swallowed in the constructor.
	 */
	private IconItem headline;

	/*
	 * "weibo": { "enabled": 0, "nickname": "", "platform": "", "userid": "",
	 * "username": "" }, },
	 */
	private int weiboEnabled;
	private String nickname;
	private String platform;
	private String userId;
	private String userName;

	/**
	 * List of ShareChannel objects parsed from the api text. It stays null when api is missing or
	 * empty, or when parsing fails or finds an empty array.
	 */
	private ArrayList shareChannels;

	/**
	 * Comes from config.comment.isopen, which is required, so a missing value fails the parse.
	 */
	private int commentOpen;

	/*
	 * "screen_duration": "0"
	 */
	private String screenDuration;
	/**
	 * nav, background, button0 and button1 come from the "style" object. If any style key or
	 * screen_duration is missing, they fall back to ThemeHelper.defaultColor, with background set
	 * to an empty string.
	 */
	private String nav;
	private String background;
	private String button0;
	private String button1;
	/**
	 * Left at 0 when weather_version is absent.
	 */
	private int weatherVersion;

	/**
	 * JSON array text that describes share channels, read by parseShareChannels.
	 */
	private String api;

	public void setCategoryVersion(int categoryVersion) {
		this.categoryVersion = categoryVersion;
	}

	public void setHeadline(IconItem headline) {
		this.headline = headline;
	}

	public String getButton0() {
		return button0;
	}

	public String getButton1() {
		return button1;
	}

	public String getBackground() {
		return background;
	}

	public String getScreenDuration() {
		return screenDuration;
	}

	public void setShareChannels(ArrayList shareChannels) {
		this.shareChannels = shareChannels;
	}

	@Override
	public String getCacheKey() {
		return null;
	}

	@Override
	public void setLocalPath(String url) {
	}

	public String getImage() {
		return image;
	}

	public String getVersion() {
		return version;
	}

	public void setCommentLogin(int commentLogin) {
		this.commentLogin = commentLogin;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getCategoryVersion() {
		return categoryVersion;
	}

	public void setBaoliaoLogin(int baoliaoLogin) {
		this.baoliaoLogin = baoliaoLogin;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getSquareVersion() {
		return squareVersion;
	}

	public void setMaxPicNum(int maxPicNum) {
		this.maxPicNum = maxPicNum;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public int getCommentLogin() {
		return commentLogin;
	}

	public void setMaxVideoSize(int maxVideoSize) {
		this.maxVideoSize = maxVideoSize;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getBaoliaoLogin() {
		return baoliaoLogin;
	}

	public void setMaxPicSize(int maxPicSize) {
		this.maxPicSize = maxPicSize;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getMaxPicNum() {
		return maxPicNum;
	}

	public void setCommentOpen(int commentOpen) {
		this.commentOpen = commentOpen;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getMaxVideoSize() {
		return maxVideoSize;
	}

	public void setWeatherVersion(int weatherVersion) {
		this.weatherVersion = weatherVersion;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getApi() {
		return api;
	}

	public void setWeiboEnabled(int weiboEnabled) {
		this.weiboEnabled = weiboEnabled;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public int getMaxPicSize() {
		return maxPicSize;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUrl() {
		return url;
	}

	public void setThumbAlign(String thumbAlign) {
		this.thumbAlign = thumbAlign;
	}

	public String getDescription() {
		return description;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	public int getCommentOpen() {
		return commentOpen;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public int getWeatherVersion() {
		return weatherVersion;
	}

	public void setButton0(String button0) {
		this.button0 = button0;
	}

	public int getWeiboEnabled() {
		return weiboEnabled;
	}

	public void setButton1(String button1) {
		this.button1 = button1;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getPlatform() {
		return platform;
	}

	public void setScreenDuration(String screenDuration) {
		this.screenDuration = screenDuration;
	}

	public String getUserId() {
		return userId;
	}
	/**
	 * Falls back to "1.0.0" when app.lowestid is missing or unreadable.
	 */
	private String lowestId;
	public AppConfig() {
	}

	/**
	 * Parses config.getApi() again on each call and returns the first channel whose platform
	 * equals the argument. An empty api, a parse error, an empty array or no match all return a
	 * new empty ShareChannel, so the result is not null. platform must be non-null because equals
	 * is called on it.
	 */
	public static ShareChannel findShareChannel(AppConfig config, String platform) {
		ShareChannel channel = new ShareChannel();
		if (!CommonUtils.isEmpty(config.getApi())) {
			try {
				ArrayList channels = parseShareChannels(config.getApi());
				int size = channels.size();
				for (int i = 0; i < size; i++) {
					// Exact, case-sensitive string match against each parsed channel's platform.
					if (platform.equals(((ShareChannel) channels.get(i)).getPlatform()))
						return (ShareChannel) channels.get(i);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NoNewDataException e) {
				// An api of "[]" lands here and falls through to the empty default channel.
				e.printStackTrace();
			} catch (DataParseException e) {
				e.printStackTrace();
			}
		}
		return channel;
	}

	/**
	 * A missing or wrongly typed required key (app version, description or url; category_version;
	 * square_version; image; config.comment; config.baoliao; config.display menu and thumb_align)
	 * raises JSONException, which becomes DataParseException and no object is returned.
	 */
	public AppConfig(JSONObject item) throws DataParseException {
		super(item);
		try {
			setVersion(item.getJSONObject("app").getString("version"));
			setDescription(item.getJSONObject("app").getString("description"));
			setUrl(item.getJSONObject("app").getString("url"));

			// org.json's getInt also accepts numeric strings such as "1", the form the quoted
			// samples use.
			setCategoryVersion(item.getInt("category_version"));
			setSquareVersion(item.getInt("square_version"));
			try {
				setLowestId(item.getJSONObject("app").getString("lowestid"));
			} catch (Exception e) {
				setLowestId("1.0.0");
			}
			try {
				// Optional: without it weatherVersion keeps its default of 0.
				setWeatherVersion(item.getInt("weather_version"));
			} catch (Exception e) {

			}

			setImage(item.getString("image"));
			/*
			 * "comment": { "islogin": "1", "isopen": "1" }
			 */
			setCommentLogin(item.getJSONObject("config")
					.getJSONObject("comment").getInt("islogin"));
			// comment.islogin and comment.isopen are both required, unlike the blocks wrapped in
			// their own try.
			setCommentOpen(item.getJSONObject("config").getJSONObject("comment")
					.getInt("isopen"));

			/*
			 * "baoliao": { "islogin": "0", "max_videosize": "50", "max_picnum":
			 * "5", "max_picsize": "5", },
			 */
			setBaoliaoLogin(item.getJSONObject("config")
					.getJSONObject("baoliao").getInt("islogin"));
			// The three baoliao limits are required integers, read the same way as the login flag
			// above.
			setMaxVideoSize(item.getJSONObject("config")
					.getJSONObject("baoliao").getInt("max_videosize"));
			setMaxPicNum(item.getJSONObject("config").getJSONObject("baoliao")
					.getInt("max_picnum"));
			setMaxPicSize(item.getJSONObject("config").getJSONObject("baoliao")
					.getInt("max_picsize"));

			try {
				setApi(item.getJSONObject("config").getString("api"));
			} catch (Exception e) {
			}
			setMenu(item.getJSONObject("config").getJSONObject("display")
					.getString("menu"));

			setThumbAlign(item.getJSONObject("config").getJSONObject("display")
					.getString("thumb_align"));

			try {
				// The headline is optional. Any failure while building the IconItem leaves
				// headline null.
				setHeadline(new IconItem(item.getJSONObject("config")
						.getJSONObject("display").getJSONObject("headline")));
			} catch (Exception e) {
			}

			/*
			 * "weibo": { "enabled": "0", "nickname": "", "platform": "",
			 * "userid": "", "username": "" }, }
			 */
			try {
				// All five weibo keys share one try. A missing key leaves that field and every
				// later one unset, while earlier ones keep their values. For example, a missing
				// "platform" keeps weiboEnabled and nickname but leaves platform, userId and
				// userName null.
				setWeiboEnabled(item.getJSONObject("config")
						.getJSONObject("weibo").getInt("enabled"));
				setNickname(item.getJSONObject("config")
						.getJSONObject("weibo").getString("nickname"));
				setPlatform(item.getJSONObject("config")
						.getJSONObject("weibo").getString("platform"));
				setUserId(item.getJSONObject("config").getJSONObject("weibo")
						.getString("userid"));
				setUserName(item.getJSONObject("config").getJSONObject("weibo")
						.getString("username"));

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// api is read again here so the share channels can be parsed. It gives the same
				// value as the optional read above.
				String api = item.getJSONObject("config").getString("api");
				setApi(api);

				// An empty api skips parsing and shareChannels stays null. An api of "[]" throws
				// NoNewDataException inside parseShareChannels, which is swallowed, so
				// shareChannels also stays null.
				if (!CommonUtils.isEmpty(api)) {
					setShareChannels(parseShareChannels(api));
				}
			} catch (Exception e) {
			}

			try {
				// One try covers all four style keys and screen_duration. If any one is missing,
				// all five fall back together, including values already read. For example, a style
				// object without button1 still ends with nav reset to the default colour.
				setNav(item.getJSONObject("style").getString("nav"));
				setBackground(item.getJSONObject("style").getString(
						"background"));
				setButton0(item.getJSONObject("style").getString("button0"));
				setButton1(item.getJSONObject("style").getString("button1"));
				setScreenDuration(item.getString("screen_duration"));
			} catch (Exception e) {
				setNav(ThemeHelper.defaultColor);
				setBackground("");
				setButton0(ThemeHelper.defaultColor);
				setButton1(ThemeHelper.defaultColor);
				setScreenDuration("0");
			}
		} catch (JSONException e) {
			// A JSONException from any required key ends construction here. The new
			// DataParseException does not carry the original cause.
			throw new DataParseException();
		}
	}

	public String getNickname() {
		return nickname;
	}

	public String getThumbAlign() {
		return thumbAlign;
	}

	public IconItem getHeadline() {
		return headline;
	}

	public ArrayList getShareChannels() {
		return shareChannels;
	}

	public void setSquareVersion(int squareVersion) {
		this.squareVersion = squareVersion;
	}

	/**
	 * Parses the share channels from the given JSON array text.
	 */
	public static ArrayList parseShareChannels(String data)
			throws DataParseException, NoNewDataException, JSONException {
		// Throws NoNewDataException for an empty array instead of returning an empty list, so
		// callers must treat "[]" as an exception. Malformed text surfaces as JSONException from
		// the JSONArray constructor. Each element is passed to the ShareChannel constructor in
		// array order.
		ArrayList listItems = new ArrayList();
		JSONArray channels = new JSONArray(data);
		int channelCount = channels.length();

		if (channelCount == 0) { // no item this time.
			throw new NoNewDataException();
		}

		if (channelCount != 0) {
			for (int i = 0; i < channelCount; i++) {
				listItems.add(new ShareChannel(channels.getJSONObject(i)));
			}
		}
		return listItems;
	}

	public void setLowestId(String lowestId) {
		this.lowestId = lowestId;
	}

	public String getLowestId() {
		return lowestId;
	}

	public String getMenu() {
		return menu;
	}

	public String getNav() {
		return nav;
	}

}
