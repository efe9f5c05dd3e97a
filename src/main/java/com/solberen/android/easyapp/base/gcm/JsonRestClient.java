/*
 * Sends JSON GET, POST and PUT requests to paths appended to a fixed base URL and parses each
 * reply body as one JSON object. Each call builds its own DefaultHttpClient, sets JSON headers,
 * runs the request through a BasicResponseHandler, shuts the connection manager down and then
 * parses the text, so calls share only the base URL.
 */
package com.solberen.android.easyapp.base.gcm;

import java.net.URI;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class JsonRestClient {

	private String _baseUrl;

	public JsonRestClient(String baseUrl) {
		_baseUrl = baseUrl;
	}

	public JSONObject makeJsonGetRequest(String urlPath) throws Exception {

		DefaultHttpClient client = new DefaultHttpClient();
		URI uri = new URI(_baseUrl + urlPath);

		HttpGet get = new HttpGet(uri);
		get.setHeader("Accept", "application/json");

		BasicResponseHandler responseHandler = new BasicResponseHandler();
		// BasicResponseHandler throws HttpResponseException for any status of 300 or above, so
		// only success bodies reach the parser.
		String responseBody = client.execute(get, responseHandler);
		client.getConnectionManager().shutdown();

		// Throws JSONException unless the body is a single JSON object, so a top-level array reply
		// fails.
		return new JSONObject(responseBody);

	}

	public JSONObject makeJsonPostRequest(String urlPath, JSONObject jsonInput) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		URI uri = new URI(_baseUrl + urlPath);

		HttpPost post = new HttpPost(uri);
		post.setHeader("Content-Type", "application/json");
		post.setHeader("Accept", "application/json");

		// jsonInput must be non-null; its toString text becomes the request body.
		post.setEntity(new StringEntity(jsonInput.toString()));

		BasicResponseHandler responseHandler = new BasicResponseHandler();
		String responseBody = client.execute(post, responseHandler);
		client.getConnectionManager().shutdown();

		return new JSONObject(responseBody);

	}

	public JSONObject makeJsonPutRequest(String urlPath, JSONObject jsonInput) throws Exception {

		DefaultHttpClient client = new DefaultHttpClient();
		URI uri = new URI(_baseUrl + urlPath);

		HttpPut put = new HttpPut(uri);
		put.setHeader("Content-Type", "application/json");
		put.setHeader("Accept", "application/json");

		// Same body handling as the POST method; only the HTTP verb differs.
		put.setEntity(new StringEntity(jsonInput.toString()));

		BasicResponseHandler responseHandler = new BasicResponseHandler();
		String responseBody = client.execute(put, responseHandler);
		client.getConnectionManager().shutdown();

		return new JSONObject(responseBody);

	}

}
