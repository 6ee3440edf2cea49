package com.drabetro.util;

import java.io.InputStream;

public class UploadFile {

	public String getParameterName() {
		// TODO placeholder
		return null;
	}

	public String getFileName() {
		// TODO placeholder
		return null;
	}

	public InputStream getInputStream() {
		// TODO placeholder
		return null;
	}
}
