package com.drabetro.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkippingInputStream extends FilterInputStream {

	public SkippingInputStream(final InputStream in) {
		super(in);
	}

	@Override
	public long skip(final long length) throws IOException {
		long skip = length;
		long totalSkipped = 0;

		while (totalSkipped < length) {
			skip = in.skip(length - totalSkipped);

			if (skip == 0) {
				if (read() < 0) {
					break;
				} else {
					skip = 1;
				}
			}
			totalSkipped += skip;
		}

		return totalSkipped;
	}

}
