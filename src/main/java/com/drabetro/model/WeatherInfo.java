package com.drabetro.model;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.util.DateUtil;

/**
 * 天气对象
 */
public class WeatherInfo extends BitmapModel {

	/**
	 * 天气小图标
	 */
	private int img1;
	/**
	 * img1 to img12 are ints read as one block. The first missing key stops the rest, which keep
	 * 0.
	 */
	private int img2;
	private int img3;
	private int img4;
	private int img5;

	private int img6;
	private int img7;
	private int img8;
	private int img9;

	private int img10;
	private int img11;
	private int img12;
	/**
	 * 城市名称
	 */
	private String city;
	/**
	 * 城市ID
	 */
    private String cityId;
	/**
	 * 城市拼音
	 */
	private String cityEn;
	/**
	 * 更新日期
	 */
	private String dateLong;
	/**
	 * 更新时间
	 */
	private String updateTime;
/**
 * 缓存key
 */
    private String cacheKey;
	/**
	 * 环境状况
	 */
	private String weather1;
	/**
	 * 风向
	 */
	private String wind1;
	/**
	 * 温度
	 */
	private String temp1;
	/**
	 * 环境状况
	 */
	private String weather2;
	/**
	 * 风向
	 */
	private String wind2;

	/**
	 * date0 to date5 are not read from JSON. Each is computed from the current time at parse, with
	 * offsets 0 to 5.
	 */
	private String date0;
	/**
	 * 温度
	 */
	private String temp2;
	/**
	 * 环境状况
	 */
	private String weather3;
	/**
	 * 风向
	 */
	private String wind3;

	private String date1;
	/**
	 * 温度
	 */
	private String temp3;
	/**
	 * 环境状况
	 */
	private String weather4;
	/**
	 * 风向
	 */
	private String wind4;

	private String date2;
	/**
	 * 温度
	 */
	private String temp4;
	/**
	 * 环境状况
	 */
	private String weather5;
	/**
	 * 风向
	 */
	private String wind5;

	private String date3;
	/**
	 * 温度
	 */
	private String temp5;
	/**
	 * 环境状况
	 */
	private String weather6;
	/**
	 * 风向
	 */
	private String wind6;

	private String date4;
	/**
	 * 温度
	 */
	private String temp6;


	private String date5;


	/**
	 * Optional, and stays null when absent.
	 */
	private String background;

	public WeatherInfo() {
		super();
	}

	/**
	 * Required keys are city, city_en, cityid and date_l, and a missing one becomes
	 * DataParseException. Every other group is optional, and a failure there is only printed.
	 */
	public WeatherInfo(JSONObject obj) throws DataParseException {
		super(obj);
		try {
			// The key joins DateUtil's date key and time key with "/", so it depends on when the
			// object was parsed, not on the JSON. It is read back through getCacheKey2, while
			// getCacheKey returns null.
			setCacheKey(DateUtil.getDateKey() + "/" + DateUtil.getTimeKey());

			try {
				// System.currentTimeMillis is read again for each offset, so each date is relative
				// to its own reading.
				setDate0(DateUtil.getOffsetDate(0, System.currentTimeMillis()));
				setDate1(DateUtil.getOffsetDate(1, System.currentTimeMillis()));
				setDate2(DateUtil.getOffsetDate(2, System.currentTimeMillis()));
				setDate3(DateUtil.getOffsetDate(3, System.currentTimeMillis()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// These three are outside any inner try. A missing city fails the whole parse, even
			// though the dates and cache key are already computed.
			setCity(obj.getString("city"));
			setCityEn(obj.getString("city_en"));
			setCityId(obj.getString("cityid"));

			// Within each group the values are read in order and the first missing key stops the
			// group. For example, a missing "temp3" keeps temp1 and temp2 but leaves temp3 and
			// temp4 null.
			try {
				setTemp1(obj.getString("temp1"));
				setTemp2(obj.getString("temp2"));
				setTemp3(obj.getString("temp3"));
				setTemp4(obj.getString("temp4"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				setWeather1(obj.getString("weather1"));
				setWeather2(obj.getString("weather2"));
				setWeather3(obj.getString("weather3"));
				setWeather4(obj.getString("weather4"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

            // date4 and date5 are set first in this group, so a missing temp5 or weather5 does not
            // keep them from being set.
            try {
                setDate4(DateUtil.getOffsetDate(4, System.currentTimeMillis()));
                setDate5(DateUtil.getOffsetDate(5, System.currentTimeMillis()));

                // A missing temp5 also skips temp6, weather5 and weather6, since they share one
                // try.
                setTemp5(obj.getString("temp5"));
                setTemp6(obj.getString("temp6"));

                setWeather5(obj.getString("weather5"));
                setWeather6(obj.getString("weather6"));

            } catch (Exception ex) {
                ex.printStackTrace();

            }

            try {
				setImg1(obj.getInt("img1"));
				setImg2(obj.getInt("img2"));
				setImg3(obj.getInt("img3"));
				setImg4(obj.getInt("img4"));
				setImg5(obj.getInt("img5"));
				setImg6(obj.getInt("img6"));
				setImg7(obj.getInt("img7"));
				setImg8(obj.getInt("img8"));
				setImg9(obj.getInt("img9"));
				setImg10(obj.getInt("img10"));
				setImg11(obj.getInt("img11"));
				setImg12(obj.getInt("img12"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// wind1 to wind6 form a group of their own, unlike temp and weather, whose fifth and
			// sixth values sit with date4 and date5.
			try {
				setWind1(obj.getString("wind1"));
				setWind2(obj.getString("wind2"));
				setWind3(obj.getString("wind3"));
				setWind4(obj.getString("wind4"));
				setWind5(obj.getString("wind5"));
				setWind6(obj.getString("wind6"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The local time of parsing, formatted by DateUtil, not a value from the feed.
			setUpdateTime(DateUtil.formatDate(new Date()));

			// "date_l" is required and read after every optional group, so an absent one discards
			// all that was parsed before it.
			setDateLong(obj.getString("date_l"));
			try {
				setBackground(obj.getString("background"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @return the img5
	 */
	public int getImg5() {
		return img5;
	}

	/**
	 * @param wind2 the wind2 to set
	 */
	public void setWind2(String wind2) {
		this.wind2 = wind2;
	}

	/**
	 * @return the img6
	 */
	public int getImg6() {
		return img6;
	}

	/**
	 * @param wind3 the wind3 to set
	 */
	public void setWind3(String wind3) {
		this.wind3 = wind3;
	}

	/**
	 * @return the img7
	 */
	public int getImg7() {
		return img7;
	}

	/**
	 * @param wind4 the wind4 to set
	 */
	public void setWind4(String wind4) {
		this.wind4 = wind4;
	}

	/**
	 * @return the img8
	 */
	public int getImg8() {
		return img8;
	}

	/**
	 * @param wind5 the wind5 to set
	 */
	public void setWind5(String wind5) {
		this.wind5 = wind5;
	}

	/**
	 * @return the img9
	 */
	public int getImg9() {
		return img9;
	}

	/**
	 * @param wind6 the wind6 to set
	 */
	public void setWind6(String wind6) {
		this.wind6 = wind6;
	}

	/**
	 * @return the img10
	 */
	public int getImg10() {
		return img10;
	}

	/**
	 * @param background the background to set
	 */
	public void setBackground(String background) {
		this.background = background;
	}

	/**
	 * @return the img11
	 */
	public int getImg11() {
		return img11;
	}

	/**
	 * @return the img12
	 */
	public int getImg12() {
		return img12;
	}

    /**
     * @return the cacheKey
     */
    public String getCacheKey2() {
        // Returns the parse-time key set in the constructor, or null for an instance built with
        // the no-argument constructor.
        return cacheKey;
    }

	/**
	 * @return the wind1
	 */
	public String getWind1() {
		return wind1;
	}

	/**
	 * @return the wind2
	 */
	public String getWind2() {
		return wind2;
	}

	/**
	 * @return the wind3
	 */
	public String getWind3() {
		return wind3;
	}

	/**
	 * @return the wind4
	 */
	public String getWind4() {
		return wind4;
	}

	/**
	 * @return the wind5
	 */
	public String getWind5() {
		return wind5;
	}

	/**
	 * @return the wind6
	 */
	public String getWind6() {
		return wind6;
	}

	/**
	 * @return the background
	 */
	public String getBackground() {
		return background;
	}

	/**
	 * @param img1 the img1 to set
	 */
	public void setImg1(int img1) {
		this.img1 = img1;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Always null, so the generic bitmap cache never keys on this object. The weather key lives in
	 * getCacheKey2.
	 */
	@Override
	public String getCacheKey() {
		return null;
	}

	/**
	 * @param localPath the localPath to set
	 */
	@Override
	public void setLocalPath(String localPath) {
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param img2 the img2 to set
	 */
	public void setImg2(int img2) {
		this.img2 = img2;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param img3 the img3 to set
	 */
	public void setImg3(int img3) {
		this.img3 = img3;
	}

	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return the date0
	 */
	public String getDate0() {
		return date0;
	}

	/**
	 * @param img4 the img4 to set
	 */
	public void setImg4(int img4) {
		this.img4 = img4;
	}

	/**
	 * @return the date1
	 */
	public String getDate1() {
		return date1;
	}

	/**
	 * @param img5 the img5 to set
	 */
	public void setImg5(int img5) {
		this.img5 = img5;
	}

	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * @return the date2
	 */
	public String getDate2() {
		return date2;
	}

	/**
	 * @param img6 the img6 to set
	 */
	public void setImg6(int img6) {
		this.img6 = img6;
	}

	/**
	 * @param cityEn the cityEn to set
	 */
	public void setCityEn(String cityEn) {
		this.cityEn = cityEn;
	}

	/**
	 * @return the date3
	 */
	public String getDate3() {
		return date3;
	}

	/**
	 * @param img7 the img7 to set
	 */
	public void setImg7(int img7) {
		this.img7 = img7;
	}

	/**
	 * @param date0 the date0 to set
	 */
	public void setDate0(String date0) {
		this.date0 = date0;
	}

	/**
	 * @return the temp1
	 */
	public String getTemp1() {
		return temp1;
	}

	/**
	 * @param img8 the img8 to set
	 */
	public void setImg8(int img8) {
		this.img8 = img8;
	}

	/**
	 * @param date1 the date1 to set
	 */
	public void setDate1(String date1) {
		this.date1 = date1;
	}

	/**
	 * @return the temp2
	 */
	public String getTemp2() {
		return temp2;
	}

	/**
	 * @param img9 the img9 to set
	 */
	public void setImg9(int img9) {
		this.img9 = img9;
	}

	/**
	 * @param date2 the date2 to set
	 */
	public void setDate2(String date2) {
		this.date2 = date2;
	}

	/**
	 * @return the temp3
	 */
	public String getTemp3() {
		return temp3;
	}

	/**
	 * @param img10 the img10 to set
	 */
	public void setImg10(int img10) {
		this.img10 = img10;
	}

	/**
	 * @param date3 the date3 to set
	 */
	public void setDate3(String date3) {
		this.date3 = date3;
	}

	/**
	 * @return the temp4
	 */
	public String getTemp4() {
		return temp4;
	}

	/**
	 * @param img11 the img11 to set
	 */
	public void setImg11(int img11) {
		this.img11 = img11;
	}

	/**
	 * @param temp1 the temp1 to set
	 */
	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	/**
	 * @return the weather1
	 */
	public String getWeather1() {
		return weather1;
	}

	/**
	 * @param img12 the img12 to set
	 */
	public void setImg12(int img12) {
		this.img12 = img12;
	}

	/**
	 * @param temp2 the temp2 to set
	 */
	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	/**
	 * @return the weather2
	 */
	public String getWeather2() {
		return weather2;
	}

	/**
	 * @param temp3 the temp3 to set
	 */
	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	/**
	 * @return the weather3
	 */
	public String getWeather3() {
		return weather3;
	}

	/**
	 * @param temp4 the temp4 to set
	 */
	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}

	/**
	 * @return the weather4
	 */
	public String getWeather4() {
		return weather4;
	}

	/**
	 * @param weather1 the weather1 to set
	 */
	public void setWeather1(String weather1) {
		this.weather1 = weather1;
	}

	/**
	 * @param weather2 the weather2 to set
	 */
	public void setWeather2(String weather2) {
		this.weather2 = weather2;
	}

	/**
	 * @return the dateLong
	 */
	public String getDateLong() {
		return dateLong;
	}

	/**
	 * @param weather3 the weather3 to set
	 */
	public void setWeather3(String weather3) {
		this.weather3 = weather3;
	}

	/**
	 * @param weather4 the weather4 to set
	 */
	public void setWeather4(String weather4) {
		this.weather4 = weather4;
	}

	/**
	 * @return the img1
	 */
	public int getImg1() {
		return img1;
	}

	/**
	 * @param dateLong the dateLong to set
	 */
	public void setDateLong(String dateLong) {
		this.dateLong = dateLong;
	}

	/**
	 * @param date4 the date4 to set
	 */
	public void setDate4(String date4) {
		this.date4 = date4;
	}

	/**
	 * @return the date4
	 */
	public String getDate4() {
		return date4;
	}

	/**
	 * @param date5 the date5 to set
	 */
	public void setDate5(String date5) {
		this.date5 = date5;
	}

	/**
	 * @return the date5
	 */
	public String getDate5() {
		return date5;
	}

	/**
	 * @param temp5 the temp5 to set
	 */
	public void setTemp5(String temp5) {
		this.temp5 = temp5;
	}

	/**
	 * @return the temp5
	 */
	public String getTemp5() {
		return temp5;
	}

	/**
	 * @param temp6 the temp6 to set
	 */
	public void setTemp6(String temp6) {
		this.temp6 = temp6;
	}

	/**
	 * @return the temp6
	 */
	public String getTemp6() {
		return temp6;
	}

	/**
	 * @param weather5 the weather5 to set
	 */
	public void setWeather5(String weather5) {
		this.weather5 = weather5;
	}

	/**
	 * @return the weather5
	 */
	public String getWeather5() {
		return weather5;
	}

	/**
	 * @param weather6 the weather6 to set
	 */
	public void setWeather6(String weather6) {
		this.weather6 = weather6;
	}

	/**
	 * @return the weather6
	 */
	public String getWeather6() {
		return weather6;
	}



	/**
	 * @return the img3
	 */
	public int getImg3() {
		return img3;
	}
    /**
     * @param cacheKey the cacheKey to set
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

	/**
	 * @return the img4
	 */
	public int getImg4() {
		return img4;
	}

	/**
	 * @param wind1 the wind1 to set
	 */
	public void setWind1(String wind1) {
		this.wind1 = wind1;
	}
}
