package com.torvovan;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class FlushManager extends AsyncTask<Void, Void, Void>{

	private Context ref;

	//CONSTRUCTORS
	public FlushManager(Context reference){
		this.ref = reference;
	}

	//doInBackground
	protected Void doInBackground(Void... params){
		try{
			String dispatchCache;
			dispatchCache = ref.getSharedPreferences("TORVOVAN_DISPATCH_CACHE", 0).getString("DSPT_CACHE", "");
			if(dispatchCache != null && !dispatchCache.equalsIgnoreCase("")){
				String[] cachedDispatches = dispatchCache.split("----------");
				HttpPost httpPost;
				HttpClient httpClient;

				httpPost = new HttpPost(Dispatcher.sinkUrl());
				httpClient = new DefaultHttpClient();

				for(String dispatch : cachedDispatches){
					String requestBody = "request=" + dispatch;

					httpPost.setEntity(new StringEntity(requestBody));
					httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

					HttpResponse httpResponse;
					HttpEntity httpEntity;
					String mServerResponse;

					httpResponse = httpClient.execute(httpPost);
					
					httpEntity = httpResponse.getEntity();
					mServerResponse = EntityUtils.toString(httpEntity);
					mServerResponse.charAt(0);
				}

				ref.getSharedPreferences("TORVOVAN_DISPATCH_CACHE", 0).edit().putString("DSPT_CACHE", "").commit();
			}

		} catch(Exception dispatchMngrErr){
			dispatchMngrErr.printStackTrace();
		}

		return null;
	}

}
