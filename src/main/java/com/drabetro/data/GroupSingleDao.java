package com.drabetro.data;

import android.content.Context;
import com.drabetro.model.Toggle;

public class GroupSingleDao {

	public GroupSingleDao(Context context) {
		// TODO placeholder
	}

	public Toggle findById(int sort) {
		// TODO placeholder
		return null;
	}

	public Toggle findByIdAndName(int sort, String name) {
		// TODO placeholder
		return null;
	}

	public boolean exists(int sort) {
		// TODO placeholder
		return false;
	}

	public boolean exists(int sort, String name) {
		// TODO placeholder
		return false;
	}

	public void save(Toggle toggle) {
		// TODO placeholder
	}

	public void update(Toggle toggle) {
		// TODO placeholder
	}

	public void close() {
		// TODO placeholder
	}
}
