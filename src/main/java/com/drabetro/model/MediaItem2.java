package com.drabetro.model;

public class MediaItem2 {
    /**
     * 名字
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 媒体可用的URL
     */
    private String url;

    /**
     * 媒体本地路径
     */
    private String path;
    /**
     * 数量
     */
    private int count;
    /**
     * 大小
     */
    private int size;

    /**
     * @param name
     * @param description
     * @param url
     * @param count
     * @param size
     * @param path
     */
    public MediaItem2(String name, String description, String url, int count, int size, String path) {
        super();
        setDescription(description);
        setName(name);
        setUrl(url);
        setCount(count);
        setSize(size);
        setPath(path);
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param size the size to set
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param path the path to set
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }


}
