/*
 * Links the game to Android: it keeps the activity passed to init, shows toasts, opens URLs and
 * reads the billing channel ID from a classpath XML file. init must run before alert or openUrl,
 * because both use the stored activity. LoadChannelID reads the file through getResFileContent,
 * parses it with XmlPullParser and caches the result in ChannelID for later calls. The pause,
 * resume and showFullAd hooks do nothing, and activityResult always returns false.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PopingStarsManiaHelper 
{
	private static Activity m_activity;
	
	static final String TAG = "PopingStarsManiaHelper";
	
	/**
	 * Posted work runs on the Looper of the thread that initializes this class, and Toast needs a
	 * thread with a Looper.
	 */
	static Handler mHandler = new Handler();
	
	public static void init(Activity activity )
	{
		m_activity = activity; 
	}
	
	public static boolean activityResult( int requestCode, int resultCode, Intent data )
	{
		
		return false;
	}
	
	public static void pause(  )
	{
	}
	
	public static void resume(  )
	{
	}
	static void alert( final String msg )
	{
		mHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(m_activity , msg, Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Any failure, such as no app handling the URL or init not yet being called, is swallowed and
	 * nothing opens.
	 */
	public static void openUrl( String url )
	{
		try {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			m_activity.startActivity(it);
		} catch (Exception e) {
		}
	}
	
	public static void showFullAd()
	{
		
	}
	
	/**
	 * Returns null when the resource is missing or when reading fails.
	 */
	public static String getResFileContent(String fileName, Context context) 
	{
		
		//读取类路径中的资源文件内容
        InputStream in = context.getClass().getClassLoader().getResourceAsStream(fileName);
        if ( in != null )
        {
        	StringBuilder buffer = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            try {
				// readLine drops line breaks and nothing adds them back, so a file with the lines
				// <a> and <b> comes back as <a><b>.
				while(reader.ready())
				{
					String line = reader.readLine();
					buffer.append(line);
				}
				reader.close();
			} catch (IOException e) {
				return null;
			}
            
            return buffer.toString();
        }
        
        return null;
	}
	
	//渠道ID
	static final String CHANNEL_FILE = "mmiap.xml";
	static String ChannelID = "";
	/**
	 * 读取渠道信息。
	 */
	public static String LoadChannelID(Context context) {
		// Once a channel has been parsed, the cached ID is returned and the file is not read
		// again.
		if (PopingStarsManiaHelper.ChannelID != "") {
			return PopingStarsManiaHelper.ChannelID;
		} else {
			String channelStr = getResFileContent(PopingStarsManiaHelper.CHANNEL_FILE, context);
			if (channelStr != null && channelStr.length() != 0) {
				try {
					XmlPullParserFactory factory = XmlPullParserFactory
							.newInstance();
					XmlPullParser parser = factory.newPullParser();
					parser.setInput(new ByteArrayInputStream(channelStr.getBytes()), "utf-8");
					int eventType = parser.getEventType();
					// Each channel tag overwrites the previous one, so the last one in the file
					// wins; a well-formed file with no channel tag returns ChannelID unchanged.
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_TAG:
							String tag = parser.getName();
							if ("channel".equals(tag)) {
								PopingStarsManiaHelper.ChannelID = parser.nextText();
							}
							break;
						default:
							break;
						}
						eventType = parser.next();
					}
				} catch (XmlPullParserException e) {
					PopingStarsManiaHelper.ChannelID = "";
					// Any parse failure clears the cache and returns MM_No_Net, the same value
					// returned for a missing or empty file.
					return "MM_No_Net";
				} catch (IOException e) {
					PopingStarsManiaHelper.ChannelID = "";
					return "MM_No_Net";
				} catch (Exception e) {
					PopingStarsManiaHelper.ChannelID = "";
					return "MM_No_Net";
				}
				return PopingStarsManiaHelper.ChannelID;
			}
			return "MM_No_Net";
		}
	}
}
