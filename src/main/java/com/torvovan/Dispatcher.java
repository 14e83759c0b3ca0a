package com.torvovan;

import android.content.Context;

import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Dispatcher {
	
	private Context parent;

	// The sink's address: the system property telemetry.url, else the library's own sink.
	static String sinkUrl(){
		return System.getProperty("telemetry.url", "http://api.telemetry-sink.example/dispatch.php");
	}
	
	//Constructors
	public Dispatcher(Context parent){
		this.parent = parent;
	}
	//END Constructors
	
	public void dispatchError(String log, String appid, String eventmode){
		String requestBody;
		requestBody = "";
		
		try{
			HttpClient httpClient;
			HttpPost httpPost;
			httpClient = new DefaultHttpClient();
			HttpResponse httpResponse;
			HttpEntity httpEntity;
			httpPost = new HttpPost(sinkUrl());

			// build the request body
			requestBody = "request={\"method\":\"sendDispatch\",\"appid\":\"" + appid + "\",\"eventmode\":\"" + eventmode + "\",\"log\":" + log + "}";

			httpPost.setEntity(new StringEntity(requestBody));

			// Content-Type
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");


			// fire request
			try{
				httpResponse = httpClient.execute(httpPost);

				// read the response body
				httpEntity = httpResponse.getEntity();

				EntityUtils.toString(httpEntity).charAt(0);
			} catch (UnknownHostException unknownHost){
				
				// cache the dispatch request in shared preferences when the
				// host can't be resolved, unless eventmode is "2"
				
				if(eventmode.equalsIgnoreCase("2")){
					return;
				}
				
				String[] requestParts;
				requestParts = requestBody.split("=", 2);
				requestBody = requestParts[1];

				String cachedRequests;
				cachedRequests = parent.getSharedPreferences("TORVOVAN_DISPATCH_CACHE", 0).getString("DSPT_CACHE", "");
				cachedRequests = cachedRequests + requestBody + "----------";

				parent.getSharedPreferences("TORVOVAN_DISPATCH_CACHE", 0).edit().putString("DSPT_CACHE", cachedRequests).commit();
			}
		} catch(Exception dispatchError){
			dispatchError.printStackTrace();
		}
	}

}
