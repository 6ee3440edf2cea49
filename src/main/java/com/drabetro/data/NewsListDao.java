package com.drabetro.data;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class NewsListDao {

	public NewsListDao(Context context) {
		// TODO placeholder
	}

	public List queryByCatId(int catId) {
		// TODO placeholder
		return new ArrayList();
	}

	public void saveList(List list, int catId, String cateName) {
		// TODO placeholder
	}

	public void deleteByCatId(int catId) {
		// TODO placeholder
	}

	public void close() {
		// TODO placeholder
	}
}
