/*
 * Carries the inputs for the nearby-location query: coordinates, an integer R, a dating time, a
 * paging offset and row count, and optional sort and type strings. DatingAddressService reads each
 * getter when it builds the request, and unset numeric fields go out as 0.
 */
package cn.prisatro.yopper.Service.Http.DatingAddress;

import cn.prisatro.yopper.Service.Http.ParameterBean;

public class DatingAddressBean extends ParameterBean {
	
	private double Lat;
	private double Lng;
	
	private int R;
	/**
	 * Kept as given; the service passes it through ISO8601.encodeGB before it goes into the query.
	 */
	private String DatingTime;
	private int Start;
	private int Rows;
	private String Sort;
	private String type;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

	public int getR() {
		return R;
	}

	public void setR(int r) {
		R = r;
	}

	public String getDatingTime() {
		return DatingTime;
	}

	public void setDatingTime(String datingTime) {
		DatingTime = datingTime;
	}

	

	public int getStart() {
		return Start;
	}

	public void setStart(int start) {
		Start = start;
	}

	public int getRows() {
		return Rows;
	}

	public void setRows(int rows) {
		Rows = rows;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}
	
	

}
