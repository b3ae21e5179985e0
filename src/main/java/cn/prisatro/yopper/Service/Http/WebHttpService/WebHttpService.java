/*
 * Issues a bare GET to a caller-supplied URL through a new OKHttp instance on each call, reporting
 * to the given listener.
 */
package cn.prisatro.yopper.Service.Http.WebHttpService;

import com.andbase.tractor.http.HttpBase;
import com.andbase.tractor.http.OKHttp;
import com.andbase.tractor.listener.LoadListener;

public class WebHttpService {

	public void enqueue(String url, LoadListener okHttpListener) {
		HttpBase mHttpBase = new OKHttp();
		mHttpBase.get(url, okHttpListener);
	}

}
