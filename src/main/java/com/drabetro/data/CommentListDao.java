package com.drabetro.data;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class CommentListDao {

	public CommentListDao(Context context) {
		// TODO placeholder
	}

	public void saveAll(List rows) {
		// TODO placeholder
	}

	public void deleteByTopicId(int topicId) {
		// TODO placeholder
	}

	public List findByTopicId(int topicId) {
		// TODO placeholder
		return new ArrayList();
	}

	public void close() {
		// TODO placeholder
	}
}
