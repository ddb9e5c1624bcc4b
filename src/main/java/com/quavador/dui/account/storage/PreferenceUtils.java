/*
 * Reads, writes and clears typed values in a named private SharedPreferences file, choosing the
 * typed accessor from the runtime class of the value passed in. getValue picks its getter from the
 * type of the default, putValue picks its setter from the type of the value, and both putValue and
 * clear hand their editor to commitEditor for the final write.
 */
package com.quavador.dui.account.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

public class PreferenceUtils {

	/**
	 * The default decides which getter runs: passing 0 reads an int and 0L reads a long. A null
	 * default, or a type not listed, returns null without reading anything.
	 */
	public static Object getValue(Context context, String fileName, String key, Object defaultObj) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if(defaultObj instanceof String){
			return settings.getString(key, (String) defaultObj);
		}else if(defaultObj instanceof Integer){
			return settings.getInt(key, (Integer) defaultObj);
		}else if(defaultObj instanceof Boolean){
			return settings.getBoolean(key, (Boolean) defaultObj);
		}else if(defaultObj instanceof Float){
			return settings.getFloat(key, (Float) defaultObj);
		}else if(defaultObj instanceof Long){
			return settings.getLong(key, (Long) defaultObj);
		}
		
		return null;
	}
	
	public static void clear(Context context, String fileName) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.clear();
		commitEditor(editor);
	}

	private static void commitEditor(Editor editor) {
		// apply() queues the write and returns at once, while commit() blocks until the file is
		// written.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
			editor.apply();
		}else{
			editor.commit();
		}
	}

    public static void putValue(Context context, String fileName, String key, Object object) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		if (object instanceof String) {
			editor.putString(key, String.valueOf(object));
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type is stored as its toString() text, so reading it back needs a String
			// default.
			editor.putString(key, object.toString());
		}
		commitEditor(editor);
	}

}
