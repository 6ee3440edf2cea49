package com.drabetro.model;

public class Dimensions {
    /**
     * 宽度
     */
    private int width;
    /**
     * 高度
     */
    private int height;


    public Dimensions() {
        super();
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }

}
