/*
 * Builds and starts the nearby-location GET request. parameter must be called with a
 * DatingAddressBean before enqueue, because enqueue reads the stored bean without a null check.
 * enqueue sets DatingAddressRespBean as the reply type, copies the bean into a query map and
 * passes it to OKHttpUtils.get with the inherited listener.
 */
package cn.prisatro.yopper.Service.Http.DatingAddress;

import android.content.Context;
import android.text.TextUtils;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;
import cn.prisatro.yopper.utils.ISO8601;

import java.util.HashMap;

public class DatingAddressService extends HttpService {

	DatingAddressBean addressBean;

	public DatingAddressService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass = DatingAddressRespBean.class;
		HashMap<String, Object> params = new HashMap<>();
		String datingTime = ISO8601.encodeGB(addressBean.getDatingTime());
		params.put("Lat", addressBean.getLat());
		params.put("Lng", addressBean.getLng());
		params.put("R", addressBean.getR());
		params.put("DatingTime", datingTime);
		params.put("Start", addressBean.getStart());
		params.put("Rows", addressBean.getRows());

		// type and Sort are optional. TextUtils.isEmpty is true for both null and "", so a blank
		// value is left out of the query instead of being sent empty.
		String type = addressBean.getType();
		if (!TextUtils.isEmpty((type))) {
			params.put("type", type);
		}
		String Sort = addressBean.getSort();
		if (!TextUtils.isEmpty(Sort)) {
			params.put("Sort", Sort);
		}
		callWrap = OKHttpUtils.get(context, "/api/v2/location/nearby?", params,
				okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		addressBean = ((DatingAddressBean) iBean);
	}

}
