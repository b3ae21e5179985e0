/*
 * Serializable holder for the local path of a cropped image, so the result can travel in an Intent
 * extra or a Bundle.
 */
package cn.prisatro.yopper.view.cropper;

import java.io.Serializable;

/**
 * 裁剪结果: 裁剪后图片的本地路径
 */
public class CopperData implements Serializable {
	private String croppedImage;

	public String getCroppedImage() {
		return croppedImage;
	}

	public void setCroppedImage(String croppedImage) {
		this.croppedImage = croppedImage;
	}
}
