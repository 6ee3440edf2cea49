// TODO placeholder
package cn.sharesdk.framework;

public class Platform {

	public int getId() {
		// TODO placeholder
		return 0;
	}

	public int getSortId() {
		// TODO placeholder
		return 0;
	}
}
