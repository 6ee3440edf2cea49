/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework, the ShareSDK share
 * library, which no registry serves): a registered share platform with the id
 * and sort id its set...DevInfo gave it. Only the members the app calls.
 */
package cn.sharesdk.framework;

public class Platform {

	private int id;

	private int sortId;

	Platform(int id, int sortId) {
		this.id = id;
		this.sortId = sortId;
	}

	public int getId() {
		return id;
	}

	public int getSortId() {
		return sortId;
	}
}
