/*
 * Dispatches in-app URLs to handlers and turns packed query strings into request URLs, callback
 * names and categories. A static block fills a shared list of UrlMatcher objects once at class
 * load, and execute walks that list in registration order, running only the first handler whose
 * isMatched accepts the URL. getLoaderJS and getMovieJS build self-invoking JavaScript that adds a
 * stylesheet and a script to a page. The parsing methods expect a URL whose first query value is
 * itself a list of '&'-separated pieces, and they read values by position, not by key.
 */
package cn.prisatro.yopper.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLExecutor {

	/**
	 * Shared by all callers and filled only by the static block; list order is match priority,
	 * since execute stops at the first match.
	 */
	private static List<UrlMatcher> list = new ArrayList<UrlMatcher>();
	

	public static final String NEXT_PAGE_DISH = "dish";
	public static final String NEXT_PAGE_MAP = "map";
	public static final String NEXT_PAGE_FOOD = "food";
	public static final String NEXT_PAGE_PICTURE_FOOD = "picture_food";
	public static final String NEXT_PAGE_PICTURE = "picture";
	public static final String NEXT_PAGE_COMMENT = "comment";
	public static final String NEXT_PAGE_DESCRIBE = "describe";
	public static final String NEXT_PAGE_DISCOUNT = "discount";
	public static final String NEXT_PAGE_ORDER = "order";

	private static void registerUrlMatcher(UrlMatcher matcher) {
		list.add(matcher);
	}

	static {

		registerUrlMatcher(new UrlMatcher() {

			@Override
			public boolean isMatched(String url, Context context) {
				return url.startsWith("link://");
			}

			@Override
			public void doAction(String url, Context context, int frompage) {
				if (context instanceof Activity) {
					ActivityUtil.jumpToWeb((Activity) context, url.replace("link://", "http://"));
				}
			}

		});
		registerUrlMatcher(new UrlMatcher() {

			@Override
			public boolean isMatched(String url, Context context) {
				return url.startsWith("http://m.dianping.com");
			}

			@Override
			public void doAction(String url, Context context, int frompage) {
				if (context instanceof Activity) {
					ActivityUtil.jumpToWeb((Activity) context, url.replace("link://", "http://"));
				}
			}

		});

	}

	/**
	 * Returns true once any matcher accepts the URL, whether or not its action did anything; false
	 * means no matcher applied. frompage is handed to doAction, which neither registered matcher
	 * reads.
	 */
	public static boolean execute(String url, Context context, int frompage) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isMatched(url, context)) {
				list.get(i).doAction(url, context, frompage);
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a script that, run in a page, loads baseUrl + 'app/' + type + '.css' and '.js', each
	 * with a temp parameter holding the current time in milliseconds, so every call yields new
	 * URLs. The stylesheet is left out when type is "shop_list". website and type go inside double
	 * quotes as given, while category is spliced in raw and becomes window._injected_query, so it
	 * must already be a JavaScript expression such as a quoted string. Example: type "food" loads
	 * app/food.css and app/food.js under website.
	 */
	public static String getLoaderJS(String website, String type,String category) {
		String inject = "";
		if(!TextUtils.equals("shop_list", type))
		    inject = "injectCss(baseUrl + 'app/' + name + '.css?temp="+System.currentTimeMillis()+"');";

		String js = "(function(document, baseUrl, name, query){"
				+ "function injectCss(href){var link = document.createElement('link');link.rel = 'stylesheet';link.type = 'text/css';link.href = href;document.head.appendChild(link);}"
				+ "function injectJs(src){var s = document.createElement('script');s.type = 'text/javascript';s.src = src;document.head.appendChild(s);}"
				+ "function injectAll(baseUrl, name, query){"
				+ inject
				+ "injectJs(baseUrl + 'app/' + name + '.js?temp="+System.currentTimeMillis()+"');"
				+ "}" + "window._injected_query = query;"
				+ "injectAll(baseUrl, name, query);" + "})("
				+ "document," + "\"" + website + "\"," + "\"" + type + "\"," + category
				+ ");";
		return js;
	}

	/**
	 * Same loader as getLoaderJS, but the stylesheet is skipped for "new_movie_list" and no query
	 * argument is passed, so window._injected_query is undefined in the page.
	 */
	public static String getMovieJS(String website, String type) {
		String inject = "";
		if(!TextUtils.equals("new_movie_list", type))
			inject = "injectCss(baseUrl + 'app/' + name + '.css?temp="+System.currentTimeMillis()+"');";

		String js = "(function(document, baseUrl, name, query){"
				+ "function injectCss(href){var link = document.createElement('link');link.rel = 'stylesheet';link.type = 'text/css';link.href = href;document.head.appendChild(link);}"
				+ "function injectJs(src){var s = document.createElement('script');s.type = 'text/javascript';s.src = src;document.head.appendChild(s);}"
				+ "function injectAll(baseUrl, name, query){"
				+ inject
				+ "injectJs(baseUrl + 'app/' + name + '.js?temp="+System.currentTimeMillis()+"');"
				+ "}" + "window._injected_query = query;"
				+ "injectAll(baseUrl, name, query);" + "})("
				+ "document," + "\"" + website + "\"," + "\"" + type + "\");";
		return js;
	}

	
	/**
	 * Returns the last run of non-slash characters that ends in one of the listed domain suffixes,
	 * matched case-insensitively, or an empty string when none occurs; the lazy quantifier makes
	 * each run stop at the first suffix it reaches.
	 */
	private static String patternUrl(String url) {
		String urlStr = "";
		Pattern p = Pattern.compile("[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = p.matcher(url);
		while (matcher.find()) {
			urlStr = matcher.group();
		}
		return urlStr;
	}
	public static String getHttpHost(String url){
		String s = "";
		if(url.toLowerCase().startsWith("http://"))
			  s = url.replace("http://", "");
		String[] httpUrl = s.split("\\/");
		if(httpUrl!=null&& httpUrl.length>0){
		for(int j=0;j<httpUrl.length;j++){
			    switch(j){
			    case 0:
			    	s = httpUrl[0];
			    	break;
			    }
		    }
		  }
		return s;
	}
	/**
	 * Reads the category from the third '&'-separated piece. The text after the first '?' (the
	 * whole string if there is none) is cut after its first '=', the rest is split on '&', and the
	 * value after '=' in piece 2 is returned. Example: p?u=target&loc=true&cat=food gives the
	 * pieces target, loc=true and cat=food, so the result is food. The result is empty when there
	 * are fewer than three pieces or piece 2 has no '='; an embedded target containing '&' shifts
	 * every piece.
	 */
	public static String getCategory(String frma_url){
		String category = "";//推荐分类
		String dianping = "";
		int url_end = frma_url.length();
		int start_index = frma_url.indexOf("?");
		String dataUrl = (String) frma_url.subSequence(start_index+1, url_end);
		if(!TextUtils.isEmpty(dataUrl)){
			int dataUrl_end = dataUrl.length();
			int dataUrl_index = dataUrl.indexOf("=");
			dianping = (String) dataUrl.subSequence(dataUrl_index+1, dataUrl_end);
		}
		String[] dianping_local = dianping.split("&");
		String redirect_returnLocation = "";
		String redirect_params = "";
		if(dianping_local!=null&&dianping_local.length>0){
			for(int i=0;i<dianping_local.length;i++){
				switch(i){
				case 0:
					String redirect_url = dianping_local[0];
					break;
				case 1:
					redirect_returnLocation = dianping_local[1];
					break;
				case 2:
					redirect_params = dianping_local[2];
					break;
				}
			}
		}
		if(!TextUtils.isEmpty(redirect_returnLocation)){
			String[] redirect_returnLocation_s = redirect_returnLocation.split("=");
			if(redirect_returnLocation_s!=null&&redirect_returnLocation_s.length>0){
				for(int j=0;j<redirect_returnLocation_s.length;j++){
					    switch(j){
					    case 0:
					    	String key = redirect_returnLocation_s[0];
					    	break;
					    case 1:
					    	String vulea = redirect_returnLocation_s[1];
					    	
					    	break;
					    }
				}
			  }
		}
		if(!TextUtils.isEmpty(redirect_params)){
			String[] redirect_params_s = redirect_params.split("=");
			if(redirect_params_s!=null&&redirect_params_s.length>0){
				for(int p=0;p<redirect_params_s.length;p++){
					    switch(p){
					    case 0:
					    	String key = redirect_params_s[0];
					    	break;
					    case 1:
					    	String vulea = redirect_params_s[1];
					    	category = vulea;
					    	break;
					    }
				}
			  }
		}
		return category;
	}
	/**
	 * Returns piece 0, the embedded target, parsed as in getCategory. Only when piece 1's value is
	 * exactly "true" does it append a temp timestamp and coordinates, joined with '&' if the
	 * target already has '?' and with '?' otherwise; type 100041 names them x and y, any other
	 * type lat and lng. Coordinates come from Loc.getLoc() when it holds a Location, else the
	 * defaults below. Example: p?u=target&loc=true with no location gives
	 * target?temp=<millis>&lat=31.230997&lng=121.476092.
	 */
	public static String getAccessHttpURL(String httpURL,int APPOINTMENT_YTPE){
		double latitude = 31.230997;   // 默认纬度

		double longtitude = 121.476092; // 默认经度
		
		String url = "";//请求URL
		String dianping = "";
		int url_end = httpURL.length();
		int start_index = httpURL.indexOf("?");
		String dataUrl = (String) httpURL.subSequence(start_index+1, url_end);
		if(!TextUtils.isEmpty(dataUrl)){
			int dataUrl_end = dataUrl.length();
			int dataUrl_index = dataUrl.indexOf("=");
			dianping = (String) dataUrl.subSequence(dataUrl_index+1, dataUrl_end);
		}
		String[] dianping_local = dianping.split("&");
		String redirect_returnLocation = "";
		String redirect_params = "";
		if(dianping_local!=null&&dianping_local.length>0){
			for(int i=0;i<dianping_local.length;i++){
				switch(i){
				case 0:
					url = dianping_local[0];
					break;
				case 1:
					redirect_returnLocation = dianping_local[1];
					break;
				case 2:
					redirect_params = dianping_local[2];
					break;
				}
			}
		}
		String redirect_returnLocation_vulea = "";
		if(!TextUtils.isEmpty(redirect_returnLocation)){
			String[] redirect_returnLocation_s = redirect_returnLocation.split("=");
			if(redirect_returnLocation_s!=null&&redirect_returnLocation_s.length>0){
				for(int j=0;j<redirect_returnLocation_s.length;j++){
					    switch(j){
					    case 0:
					    	String key = redirect_returnLocation_s[0];
					    	break;
					    case 1:
					    	String vulea = redirect_returnLocation_s[1];
					    	redirect_returnLocation_vulea = vulea;
					    	break;
					    }
				}
			  }
		}
		if(!TextUtils.isEmpty(redirect_params)){
			String[] redirect_params_s = redirect_params.split("=");
			if(redirect_params_s!=null&&redirect_params_s.length>0){
				for(int p=0;p<redirect_params_s.length;p++){
					    switch(p){
					    case 0:
					    	String key = redirect_params_s[0];
					    	break;
					    case 1:
					    	String vulea = redirect_params_s[1];
					    	break;
					    }
				}
			  }
		}
		if(TextUtils.equals("true", redirect_returnLocation_vulea)){
			LocInfo myLoc = Loc.getLoc();
	        Location location = null;
	        if(myLoc != null) location = myLoc.getLoc();
	        if(location != null){
	        	latitude = myLoc.getLoc().getLatitude();
	        	longtitude = myLoc.getLoc().getLongitude();
	        }
			if(url.contains("?"))  {
			   if(APPOINTMENT_YTPE == 100041)
			     url += "&temp=" + System.currentTimeMillis() + "&x=" + latitude + "&y=" + longtitude;
			   else
			     url += "&temp=" + System.currentTimeMillis() + "&lat=" + latitude + "&lng=" + longtitude;
			 }else {
			   if(APPOINTMENT_YTPE == 100041)
			     url += "?temp=" + System.currentTimeMillis() + "&x=" + latitude + "&y=" + longtitude;
			   else
			     url += "?temp=" + System.currentTimeMillis() + "&lat=" + latitude + "&lng=" + longtitude;
			 }
			
		}	
		return url;
	}
	/**
	 * Returns the value of the second '&'-separated piece. Unlike getCategory, the cut starts at
	 * the '?' itself, so frma_url must contain '?'; with none, subSequence gets -1 and throws
	 * StringIndexOutOfBoundsException. Example: p?u=target&cb=fn leaves target&cb=fn after the
	 * first '=', and its piece 1, cb=fn, yields fn. The result is empty when there is no second
	 * piece or that piece has no '='.
	 */
	public static String getCallback(String frma_url){
		String callback = "";
		String dianping = "";
		int url_end = frma_url.length();
		int start_index = frma_url.indexOf("?");
		String dataUrl = (String) frma_url.subSequence(start_index, url_end);
		if(!TextUtils.isEmpty(dataUrl)){
			int dataUrl_end = dataUrl.length();
			int dataUrl_index = dataUrl.indexOf("=");
			dianping = (String) dataUrl.subSequence(dataUrl_index+1, dataUrl_end);
		}
		String[] dianping_local = dianping.split("&");
		String httprequest_shopId = "";
		String httprequest_callback = "";
		if(dianping_local!=null&&dianping_local.length>0){
			for(int i=0;i<dianping_local.length;i++){
				switch(i){
				case 0:
					httprequest_shopId = dianping_local[0];
					break;
				case 1:
					httprequest_callback = dianping_local[1];
					break;
				}
			}
		}
		String httprequest_shopId_url = "";
		if(!TextUtils.isEmpty(httprequest_shopId)){
			String[] httprequest_shopId_s = httprequest_shopId.split("&");
			if(httprequest_shopId_s!=null&&httprequest_shopId_s.length>0){
				for(int j=0;j<httprequest_shopId_s.length;j++){
					    switch(j){
					    case 0:
					    	httprequest_shopId_url = httprequest_shopId_s[0];
					    	break;
					    case 1:
					    	String shopId_s = httprequest_shopId_s[1];
					    	break;
					    }
				}
			  }
		}
		if(!TextUtils.isEmpty(httprequest_shopId_url)){
			String[] httprequest_shopId_url_key_s = httprequest_shopId.split("\\?");
			if(httprequest_shopId_url_key_s!=null&&httprequest_shopId_url_key_s.length>1){
				String httprequest_shopId_s = httprequest_shopId_url_key_s[1];
				if(!TextUtils.isEmpty(httprequest_shopId_s)){
					String[] httprequest_shopId_vlaeu = httprequest_shopId.split("=");
					if(httprequest_shopId_vlaeu!=null&&httprequest_shopId_vlaeu.length>0){
						for(int p=0;p<httprequest_shopId_vlaeu.length;p++){
							    switch(p){
							    case 0:
							    	String key = httprequest_shopId_vlaeu[0];
							    	break;
							    case 1:
							    	String shopId_vlaeu = httprequest_shopId_vlaeu[1];
							    	break;
							    }
						}
					  }
				}
			}
		}
		if(!TextUtils.isEmpty(httprequest_callback)){
			String[] httprequest_callback_s = httprequest_callback.split("=");
			if(httprequest_callback_s!=null&&httprequest_callback_s.length>0){
				for(int k=0;k<httprequest_callback_s.length;k++){
					    switch(k){
					    case 0:
					    	String key = httprequest_callback_s[0];
					    	break;
					    case 1:
					    	callback = httprequest_callback_s[1];
					    	break;
					    }
				}
			  }
		}

		
		return callback;
	}
	/**
	 * Returns piece 0 of the same layout as getCallback with a temp parameter holding the current
	 * time in milliseconds, so it also throws when frma_url has no '?'. Example: p?u=target&cb=fn
	 * gives target?temp=<millis>; a target that already contains '?' gets &temp= instead. If piece
	 * 0 is empty, the result is just ?temp=<millis>.
	 */
	public static String getHttprequestURL(String frma_url){
		String url = "";
		String dianping = "";
		int url_end = frma_url.length();
		int start_index = frma_url.indexOf("?");
		String dataUrl = (String) frma_url.subSequence(start_index, url_end);
		if(!TextUtils.isEmpty(dataUrl)){
			int dataUrl_end = dataUrl.length();
			int dataUrl_index = dataUrl.indexOf("=");
			dianping = (String) dataUrl.subSequence(dataUrl_index+1, dataUrl_end);
		}
		String[] dianping_local = dianping.split("&");
		String httprequest_shopId = "";
		String httprequest_callback = "";
		if(dianping_local!=null&&dianping_local.length>0){
			for(int i=0;i<dianping_local.length;i++){
				switch(i){
				case 0:
					httprequest_shopId = dianping_local[0];
					break;
				case 1:
					httprequest_callback = dianping_local[1];
					break;
				}
			}
		}
		String httprequest_shopId_url = "";
		if(!TextUtils.isEmpty(httprequest_shopId)){
			String[] httprequest_shopId_s = httprequest_shopId.split("&");
			if(httprequest_shopId_s!=null&&httprequest_shopId_s.length>0){
				for(int j=0;j<httprequest_shopId_s.length;j++){
					    switch(j){
					    case 0:
					    	httprequest_shopId_url = httprequest_shopId_s[0];
					    	url = httprequest_shopId_url;
					    	break;
					    case 1:
					    	String shopId_s = httprequest_shopId_s[1];
					    	break;
					    }
				}
			  }
		}
		if(!TextUtils.isEmpty(httprequest_shopId_url)){
			String[] httprequest_shopId_url_key_s = httprequest_shopId.split("\\?");
			if(httprequest_shopId_url_key_s!=null&&httprequest_shopId_url_key_s.length>1){
				String httprequest_shopId_s = httprequest_shopId_url_key_s[1];
				if(!TextUtils.isEmpty(httprequest_shopId_s)){
					String[] httprequest_shopId_vlaeu = httprequest_shopId.split("=");
					if(httprequest_shopId_vlaeu!=null&&httprequest_shopId_vlaeu.length>0){
						for(int p=0;p<httprequest_shopId_vlaeu.length;p++){
							    switch(p){
							    case 0:
							    	String key = httprequest_shopId_vlaeu[0];
							    	break;
							    case 1:
							    	String shopId_vlaeu = httprequest_shopId_vlaeu[1];
							    	break;
							    }
						}
					  }
				}
			}
		}
		if(!TextUtils.isEmpty(httprequest_callback)){
			String[] httprequest_callback_s = httprequest_callback.split("=");
			if(httprequest_callback_s!=null&&httprequest_callback_s.length>0){
				for(int k=0;k<httprequest_callback_s.length;k++){
					    switch(k){
					    case 0:
					    	String key = httprequest_callback_s[0];
					    	break;
					    case 1:
					    	String jsonp_callback = httprequest_callback_s[1];
					    	break;
					    }
				}
			  }
		}

		if(url.contains("?")) url += "&temp=" + System.currentTimeMillis();
		
		 else url +=  "?temp=" + System.currentTimeMillis();
		
		return url;
	}
	/**
	 * Handler contract for execute: isMatched decides whether a URL applies, and doAction runs
	 * only after isMatched returned true for the same url and context.
	 */
	private static abstract class UrlMatcher {
		public abstract boolean isMatched(String url, Context context);

		public abstract void doAction(String url, Context context, int frompage);
	}

}
