/*
 * Sends HTTP requests to one URL fixed at construction and turns each reply into a string, a
 * Gson-mapped object, a byte array or a bitmap. Form parameters are collected by addParam or
 * initParams and stay in the list across calls. request() sends them through Apache HttpClient, as
 * a query string for GET or as a form body for POST, while readContentFromPost() and requestJSON()
 * use HttpURLConnection instead. Most public methods log failures and return null, so null can
 * mean a network error, a non-200 status, an empty body or a conversion error.
 * readContentFromPost() stores the reply's session cookie in a static field that all instances
 * share.
 */
package com.melsara.car.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.melsara.car.constant.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	public static String RESQUEST_GET = "GET";
	public static String RESQUEST_POST = "POST";

	/**
	 * The entity of the last 200 response; request() clears it for any other status.
	 */
	private HttpEntity entity = null;
	/**
	 * Holds the response from the latest request() call.
	 */
	private HttpResponse response = null;
	private HttpClient client = null;
	private String rquestUrl = null;
	/**
	 * Sent as the "_car" header by requestJSON; it stays null with the one-argument constructor.
	 */
	private String cookiestring = null;
	
	/**
	 * This field and sid are sent as the "_sessionId" and "_sid" headers by readContentFromPost
	 * once a session cookie has been stored.
	 */
	private String sessionid = null;
	private String sid = null;
	
	/**
	 * Keeps insertion order and duplicates, so a key added twice is sent twice. Requests never
	 * clear it, so a reused instance resends the same parameters unless clearParams or initParams
	 * runs first.
	 */
	private ArrayList<NameValuePair> mParams = new ArrayList<NameValuePair>();

	public HttpUtil(String url) {
		rquestUrl = url;
	}

	/**
	 * Static, so every instance reads and writes the same value. readContentFromPost sets it to
	 * the part of Set-Cookie before the first ';' and sends it back as the Cookie header.
	 */
	public static String sessionIdString = "";
	public HttpUtil(String url, String cookiestring,String sessionid,String sid) {
		rquestUrl = url;
		this.cookiestring = cookiestring;
		this.sessionid = sessionid;
		this.sid = sid;
	}
	
	/**
	 * A null value is sent as an empty one: addParam("k", null) yields "k=". Returning this allows
	 * chains such as addParam("a", 1).addParam("b", 2).
	 */
	public HttpUtil addParam (String key, Object entity) {
		String value = entity == null ? "" : entity.toString();
		NameValuePair param = new BasicNameValuePair(key, value);
		mParams.add(param);		
		return this;
	}

	public void clearParams () {
		if (mParams != null) {
			mParams.clear();
		}
	}

	/**
	 * Goes through readContentFromPost rather than request(), so this path sends and stores the
	 * session cookie. Any exception, including IOException, gives null.
	 */
	public <T> T post(Class<T> t) {
		T r_t = null;
		try {		
			String json = readContentFromPost();			
			r_t = convertToObject(json, t);
		} catch (Exception e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		}
		return r_t;
	}
	
	/**
	 * The TypeToken carries generic arguments, such as a list of some element type. A non-200
	 * status yields a null entity, so parse returns null and the result is null.
	 */
	public <T> T post(TypeToken type) {
		T r_t = null;
		try {
			HttpEntity entity = request(RESQUEST_POST);
			String json = parse(entity);
			r_t = convertToObject(json, type);
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {
			DebugLog.d("response", "IOException 异常");
		} catch (Exception e) {
			DebugLog.d("response", "Exception 异常");
		}
		return r_t;
	}
	
	/**
	 * The object is serialized with Gson and then handled by the String overload. A null object
	 * returns null without any request. requestJSON does not send mParams.
	 */
	public <T> T getJSON(Object ob, Class<T> convertType)
	{
		T t = null;
		if (ob == null) {
			return null;
		}		
		Gson gson = new Gson();
		String sendjson = gson.toJson(ob).toString();
		t = getJSON(sendjson,convertType);
		
		return t;
	}
	
	/**
	 * A null string returns null without a request. Connection, status and Gson failures all end
	 * as null.
	 */
	public <T> T getJSON(String sendjson, Class<T> convertType) {
		T t = null;
		if(sendjson!=null){
			try {
				String recData = requestJSON(sendjson, RESQUEST_GET);
				t = convertToObject(recData, convertType);
			} catch (Exception e) {
				DebugLog.d("postJSON", "请求 异常");
				t = null;
			}
		}else {
			t = null;
		}
		
		return t;
	}
	
	/**
	 * Same path as getJSON(Object), but the String overload writes the JSON as a POST body.
	 */
	public <T> T postJSON(Object ob, Class<T> convertType)
	{
		T t = null;
		if (ob == null) {
			return null;
		}
		Gson gson = new Gson();
		String sendjson = gson.toJson(ob).toString();
		t = postJSON(sendjson,convertType);
		return t;
	}

	/**
	 * Unlike getJSON, the caught exception's text is appended to the log entry.
	 */
	public <T> T postJSON(String sendjson, Class<T> convertType) {
		T t = null;
		if(sendjson!=null){
			try {
				String recData = requestJSON(sendjson, RESQUEST_POST);
				t = convertToObject(recData, convertType);
			} catch (Exception e) {
				DebugLog.d("postJSON", "请求 异常"+e);
				t = null;
			}
		}else {
			t = null;
		}
		
		return t;
	}
	
	//不对返回进行解析
	public String postJSON(String sendjson) {
		// Returns the reply as raw text, without Gson. It is null for null input, a failed
		// connection or a non-200 status.
		String recData = null;
		if(sendjson!=null){
			try {
				recData = requestJSON(sendjson, RESQUEST_POST);
			} catch (Exception e) {
				DebugLog.d("postJSON", "请求 异常");
				recData = null;
			}
		}else {
			recData = null;
		}
		
		return recData;
	}
		
	/**
	 * GET through request(), so the parameters are appended to the URL.
	 */
	public <T> T get(Class<T> convertType) {
		T t = null;		
		try {
			HttpEntity entity = request(RESQUEST_GET);
			String json = parse(entity);			
			t = convertToObject(json, convertType);
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {			
			DebugLog.d("response", "IOException 异常");
		} catch (Exception e) {
			DebugLog.d("response", "Exception 异常");
		}
		return t;
	}
	
	/**
	 * Returns the raw body with its line breaks removed. It is null on a non-200 status or on any
	 * caught exception.
	 */
	public String get2(String convertType) {
		String t = null;		
		try {
			HttpEntity entity = request(RESQUEST_GET);
			t = parse(entity);
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {			
			DebugLog.d("response", "IOException 异常");
		} catch (Exception e) {
			DebugLog.d("response", "Exception 异常");
		}
		return t;
	}
	
	/**
	 * Unlike get(Class), network exceptions reach the caller, and so do Gson parse errors, since
	 * they are unchecked. A non-200 status or an empty body still gives null.
	 */
	public <T> T get1(Class<T> convertType) throws ClientProtocolException, IOException {		
		HttpEntity entity = request(RESQUEST_GET);		
		String json = parse(entity);
		return convertToObject(json, convertType);
	}

	public <T> T get(TypeToken type) {
		T r_t = null;
		try {
			HttpEntity entity = request(RESQUEST_GET);
			String json = parse(entity);
			r_t = convertToObject(json, type);
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {
			DebugLog.d("response", "IOException 异常");
		} catch (Exception e) {
			DebugLog.d("response", "Exception 异常");
		}
		return r_t;
	}

	/**
	 * ClientProtocolException is a subclass of IOException, so its catch must come first. Any
	 * other exception type propagates to the caller.
	 */
	public String postResponse() {
		String response;
		try {
			HttpEntity entity = request(RESQUEST_POST);
			response = parse(entity);
			DebugLog.d("response", response);
			return response;
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {
			DebugLog.d("response", "IOException 异常");
		}
		return null;
	}

	public String getResponse() {
		String response;
		try {
			HttpEntity entity = request(RESQUEST_GET);
			response = parse(entity);
			return response;
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {
			DebugLog.d("response", "IOException 异常");
		}
		return null;
	}
	
	/**
	 * Sends POST with the parameters as a form body. Otherwise it behaves like getResponse.
	 */
	public String getResponse2() {
		String response;
		try {
			HttpEntity entity = request(RESQUEST_POST);
			response = parse(entity);
			return response;
		} catch (ClientProtocolException e) {
			DebugLog.d("response", "ClientProtocolException 异常");
		} catch (IOException e) {
			DebugLog.d("response", "IOException 异常");
		}
		return null;
	}

	/**
	 * Null or empty text returns null without calling Gson. Malformed JSON throws from fromJson;
	 * the catch-all wrappers turn that into null, and get1 passes it on.
	 */
	public <T> T convertToObject(String response, Class<T> t) {
		T r_t = null;
		DebugLog.d("response", response);
		if (response != null && response.length() > 0) {
			Gson gson = new Gson();
			r_t = gson.fromJson(response, t);
		} else {
			DebugLog.d("response", "服务器无响应内容");
		}
		return r_t;
	}

	/**
	 * getType() keeps the generic arguments that a plain Class would lose.
	 */
	public <T> T convertToObject(String response, TypeToken type) {
		T r_t = null;
		DebugLog.d("response", response);
		if (response != null && response.length() > 0) {
			Gson gson = new Gson();
			r_t = gson.fromJson(response, type.getType());
		} else {
			DebugLog.d("response", "服务器无响应内容");
		}
		return r_t;
	}

	/**
	 * Lines are joined without separators, so "a\nb" becomes "ab". A read error reaches the caller,
	 * and a null entity gives null.
	 */
	private String parse(HttpEntity entity) throws IOException {
		String json = null;
		if (entity != null) {
			StringBuffer strBuffer = new StringBuffer();
			InputStreamReader inputStreamReader = null;
			// The reader uses the platform default charset. An IllegalStateException from
			// getContent is swallowed, so the result is whatever was read, possibly an empty
			// string.
			try {
				inputStreamReader = new InputStreamReader(entity.getContent());
				BufferedReader reader = new BufferedReader(inputStreamReader);
				String strLine = null;
				while ((strLine = reader.readLine()) != null) {
					strBuffer.append(strLine);
				}
			} catch (IllegalStateException e1) {
			} finally {
				if (inputStreamReader != null) {
					try {
						inputStreamReader.close();
					} catch (IOException e) {
					}
				}
			}			
			json = strBuffer.toString();
		}
		return json;
	}
	/**
	 * Reads the whole body into memory. The result is null for a non-200 status or any exception.
	 */
	public byte[] convertToImageByte(Context ctx) {
		try {
			HttpEntity entity = request(RESQUEST_GET);
			if (entity != null) {
				try (InputStream is = entity.getContent()) {
					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					byte[] b = new byte[2048];
					int len = 0;
					// read returns -1 at end of stream and may fill fewer than 2048 bytes, so only
					// len bytes are copied each time.
					while ((len = is.read(b)) != -1) {
						byteStream.write(b, 0, len);
					}
					byteStream.close();
					return byteStream.toByteArray();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decoding is delegated to HandleOutOfMemory.getBitmap. The try-with-resources closes the
	 * stream once that call returns or throws.
	 */
	public Bitmap convert2Image(Context ctx) {

		try {
			HttpEntity entity = request(RESQUEST_GET);
			if (entity != null) {
				try (InputStream is = entity.getContent()) {
					return HandleOutOfMemory.getBitmap(ctx, is);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a fresh DefaultHttpClient on every call, after shutting down the one before, and keeps
	 * it and the response in fields.
	 */
	private HttpEntity request(String resquestMethod) throws ClientProtocolException, IOException {
		String url = rquestUrl;
		HttpUriRequest request = null;
		
		if(cookiestring != null){
		}
		
		// Shutting down the old client's connection manager closes its connections, so each
		// returned entity has to be read before the next request() call.
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
		client = new DefaultHttpClient();
		StringBuffer stringBuffer = new StringBuffer();
		if(mParams != null){
			for(NameValuePair param : mParams){
				// Values are URL-encoded in UTF-8. With params a=1 and b=2 the string is
				// "&a=1&b=2", and for GET it ends the URL's query, which it starts when the URL has
				// none.
				stringBuffer.append("&" + param.getName() + "=" + URLEncoder.encode(param.getValue(), "utf-8"));
			}
		}
		DebugLog.i("HttpUtil", stringBuffer.toString());
		if (resquestMethod.equals(RESQUEST_GET)) {
			if (mParams != null) {
				url = url.contains("?") ? url + stringBuffer : url + stringBuffer.toString().replaceFirst("&", "?");
			}
			request = new HttpGet(url);
		} else if (resquestMethod.equals(RESQUEST_POST)) {
			HttpPost httpPost = new HttpPost(url);
			// The POST body is built from mParams by UrlEncodedFormEntity, not from the string
			// above, so it has no leading '&'. With no params, no body is set.
			if (mParams != null && mParams.size() > 0) {								
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(mParams, "UTF-8");				
				httpPost.setEntity(entity);
			} 
			request = httpPost;
		}

		DebugLog.i("HttpUtil", "request url=" + url);
		
		// A connection failure throws IOException from here to the caller.
		response = client.execute(request);
		int responseCode = response.getStatusLine().getStatusCode();
		
		DebugLog.i("response", "请求结果状态：" +responseCode);
		
		if (responseCode == HttpStatus.SC_OK) {
			entity = response.getEntity();			
		} else {
			// The unread body of an error status is consumed, so its connection is released.
			EntityUtils.consume(response.getEntity());
			entity = null;
		}
		return entity;
	}
	
	
	public String readContentFromPost() throws IOException {
	    // Post请求的url，与get不同的是不需要带参数
	    URL postUrl = new URL(rquestUrl);	    
		// 打开连接
		HttpURLConnection connection = (HttpURLConnection) postUrl
				.openConnection();
		
		// Session headers go out only after an earlier reply has stored a cookie in the shared
		// field.
		if(sessionIdString != ""){
			 // 设置Cookie内容
			connection.addRequestProperty("Cookie", sessionIdString);
			connection.setRequestProperty("_sessionId", sessionid);
			connection.setRequestProperty("_sid", sid);
		}
		  // Output to the connection. Default is
	    // false, set to true because post
	    // method must write something to the
	    // connection
	    // 设置是否向connection输出，因为这个是post请求，参数要放在
	    // http正文内，因此需要设为true
	    connection.setDoOutput(true);
	    // Read from the connection. Default is true.
	    connection.setDoInput(true);
	    // Set the post method. Default is GET
	    connection.setRequestMethod("POST");
	      // Post cannot use caches
	    // Post 请求不能使用缓存
	    connection.setUseCaches(false);

	    // This methods only takes effacts to this
	    // instance.
	    // URLConnection.setInstanceFollowRedirects是成员函数，仅作用于当前函数
	    connection.setInstanceFollowRedirects(true);

	    // 连接，从上述至此的配置必须要在connect之前完成，
	    // 实际上它只是建立了一个与服务器的TCP连接
	    connection.connect();

	    // The body uses the same URL-encoded "&name=value" string as request(), leading '&'
	    // included.
	    DataOutputStream out = new DataOutputStream(connection
	            .getOutputStream());
	    // 正文，正文内容其实跟get的URL中'?'后的参数字符串一致
	    StringBuffer stringBuffer = new StringBuffer();
		if(mParams != null){
			for(NameValuePair param : mParams){
				stringBuffer.append("&" + param.getName() + "=" + URLEncoder.encode(param.getValue(), "utf-8"));
			}
		}	   
	    // The body starts with '&', as in "&a=1&b=2".
	    byte[] data = stringBuffer.toString().getBytes("utf-8");
	    out.write(data);
	    out.flush();	    
	    out.close();
	    
	    // Read after the body is written; fetching a header makes the connection send the request
	    // and read the response headers.
	    String cookies = connection.getHeaderField("Set-Cookie");
	    if(cookies != null){
	        int end = cookies.indexOf(";");
	        // For example, "SID=abc; Path=/" stores "SID=abc". A value with no ';' is stored
	        // whole.
	        sessionIdString = end >= 0 ? cookies.substring(0, end) : cookies;
	    }
	    // 读取响应; an error status or a failed read still closes the reader and the connection.
	    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
	            connection.getInputStream()))) {
	        String lines;
	        StringBuffer sb = new StringBuffer();
	        while ((lines = reader.readLine()) != null) {
	            // Each line is also printed to standard output before it is appended.
	            System.out.println(lines);
	            sb.append(lines);
	        }
	        return sb.toString();
	    } finally {
	        // 断开连接
	        connection.disconnect();
	    }
	}
	
	//为满足JSON请求发布。
	private String  requestJSON(String sendjson, String resquestMethod){
		HttpURLConnection urlConnection = null;
		InputStreamReader inputStreamReader = null;
		
		URL url = null;
		try {
			// A malformed URL returns null before any connection is opened.
			url = new URL(rquestUrl);
		} catch (Exception e) {
			DebugLog.e("response", "网络请求异常");
			return null;
		}
		String json = null;
		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; reading uses the connection's default timeout.
			urlConnection.setConnectTimeout(3000); //毫秒
			urlConnection.addRequestProperty("_car", cookiestring);
			
			Log.d("request", sendjson);
			// Only POST writes the JSON text as the body. The GET branch sets just the method.
			if(resquestMethod.equals(RESQUEST_POST)){ 
				urlConnection.setDoInput(true);// 打开输入流，以便从服务器获取数据  
				urlConnection.setDoOutput(true);// 打开输出流，以便向服务器提交数据  
				urlConnection.setRequestMethod("POST");
				urlConnection.setRequestProperty("Content-Type", "application/json");
				urlConnection.setRequestProperty("Charset", "utf-8"); // 设置编码语言
				
				// The body is the JSON text itself, as the Content-Type says.
				DataOutputStream dop = new DataOutputStream(urlConnection.getOutputStream());
				byte[] data = sendjson.getBytes("utf-8");
				dop.write(data);
				dop.flush();
				dop.close();
		    }else if(resquestMethod.equals(RESQUEST_GET)){
		    	urlConnection.setRequestMethod("GET");
		    }
			urlConnection.connect();
			int responseCode = urlConnection.getResponseCode();
			Log.i("HttpUtil", responseCode + "---响应码");			
			// A non-200 status returns null without reading the body. The finally block still
			// disconnects.
			if (200 != responseCode) {
				// 服务器出错
				DebugLog.d("response", "服务器响应：" + responseCode + "错误");
				return null;
			}
			inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
			
			// 使用BufferedReader缓冲数据
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuffer strBuffer = new StringBuffer();
			String strLine = null;
			while ((strLine = bufferedReader.readLine()) != null) {
				strBuffer.append(strLine);
			}
			
			json = strBuffer.toString();
			
		} catch (Exception e) {
			DebugLog.e("response", "网络请求异常");
			return null;
		} finally {
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return json;
	}

	// 添加公共请求参数
	public void initParams() {
		// Clearing first drops every earlier parameter, so afterwards the list holds exactly these
		// five common values, in this order.
		clearParams();
		this.addParam("AppId", Constant.AppId);
		this.addParam("VersionCode", Constant.VersionCode);
		this.addParam("FromChannel", Constant.FromChannel);
		this.addParam("SerialNumber", Constant.SerialNumber);
		this.addParam("Timestamp", Constant.Timestamp);
	}
	
}
