/*
 * Keeps a rolling window of gyroscope values, storing 0.0 for any reading within 0.8 of the last
 * kept value, and derives from where nonzero entries sit a status that persists between calls.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;

import java.util.ArrayList;

public class SensorUtils {
	private Context context;
	private ArrayList<Double> arrayList;
	double former = 0;
	private boolean statu = false;

	public SensorUtils(Context context) {
		this.context = context;	
		arrayList = new ArrayList<>();
	}
	public ArrayList<Double> getArrayList(){
		return arrayList;
	}
	public void setArrayList(){
		arrayList = new ArrayList<>();
	}
	public boolean getGyroscopData(Double data) {


		if(arrayList.size() > 40) arrayList.remove(0);
		// Example: with former 0, a reading of 1.5 adds 1.5 and sets former to 1.5; a following
		// 1.6 differs by 0.1, so 0.0 is added and former resets to 0.
		if(Math.abs(data - former) <= 0.8){
			arrayList.add(0.0);

			former = 0;
		}
		else{

			arrayList.add(Math.abs(data));

			former = data;
		}

		if(arrayList.size() < 40) statu = false;
		else{
			int b = 0;

			for(int i = arrayList.size() - 10; i < arrayList.size(); i++){
				if(arrayList.get(i) > 0) b++;
			}
			if(b > 0){

				statu = true;
				return statu;
			}

			// Reached only when the last 10 entries are all zero, so b is still 0 here; a nonzero
			// entry at index 0 to 26 gives false, otherwise one at 27 to 29 gives true, and if
			// neither applies the previous status is kept.
			for(int i = 0; i < 27; i++){
				if(arrayList.get(i) > 0) b++;
			}
			if(b > 0){

				statu = false;
				return statu;
			}

			for(int i = 27; i < 30; i++){
				if(arrayList.get(i) > 0) b++;
			}
			if(b > 0 && b <= 3){

				statu = true;
				return statu;
			}
		}


		return statu;

	}
	public boolean getSatu(){

		return this.statu;
	}


}
