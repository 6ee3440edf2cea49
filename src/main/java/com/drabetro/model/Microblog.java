package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.util.BitmapUtils;
import com.drabetro.util.CommonUtils;

/**
 * Define a Microblog
 */
public class Microblog extends BitmapModel {

	// microblog attr
	private String microblogId, thumb, videoUrl, coverUrl, created, text, from;

	// repost and comment counts
	private int reposts, comments;

	// includes an array of reference picture
	private ArrayList images;

	// the forwarded original microblog
	private Microblog source;

	// author of the microblog
	private UserProfile user;

	public Microblog() {
	}

	/**
	 * id, created, text, from, reposts, comments and the user object are required. image, video
	 * and source are optional, and a failure in any of them leaves only that part unset.
	 */
	public Microblog(JSONObject json) throws DataParseException {
		super(json);

		try {

			setMicroblogId(json.getString("id"));
			setCreated(json.getString("created"));
			setText(json.getString("text"));
			setFrom(json.getString("from"));
			setReposts(json.getInt("reposts"));
			setComments(json.getInt("comments"));

			setUser(new UserProfile(json.getJSONObject("user")));
			try {
				// images stays null when the array is missing or empty, or when any entry fails to
				// parse. In that last case the entries already parsed are dropped.
				JSONArray arrayImage = json.getJSONArray("image");
				int imageCount = arrayImage.length();
				if (imageCount != 0) {
					ArrayList imageArray = new ArrayList();
					for (int i = 0; i < imageCount; i++) {
						JSONObject object = arrayImage.getJSONObject(i);
						imageArray.add(new ImageInfo(object));
					}
					setImages(imageArray);
				}
			} catch (Exception e) {
			}

			// video
			try {
				String thumbUrl = json.getJSONObject("video").getString("thumb");
				setThumb(thumbUrl);

				// The cover is looked up in the bitmap cache under the thumb plus ".jpg"; for
				// example, thumb "v1" is looked up as "v1.jpg". coverUrl is set only when a cached
				// file exists.
				String url = thumbUrl + ".jpg";
				if (!CommonUtils.isEmpty(url)) {

					String path = BitmapUtils.getCachedPath(url);
					if (!CommonUtils.isEmpty(path))
						setCoverUrl(path);
				}
				// Read after the thumb, so a video without "url" keeps its thumb and cover while
				// videoUrl stays null.
				setVideoUrl(json.getJSONObject("video").getString("url"));

			} catch (JSONException e) {

			}

			// forwarded microblog
			try {
				// The forwarded microblog is parsed recursively with the same rules. Any failure
				// leaves source null without failing this one.
				setSource(new Microblog(json.getJSONObject("source")));
			} catch (Exception e) {
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param reposts
	 *            the reposts to set
	 */
	public void setReposts(int reposts) {
		this.reposts = reposts;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(UserProfile user) {
		this.user = user;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(Microblog source) {
		this.source = source;
	}

	/**
	 * @param microblogId
	 *            the microblogId to set
	 */
	public void setMicroblogId(String microblogId) {
		this.microblogId = microblogId;
	}

	/**
	 * @param images
	 *            the images to set
	 */
	public void setImages(ArrayList images) {
		this.images = images;
	}

	/**
	 * The video thumb is the cache key, so it is null for posts without a video.
	 */
	@Override
	public String getCacheKey() {
		return getThumb();
	}

	/**
	 * @return the microblogId
	 */
	public String getMicroblogId() {
		return microblogId;
	}

	/**
	 * @param comments
	 *            the comments to set
	 */
	public void setComments(int comments) {
		this.comments = comments;
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the created
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * @param created
	 *            the created to set
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the user
	 */
	public UserProfile getUser() {
		return user;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @param thumb
	 *            the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * @return the reposts
	 */
	public int getReposts() {
		return reposts;
	}

	/**
	 * @param videoUrl
	 *            the videoUrl to set
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * @return the comments
	 */
	public int getComments() {
		return comments;
	}

	/**
	 * @param coverUrl
	 *            the coverUrl to set
	 */
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	/**
	 * @return the images
	 */
	public ArrayList getImages() {
		return images;
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}

	/**
	 * @return the videoUrl
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * @return the source
	 */
	public Microblog getSource() {
		return source;
	}
}
