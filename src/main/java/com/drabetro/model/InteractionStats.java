/*
 * Mutable counts of likes, comments and shares, each a plain int that starts at 0 and takes any
 * value, negatives included, through its setter.
 */
package com.drabetro.model;

public class InteractionStats {

    private int likes;
    private int comments;
    private int shares;

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
