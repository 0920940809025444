/*
 * Loading screen with a frame animation, plus helpers that fetch an ad configuration string over
 * HTTP and parse it into Var. getParam performs the GET. initAdParams falls back to
 * Var.Default_AD_Code and runs the text through initParaMap to fill Var.parammap. It then splits
 * the "adcode" entry into Var.AdArray.
 */
package com.obbeza.free;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landerex.puzzle.R;
import com.util.Base64;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Loading extends PubActivity {
	private ImageView wLoading;
	private int timeoutConnection = 1000;
	private int timeoutSocket = 1000;
	LinearLayout layout1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aniload);

		wLoading = (ImageView) findViewById(R.id.welcomeLoading);
		initvar();
	}

	public void initvar() {

	}

	/**
	 * The animation starts once the window gains focus, when the view is attached; this runs again
	 * on every focus change.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		AnimationDrawable ad = (AnimationDrawable) wLoading.getBackground();
		ad.start();
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Sends GET url?id=Var.sid with 1-second connect and read timeouts. Returns the body only on
	 * status 200; any other status or exception leaves "error".
	 */
	public String getParam(String url,String pgName) {
		String sid=Var.sid;
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParameters = client.getParams();

		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);

		// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is
		// the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpGet get = new HttpGet(url+"?id="+sid);
		String rev = "error";
		try {
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				rev = EntityUtils.toString(response.getEntity());
			} else
				rev = "error";
		} catch (Exception e) {

		}
		return rev;
	}

	public void initAdParams(Context context) throws ClientProtocolException,
			IOException {
		// Parsing happens only once. When Var.AD_Code is already set, only Var.adinfo is
		// recomputed from the first entry of Var.AdArray.
		if (Var.AD_Code == null) {

			String pgName = context.getPackageName();
			Var.AD_Code = getParam(Var.Url_AD,pgName).trim();
			if (Var.AD_Code.toLowerCase().equals("error"))
				Var.AD_Code = Var.Default_AD_Code;

			if (Var.AD_Code.toLowerCase().equals("error"))
				Var.AD_Code = Var.Default_AD_Code;

			initParaMap(Var.AD_Code);

			String adcode = Var.parammap.get("adcode");
			// If the decoded text has no "adcode" key, the default code is parsed into the same
			// map and its entry used instead.
			if (adcode == null) {
				initParaMap(Var.Default_AD_Code);
				adcode = Var.parammap.get("adcode");
			}

			Var.AdArray = adcode.split(Var.AdArraySplit);
		}

		// adinfo holds the fields of the first ad entry split on ':'; Main reads fields 3 to 6
		// from it.
		Var.adinfo = Var.AdArray[0].split(":");
	}

	/**
	 * The Base64-decoded text is split into records on "]]" and each record on '-'. Records
	 * without '-' are skipped, text after a second '-' is dropped, and later duplicate keys
	 * overwrite earlier ones. Example: "k-v]]x" stores k→v and ignores "x".
	 */
	public void initParaMap(String AD_Code) {
		byte[] data = Base64.decode(AD_Code.getBytes(), 0, AD_Code.length(),
				0);
		String s = new String(data);

		String adstr[] = s.split("]]");
		for (String str : adstr) {
			String mapstr[] = str.split("-");
			if (mapstr.length < 2)
				continue;

			Var.parammap.put(mapstr[0], mapstr[1]);

		}

	}

}
