/*
 * Sends HTTP GET and POST requests through Apache HttpClient, taking its log messages, scheme
 * names, charset and property key from a table decoded in a static initializer. getString goes
 * through doGet, which appends the builder's query string to the URL, logs it and executes it on a
 * new client. A 200 body comes back as text and any other outcome yields an empty string. doPost
 * sends the parameters as a form-encoded body and reports the response to a listener. Every
 * request builds its own client through createHttpClient, and both paths read or update the shared
 * counters flowFlag and NativeHelper.flowCounter.
 */
package com.dalbezo.client.http;

import android.text.TextUtils;

import com.dalbezo.client.helper.NativeHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils
{
	public static boolean flowSwitch = false;

	/**
	 * Holds seven decoded strings, filled by the static block and indexed directly by the request
	 * methods.
	 */
	private static final String[] stringTable;
	static {
		String[] table = new String[7];
		// The first call fills slots from index 0 and returns the next free index, so the second
		// call continues where it stopped.
		int count = unpack("", 12, table, 0);
		unpack("", 5, table, count);
		stringTable = table;
	}

	// Splits a packed string into length-prefixed chunks, decodes each and stores it in the table.
	private static int unpack(String packed, int firstLength, String[] table, int count) {
		// The caller supplies the first chunk's length. Each later length is the character code
		// just after the previous chunk, and that chunk starts one past it; for example,
		// firstLength 3 with a length character of code 2 at index 3 gives chunks at indices 0-2
		// and 4-5.
		int length = firstLength;
		int start = 0;
		while (true) {
			table[count++] = decode(packed.substring(start, start + length));
			int next = start + length;
			if (next >= packed.length())
				return count;
			length = packed.charAt(next);
			start = next + 1;
		}
	}

	// XORs each character with a repeating seven-value key.
	private static String decode(String encoded) {
		// This uses the same scheme as HttpParamBuilder's decoder but different key values, so
		// strings encoded for one class cannot be decoded by the other.
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 7) {
			case 0:
				key = 81;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 135;
				break;
			case 3:
				key = 232;
				break;
			case 4:
				key = 243;
				break;
			case 5:
				key = 158;
				break;
			default:
				key = 51;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private static HttpResponse doGet(String url, HttpParamBuilder param) throws IOException {
		// A null or empty URL fails at once with a NullPointerException carrying table entry 0 as
		// its message.
		if (TextUtils.isEmpty(url))
			throw new NullPointerException(stringTable[0]);
		// A null builder is replaced by an empty one, so build() adds nothing after the separator.
		if (param == null)
			param = new HttpParamBuilder();

		StringBuilder result = new StringBuilder(url);
		if (!url.endsWith(""))
			result.append("");

		result.append(param.build());
		url = result.toString();

		// The full URL, including parameter values, is logged before the request is sent.
		NativeHelper.log(stringTable[2] + url);

		HttpGet httpGet = new HttpGet(url);
		// The response is returned unconsumed, so the caller must read and release its entity.
		DefaultHttpClient httpclient = createHttpClient();
		return httpclient.execute(httpGet);
	}

	public static DefaultHttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		// Twenty-second limits apply to getting a connection from the manager, to connecting and
		// to each socket read.
		ConnManagerParams.setTimeout(params, 20000L);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean());

		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		HttpClientParams.setRedirecting(params, true);

		// Set the user agent and register standard protocols.

		try {
			// The user agent comes from the system property named by table entry 4; any exception
			// is swallowed and leaves it unset.
			HttpProtocolParams.setUserAgent(params, System.getProperty(stringTable[4]));
		} catch (Exception e) {
		}

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Scheme names come from table entries 6 and 5, bound to ports 80 and 443.
		schemeRegistry.register(new Scheme(stringTable[6], PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme(stringTable[5], SSLSocketFactory
				.getSocketFactory(), 443));

		final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);

		final DefaultHttpClient client = new DefaultHttpClient(manager, params);
		// The client makes up to five retries, including for requests already sent, and
		// NoConnectionReuseStrategy closes each connection after its response.
		client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(5,
				true));
		client.setReuseStrategy(new NoConnectionReuseStrategy());
		client.setRedirectHandler(new DefaultRedirectHandler());

		// The shared counter rises once per client created, but only while flowFlag is non-zero.
		if (HttpParamBuilder.flowFlag != 0)
			NativeHelper.flowCounter++;
		return client;
	}

	public static void doPost(String action, HttpParamBuilder param, final OnHttpRequestListener listener) {

		DefaultHttpClient client = createHttpClient();
		// flowFlag is read once so the loop below and the update after execute use the same value.
		int flag = HttpParamBuilder.flowFlag;

		HttpPost request = new HttpPost(action);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// A non-zero flag stops the loop after the first entry, so only one parameter is sent;
		// with flag 0 all entries are sent.
		for (Map.Entry entry : param.entrySet()) {
			nvps.add(new BasicNameValuePair((String) entry.getKey(), String
					.valueOf(entry.getValue())));
			if (flag != 0)
				break;
		}

		UrlEncodedFormEntity entity;
		try {
			// Table entry 3 is the form body's charset name, the same one getString uses to read
			// response bodies.
			entity = new UrlEncodedFormEntity(nvps, stringTable[3]);

			request.setEntity(entity);
			// The handler runs inside execute on the caller's thread, so the listener is called
			// before doPost returns.
			client.execute(request, new ResponseHandler<Void>() {
				@Override
				public Void handleResponse(HttpResponse response) {
					if (null == response && null != listener) {
						listener.onFail(response);
						return null;
					}
					// A status of 200 goes to onSuccess and any other status to onFail; with no
					// listener, every response is ignored.
					if (response.getStatusLine().getStatusCode() == 200 || null == listener)
						if (null != listener) {
							listener.onSuccess(response);
							return null;
						} else
							return null;
					else {
						listener.onFail(response);
						return null;
					}
				}
			});

			// For example, with flag 0 and a non-zero counter, flowFlag becomes 1, so later posts
			// send only their first parameter.
			if (NativeHelper.flowCounter != 0)
				HttpParamBuilder.flowFlag = flag + 1;
		} catch (IOException e) {
			// An IOException from encoding or execution escapes unchecked even though doPost
			// declares none.
			throw HttpUtils.<RuntimeException>sneakyThrow(e);
		}
	}

	public static String getString(String action, HttpParamBuilder param) {
		HttpResponse response;
		try {
			response = doGet(action, param);
			int responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				return EntityUtils.toString(response.getEntity(), stringTable[3]);
			} else {
				// Non-200 statuses are logged with their code, and exceptions are printed; both
				// fall through to the empty string, so callers cannot tell failure from an empty
				// body.
				NativeHelper.log(stringTable[1] + response.getStatusLine().getStatusCode()
						+ "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets the original checked exception be thrown unchanged; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
