/*
 * Loads a user by id from DbHelperUtils and lists the keys of profile fields still unset, in a
 * fixed order. A missing user or profile yields an empty list, the same result as a fully filled
 * profile.
 */
package cn.prisatro.yopper.utils;

import cn.prisatro.yopper.data.Profile;
import cn.prisatro.yopper.data.UserDto;

import java.util.ArrayList;

public class CompileInfoUtils {

	public static ArrayList<String> isNeedCompile(int userid) {

		UserDto dto = DbHelperUtils.getUserDto(userid);
		ArrayList<String> typelist = new ArrayList<String>();
		if (dto != null) {
			Profile pdto = dto.getProfile();
			if (pdto != null) {
				typelist = whichisEmpty(pdto);
			}
		}
		return typelist;
	}

	/**
	 * Keys are added in check order. A profile with only career and tags set yields age,
	 * relationship, height, weight, income.
	 */
	public static ArrayList<String> whichisEmpty(Profile pdto) {

		ArrayList<String> typelist = new ArrayList<String>();

		if (pdto.getAge() == null) {
			typelist.add("age");
		}

		if (pdto.getRelationship() == null) {
			typelist.add("relationship");
		}

        if(pdto.getHeight() == null) {
            typelist.add("height");
        }

        if(pdto.getWeight() == null) {
            typelist.add("weight");
        }

		// Career and tags go through CheckUtil.isEmpty instead of a null test, unlike the other
		// fields.
		if (CheckUtil.isEmpty(pdto.getCareer())) {
			typelist.add("career");
		}
		if (pdto.getIncomeLevel() == null) {
			typelist.add("income");
		}
		if (CheckUtil.isEmpty(pdto.getTags())) {
			// Callers must match this key as spelled.
			typelist.add("lable");
		}
		return typelist;
	}

}
