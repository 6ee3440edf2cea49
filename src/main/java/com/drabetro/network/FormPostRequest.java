/*
 * Collects form fields as name-value pairs and, when the request is built, turns them into a UTF-8
 * url-encoded POST body. The body goes to the explicit url or, if that is empty, the uriBuilder
 * result. Call addParameter before createHttpRequest, because building empties the list.
 */
package com.drabetro.network;

import com.drabetro.util.TypeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * post方式请求需要的param
 */
public class FormPostRequest extends ApiRequest {
    private List<NameValuePair> params;

    public FormPostRequest(){
        super();
        params = new ArrayList<NameValuePair>();
    }
    public ApiRequest addParameter(String name, Object value) {

        // Primitive and boxed values are formatted by TypeUtils.toValueString and other objects by
        // string concatenation; a null value throws NullPointerException at getClass.
        if (TypeUtils.isPrimitive(value.getClass())
                || TypeUtils.isBoxedType(value.getClass())) {
            params.add(new BasicNameValuePair(name, TypeUtils.toValueString(value)));
        } else {
            params.add(new BasicNameValuePair(name, ""+value));
        }

        return this;
    }

    @Override
    protected HttpRequestBase createHttpRequest() {

        String builtUrl;
        // A null or empty url falls back to the inherited uriBuilder.
        if(null == this.url || this.url.equals("")){
            builtUrl = uriBuilder.build().toString();
        }else{
            builtUrl = this.url;
        }
        // 创建HttpPost对象
        HttpPost post = new HttpPost(builtUrl);
        try {
            // 设置HTTP POST请求参数
            if(params!=null){
                post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                // The entity already holds the encoded text, so clearing is safe here, but a
                // second build sends an empty form.
                params.clear();
            }
        } catch (UnsupportedEncodingException e1) {
        }

        return post;
    }
}
