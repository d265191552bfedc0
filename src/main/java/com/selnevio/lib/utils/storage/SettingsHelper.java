/*
 * Keeps user data as JSON arrays in one SharedPreferences file, under keys prefixed with the user
 * id: uid_userfield for member records, uid_pending for requests to resend, and uid_actionlog for
 * the log. task_id and upload_list are global. Each change reads the whole array, edits it and
 * writes it back with commit. The merge, task and log methods are synchronized on the instance,
 * and getInstance keeps one instance per name, so those updates do not overwrite each other.
 */
package com.selnevio.lib.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's stored settings and data: SharedPreferences of the given name, one instance a name.
 * A member record ("userfield") is a JSON object: ufid, gid, gname, name, phone_1 .. phone_4.
 */
public class SettingsHelper {
	private static final Map<String, SettingsHelper> instances = new HashMap<String, SettingsHelper>();
	private final Context context;
	private final SharedPreferences prefs;

	private SettingsHelper(Context context, String name) {
		this.context = context;
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static synchronized SettingsHelper getInstance(Context context, String name) {
		SettingsHelper helper = instances.get(name);
		// An instance serves one application object
		if (helper == null || helper.context != context.getApplicationContext()) {
			// The application context is stored, so the static cache holds no activity.
			helper = new SettingsHelper(context.getApplicationContext(), name);
			instances.put(name, helper);
		}
		return helper;
	}

	/** The signed-in user, 0 if none. */
	public int getUserId() {
		return prefs.getInt("uid", 0);
	}

	public String getUserValue(int uid, String key) {
		// Keys are built as uid_key: uid 7 with "name" reads "7_name", and a missing value gives
		// "".
		return prefs.getString(uid + "_" + key, "");
	}

	private JSONArray read(String key) {
		try {
			// A missing key reads as an empty array, and stored text that is not an array also
			// gives an empty one instead of an exception.
			return new JSONArray(prefs.getString(key, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private void write(String key, JSONArray array) {
		prefs.edit().putString(key, array.toString()).commit();
	}

	/** The organisation's member records stored for the user. */
	public JSONArray getUserfields(int uid) {
		return read(uid + "_userfield");
	}

	/** Merges the records into the stored ones by ufid; replace drops the stored ones first. */
	public synchronized void saveUserfields(int uid, JSONArray fields, boolean replace, long time)
			throws JSONException {
		// With replace, only the new records are kept and the stored ones are overwritten.
		JSONArray stored = replace ? new JSONArray() : getUserfields(uid);
		for (int i = 0; i < fields.length(); i++) {
			JSONObject field = fields.getJSONObject(i);
			JSONObject target = null;
			for (int j = 0; j < stored.length() && target == null; j++) {
				// Records match by ufid compared as text, so 5 and "5" match; two records both
				// lacking ufid also match, since each gives "".
				if (stored.getJSONObject(j).optString("ufid").equals(field.optString("ufid"))) {
					target = stored.getJSONObject(j);
				}
			}
			if (target == null) {
				stored.put(field);
			} else {
				// Only the keys in the new record are overwritten: stored {ufid 5, name A, phone_1
				// X} merged with {ufid 5, phone_1 Y} keeps name A and takes Y.
				JSONArray names = field.names();
				for (int k = 0; k < names.length(); k++) {
					target.put(names.getString(k), field.get(names.getString(k)));
				}
			}
		}
		// Records and their time are written in one commit.
		prefs.edit().putString(uid + "_userfield", stored.toString())
				.putLong(uid + "_userfield_time", time).commit();
	}

	/** The group's name, from the stored records. */
	public String getGroupName(int uid, int gid) {
		JSONArray fields = getUserfields(uid);
		for (int i = 0; i < fields.length(); i++) {
			JSONObject field = fields.optJSONObject(i);
			// The first record of the group that carries gname decides; when there is none the
			// result is "".
			if (field.optInt("gid") == gid && field.has("gname")) {
				return field.optString("gname");
			}
		}
		return "";
	}

	/** Keeps a request to be sent again until finishPendingTask; returns its id. */
	public synchronized long addPendingTask(int uid, String url, int type, long time)
			throws JSONException {
		// task_id is one counter for all users, so ids stay distinct across them, and the first
		// task gets 1.
		long id = prefs.getLong("task_id", 0) + 1;
		JSONArray tasks = read(uid + "_pending");
		tasks.put(new JSONObject().put("id", id).put("url", url).put("type", type).put("time", time));
		prefs.edit().putLong("task_id", id).putString(uid + "_pending", tasks.toString()).commit();
		return id;
	}

	public synchronized void finishPendingTask(int uid, int type, long id) {
		JSONArray tasks = read(uid + "_pending");
		JSONArray left = new JSONArray();
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject task = tasks.optJSONObject(i);
			// A task is dropped only when both type and id match; an unknown id leaves the list
			// unchanged, though it is still written back.
			if (task.optInt("type") != type || task.optLong("id") != id) {
				left.put(task);
			}
		}
		write(uid + "_pending", left);
	}

	public synchronized void saveActionLog(int uid, int action, int gid, String value, long time) {
		JSONArray log = read(uid + "_actionlog");
		// A JSON failure is only printed, and the log is written back anyway.
		try {
			log.put(new JSONObject().put("action", action).put("gid", gid).put("value", value)
					.put("time", time));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		write(uid + "_actionlog", log);
	}

	public void saveUploadList(JSONArray list) {
		// No user prefix, so a single list is shared by all users, and each call replaces the
		// previous one.
		write("upload_list", list);
	}
}
