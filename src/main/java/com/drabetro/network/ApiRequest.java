/*
 * Base for HTTP calls made through the client from HttpClientProvider. A subclass builds the
 * request in createHttpRequest from either the url or the Uri.Builder, and execute requires one of
 * them. On status 200 execute returns the body as UTF-8 text, on 404 it throws HttpApiException,
 * and for any other status it returns the string "ERROR".
 */
package com.drabetro.network;

import android.net.Uri;

import com.drabetro.error.HttpApiException;
import com.drabetro.util.CommonUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 该类封装了对Uri对象的执行过程，根据是get或者post,应有子类重写
 */
public abstract class ApiRequest {
    protected Uri.Builder uriBuilder;
    protected HttpClient client;
    protected String url;

    public ApiRequest(){
        this.client = HttpClientProvider.getClient();
    }
    public ApiRequest(String url){
        this.url = url;
        this.client = HttpClientProvider.getClient();
    }

    public void setUriBuilder(Uri.Builder uriBuilder){
        this.uriBuilder = uriBuilder;
    }
    protected abstract HttpRequestBase createHttpRequest();
    /**
     * 执行http请求
     */
    public Object execute() throws IOException, HttpApiException {

        // With no builder and an empty url there is nothing to request, so a
        // ClientProtocolException is thrown instead.
        if(uriBuilder != null || !CommonUtils.isEmpty(url)){
            CommonUtils.log("uri"+uriBuilder);

            HttpRequestBase httpRequest = createHttpRequest();
            String response = "ERROR";

            try{
                HttpResponse httpResponse = client.execute(httpRequest);
                int status = httpResponse.getStatusLine().getStatusCode();
                if (HttpStatus.SC_OK == status) {
                    response = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                } else if (HttpStatus.SC_NOT_FOUND == status) {
                    httpResponse.getEntity().consumeContent(); // 读完应答, 连接才回到共用的连接池
                    // The message is loaded from the app's string resources through AppContext.
                    throw new HttpApiException(AppContext.getContext().getString(2131099800));
                } else {
                    // Other statuses are drained for the same connection-pool reason and leave
                    // response as "ERROR".
                    httpResponse.getEntity().consumeContent();
                }

            } catch (ClientProtocolException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            } catch (IllegalStateException e) {
                throw e;
            }
            return response;
        }else{
            throw new ClientProtocolException("非法调用，执行请求时必须设置uri对象");
        }
    }
}
