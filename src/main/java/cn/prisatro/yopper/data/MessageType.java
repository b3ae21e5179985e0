/*
 * Collects the String tags that name message kinds, shared as constants so every comparison uses
 * the same literals.
 */
package cn.prisatro.yopper.data;

public class MessageType {
	public static final String Img = "img";
	public static final String Text = "text";
	public static final String Notification="notification";
	public static final String Appointment="appointment";
	/**
	 * Case varies here: img, text and notification are lower case while Attraction and later tags
	 * are capitalised, and String equality is case-sensitive.
	 */
	public static final String Attraction="Attraction";
	public static final String ChattingRequest="ChattingRequest";
	public static final String AccpetChattingRequest="AccpetChattingRequest";
	public static final String ChattingNotification="ChattingNotification";
	public static final String DatingAttampt="DatingAttampt";
	public static final String DatingRequest="DatingRequest";
	public static final String DatingResult="DatingResult";
}
