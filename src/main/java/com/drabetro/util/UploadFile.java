/*
 * Pairs a form parameter name with a local file to be uploaded.
 */
package com.drabetro.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MultipartUploader要上传的文件: 表单中的参数名和本地文件
 */
public class UploadFile {

	private String parameterName;
	private File file;

	public UploadFile(String parameterName, File file) {
		this.parameterName = parameterName;
		this.file = file;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getFileName() {
		return file.getName();
	}

	public InputStream getInputStream() throws IOException {
		// Opens a new stream on each call that the caller must close; a missing file throws
		// FileNotFoundException.
		return new FileInputStream(file);
	}
}
