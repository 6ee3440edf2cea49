/*
 * GET request that turns an image URL into a ShareContent holding a decoded bitmap.
 * createHttpRequest prefers the url given to the constructor and falls back to the Uri.Builder,
 * which addParameter fills with query parameters. fetchBitmap passes the response stream and the
 * request URL to BitmapUtils.readShareContent, then decodes the file path that comes back at half
 * size and attaches the bitmap. Any other status, or a failure while reading or decoding, yields
 * null.
 */
package com.drabetro.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drabetro.model.ShareContent;
import com.drabetro.util.BitmapUtils;
import com.drabetro.util.SkippingInputStream;
import com.drabetro.util.TypeUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 使用图片接口，从url中获取bitmap
 *
 */
public class ImageRequest extends ApiRequest {

    public ImageRequest(){
        super();
    }
    public ImageRequest(String actionUrl){
        super(actionUrl);
    }

    public ShareContent fetchBitmap() throws IOException {
        HttpResponse response = null;
        HttpEntity entity = null;
        InputStream is = null;
        SkippingInputStream bis = null;
        ShareContent content = null;
        HttpRequestBase httpRequest = this.createHttpRequest();
        response = client.execute(httpRequest);
        int status = response.getStatusLine().getStatusCode();
        if (HttpStatus.SC_OK == status) {
            entity = response.getEntity();
            if (entity != null) {
                try {
                    is = entity.getContent();
                    bis = new SkippingInputStream(is);
                    try{
                        content = BitmapUtils.readShareContent(httpRequest.getURI().toURL().toString(), is);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        // content.getContent() is used as a file path, and inSampleSize 2 halves
                        // each side, so a 1000x800 image is decoded as 500x400.
                        Bitmap bitmap = BitmapFactory.decodeFile(content.getContent(), options);
                        content.setImage(bitmap);
                        return content;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                } finally {
                    // Closing the stream and consuming the entity releases the connection even
                    // when reading failed.
                    if (is != null) {
                        is.close();
                        entity.consumeContent();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                }
            }
        } else if (HttpStatus.SC_NOT_FOUND == status) {
            response.getEntity().consumeContent(); // 读完应答, 连接才回到共用的连接池
            return null;
        } else {
            response.getEntity().consumeContent();
            return null;
        }
        return null;
    }

    public ApiRequest addParameter(String name, Object value) {

        // Requires setUriBuilder to have been called and a non-null value. Boxed values go through
        // TypeUtils and other numbers through string concatenation; anything else must be a String
        // or the cast throws ClassCastException.
        if (TypeUtils.isPrimitive(value.getClass())
                || TypeUtils.isBoxedType(value.getClass())) {
            uriBuilder.appendQueryParameter(name, TypeUtils.toValueString(value));
        } else if (TypeUtils.isNumberType(value.getClass())) {
            uriBuilder.appendQueryParameter(name, value+"");
        } else {
            uriBuilder.appendQueryParameter(name, (String) value);
        }

        return this;
    }
    @Override
    protected HttpRequestBase createHttpRequest() {
        String builtUrl;
        // A non-empty url wins, so parameters added to the builder are ignored when the
        // constructor was given a url.
        if(null == this.url || this.url.equals("")){
            builtUrl = uriBuilder.build().toString();
        }else{
            builtUrl = this.url;
        }
        return new HttpGet(builtUrl);
    }
}
