/*
 * Sends multipart/form-data POST requests. One method sends a single file part; the other sends
 * text fields first and then the file part. Both return the response body as text on HTTP 200 and
 * null on other non-error codes. Each call uses its own random boundary.
 */
package com.drabetro.util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MultipartUploader {
	public static String uploadFile(String url, UploadFile uploadFile) throws IOException{

		String result = null;
		// A fresh random boundary makes it unlikely that the delimiter appears inside the uploaded
		// content.
		String boundary = UUID.randomUUID().toString();
		String PREFEX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";

		URL uploadUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) uploadUrl.openConnection();
		// Only reads are bounded, at 5000 ms; no connect timeout is set.
		conn.setReadTimeout(5*1000); //超时
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", CHARSET);
		// This boundary value must match every delimiter line written below, or the server cannot
		// split the parts.
		conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA +";"
				+ "boundary=" + boundary);

		StringBuilder sb = new StringBuilder();

		// Opening the output stream starts the request, so all request properties have to be set
		// before this line.
		DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
		sb.append(PREFEX);
		sb.append(boundary);
		sb.append(LINEND);
		// Parameter name and file name are inserted as given, without escaping. The blank line
		// appended next ends the part headers.
		sb.append("Content-Disposition: form-data; name=\""+uploadFile.getParameterName()+"\"; filename=\""+uploadFile.getFileName()+"\"" + LINEND);
		sb.append("Content-Type: application/octet-stream; charset="+CHARSET+ LINEND);
		sb.append(LINEND);
		dos.write(sb.toString().getBytes());
		InputStream is = uploadFile.getInputStream();
		byte[] bytes = new byte[1024];
		int len = 0;
		// The file body is copied in 1024-byte chunks until read returns -1; the stream is closed
		// here.
		while((len=is.read(bytes))!=-1){
			dos.write(bytes, 0, len);
		}
		is.close();
		// A CRLF ends the file part, then "--boundary--" closes the whole body.
		dos.write(LINEND.getBytes());
		byte[] end_data =(PREFEX+boundary+PREFEX+LINEND).getBytes();
		dos.write(end_data);
		dos.flush();
		// Reading the response code completes the request.
		int res = conn.getResponseCode();  
		// For status 400 or above, HttpURLConnection's getInputStream throws IOException, so those
		// cases throw instead of returning null.
		InputStreamReader input = new InputStreamReader(conn.getInputStream(), CHARSET);  
		if (res==HttpURLConnection.HTTP_OK) {
			int ch ;  
			sb = new StringBuilder();
			while((ch=input.read())!=-1){  
				// Characters are appended one at a time as decoded by the UTF-8 reader.
				sb.append((char)ch);  
			} 
			result = sb.toString();
		}
		input.close();

		dos.close();
		conn.disconnect();
		return result;
	}

	/**
	 * Map keys and values must be Strings because of the casts below. An empty map sends only the
	 * file part.
	 */
	public static String uploadFileWithParams(String url,Map params,UploadFile uploadFile) throws IOException{
		String result = null;
		String boundary = UUID.randomUUID().toString();
		String PREFEX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";

		URL uploadUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) uploadUrl.openConnection();
		conn.setReadTimeout(5*1000); //超时
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", CHARSET);
		conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA +";"
				+ "boundary=" + boundary);

		StringBuilder sb = new StringBuilder();
		// Each field becomes its own part. For {"uid":"7"} that is "--B", the disposition, type
		// and encoding headers, a blank line, "7", and a CRLF.
		for(Map.Entry<String,String> entry:((Set<Map.Entry<String,String>>)params.entrySet())) {
			sb.append(PREFEX);
			sb.append(boundary);
			sb.append(LINEND);
			sb.append("Content-Disposition: form-data; name=\""+entry.getKey()+"\""+LINEND);
			sb.append("Content-Type: text/plain; charset="+CHARSET+ LINEND);
			sb.append("Content-Transfer-Encoding: 8bit"+LINEND);
			sb.append(LINEND);
			sb.append(entry.getValue());
			sb.append(LINEND);
		}

		// All field parts, already built in memory, are written before the file part.
		DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
		dos.write(sb.toString().getBytes());

		sb = new StringBuilder();
		sb.append(PREFEX);
		sb.append(boundary);
		sb.append(LINEND);
		sb.append("Content-Disposition: form-data; name=\""+uploadFile.getParameterName()+"\"; filename=\""+uploadFile.getFileName()+"\"" + LINEND);
		sb.append("Content-Type: application/octet-stream; charset="+CHARSET+ LINEND);
		sb.append(LINEND);
		dos.write(sb.toString().getBytes());
		InputStream is = uploadFile.getInputStream();
		byte[] bytes = new byte[1024];
		int len = 0;
		while((len=is.read(bytes))!=-1){
			dos.write(bytes, 0, len);
		}
		is.close();
		dos.write(LINEND.getBytes());
		// The closing delimiter follows the last part, as in uploadFile.
		byte[] end_data =(PREFEX+boundary+PREFEX+LINEND).getBytes();
		dos.write(end_data);
		dos.flush();
		int res = conn.getResponseCode();  
		InputStreamReader input = new InputStreamReader(conn.getInputStream(), CHARSET);  
		if (res==HttpURLConnection.HTTP_OK) {
			int ch ;  
			sb = new StringBuilder();
			while((ch=input.read())!=-1){  
				sb.append((char)ch);  
			} 
			result = sb.toString();
		}
		input.close();
		
		dos.close();
		conn.disconnect();
		return result;
	}
}
