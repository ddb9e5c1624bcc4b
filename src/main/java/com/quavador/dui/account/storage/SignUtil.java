/*
 * Helpers for signing and encoding request parameters. They convert between query strings and
 * Bundles, make random nonces and SHA-256 digests in unpadded URL-safe Base64, and sign a sorted
 * parameter map with HMAC-SHA1 keyed by a token. They also give HMAC-SHA256 and certificate
 * digests as hex, plus a small dialog helper. signRequest is the main flow: it sorts and
 * percent-encodes parameters, encodes the joined string again, signs it and percent-encodes the
 * Base64 signature.
 */
package com.quavador.dui.account.storage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quavador.dca.log.Log;
import com.quavador.dui.account.storage.codec.Base64Encoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class SignUtil {

	public static Bundle parseQuery(String query) {
		Bundle params = new Bundle();
		// A null query returns an empty Bundle rather than null.
		if (query != null) {
			String[] parts = query.split("&");
			for (String param : parts) {
				// The limit of 2 splits only at the first '=', so "c=x=y" gives name c and value
				// "x=y"; "b=" and "flag" are dropped, and a repeated name keeps its last value.
				String[] nameValue = param.split("=", 2);
				if(nameValue!=null&&nameValue.length==2){
					String name = nameValue[0];
					String value = nameValue[1];
					if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
						params.putString(URLDecoder.decode(name),
								URLDecoder.decode(value));
					}
				}
			}
		}
		return params;
	}

	public static String randomNonce() {
		byte[] buffer = new byte[32];
		// Produces 32 random bytes, which encode to a 43-character URL-safe string once padding is
		// dropped.
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < 32; i++) {
			buffer[i] = (byte) random.nextInt(256);
		}
		return base64UrlEncode(buffer);
	}

	public static String base64UrlEncode(byte[] input) {
		String resultStr = Base64.encodeToString(input, Base64.DEFAULT);
		// Everything from the first '=' is cut off, which removes the Base64 padding; 32 bytes
		// encode to 43 characters plus one '='.
		resultStr = resultStr.split("=")[0];
		resultStr = resultStr.replace("+", "-");
		resultStr = resultStr.replace("/", "_");
		return resultStr;
	}

	private static String percentEncode(String s)
			throws UnsupportedEncodingException {
		// URLEncoder does form encoding; the replacements move it to RFC 3986 style, so "a b*~"
		// becomes "a%20b%2A~".
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*",
				"%2A").replace("%7E", "~");
	}

	/**
	 * 签名string
	 */
	public static String signRequest(TreeMap<String, String> params,
			String token) {
		String signature = "";
		// 第一步：把字典按Key的字母顺序排序
		try {

			// TreeMap iterates keys in ascending order, which gives the sorted query without an
			// explicit sort.
			Iterator<String> it = params.keySet().iterator();
			StringBuilder query = new StringBuilder();
			while (it.hasNext()) {
				String key = it.next();
				query.append("&").append(percentEncode(key)).append("=")
						.append(percentEncode(params.get(key)));
			}
			// Drops the leading '&'; an empty map makes substring throw, and the catch below
			// returns "".
			String sortedQueryString = query.substring(1); // 排序结果
			// 第二步：把排序后的请求参数进行URL编码
			String stringToSign = percentEncode(sortedQueryString);
			// The HMAC-SHA1 key is the token followed by '&'; for token "t" the key is "t&".
			String sign = hmacSha1Base64(token + "&", stringToSign);
			// The Base64 signature is percent-encoded so '+', '/' and '=' survive in a URL.
			signature = percentEncode(sign);
			Log.i("SignUtil", "sortedQueryString:" + sortedQueryString);
			Log.i("SignUtil", "stringToSign:" + stringToSign);
			Log.i("SignUtil", "sign:" + sign);
			// 最终签名
			Log.i("SignUtil", "" + signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signature;
	}

	public static byte[] sha256Bytes(String data) {
		MessageDigest digester = null;
		try {
			digester = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		try {
			digester.update(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return digester.digest();
	}

	public static String sha256Base64Url(String data) {
		return base64UrlEncode(sha256Bytes(data));
	}

	/**
	 * 基于 HMAC 的 SHA256 算法对信息进行签名
	 */
	public static String hmacSha256Hex(String data, String key) {
		// Null or empty data or key returns ""; an exception while hashing returns null instead.
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
			return "";
		}
		Mac mac = null;
		try {
			mac = Mac.getInstance("HmacSHA256");
			SecretKey secretKey = new SecretKeySpec(key.getBytes(),
					"HmacSHA256");
			mac.init(secretKey);
			// getBytes() here uses the platform default charset, unlike the explicit UTF-8 in
			// hmacSha1Base64.
			byte[] hash = mac.doFinal(data.getBytes());
			return toLowerHex(hash);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 将一个字节数组转成小写的16进制字符串(每个字节之间无分隔符)
	 *
	 * @param data 字节数组
	 * @return 16进制格式的字符串
	 */
	private static String toLowerHex(byte[] data) {
		StringBuilder r = new StringBuilder();
		for (int i = 0; data != null && i < data.length; i++) {
			// Masking with 0xFF maps a negative byte to 00-ff, e.g. -1 gives "ff"; one-digit
			// results are padded, so 10 gives "0a".
			String s = Integer.toHexString(data[i] & 0xFF);
			if (s.length() == 1) {
				r.append('0');
			}
			r.append(s);
		}
		return r.toString().toLowerCase();
	}

	public static String hmacSha1Base64(String secretKey, String input)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
		byte[] bs = mac.doFinal(input.getBytes("UTF-8"));
		return new Base64Encoder().encode(bs);
	}

	public static String toHex(byte[] data, boolean isColon) {
		StringBuilder r = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			// No mask here, so a negative byte widens to eight hex digits; -128 gives "ffffff80"
			// and only the last two, "80", are kept.
			String s = Integer.toHexString(data[i]);
			int strLength = s.length();
			if (strLength == 1) {
				s = "0" + s;
			}
			if (strLength > 2) {
				s = s.substring(strLength - 2, strLength);
			}
			r.append(s.toUpperCase());
			// The colon goes only between bytes, so {0x0A, 0xFF} with isColon gives "0A:FF".
			if (isColon && i < data.length - 1) {
				r.append(':');
			}
		}
		return r.toString();
	}

	public static String toColonHex(byte[] data) {
		return toHex(data, true);
	}

	public static String getSignatureSha256(Context context) {
		try {
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signer is used; its certificate bytes are hashed with SHA-256 and
			// shown as 32 colon-separated uppercase pairs.
			Signature raw[] = pkgInfo.signatures;
			if (raw.length > 0) {
				Signature signature = raw[0];
				MessageDigest digester;
				digester = MessageDigest.getInstance("SHA-256");
				digester.update(signature.toByteArray());
				return toColonHex(digester.digest());
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {
		}
		// Reached when the package lookup or digest fails, or when no signature is present.
		return "";
	}

	/**
	 * 显示消息方框
	 */
	public static void showDialog(Context context, String title, String message) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(title);

		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static String getDebugTag(Context context) {
		String tag = "";
		try {
			final ApplicationInfo appInfo = context.getApplicationInfo();
			if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				tag = "";
			}
		} catch (Exception ex) {
		}
		return tag;
	}

	public static String buildQueryString(Bundle params) {
		// Null or empty input returns null, not "".
		if (params == null || params.isEmpty()) {
			return null;
		}
		StringBuilder b = new StringBuilder();
		boolean isFirst = true;
		Set<String> keys = params.keySet();
		// Order follows the Bundle's key set, which is not sorted; entries whose value is not a
		// String read as null and are skipped.
		for (String key : keys) {
			String s = params.getString(key);
			if (s == null) {
				continue;
			}
			if (isFirst) {
				isFirst = false;
			} else {
				b.append("&");
			}
			// Form encoding is used here, so spaces become '+', unlike percentEncode's %20.
			b.append(URLEncoder.encode(key)).append("=")
					.append(URLEncoder.encode(s));
		}
		return b.toString();
	}
}
