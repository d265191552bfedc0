/*
 * Blocking HTTP helpers: request writes an optional body to the URL's connection, reads the whole
 * answer through readAll and decodes it as UTF-8, and parseResponse turns such text into a
 * JSONObject, throwing JSONException when it is not an object.
 */
package com.selnevio.lib.utils.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResponseUtils {
	/** The server's answer as a JSON object. */
	public static JSONObject parseResponse(Context context, String response) throws JSONException {
		return new JSONObject(response);
	}

	/** Sends the body by POST (a GET when it is null) and returns the server's answer. */
	public static String request(String url, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			// setDoOutput makes HttpURLConnection send a POST; with no body the request stays a
			// GET.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		return new String(readAll(connection.getInputStream()), "UTF-8");
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Each read fills up to 8192 bytes and only the n bytes it returns are kept; -1 at end of
		// stream ends the loop.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
